/*
 * Shows the page at the url extra in a web view under a title bar whose text comes from the title
 * extra. The right button is hidden and the left one closes the screen. A progress bar follows
 * page loading and hides itself at 100. When the screen is destroyed, the web view is stopped and
 * destroyed.
 */
package com.ralnenor.zuoye;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

/**
 * Plays or shows one homework or material file (detail "5" or "6": audio or video) in a web view.
 * Extras: title, url (cos/getMedia.php with the file path and token), detail (the file type).
 */
public class WenJianWebViewtActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView title_text;
    private ImageView leftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getIntent().getStringExtra("title"));
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        ((Button) findViewById(R.id.rightBtn)).setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
        webView = (WebView) findViewById(R.id.sender_list_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Any progress below 100 shows the bar again, so a later load brings it back after
                // it has been hidden.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Destroying the view releases its resources; the field is then cleared so later code
            // cannot reach the destroyed view.
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finish();
        }
    }
}

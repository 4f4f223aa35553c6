/*
 * Shows the page at the intent's "url" in a WebView, with the intent's "title" in the title bar
 * and a progress bar that tracks loading. Links open inside the same WebView, and the back key
 * steps back through its history until none is left. onDestroy stops the WebView, detaches it and
 * destroys it.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

/**
 * changeColer applies the skin's title colors to the bar, the back arrow and the title text.
 */
public class WebActivity extends BaseActivity_Fund implements View.OnClickListener {
    private TextView title;
    private WebView webView;
    private ProgressBar progressBar;
    private View leftBtn;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_fund);
        context = this;

        initView();
    }

    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
        webView = (WebView) findViewById(R.id.webview);
        // Forces software rendering for the WebView instead of a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        // Called last because it uses webView and progressBar, which are looked up above.
        initData();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and removed from its parent before destroy(), and the field is
        // then cleared so later code cannot touch a destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "NewApi"})
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // With MIXED_CONTENT_NEVER_ALLOW, a page loaded over HTTPS cannot load resources over
        // plain HTTP.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.requestFocus();
        webSettings.setJavaScriptEnabled(true);
        // Returning true after loading the URL here keeps every link inside this WebView rather
        // than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key down and only when there is history to return to;
                // otherwise false lets the activity handle back and close.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden; a later navigation
                // reporting, for example, 10 makes it visible again and sets the value.
                progressBar.setProgress(newProgress);
                // 网页加载完成时影藏进度条
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // 设置进度值
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Unlike the warning screen, this finishes without setting a result code.
        if (v.getId() == R.id.leftBtn) {
            this.finish();
        }

    }


}

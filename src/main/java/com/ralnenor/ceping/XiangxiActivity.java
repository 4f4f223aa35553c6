/*
 * Shows a web page inside the app under a plain title bar. onCreate reads the title and url extras
 * from the launching intent. initView sets up the views and hands url to initData, which loads
 * ConstGloble.url followed by that path and sets up link handling, the back key and a progress
 * bar. onDestroy stops and destroys the WebView.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;

public class XiangxiActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_text;
    private Button leftBtn;
    private Button rightBtn;
    private ProgressBar progressBar;
    private WebView webView;
    private RelativeLayout title_bar_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxwebview);
        initView();
        changeColor();
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);

        webView = (WebView) findViewById(R.id.sender_list_webview);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        title_text.setText(getIntent().getStringExtra("title"));
        initData(getIntent().getStringExtra("url"));
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initData(String url) {

        // The url extra is a path appended to the ConstGloble.url base, not a full address.
        webView.loadUrl(ConstGloble.url + url);
        webView.requestFocus();


        webView.setWebViewClient(new WebViewClient() {
            // Loads every clicked link in this same WebView and returns true, so navigation stays
            // in the app instead of handing the link to another application.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Consumes only the key-down of Back, and only while the WebView has history, so
                // each press steps back one page; otherwise false lets the activity handle Back
                // and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();

                    return true;
                }
                return false;
            }

        });
        // 设置与Js交互的权限
        webView.getSettings().setJavaScriptEnabled(true);
        // 显示加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setProgress(progress);

                // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a
                // new page load brings the bar back.
                if (progress == 100) {

                    progressBar.setVisibility(View.GONE);

                } else {
                    if (progressBar.getVisibility() == View.GONE)

                        progressBar.setVisibility(View.VISIBLE);

                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });


    }

    @Override
    protected void onDestroy() {

        // The WebView is stopped, cleared and destroyed before super.onDestroy, and the field is
        // then set to null so nothing later touches the destroyed view.
        if (webView != null) {

            webView.stopLoading();


            webView.clearView();
            webView.destroy();
        }

        webView = null;
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back arrow has a handler; it closes the page.
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }

    }
}

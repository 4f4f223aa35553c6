/*
 * Shows a web page in an X5WebView, loading the "url" extra with a fixed Referer header and
 * showing the "title" extra as the title. onCreate inflates the layout and starts loading through
 * initView and initData, then tints the title bar with colors from SkinPackageUtil. A progress bar
 * tracks loading, the Back key walks web history before leaving, and onDestroy detaches and
 * destroys the web view.
 */
package com.pelvelin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.X5WebView;
import com.renrolin.util.Util;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * webview
 */

public class WebActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    private ImageView leftBtn;
    private ProgressBar progressBar;//加载网页进度条
    private TextView title;

    private X5WebView webView;
    ChangeColorUtil changeColorUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_financial);
        context = this;
        changeColorUtil = new ChangeColorUtil(context);

        initView();

        // Runs after initView because it tints leftBtn, which initView assigns.
        changeColer();
    }

    public void changeColer() {
        // Color.parseColor throws IllegalArgumentException if a skin color string is not a valid
        // color.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
        // The web view id comes from a different R class than the other ids in this layout.
        webView = (X5WebView) findViewById(com.weltevel.R.id.webview);
        // The software layer makes this view render without hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));

        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view detached from its parent before destroy, and the field
        // is then nulled so nothing here touches a destroyed view.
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
        if (Build.VERSION.SDK_INT >= 21) { //判断是否大于等于android 5.0
            webView.getSettings().setMixedContentMode(0);
        }

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down of Back is consumed, and only while history exists; otherwise
                // false lets the activity handle Back and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {// newProgress
                // == 0～100
                progressBar.setProgress(newProgress);
                // The bar hides at 100, and any lower value shows it again, so a later page load
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(webView, newProgress);
            }
        });
        // The header map goes with this initial loadUrl request.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://www.company.example");
        webView.loadUrl(getIntent().getStringExtra("url"), extraHeaders);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's back arrow closes the activity directly, without stepping through
            // web history.
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }
}

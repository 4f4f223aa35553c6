/*
 * Shows a web page whose URL and title come from the launching intent, inside a WebView under a
 * skinned title bar. onCreate registers the activity with the application, wires the views and
 * starts loading. Link clicks stay in the same WebView, the back key walks its history, a progress
 * bar tracks loading, and onDestroy tears the WebView down.
 */
package fund;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    MyApplication application;
    private ImageView leftBtn;

    public WebActivity() {
    }

    private WebView  webView;
    private ProgressBar progressBar;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview3);
        application = (MyApplication) getApplicationContext();
        application.addActivity(this);
        initView();
        changeColor();
    }
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
        webView = (WebView) findViewById(com.weltevel.R.id.webview);
        // A software layer turns off hardware acceleration for this view only.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        title = (TextView) findViewById(R.id.title_text);
        // A missing title extra gives null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        initData();
    }


    public void changeColor() {
        View title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(WebActivity.this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    /** 销毁的时候必须要停止和清空 WebView， */
    @Override
    protected void onDestroy() {
        // Stops loading, clears, detaches from the parent and only then destroys; the field is
        // nulled so later code sees the view as gone.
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

    /**
     * 加载请求的URL
     */
    @SuppressLint({"SetJavaScriptEnabled","JavascriptInterface", "NewApi" })
    private void initData(){

        WebSettings webSettings = webView.getSettings();
        // Compatibility mode lets an HTTPS page load some insecure subresources such as images
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.requestFocus();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every navigation is loaded in this WebView and reported as handled, so links
                // never open another app.
                view.loadUrl(url);
                return true; // if return value is false, load by the System.
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override // 鍵盤偵聽事件
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 點後退 + 網頁可以退
                if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) && webView.canGoBack()) {
                    webView.goBack(); // 返回上一頁面
                    return true; // 已處理
                }
                return false;
            }
        });
        // 显示加载进度
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides; any lower value shows it again, so a new navigation brings
                // it back.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    if(progressBar.getVisibility()==View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

        }
    }
}

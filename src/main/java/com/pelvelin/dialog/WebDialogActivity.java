/*
 * Activity shown as a dialog that loads the intent's url in a WebView, sending a token header read
 * from shared preferences. Same-host links reload inside with that header, and links to other
 * hosts go to an external viewer. The dialog body and close button stay invisible until the page
 * reports a content height above 50. The body is then sized to the smaller of the page height and
 * 85% of the window minus 55dp. Page scripts call the AndroidToast methods to open subscription,
 * VIP or fund screens. Returning from the first two, request codes 1 and 2, reloads the url.
 */
package com.pelvelin.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.zenvafen.found.activity.SubscriptionActivity;
import com.zenvafen.me.activity.OpenUpVIPActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于展示html5页面，页面内会有跳转到本地页面的情况
 */
public class WebDialogActivity extends Activity {
    WebView webView;
    String url;
    String title;

    View view_close;
    View rl_dialog_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_dialog);
        // The url is needed for the first load, the host check on every link, and the reload in
        // onActivityResult.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Touches outside do nothing, so view_close is the on-screen way to finish.
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams winodwManager = getWindow().getAttributes();
        winodwManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(winodwManager);
        initView();
        initWebView();
    }

    private void initView() {
        rl_dialog_view = findViewById(R.id.rl_dialog_view);
        // Kept invisible until initWebViewHeight runs, so the dialog never appears at its layout's
        // unsized height.
        rl_dialog_view.setVisibility(View.INVISIBLE);

        ((TextView)findViewById(R.id.tv_web_title)).setText(title);

        view_close = findViewById(R.id.view_close);
        view_close.setVisibility(View.INVISIBLE);
        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//webView里面可显示http和https的图片
        }

        // The token is read again before each load, so a value stored while another screen was
        // open is sent on the next request.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("token",SPFUtile.getSharePreferensFinals("token",WebDialogActivity.this));
        webView.loadUrl(url, extraHeaders);
        webView.addJavascriptInterface(new AndroidToast(),"AndroidToast");
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("token",SPFUtile.getSharePreferensFinals("token",WebDialogActivity.this));
                view.loadUrl(url,extraHeaders);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back walks the WebView history while there is any. Otherwise returning false
                // lets the activity handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // A link whose host equals the starting url's host, ignoring case, stays here with
                // the token. A link with another host, or with none (such as a tel: link), goes to
                // ACTION_VIEW.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(WebDialogActivity.this.url).getHost())) {
                    try {
                        // If no app handles the link, the error is ignored. Returning true still
                        // keeps the WebView from loading it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("token",SPFUtile.getSharePreferensFinals("token",WebDialogActivity.this));
                view.loadUrl(url,extraHeaders);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //等待内容高度就绪后调整对话框高度
                webView.post(runnable);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 300 ms with no limit until the height exceeds 50. Each reload, including
            // the one in onActivityResult, starts this check again through onPageFinished.
            if(webView.getContentHeight() > 50){
                initWebViewHeight();
            }else{
                webView.postDelayed(runnable,300);
            }
        }
    };

    /**
     * 由于WebView的返回的高度是px，但是WebView的排版是dp，所以需要根据密度进行装换
     */
    private int getScale(WebView webView) {
        // Gives an integer factor of at least 1: a scale of 2.75 yields 2, and 0.5 yields its
        // reciprocal, 2.
        float scale = webView.getScale();
        return scale > 1.0F?(int)scale:(int)(1.0F / scale);
    }

    private void initWebViewHeight(){
        int maxHeight = 0;
        // Example: if the window is 2000 px and dip2px gives 110 for 55 and 160 for 80, the cap is
        // 1700 - 110 = 1590. A page 600 high at scale 2 needs 1200 + 160 = 1360, so the body gets
        // 1360.
        int dialogHeight = (int) (Util.getWindowHeight(this) * 0.85) - DensityUtil.dip2px(this,55);
        int webHeight = (int) (webView.getContentHeight() * webView.getScale()) + DensityUtil.dip2px(this,80);
        maxHeight = (dialogHeight > webHeight ? webHeight : dialogHeight);
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_dialog_view.getLayoutParams();
         layoutParams.height = maxHeight;
        rl_dialog_view.setLayoutParams(layoutParams);
        rl_dialog_view.setVisibility(View.VISIBLE);
        view_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so it is released while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match those passed by dingyue and vippay, so only those screens trigger a
        // reload of the starting url with the current token.
        if(requestCode == 1 || requestCode == 2){
            if(webView!=null){
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("token",SPFUtile.getSharePreferensFinals("token",WebDialogActivity.this));
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    public class AndroidToast{

        @JavascriptInterface
        public void dingyue(String message){
            Intent intent=new Intent(WebDialogActivity.this, SubscriptionActivity.class);
            // The page's message string is passed through unchanged as the columnId extra.
            intent.putExtra("columnId",message);
            startActivityForResult(intent,1);
        }

        @JavascriptInterface
        public void vippay(){
            Intent intent = new Intent(WebDialogActivity.this, OpenUpVIPActivity.class);
            startActivityForResult(intent,2);
        }

        @JavascriptInterface
        public void fundDetail(String fundCode){
            Intent intent=new Intent(WebDialogActivity.this, SingleFundInformationActivity.class);
            intent.putExtra("fund_code",fundCode);
            intent.putExtra("numstring", "1");
            // Started without a request code, so returning from the fund screen does not reload
            // the page.
            startActivity(intent);
        }
    }
}

/*
 * Shows a page in an X5 web view, loading the intent's URL with the stored login token sent as a
 * "token" request header. Later navigations to the same host as that URL get the header again,
 * while other hosts are loaded without it. The page can close the activity through the
 * `AndroidToast.back()` JavaScript bridge. The back key steps back through web history when the
 * web view has it, and otherwise closes the screen.
 */
package com.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.X5WebView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * `title`, `url`, `exam_id` and `isShare` are read from the intent before the views and web view
 * are set up, and those steps depend on them.
 */
public class WebViewActivity extends BaseActivity {

    String title;
    String url;
    String exam_id;
    boolean isShare;
    Context context;
    X5WebView webView;
    ImageView leftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_webview);
        context = this;
        initIntentData();
        initView();
        initWebView();
        changeColor();
    }

    private void initIntentData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        exam_id = getIntent().getStringExtra("exam_id");
        isShare = getIntent().getBooleanExtra("isShare", false);
    }

    private void initView() {
        //标题头
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText(title);
        webView = findViewById(R.id.webView);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }


    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0：允许混合内容
            webView.getSettings().setMixedContentMode(0);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        Map<String, String> map = new HashMap<String, String>();
        // Reads the token from shared preferences at load time, so a token saved later is picked
        // up on the next same-host navigation.
        String token = SPFUtile.getSharePreferensFinals("token", context);
        map.put("token", token);
        webView.loadUrl(url, map);
        // Exposes the `AndroidToast` object to page scripts under that name; only methods marked
        // `@JavascriptInterface`, here just `back`, can be called.
        webView.addJavascriptInterface(new AndroidToast(), "AndroidToast");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches load the URL in the same web view and return true, so no link
                // leaves the app; the token header is added only for the page's own host.
                if (!isSameHostAsPage(url)) {
                    view.loadUrl(url);
                    return true;
                }
                Map<String, String> map = new HashMap<String, String>();
                String token = SPFUtile.getSharePreferensFinals("token", context);
                map.put("token", token);
                view.loadUrl(url, map);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only on key down while there is history to go back to; otherwise
                // it returns false and the key goes on to `onKeyDown`.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView
                        .canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }


    private boolean isSameHostAsPage(String target) {
        if (url == null || target == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    public class AndroidToast {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }

    /**
     * Opens the share dialog with the given relative path added to `ConstGloble.url` to form the
     * shared link.
     */
    public void result(String content, String url, String title_str) {
        ShareDialogUtil.shareDialog(context, title_str, ConstGloble.url + url, content, "");
    }

    //返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key that reaches the activity closes it, whether or not the web page has
        // history left.
        if (keyCode == (KeyEvent.KEYCODE_BACK)) {
            finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Detaches the clients, turns off JavaScript and clears the cache before `destroy`, and
        // nulls the field so nothing touches the destroyed view afterwards.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

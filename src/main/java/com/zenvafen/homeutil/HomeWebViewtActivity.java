/*
 * Full-screen page that picks one of four fixed VIP pages under ConstGloble.url from the "type"
 * intent extra, shows it in a JavaScript-enabled WebView titled from the "title" extra, and keeps
 * link navigation inside that WebView. Page scripts can call AndroidToast.getphone to open the
 * dialer. Back first walks the WebView history, the left arrow closes the page, and the
 * translucent bac_rl button opens a share dialog whose link is also built from type. onCreate runs
 * initView before initData because initData reads the url, title and WebView set there.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class HomeWebViewtActivity extends BaseActivity implements
        View.OnClickListener {

    private WebView sender_list_webview;
    private String title, type;
    private TextView title_text;
    private Button rightBtn; private ImageView leftBtn;
    private RelativeLayout bac_rl;
    String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
        changeColor();

    }


    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);

        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {

        bac_rl = (RelativeLayout) findViewById(R.id.bac_rl);
        // Alpha 140 out of 255 makes the share button's background partly transparent.
        bac_rl.getBackground().setAlpha(140);
        bac_rl.setOnClickListener(this);

        bac_rl.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");

        // A missing extra becomes "" so the equals checks cannot throw; any value other than "1"
        // to "4" leaves url at its initial empty value.
        if (type == null) {
            type = "";
        }
        if (type.equals("1")) {
            url = ConstGloble.url + "/vip/app/1.html";
        } else if (type.equals("2")) {
            url = ConstGloble.url + "/vip/app/2.html";
        } else if (type.equals("3")) {
            url = ConstGloble.url + "/vip/app/3.html";
        } else if (type.equals("4")) {
            url = ConstGloble.url + "/vip/app/4.html";
        }
        title = getIntent().getStringExtra("title");
        title_text = (TextView) findViewById(R.id.title_text);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);

        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);

        sender_list_webview = (WebView) this.findViewById(R.id.sender_list_webview);

        sender_list_webview.setVisibility(View.VISIBLE);
        sender_list_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    private void initData() {
        title_text.setText(title);
        WebSettings webSettings = sender_list_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Compatibility mode lets a secure page load some non-secure subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        sender_list_webview.loadUrl(url);

        // Page scripts reach this object as window.AndroidToast; only its methods marked
        // @JavascriptInterface are callable from JavaScript.
        sender_list_webview.addJavascriptInterface(new AndroidToast(), "AndroidToast");
        //使WebView得到焦点
        sender_list_webview.requestFocus();
        //添加客户端支持
        sender_list_webview.setWebViewClient(new WebViewClient() {
            // Every followed link is loaded in this same WebView rather than an external browser,
            // and returning true marks the navigation as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // While the WebView has focus it receives the back key first; this listener consumes the
        // key-down only when there is history to go back to, otherwise the key reaches the
        // activity.
        sender_list_webview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (sender_list_webview.canGoBack()) {
                        sender_list_webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        sender_list_webview.getSettings().setJavaScriptEnabled(true);

    }

    // getphone prefixes the given string with "tel:" and opens the dialer with that number filled
    // in; the call itself is left to the user.
    public class AndroidToast {

        @JavascriptInterface
        public void getphone(String phone) {
            Uri uri = Uri.parse("tel:" + phone);

            Intent intent = new Intent(Intent.ACTION_DIAL, uri);

            startActivity(intent);
        }

    }


    // Handles back presses the WebView listener did not take; with no history left it defers to
    // the superclass, which closes the page.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sender_list_webview != null && sender_list_webview.canGoBack()) {
                sender_list_webview.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bac_rl) {
            share();
        } else if (id == R.id.leftBtn) {
            finish();
        }

    }


    // The WebView is detached from its clients, has JavaScript turned off and its cache cleared,
    // and is removed from its parent before destroy() is called on it.
    @Override
    public void onDestroy() {
        if (sender_list_webview != null) {
            sender_list_webview.setWebChromeClient(null);
            sender_list_webview.setWebViewClient(null);
            sender_list_webview.getSettings().setJavaScriptEnabled(false);
            sender_list_webview.clearCache(true);
            if (sender_list_webview.getParent() instanceof ViewGroup) {
                ((ViewGroup) sender_list_webview.getParent()).removeView(sender_list_webview);
            }
            sender_list_webview.destroy();
        }

        super.onDestroy();
    }


    // The share link reuses the type extra; for type "2" it becomes ConstGloble.url +
    // "/vip/2.html?type=5", and the final "2" is passed to ShareDialogUtil as given.
    public void share() {
        String contex = "作为银行人，我已经离不开金魔仆了！";
        String title = "营销神器，专业陪练，职业梦想在向我招手！";
        ShareDialogUtil.shareDialog(HomeWebViewtActivity.this, contex,
                ConstGloble.url + "/vip/" + type + ".html?type=5", title, "2");
    }
}

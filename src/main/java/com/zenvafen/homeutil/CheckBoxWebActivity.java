/*
 * Shows a terms page in a WebView with an agree checkbox, and returns result code 1 only if the
 * box is ticked when the submit text is tapped. The title and a relative URL come from the
 * launching Intent; InitData joins the URL to ConstGloble.zs_url, loads it, keeps link clicks
 * inside the view and maps the Back key to web history. The checkbox state lives in isFlag, which
 * starts ticked; choose_iv flips it and swaps the icon, and submit_text reads it.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

@SuppressLint("InlinedApi")
public class CheckBoxWebActivity extends BaseOtherActivity implements View.OnClickListener {

    Button leftBtn;
    WebView webview;
    TextView titlebar_tv, xy_text, submit_text;
    String title, url;
    RelativeLayout rl_title;
    ImageView choose_iv;
    Intent intent;
    /**
     * True means agreed; it starts true, so an untouched box lets the user submit at once.
     */
    boolean isFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_box_web);
        // Read before initView and InitData, which use these values.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initView();
        InitData();
    }

    private void initView() {
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rl_title = findViewById(R.id.rl_title);
        changeColorUtil.BitmapDra(rl_title, changeColorUtil.color(), DensityUtil.dip2px(this, 0));
        titlebar_tv = findViewById(R.id.titlebar_tv);
        // This id comes from com.weltevel.R, not from the app's own R.
        webview = (WebView) findViewById(com.weltevel.R.id.webview);
        choose_iv = findViewById(R.id.choose_iv);
        choose_iv.setOnClickListener(this);
        // The starting icon matches isFlag's starting value of true.
        Util.newColorPic(this, choose_iv, R.drawable.xieyi_logo, changeColorUtil.color());
        xy_text = findViewById(R.id.xy_text);
        submit_text = findViewById(R.id.submit_text);
        submit_text.setOnClickListener(this);
        changeColorUtil.BitmapDraSb(submit_text, changeColorUtil.color(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.choose_iv) {
            if (isFlag) {
                isFlag = false;
                Util.newColorPic(this, choose_iv, R.drawable.no_xieyi_logo, changeColorUtil.color());
            } else {
                isFlag = true;
                Util.newColorPic(this, choose_iv, R.drawable.xieyi_logo, changeColorUtil.color());
            }
        } else if (id == R.id.submit_text) {
            if (isFlag) {
                // Result code 1 goes back to the caller only when agreed; otherwise a toast
                // appears and the page stays open.
                setResult(1);
                finish();
            } else {
                Toast.makeText(this, "请勾选同意服务协议", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void InitData() {
        titlebar_tv.setText(title);
        xy_text.setText("我已阅读并同意以上条款");
        submit_text.setText("进入考试");
        WebSettings webSettings = webview.getSettings();
        // setMixedContentMode exists only from API 21. COMPATIBILITY_MODE keeps an https page's http
        // images but blocks its http scripts and frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // url is a path appended to ConstGloble.zs_url; a missing extra is null and would be
        // appended as the text "null".
        webview.loadUrl(ConstGloble.zs_url + url);
        webview.requestFocus(); //接受用户交互，例如：键盘、滑动等
        // 在本WebView内打开链接
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back with web history goes back one page; without history it returns false so
                // the activity handles Back. Both the down and up events are consumed but only the
                // down event navigates, giving one step per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        webview.goBack();// 返回前一个页面
                    }
                    return true;
                }
                return false;
            }
        });


    }

}

/*
 * Shows a web page passed in through the intent, with a skinned title bar, a back button and an
 * optional share button. onCreate must run initView before initData and changeColer, because both
 * read the views that initView looks up. Links open inside the same WebView, the back key walks
 * its history first, and a progress bar tracks loading. The intent extra "type" decides whether
 * sharing is offered and which URL and title the share dialog receives.
 */
package com.ralnenor.shapan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.DateUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;

public class WebViewtActivity extends BaseActivity implements View.OnClickListener {
    private String url;
    private ProgressBar progressBar;
    private WebView webView;
    private TextView title_text;
    private String title;
    private Button rightBtn;
    ImageView leftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
        changeColer();

    }

    /**
     * Colours come from SkinPackageUtil as strings; Color.parseColor throws
     * IllegalArgumentException if one is not a valid colour.
     */
    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(WebViewtActivity.this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        title_text = (TextView) findViewById(R.id.title_text);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        // Sharing is hidden only for type "-2"; any other value, including none, shows the share
        // icon.
        if (!"-2".equals(getIntent().getStringExtra("type"))) {
            rightBtn.setBackgroundResource(R.drawable.share);
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
        webView = (WebView) findViewById(R.id.sender_list_webview);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void initData() {
        title_text.setText(title);
        webView.loadUrl(url);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理，不需要再广播
            }
        });
        //处理webview不响应“返回键”的问题
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false when there is no history lets the activity handle back normally,
                // so the screen closes.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden; a new page load reporting less than 100 makes it
                // visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources; after this the field is null and must not
        // be used.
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
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // For any type other than "-1" and "-2", the type itself is the document id. For
                // example, type "123" shares ConstGloble.url +
                // "showme/daily.php?docid=123&shareflag=1" under a title built from today's date
                // in MM月dd日 form.
                if (!getIntent().getStringExtra("type").equals("-1") && !getIntent().getStringExtra("type").equals("-2")) {
                    url = ConstGloble.url + "showme/daily.php?docid=" + getIntent().getStringExtra("type") + "&shareflag=1";
                    title = String.format("【今日财讯】%s（金魔仆一站式信息分享）", DateUtil.getDate(DateUtil.parseDate(DateUtil.getToday()), "MM月dd日"));
                }
                // Type "-1" shares the read page built from the stored memid and the intent's
                // docid, keeping the title from the intent.
                if (getIntent().getStringExtra("type").equals("-1")) {
                    url = ConstGloble.url + "importantShare/read.php?" + SPFUtile.getSharePreferensFinals("memid", this) + "&docid=" + getIntent().getStringExtra("docid") + "&shareflag=1";
                }
                // The url and title fields stay overwritten after sharing; the WebView is not
                // reloaded with them.
                ShareDialogUtil.shareDialog(this, getIntent().getStringExtra("content"), url, title, "2");
                break;
        }
    }
}

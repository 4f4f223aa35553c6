/*
 * Shows a detail page for the item named by info_id. initView hides the content and the bottom bar
 * and starts a VipInfoasyn request, and getCertInfo later shows them, fills the title and text,
 * sets up the buy button from the sign state, and loads the item's web page. The buy button opens
 * the sign-up form for the same info_id. A receiver is registered in onCreate and removed in
 * onDestroy: "zs_pay" closes the screen, and "zs_st" marks a record on the loaded model.
 */
package com.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.Util;
import com.net.VipInfoasyn;

@SuppressLint("InlinedApi")
public class VipInfoActivity extends BaseActivity implements View.OnClickListener {
    TextView xy_text,title_text;
    ImageView leftBtn, choose_iv;
    WebView webview;
    TextView submit_text;
    String info_id;
    /**
     * Stays null until getCertInfo runs, which is why the receiver checks it before use.
     */
    CertInfoModel indexModel;
    ObservableScrollView scrollview;
    RelativeLayout bottom_relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_report);
        info_id = getIntent().getStringExtra("info_id");
        initView();
        changeColor();
        myBroadcastReceiver=new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("zs_pay");
        filter.addAction("zs_st");
        // Not exported, so other apps cannot deliver these actions to this receiver.
        ContextCompat.registerReceiver(this, myBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(myBroadcastReceiver);
    }

    private void initView() {
        xy_text = (TextView) findViewById(R.id.xy_text);
        xy_text.setVisibility(View.GONE);
        title_text =(TextView) findViewById(R.id.title_text);
        webview = (WebView) findViewById(com.weltevel.R.id.webview);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        scrollview =(ObservableScrollView) findViewById(R.id.scrollview);
        choose_iv = (ImageView) findViewById(R.id.choose_iv);
        choose_iv.setOnClickListener(this);
        choose_iv.setVisibility(View.GONE);
        Util.newColorPic(VipInfoActivity.this, choose_iv, R.drawable.xieyi_logo, changeColorUtil.color());
        submit_text = (TextView) findViewById(R.id.submit_text);
        submit_text.setOnClickListener(this);
        bottom_relative =(RelativeLayout) findViewById(R.id.bottom_relative);
        bottom_relative.setVisibility(View.GONE);
        // Content and buy bar stay hidden until getCertInfo makes them visible, so an empty page
        // is never shown.
        scrollview.setVisibility(View.GONE);
        VipInfoasyn ynss = new VipInfoasyn(VipInfoActivity.this);
        ynss.postHttp(mQueue, info_id);
    }


    /*
     * 颜色变换
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(VipInfoActivity.this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView)findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ChangeColorUtil.BitmapDraSb(submit_text, SkinPackageUtil.getSkin_color(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.submit_text) {
            // Hands the same info_id to the sign-up form, which passes it on to payment.
            Intent intent = new Intent(VipInfoActivity.this, VipSignInfoActivity.class);
            intent.putExtra("info_id", info_id);
            startActivity(intent);
        }
    }



    public void getCertInfo(CertInfoModel indexModel) {
        bottom_relative.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.VISIBLE);
        this.indexModel = indexModel;
        title_text.setText(this.indexModel.getCertInfo().getTitle());
        xy_text.setText(this.indexModel.getCertZt().getXy());
        // has_sign "2" gives a disabled grey "待审核" button; any other value gives an enabled "立即购买"
        // button in the skin colour set by changeColor.
        if(this.indexModel.getCertZt().getHas_sign().equals("2"))
        {
         submit_text.setText("待审核");
         submit_text.setEnabled(false);
         ChangeColorUtil.BitmapDraSb(submit_text, ContextCompat.getColor(this, com.jalvibex.R.color.color_cccccc), 0);
        }
        else
        {
          submit_text.setText("立即购买");
            submit_text.setEnabled(true);
        }
        WebSettings webSettings = webview.getSettings();
        // setMixedContentMode exists from API 21, and here it stops an https page from loading http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The page address is ConstGloble.url followed by the item's info_url.
        webview.loadUrl(ConstGloble.url+this.indexModel.getCertInfo().getInfo_url());
        webview.requestFocus();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in an outside browser; returning true
                // marks the load as handled.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The back key first steps back through the WebView history; when there is none,
                // it returns false so the activity handles back.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && webview.canGoBack()) {
                    webview.goBack();
                    return true;
                }
                return false;
            }
        });
    }


    MyBroadcastReceiver myBroadcastReceiver;

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals("zs_pay")) {
                finish();
            }
            else if (intent.getAction().equals("zs_st")) {
                if(indexModel!=null){
                    // Changes only the model held in memory; nothing on screen is redrawn here.
                    indexModel.getXqcp().setHasrecord("1");
                }
            }
        }
    }

}

/*
 * Shows the detail screen for one certificate. initView hides the content and starts a
 * CertInfoasyn request keyed by the "cert_id" extra. getCertInfo takes the loaded CertInfoModel.
 * It reveals the content, fills the title, the agreement text and the button label, and loads the
 * info page into the WebView. The submit button uses the model and the isFlag agreement toggle to
 * open the payment screen. A broadcast receiver, live from onCreate to onDestroy, closes the
 * screen on "zs_pay" and updates the model on "zs_st".
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zenvafen.asyn.CertInfoasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.Util;

/**
 * FIA 认证
 */
@SuppressLint("InlinedApi")
public class FIAActivity extends BaseOtherActivity implements View.OnClickListener{
	WebView webview;
	Button leftBtn;
	TextView titlebar_tv;
	ImageView choose_iv;
	RelativeLayout logo_name;
	ObservableScrollView scrollview;
	TextView xy_text;
	TextView submit_text;
	
	/**
	 * Agreement checkbox state; it starts true, so buying is allowed until the user unticks
	 * choose_iv.
	 */
	boolean isFlag=true;
	RelativeLayout bottom_relative;
	CertInfoModel indexModel;
	FIAHeaderView fiaHeaderView;
	MyBroadcastReceiver myBroadcastReceiver;
	
	Intent intent;
	/**
	 * Empty until getCertInfo copies it from the model; submit sends this value as both cert_id
	 * and sign_id.
	 */
	String cert_id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fia);
		initView();
		
		//动态注册广播接收者
		myBroadcastReceiver=new MyBroadcastReceiver();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("zs_pay");
		intentFilter.addAction("zs_st");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregisterReceiver throws IllegalArgumentException.
		registerReceiver(myBroadcastReceiver, intentFilter );
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadcastReceiver);
	}

	private void initView() {
		xy_text=(TextView) findViewById(R.id.xy_text);
		titlebar_tv=(TextView) findViewById(R.id.titlebar_tv);
		webview=(WebView) findViewById(com.weltevel.R.id.webview);
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		 logo_name=(RelativeLayout) findViewById(R.id.logo_name);
		
		scrollview=(ObservableScrollView) findViewById(R.id.scrollview);
		choose_iv=(ImageView) findViewById(R.id.choose_iv);
		choose_iv.setOnClickListener(this);
		Util.newColorPic(this, choose_iv, R.drawable.xieyi_logo, changeColorUtil.color());
		submit_text=(TextView) findViewById(R.id.submit_text);
		submit_text.setOnClickListener(this);
		ChangeColorUtil.BitmapDraSb(submit_text, changeColorUtil.color(), 0);
		
		bottom_relative=(RelativeLayout) findViewById(R.id.bottom_relative);
		// Both stay hidden until getCertInfo makes them visible, so no half-filled page shows
		// while the request runs.
		bottom_relative.setVisibility(View.GONE);
		scrollview.setVisibility(View.GONE);
		ChangeColorUtil.BitmapDra(logo_name, changeColorUtil.color(), DensityUtil.dip2px(this, (float) 0));
		
		new CertInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.choose_iv:
			// Each tap flips isFlag and swaps the icon: xieyi_logo while agreed, no_xieyi_logo
			// while not.
			if(isFlag){
				isFlag=false;
				Util.newColorPic(this, choose_iv, R.drawable.no_xieyi_logo, changeColorUtil.color());
			}else{
				isFlag=true;
				Util.newColorPic(this, choose_iv, R.drawable.xieyi_logo, changeColorUtil.color());
			}
			break;
		case R.id.submit_text:
			// Proceeds only with the agreement ticked, and reads cert_type from indexModel, so
			// getCertInfo must have run first; order_type is always "1".
			if(isFlag){
				//购买
				intent=new Intent(this, ZSCertSubmitMoneyActivity.class);
				intent.putExtra("cert_id", cert_id);
				intent.putExtra("sign_id", cert_id);
				intent.putExtra("order_type", "1");
				intent.putExtra("cert_type", indexModel.getCertInfo().getCert_type());
				startActivity(intent);
			}else{
				Toast.makeText(this, "请勾选同意服务协议", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	public void getCertInfo(final CertInfoModel indexModel){
		bottom_relative.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.VISIBLE);
		this.indexModel=indexModel;
		// The header is built only on the first call, sized from a 16:9 ratio and a 50dp value
		// passed to DensityUtil.widthOrhighNoView.
		if(fiaHeaderView==null){
			fiaHeaderView=new FIAHeaderView(this, DensityUtil.widthOrhighNoView(this, 16, 9, DensityUtil.dip2px(this, (float) 50)), getIntent().getStringExtra("cert_id"));
		}
		cert_id=this.indexModel.getCertInfo().getCert_id();
		titlebar_tv.setText(this.indexModel.getCertInfo().getCert_name());
		xy_text.setText(this.indexModel.getCertZt().getXy());
		// "0" shows the buy-now label and "1" the checkout label; any other value keeps the label
		// from the layout.
		if(this.indexModel.getCertZt().getHas_sign().equals("0")){
			submit_text.setText("立即购买");
		}else if(this.indexModel.getCertZt().getHas_sign().equals("1")){
			submit_text.setText("去结算");
		}
		WebSettings webSettings = webview.getSettings();
		// setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
		// some insecure resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			   webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// The page address is ConstGloble.zs_url followed by the model's info_url.
		webview.loadUrl(ConstGloble.zs_url+this.indexModel.getCertInfo().getInfo_url());
		webview.requestFocus();//设置焦点，处理键盘事件 
        webview.setWebViewClient(new WebViewClient(){  
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                // Loading every link in this same WebView keeps navigation inside the screen;
                // returning true marks the URL as handled.
                view.loadUrl(url);  
                return true;
            }  
        }); 
        //处理webView的返回按钮 
        webview.setOnKeyListener(new View.OnKeyListener(){  
  
            @Override  
            public boolean onKey(View v, int keyCode, KeyEvent event) {  
                //设置返回键不退出程序 
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webview.canGoBack()) {  
                	webview.goBack();  
                    return true;  
                }  
                return false;
            }  
        }); 
	}
	
	
	//广播接收者
	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 在Broadcast中不要做一些耗时的操作
			if (intent.getAction().equals("zs_pay")) {
				finish();
			}else if(intent.getAction().equals("zs_st")){
				if(indexModel!=null){
					indexModel.getXqcp().setHasrecord("1");
				}
			}
		}
	}
}

/*
 * Shows a web page in a WebView, chosen by the intent's "type" extra, under a coloured title bar
 * with a progress bar and optional like, share and sign-up buttons. Types "1" and "2" first post a
 * detail request by "id". getValue takes the resulting ZSNoticeModel, fills the header and loads
 * the page. Types "3" to "5" load the "url" extra directly. The like state is kept in dz, which
 * getValue sets and dianzhan flips, and getBkExamSign acts on the sign-up reply. A receiver
 * registered in onCreate and unregistered in onDestroy closes the screen with result 1 on a
 * "zs_pay" broadcast.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSBkExamSignasyn;
import com.zenvafen.asyn.ZSInfoDZasyn;
import com.zenvafen.asyn.ZSNoticeDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSNoticeModel;
import com.zenvafen.util.DensityUtil;

public class ZSWebViewtActivity extends BaseActivity implements View.OnClickListener {

	private  RelativeLayout title_bar_layout;
	private WebView sender_list_webview;
	TextView title_text,data_tv,read_tv,submit_tv;
	private Button leftBtn;
	private Button rightBtn;
	private ProgressBar progressBar ;
	LinearLayout linear;
	TextView title,textview_share;
	MyApplication application;
	MyBroadcastReceiver myBroadcastReceiver;
	String dz="";
	String share_title="",share_pic="",share_brief="",share_url,content_url="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_webview);
		// Optional base for share links; when it is null or empty the share click falls back to a
		// fixed host.
		share_url=getIntent().getStringExtra("share_url");
		initView();
		changeColor();
		
		// Stays registered until onDestroy, so a "zs_pay" broadcast can close this screen even
		// while another activity is on top of it.
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter intentFilter=new IntentFilter();  
		intentFilter.addAction("zs_pay");  
        registerReceiver(myBroadcastReceiver, intentFilter);
	}
	
	/**
	 * Result code 1 is the same code getBkExamSign sets when sign-up returns type "2", so the
	 * caller sees one outcome for both paths.
	 */
	public void finishActivity()
	{
		setResult(1);
		finish();
	}
	class MyBroadcastReceiver extends BroadcastReceiver 
	  {
	      @Override
	      public void onReceive(Context context, Intent intent) 
	      { 
	    	  String getAction=intent.getAction();
	    	  if (getAction.equals("zs_pay")) {
				finishActivity();
			}
	    	  
	      }
	  }
	
	
	   
	/**设置ActionBar颜色*/
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
		sender_list_webview=(WebView)findViewById(R.id.sender_list_webview);
		sender_list_webview.setVisibility(View.VISIBLE);
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		sender_list_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
		linear=(LinearLayout) findViewById(R.id.linear);
		title=(TextView)findViewById(R.id.title);
		data_tv=(TextView)findViewById(R.id.data_tv);
		read_tv=(TextView)findViewById(R.id.read_tv);
		rightBtn=(Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		submit_tv=(TextView) findViewById(R.id.submit_tv);
		changeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		textview_share=(TextView) findViewById(R.id.textview_share);
		// Only type "2" gets the share button, placed with a 40dp right margin.
		if ("2".equals(getIntent().getStringExtra("type"))) {
			RelativeLayout.LayoutParams todayParams1 = (RelativeLayout.LayoutParams) textview_share
					.getLayoutParams();
			todayParams1.setMargins(0, 0, DensityUtil.dip2px(this, 40), 0);
			textview_share.setLayoutParams(todayParams1);
			textview_share.setVisibility(View.VISIBLE);
			textview_share.setOnClickListener(this);
		}
		
		// Runs last, so every view that the type switch writes to is already bound.
		getIntentString();
	}
	
	public void getIntentString()
	{
		// "1" and "2" fetch notice or info detail by id, and the page loads later in getValue. "3"
		// and "4" load the url extra as given. "5" also sets the title and a sign-up button that
		// posts cert_id. Any other type loads nothing.
		switch (getIntent().getStringExtra("type")) {
		
		case "1":
			new ZSNoticeDetailasyn(this).postHttp(mQueue,ConstGloble.zs_noticeDetail,"1",getIntent().getStringExtra("id"));
			break;
		case "2":
			new ZSNoticeDetailasyn(this).postHttp(mQueue,ConstGloble.zs_infoDetail,"2",getIntent().getStringExtra("id"));
			break;
		case "3":
			initData(getIntent().getStringExtra("url"));
			break;
		case "4":
			initData(getIntent().getStringExtra("url"));
			break;
		case "5":
			title_text.setText(getIntent().getStringExtra("title"));
			submit_tv.setText("立即报名");
			submit_tv.setVisibility(View.VISIBLE);
			submit_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new ZSBkExamSignasyn(ZSWebViewtActivity.this).postHttp(mQueue,getIntent().getStringExtra("cert_id"));
				}
			});
			initData(getIntent().getStringExtra("url"));
			break;

		default:
			break;
		}
	}
	
	/**
	 * Stores the share fields and loads zs_url joined to the content path, so a content_url of
	 * "n/7" loads zs_url + "n/7". Only flag "2" shows the read count and the like button.
	 */
	public void getValue(ZSNoticeModel model,String flag)
	{
		share_title=model.getShare_title();
		share_pic=model.getShare_pic();
		share_brief=model.getShare_brief();
		content_url=model.getContent_url();
		linear.setVisibility(View.VISIBLE);
		title.setText(model.getTitle());
		data_tv.setText(model.getUpload_time());
		initData(ConstGloble.zs_url+model.getContent_url());
		if (flag.equals("2")) {
			read_tv.setText("阅读 "+model.getClick_num());
			rightBtn.setVisibility(View.VISIBLE);
			// Clears the background first, so a dz other than "0" or "1" leaves the button blank
			// and dz unchanged.
			rightBtn.setBackground(null);
			 if (model.getDz().equals("0")) {
				 dz="0";
				 rightBtn.setBackgroundResource(R.drawable.zs_wdz_pic);
			}else if (model.getDz().equals("1")) {
				dz="1";
				rightBtn.setBackgroundResource(R.drawable.zs_dz_pic);
			}
		}
	}
	
    @SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	private void initData(String url) {
		// setMixedContentMode exists only from API 21, so older devices keep the default
		// mixed-content handling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

	        WebSettings webSettings = sender_list_webview.getSettings();

	        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

	   }
		sender_list_webview.loadUrl(url);
		sender_list_webview.requestFocus();
		sender_list_webview.setWebViewClient(new WebViewClient() {
			
			// Loads every followed link in this same WebView and returns true, so no outside
			// browser is opened.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	
		sender_list_webview.setOnKeyListener(new View.OnKeyListener()  {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back walks the page history first. The DOWN event is consumed too, so each press
				// does one goBack on UP. With no history it returns false and the activity handles
				// back.
				if (keyCode == KeyEvent.KEYCODE_BACK && sender_list_webview.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						sender_list_webview.goBack();
					}
					return true;
				}
				return false;
			}
		});

		sender_list_webview.setWebChromeClient(new WebChromeClient() {
			
			// The bar hides at 100 and shows again when a later navigation reports less.
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

	}

	@Override
	public void onDestroy() {
		// Detaches both clients before teardown, so no progress or navigation callback reaches the
		// views of the destroyed screen.
		if (sender_list_webview != null) {
			sender_list_webview.setWebChromeClient(null);
			sender_list_webview.setWebViewClient(null);
			sender_list_webview.getSettings().setJavaScriptEnabled(false);
			sender_list_webview.clearCache(true);
		}
		unregisterReceiver(myBroadcastReceiver); // 不要忘记注销广播接收器。
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			// dz stays empty until getValue sets it for type "2", so no like request goes out
			// before the details arrive. The current state is sent.
			if (!TextUtils.isEmpty(dz)) {
				new ZSInfoDZasyn(this).postHttp(mQueue,getIntent().getStringExtra("id"),dz);
			}
			
			break;
		case R.id.textview_share:
			   // The link is share_url followed by content_url, for example "base/" + "n/7" gives
			   // "base/n/7".
			   if (!TextUtils.isEmpty(share_url)) {
				   ShareDialogUtil.shareDialog(ZSWebViewtActivity.this, share_brief, share_url+content_url, share_title, share_pic);
			}else {
				ShareDialogUtil.shareDialog(ZSWebViewtActivity.this, share_brief, "http://share.example/"+content_url, share_title, share_pic);
			}
			
			break;
		}
	}
	
	/**
	 * Toggles the like state: "0" becomes "1" with the liked icon, and "1" becomes "0" with the
	 * unliked one. Other values change nothing.
	 */
	public void dianzhan(String data)
	{
		if (data.equals("0")) {
			 dz="1";
			rightBtn.setBackgroundResource(R.drawable.zs_dz_pic);
		}else if (data.equals("1")) {
			dz="0";
			rightBtn.setBackgroundResource(R.drawable.zs_wdz_pic);
		}
	}
	
	/**
	 * Type "2" closes with result 1. Type "0" opens the payment screen with cert_id, the returned
	 * sign_id and order_type "2", and leaves this one open beneath it. Other types do nothing.
	 */
	public void getBkExamSign(String type,String sign_id)
	{
		if (type.equals("2")) {
			setResult(1);
			finish();
		}
		else if (type.equals("0")) {
			Intent intent = new Intent(this, ZSSubmitMoneyActivity.class);
			intent.putExtra("cert_id", getIntent().getStringExtra("cert_id"));
			intent.putExtra("sign_id", sign_id);
			intent.putExtra("order_type", "2");
			startActivity(intent);
		}
	}

}

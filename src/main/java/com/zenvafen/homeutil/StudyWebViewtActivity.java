/*
 * Activity that shows a web page whose URL, title and mode come from the launching intent, and
 * lets the page drive native actions. Page script reaches Java through the AndroidToast bridge to
 * close the screen, broadcast a return to the index, open a paper review or request certificate
 * info. The public getCertInfo, submit and submitWX entry points open a payment sheet and start
 * payment. A home_pay broadcast, registered in onCreate and unregistered in onDestroy, shows a
 * success dialog that saves the class id and broadcasts which home refresh to perform. File inputs
 * in the page go through an image chooser whose result is handed back to the pending web callback.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.onlinekaoshi.ZSPapersReviewActivity;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CertCreateOrderAsyn;
import com.zenvafen.asyn.getCertInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.X5WebView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.HashMap;

public class StudyWebViewtActivity extends BaseActivity implements View.OnClickListener {
	private TextView title_text;
	ImageView leftBtn;
	private Button rightBtn;
	private RelativeLayout title_bar_layout;
	private WebView sender_list_webview;
	private X5WebView webView;
	MyApplication application;
	private ProgressBar progressBar;
	private MyBroadcastReceiver myBroadcastReceiver;
	TextView textview_share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Registered before the views exist; the receiver can show a dialog, so it is tied to the
		// activity's lifetime and removed in onDestroy.
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("home_pay");
		registerReceiver(myBroadcastReceiver, intentFilter);
		initView();
		initData();
		changeColor();
	}

	/**
	 * Colors the title bar, back icon and title from SkinPackageUtil strings; Color.parseColor
	 * throws IllegalArgumentException on text it cannot parse, so those values must be color
	 * strings such as "#RRGGBB".
	 */
	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

		((TextView) findViewById(R.id.title_text)).setTextColor(Color
				.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

	}

	private void initView() {
		sender_list_webview = (WebView) findViewById(R.id.sender_list_webview);
		// The layout holds two web views; the plain WebView is hidden and the X5WebView below is
		// the one that loads content.
		sender_list_webview.setVisibility(View.GONE);
		title_text = (TextView) findViewById(R.id.title_text);
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.GONE);
		webView = (X5WebView) findViewById(R.id.sender_list_webviews);
		webView.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
		textview_share = (TextView) findViewById(com.weltevel.R.id.textview_share);
		textview_share.setOnClickListener(this);
		// Only type "1" shows the share button and takes the share title and description from the
		// intent; for other types they keep their empty-string defaults.
		if (getIntent().getStringExtra("type").equals("1")) {
			textview_share.setVisibility(View.VISIBLE);
			shareTitle = getIntent().getStringExtra("share_title");
			descContent = getIntent().getStringExtra("share_desc");
		}

	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	private void initData() {
		title_text.setText(getIntent().getStringExtra("title"));
		// Type "10" loads the URL exactly as given; every other type appends token, platform and
		// app version as query parameters, which relies on the URL already having a query string,
		// e.g. ...?id=5 becomes ...?id=5&token=...&platform=Android&appversion=1.0.
		if(getIntent().getStringExtra("type").equals("10")){
			webView.loadUrl(getIntent().getStringExtra("url"));
			
		}else {
			webView.loadUrl(getIntent().getStringExtra("url")+"&token=" + SPFUtile.getSharePreferensFinals("token", this)+"&platform=Android&appversion="+version());
		}
		
		webView.addJavascriptInterface(new AndroidToast(), "AndroidToast");
		Log.d("cccc", ">>>>>>>>>>>>>>>11111111111111111111111>>>>>>>>>>>>>>>>>>>");
		System.out.println(">>>>>>>>>>>>>>>11111111111111111111111>>>>>>>>>>>>>>>>>>>");
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				Log.d("cccc", ">>>>>>>>>>>>>>>22222222222222222222>>>>>>>>>>>>>>>>>>>");
				System.out.println(">>>>>>>>>>>>>>>22222222222222222222>>>>>>>>>>>>>>>>>>>");
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			@Override
			public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView,ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				Log.d("cccc", ">>>>>>>>>>>>>>>33333333333333333333>>>>>>>>>>>>>>>>>>>");
				System.out.println(">>>>>>>>>>>>>>>33333333333333333333>>>>>>>>>>>>>>>>>>>");
				uploadMessageAboveL = filePathCallback;
				openImageChooserActivity();
				return true;
			}

			@Override
			public void onProgressChanged(com.tencent.smtt.sdk.WebView view,
					int newProgress) {
				// Shows the bar while loading and hides it at 100; the else branch shows it again
				// when a later load starts after an earlier one hid it.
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
	
	/**
	 * Each pending callback is set to null after it receives a value, so an answered callback is
	 * not called a second time.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * Request code matched in onActivityResult to tell the chooser result apart from other
	 * activity results.
	 */
	private int FILE_CHOOSER_RESULT_CODE = 10000;
	
	private void openImageChooserActivity() {
		Log.d("cccc", ">>>>>>>>>>>>>>>45444444444444444444444444444444>>>>>>>>>>>>>>>>>>>");
		System.out.println(">>>>>>>>>>>>>>>45444444444444444444444444444444>>>>>>>>>>>>>>>>>>>");
		// Asks apps that can open content for one image, wrapped in the system chooser.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {   
		    // With no pending callback there is nothing to answer, so the result is dropped.
		    if (null == uploadMessage && null == uploadMessageAboveL) return;
		    // A cancelled pick or missing data gives null, which is still delivered so the page's
		    // file input is released.
		    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
		    // The array callback takes precedence when both are set.
		    if (uploadMessageAboveL != null) {
		        onActivityResultAboveL(requestCode, resultCode, data);
		    } else if (uploadMessage != null) {
		        uploadMessage.onReceiveValue(result);
		        uploadMessage = null;
		    }
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
	    if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
	        return;
	    // Results start null so a cancel or empty intent reports null; several ClipData items each
	    // become an entry, but a non-null data string then replaces the array with that single
	    // URI, e.g. two clip items plus a data URI yield one entry.
	    Uri[] results = null;
	    if (resultCode == RESULT_OK) {
	        if (intent != null) {
	            String dataString = intent.getDataString();
	            ClipData clipData = intent.getClipData();
	            if (clipData != null) {
	                results = new Uri[clipData.getItemCount()];
	                for (int i = 0; i < clipData.getItemCount(); i++) {
	                    ClipData.Item item = clipData.getItemAt(i);
	                    results[i] = item.getUri();
	                }
	            }
	            if (dataString != null)
	                results = new Uri[]{Uri.parse(dataString)};
	        }
	    }
	    uploadMessageAboveL.onReceiveValue(results);
	    uploadMessageAboveL = null;
	}
	

	@Override
	protected void onDestroy() {
		// Destroys the web view before the activity is torn down, then removes the receiver
		// registered in onCreate.
		if (webView != null) {
			webView.destroy();
		}
		unregisterReceiver(myBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			this.finish();
		} else if (id == com.weltevel.R.id.textview_share) {
			// Shares the raw url extra, without the token parameters that initData adds.
			ShareDialogUtil.shareDialog(this, descContent,
					getIntent().getStringExtra("url"), shareTitle, "2");
		}
	}

	/**
	 * Returns this app's versionName for the appversion query parameter.
	 */
	public String version(){
		//获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName; 
	}
	public class AndroidToast {
		@JavascriptInterface
		public void go_back() {
			finish();
		}
		@JavascriptInterface
		public void toIndex(String flag) {
			// Broadcasts the zs_st action before closing so a receiver registered elsewhere can
			// react.
			Intent intent =new Intent("zs_st");
			sendBroadcast(intent);
			finish();
		}
		@JavascriptInterface
		public void getDajx(String exsm_id,String times) {
			// Opens the paper review with the page's exam id and times, and type fixed to "1".
			Intent intent = new Intent(StudyWebViewtActivity.this, ZSPapersReviewActivity.class);
			intent.putExtra("exam_id", exsm_id);
			intent.putExtra("type", "1");
			intent.putExtra("times",times );
			startActivity(intent);
		}
		@JavascriptInterface
		public void createOrder(String class_id) {
			// Starts the certificate-info request on the application's shared request queue; its
			// response is handled inside getCertInfoasyn, not in this class.
			new getCertInfoasyn(StudyWebViewtActivity.this).postHttp(MyApplication.getInstance()
					.getRequestQueue(), class_id);
		}
	}
	String url = "";
	String descContent="";
	/* 分享的标题 */
	String shareTitle = "";
	/**
	 * Payment method for the next order, "wx" or "zfb"; changed by the sheet's rows and reset by
	 * getCertInfo.
	 */
	String pay_type="wx";
	public void getCertInfo(String cert_price,String cert_id,String class_id) {
		// Reset before the sheet opens so a "zfb" choice from an earlier order does not carry
		// over.
		pay_type="wx";
		showDialog(cert_price,cert_id,class_id);
	}

	@SuppressLint("InflateParams")
	public void showDialog(String cert_price,final String cert_id,final String class_id) {
		// Bottom sheet with two payment rows and a pay button; the rows only change pay_type and
		// swap the selected icons, and nothing is ordered until the button is pressed.
		final MyPopupWindow popBackGroundWindow = new MyPopupWindow(this);
		View retractView = LayoutInflater.from(this).inflate(R.layout.acrivity_pay_dialog, null);
		RelativeLayout zhifubao_rl = (RelativeLayout) retractView.findViewById(R.id.zhifubao_rl);
		RelativeLayout weixin_rl = (RelativeLayout) retractView.findViewById(R.id.weixin_rl);
		final ImageView wx_logo = (ImageView) retractView.findViewById(R.id.wx_logo);
		final ImageView zfb_logo = (ImageView) retractView.findViewById(R.id.zfb_logo);
		Button btn = (Button) retractView.findViewById(R.id.btn);
		zhifubao_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay_type="zfb";
				zfb_logo.setBackgroundResource(R.drawable.icon_select_yes);
				wx_logo.setBackgroundResource(R.drawable.icon_select_no);
			}
		});
		weixin_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay_type="wx";
				zfb_logo.setBackgroundResource(R.drawable.icon_select_no);
				wx_logo.setBackgroundResource(R.drawable.icon_select_yes);
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads pay_type at click time, so the last row tapped decides the method sent
				// with cert_id and class_id to CertCreateOrderAsyn; the sheet closes as soon as
				// the request is started.
				new CertCreateOrderAsyn(StudyWebViewtActivity.this).postHttp(MyApplication.getInstance()
					.getRequestQueue(),pay_type,cert_id,class_id);
				popBackGroundWindow.dismiss();
			}
		});
		
		// Shows the price text as given, e.g. "99" gives 立即支付(99元).
		btn.setText("立即支付("+cert_price+"元)");
		btn.setBackgroundColor(changeColorUtil.color());
		// 设置popWindow的背景窗口
		popBackGroundWindow.setParentView(webView);
		// 设置popWindow的背景
		popBackGroundWindow.setDimBackGroud(true);
		// 设置popWindow的显示contentView
		popBackGroundWindow.setContentView(retractView);
		// Full screen width and 151 dp tall, shown at the bottom over the web view with a dimmed
		// background.
		popBackGroundWindow.setWindowSize(DensityUtil.getScreenWidth(this),
					DensityUtil.dip2px(this, 151));
		popBackGroundWindow
				.setAnimationStyle(R.style.AnimationBottomUp);
		// 允许点击外部 out side can be touch
		popBackGroundWindow.setOutsideTouchable(true);
		// 开始显示popWindow，位置在底部
		popBackGroundWindow.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Both payment helpers are created on first use and reused for later payments from this
	 * activity.
	 */
	WeiXinPayUtils payUtils;
	ZhiFuBaoUtils zhiFuBaoUtils;
	public void submit(String detail, String new_class_id) {
		// The instance, and the new_class_id it was built with, are kept for later calls.
		if (zhiFuBaoUtils == null) {
			zhiFuBaoUtils = new ZhiFuBaoUtils(this, MyApplication.getInstance().getRequestQueue(), new_class_id);
		}
		zhiFuBaoUtils.payV2(detail);
	}
	public void submitWX(String appid,String noncestr,String packageValue,String partnerid, 
			String prepayid, String new_class_id) {
		if (payUtils == null) {
			payUtils = new WeiXinPayUtils(this);
		}
		// Saves new_class_id to shared preferences before starting payment, because this path does
		// not pass it to WeiXinPayUtils.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("new_class_id", new_class_id);
		SPFUtile.saveSharePreferensFinals(map, StudyWebViewtActivity.this);
		payUtils.testWxPay(appid, noncestr, packageValue, partnerid, prepayid);
		
		
	}

	/**
	 * Success dialog for a home_pay broadcast; it ignores outside touches and the back key, and
	 * its OK button finishes the activity.
	 */
	public void newClass_id(final String class_id) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				StudyWebViewtActivity.this, 0.8, -1.0);
		alertDialogBase.setTitle("温馨提示");
		alertDialogBase.setMessage("支付成功");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setOK("进入班级");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				String welcom_newclass_id = SPFUtile.getSharePreferensFinals(
						"welcome_class_id", StudyWebViewtActivity.this);
				// Both branches save class_id as welcome_class_id; only the broadcast differs:
				// creat_homefragment when no id was stored before, no_creat_homefragment when one
				// was, e.g. the first purchase sends creat_homefragment.
				if (TextUtils.isEmpty(welcom_newclass_id)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("welcome_class_id", class_id);
					SPFUtile.saveSharePreferensFinals(map, StudyWebViewtActivity.this);
					Intent intent =new Intent("creat_homefragment");
					StudyWebViewtActivity.this.sendBroadcast(intent);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("welcome_class_id", class_id);
					SPFUtile.saveSharePreferensFinals(map, StudyWebViewtActivity.this);
					Intent intent =new Intent("no_creat_homefragment");
					StudyWebViewtActivity.this.sendBroadcast(intent);
				}
				alertDialogBase.dismiss();
				finish();
			}
		});
		alertDialogBase.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// 禁用返回键
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
	}
	
	class MyBroadcastReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only home_pay is in the registered filter, so this check passes for every delivered
			// intent; the class_id extra goes to the success dialog.
			if (intent.getAction().equals("home_pay")) {
				newClass_id(intent.getStringExtra("class_id"));
			}
		}
		
	}

	
}

/*
 * Plays a course video and shows its web content for the course id passed in the launching intent.
 * onCreate resets shared playback state in MyApplication, releases any running player, registers a
 * "start_play" receiver, broadcasts "home_find" and requests the course detail. getValue then
 * fills the title, thumbnail, player and WebView from the result and registers a connectivity
 * receiver. The accelerometer listener for auto fullscreen is attached in onResume and removed in
 * onPause, and onDestroy releases players, receivers and WebView hooks.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.live.NetBroadcastReceiver;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCourseDetailasyn;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSCourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * 首页新闻详情
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSJCZTInformationActivity extends Activity {
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;
	TextView title_tv;
	public ChangeColorUtil changeColorUtil;
	public RequestQueue mQueue;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake for as long as this window is shown, so playback is not
		// interrupted by the display timing out.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_zs_scjd_information);
		mQueue = MyApplication.getInstance().getRequestQueue();
		changeColorUtil = new ChangeColorUtil(this);
		MyApplication.getInstance().addActivity(this);
		// Resets app-wide state, so entering this screen discards whatever the shared list and
		// counters held before.
		MyApplication.getInstance().list.clear();
		MyApplication.getInstance().setSpeeding(1);
		MyApplication.getInstance().setCount(0);
		// A player still active from another screen is released before this screen sets up its
		// own.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos(); 
		}

		// Starts at "1"; the network callback registered in getValue may overwrite it later.
		MyApplication.getInstance().wifiState = "1";
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("start_play");
		registerReceiver(myBroadcastReceiver, myIntentFilter);
		sendBroadcast(new Intent("home_find"));
		initView();
		// Created here because onResume, which runs after onCreate, registers the listener with
		// it.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
		new ZSCourseDetailasyn(this).postHttp(mQueue,	getIntent().getStringExtra("course_id"));
	}
	private SensorManager sensorManager;
	@Override
	protected void onResume() {
		super.onResume();
		JZVideoPlayer.goOnPlayOnResume();
		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Paired with the unregister in onPause, so the sensor only feeds the listener while the
		// screen is in the foreground.
		sensorManager.registerListener(jzAutoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JZVideoPlayer.goOnPlayOnPause(0);
		sensorManager.unregisterListener(jzAutoFullscreenListener);
	}

	private void initView() {
		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		DensityUtil.widthOrhigh(ZSJCZTInformationActivity.this,
				myJZVideoPlayerStandard, 16, 9, 0);
		title_tv = (TextView) findViewById(R.id.title_tv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}
		// receiver is only created in getValue, so it is null and skipped if the detail never
		// arrived.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (myBroadcastReceiver != null) {
			unregisterReceiver(myBroadcastReceiver);
		}
		if (webView != null) {
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearCache(true);
		}
	}
	ZSCourseDetailModel indexModel;
	private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;

	@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
	public void getValue(final ZSCourseDetailModel indexModel) {
		this.indexModel = indexModel;
		myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
		receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {
			@Override
			public void onNetChange(int netMobile) {
				// netMobile 0, 1 and -1 map to wifiState "0", "1" and "-1"; once wifiState is
				// "-2", every branch leaves it unchanged.
				if (netMobile == 0) {
					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "0";

					}
				} else if (netMobile == 1) {
					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "1";
					}
				} else if (netMobile == -1) {
					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "-1";
					}
				}

			}
		});
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, mFilter);
		// Called directly once, with a null intent, right after registration.
		receiver.onReceive(this, null);
		title_tv.setVisibility(View.VISIBLE);
		title_tv.setText(indexModel.getData().getTitle());
		ImageLoader.getInstance().displayImage(
				indexModel.getData().getPic_path(),
				myJZVideoPlayerStandard.thumbImageView,
				MyApplication.getInstance().getOptions());
		// The player gets pic_path again alongside the thumbnail and plays the detail's filepath,
		// with the app-wide viewtime passed last.
		myJZVideoPlayerStandard.setUp("4", indexModel.getData().getPic_path(),
				indexModel.getData().getCourse_id(), "0", indexModel.getData()
						.getFilepath(), 0, "", true,
				MyApplication.getInstance().viewtime);
		webView = (WebView) findViewById(R.id.sender_list_webview);
		webView.setFocusable(false);
		WebSettings ws = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		
		// The page address is the shared base URL joined with the course's content_url.
		webView.loadUrl(ConstGloble.zs_url + indexModel.getData().getContent_url());
		// /设置 WebView 控制 //
		webView.requestFocus();
		// Loading the link and returning true keeps navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back steps through web history only while a previous page exists; otherwise
				// returning false lets the activity handle the key.
				if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) && webView.canGoBack()) {
					webView.goBack(); // goBack()表示返回WebView的上一页面
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * Does nothing until getValue has stored a detail.
	 */
	public void setBackImg(ImageView logo_iv2) {
		if (indexModel != null) {
			ImageLoader.getInstance().displayImage(
					indexModel.getData().getPic_path(),
					logo_iv2,MyApplication.getInstance().getOptions());
		}
	}
	
	/**
	 * Releases any player before finishing, as onDestroy also does.
	 */
	public void getFinish() {
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}
		finish();
	}
	
	MyBroadcastReceiver myBroadcastReceiver;

	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Pauses only when the player is playing or paused; in any other state the broadcast
			// is ignored.
			if (action.equals("start_play")) {
				// 3: playing, 5: paused
				if ((myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING || myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE)) {
					JZVideoPlayer.goOnPlayOnPause();
				}
			}
		}

	}
	NetBroadcastReceiver receiver;
}

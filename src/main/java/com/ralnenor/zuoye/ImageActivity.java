/*
 * Shows one image inside a WebView by loading the bundled showImg.html. When the page finishes,
 * the activity calls its showImg JavaScript function with the "url" extra. The title bar text
 * comes from the "title" extra. Its colours come from SkinPackageUtil. The back button finishes
 * the activity, and the right button is hidden. onDestroy stops and destroys the WebView and drops
 * the field reference.
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class ImageActivity extends BaseActivity implements View.OnClickListener{
	WebView webview;//webview显示网页内容
	ImageView leftBtn;
	TextView title;
	private Button rightBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image);
		initView();
		changeColer();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if the skin supplies a malformed colour
	 * string.
	 */
	public void changeColer() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(ImageActivity.this, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		TextView textView = (TextView) findViewById(R.id.title_text);
		textView.setTextColor(Color
				.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.GONE);
		// The WebView id comes from a different R class than the other views.
		webview = (WebView) findViewById(com.weltevel.R.id.webview);
		// JavaScript must be enabled, or the later javascript: call to showImg would not run.
		webview.getSettings().setJavaScriptEnabled(true); // 设置支持js
		webview.loadUrl("file:///android_asset/showImg.html");
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				// 图片地址作为转义后的 JS 字符串传入页面
				webview.loadUrl("javascript:showImg("
						+ JSONObject.quote(String.valueOf(getIntent().getStringExtra("url"))) + ")");
				super.onPageFinished(view, url);
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.leftBtn){
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (webview != null) {
			webview.stopLoading();
			webview.clearView();
		}
		webview.destroy();
		// Clearing the field releases the activity's reference to the destroyed WebView.
		webview = null;
		super.onDestroy();
	}
	
}

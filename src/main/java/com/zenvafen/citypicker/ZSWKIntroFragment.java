/*
 * Shows a series introduction page in a WebView. onCreateView inflates the layout and finds the
 * WebView. setValues must be called after that, because it uses the WebView: it hides the view
 * when there is no intro, and otherwise configures it and loads the page.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetSeriesDetaillModel;

public class ZSWKIntroFragment extends Fragment {
	View view;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_zsintrofragment,container,false);
		initView();
		return view;
	}

	private void initView() {
		webView = (WebView) view.findViewById(com.weltevel.R.id.webview);
		webView.setFocusable(false);
	}

	

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initData(String pathString) {
		WebSettings webSettings = webView.getSettings();
		// setMixedContentMode only exists from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		//支持webview接收js
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);//设置需要显示网络图片
		// The intro string is appended directly to the base URL with no separator, so it must be a
		// path that fits that base.
		webView.loadUrl(ConstGloble.zs_url+pathString);//加载网页

		webView.requestFocus();
		// Returning true after loadUrl keeps every followed link inside this WebView.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {//监听返回键动作，网页退回上一个网页
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back presses step through page history while there is any; otherwise returning
				// false lets the host handle Back normally.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
					webView.goBack();//退回上一个网页
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Precondition: onCreateView has already run, since webView is null before that. An empty or
	 * null intro hides the WebView and loads nothing.
	 */
	public void setValues(ZSGetSeriesDetaillModel.SeriesInfo series_info){

		if (TextUtils.isEmpty(series_info.getCourseIntro())){
			webView.setVisibility(View.GONE);
		}else {
			webView.setVisibility(View.VISIBLE);
			initData(series_info.getCourseIntro());
		}
	}
}

/*
 * Shows a course's introduction page in a WebView. The host calls setValues once the view exists,
 * and the page is loaded only when the intro is not empty. Links open inside the same WebView, and
 * the back key steps back through its history before the host receives the key.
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
import com.zenvafen.model.ZSGetMarketDetailModel;

/**
 * 职教简介的界面
 * 
 */

public class ZSIntroFragment extends Fragment {
	View view;
	WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_zsintrofragment, container,
				false);
		initView();
		return view;
	}

	private void initView() {
		// The id comes from com.weltevel.R, so the inflated layout must contain a view with that
		// id.
		webView = (WebView) view.findViewById(com.weltevel.R.id.webview);
		webView.setFocusable(false); // 取消把webview内容作为整个webview的焦点
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initData(String course_intro) {
		WebSettings ws = webView.getSettings();
		// Mixed-content mode exists only from API 21, so it is set only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.loadUrl(ConstGloble.zs_url + course_intro);
		webView.requestFocus(); // 当前view获取焦点
		// Returning true after loading the URL here keeps every link inside this WebView.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only on key-down and only when there is history. Otherwise it
				// returns false, so the host handles the key.
				if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) && webView.canGoBack()) {// 表示按返回键
					webView.goBack(); // 后退
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 简介界面
	 * 
	 * @param info
	 */
	public void setValues(ZSGetMarketDetailModel.MarketInfo info) {
		// An empty or null intro hides the WebView and loads nothing; initData runs only when
		// there is an intro.
		if (TextUtils.isEmpty(info.getCourseIntro())) {
			webView.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.VISIBLE);
			initData(info.getCourseIntro());
		}
	}
}

/*
 * Builds a back button, a title and an article view in code, requests the article named by the
 * course_id extra, and fills the views when getValues receives the reply.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.AntiBaseLearnDetailasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.model.AntiBaseDetailModel;

/**
 * One basics-learning article of the anti-counterfeit class (extra course_id): title, time,
 * views and its content. Opening it records it as learned on the server.
 */
public class AntiBaseLearnDetailActivity extends BaseOtherActivity implements View.OnClickListener {

	TextView titlebar_tv;
	TextView title_tv;
	TextView time_tv;
	WebView webview;
	Button leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		leftBtn = new Button(this);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setText("返回");
		leftBtn.setOnClickListener(this);
		titlebar_tv = new TextView(this);
		titlebar_tv.setText("基础知识");
		title_tv = new TextView(this);
		time_tv = new TextView(this);
		webview = new WebView(this);
		layout.addView(leftBtn);
		layout.addView(titlebar_tv);
		layout.addView(title_tv);
		layout.addView(time_tv);
		layout.addView(webview);
		setContentView(layout);
		// The reply comes back through getValues; until then the title and time views stay empty.
		new AntiBaseLearnDetailasyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"));
	}

	@Override
	public void onClick(View v) {
		if (v == leftBtn) {
			finish();
		}
	}

	/**
	 * Shows the title and creation time exactly as the server sends them; no formatting is applied
	 * here.
	 */
	public void getValues(AntiBaseDetailModel data) {
		title_tv.setText(data.getTitle());
		time_tv.setText(data.getCreatetime());
		// A null base URL loads the HTML with about:blank as its base, so relative image or link
		// paths in the content will not resolve.
		webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
	}
}

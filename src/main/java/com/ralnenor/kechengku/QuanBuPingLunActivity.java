/*
 * Lists every comment for the course_id and class_id extras. asynComment requests the comments
 * through getFirstCommentasyn on creation, and the response arrives in getInfor. getInfor rebuilds
 * the linear container from a new PingLunUtil view. The list is reloaded after returning from the
 * comment entry screen and after a delete. Like requests (dianzhan) are forwarded to the current
 * PingLunUtil.
 */
package com.ralnenor.kechengku;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.homeutil.PingLunUtil;
import com.zenvafen.kecheng.getFirstCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

public class QuanBuPingLunActivity extends BaseActivity implements View.OnClickListener {

	Button leftBtn;
	TextView title_text, pinglun;
	LinearLayout linear;
	PingLunUtil lunUtil;
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanbupinglun);
		initView();
		changeColor();
		asynComment();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@SuppressLint("NewApi")
	private void initView() {
		// This id comes from a different R class, com.weltevel.R; the click switch matches it with
		// the same class.
		pinglun = (TextView) findViewById(com.weltevel.R.id.pinglun);
		pinglun.setOnClickListener(this);
		// The compose button starts hidden, so the comment entry screen opens only once the button
		// is made visible.
		pinglun.setVisibility(View.GONE);

		linear = (LinearLayout) findViewById(R.id.linear);

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("评论列表");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case com.weltevel.R.id.pinglun:
			Intent intent = new Intent(QuanBuPingLunActivity.this, PingLunCommentActivity.class);
			intent.putExtra("course_id", getIntent().getStringExtra("course_id"));
			intent.putExtra("type", "1");
			intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload depends only on the request code, so it runs even when the entry screen was
		// cancelled without a result.
		switch (requestCode) {
		case 1:
			asynComment();
			break;
		}

	}

	public void asynComment() {
		// Concatenating with "" turns a missing course_id extra into the literal text "null"
		// instead of a null argument.
		new getFirstCommentasyn(QuanBuPingLunActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id") + "", "", "1", getIntent().getStringExtra("class_id"), "");
	}

	public void getInfor(List<getDiscussDetailModel> list) {
		// Old views are cleared first so that repeated loads replace the list instead of stacking
		// copies.
		linear.removeAllViews();
		// A new PingLunUtil is built on every load, and the field is replaced, so dianzhan always
		// reaches the latest one.
		lunUtil = new PingLunUtil(this, list, mQueue, getIntent().getStringExtra("course_id"), getIntent().getStringExtra("class_id"), "2");

		linear.addView(lunUtil.getView());
	}

	/**
	 * The deleted position is ignored, and the whole list is fetched again.
	 */
	public void delSuccess(int delete_xy) {
		asynComment();
	}

	public void dianzhan(String comment_id, String type) {
		// The null check covers a like that arrives before the first load has created lunUtil.
		if (lunUtil != null) {
			lunUtil.dianzhan(comment_id, type);
		}
	}

}

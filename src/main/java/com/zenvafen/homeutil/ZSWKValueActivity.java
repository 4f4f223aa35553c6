/*
 * Shows a test result read from the starting intent: the score, a badge chosen by ispass, and two
 * buttons, one to review answers and one to take the test again. When is_show is "0", a picture
 * replaces the numeric score, and the review button and badge are hidden. When the intent's type
 * is "2", the result is also broadcast with action zs_wk, carrying the same extras. Either button
 * starts the next screen and finishes this one.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.ZSPapersReviewActivity;
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

public class ZSWKValueActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title;
	TextView type_tv;
	TextView score_tv;
	TextView cksj_tv;
	TextView cxdt_tv;
	/**
	 * Read from the intent once in onCreate, before initView uses it, and passed on unchanged when
	 * the test is retaken.
	 */
	String is_show;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_zs_wk_value);
		is_show=getIntent().getStringExtra("is_show");
		initView();
		changeColor();
	}

	public void changeColor(){
		RelativeLayout title_bar_layout =(RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("测试结果");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		cksj_tv = (TextView) findViewById(R.id.cksj_tv);
		cksj_tv.setOnClickListener(this);
		cxdt_tv = (TextView) findViewById(R.id.cxdt_tv);
		cxdt_tv.setOnClickListener(this);
		// Both buttons are styled by ChangeColorUtil.BitmapDra, which is passed the theme color
		// and 10 dp converted to pixels for this screen's density.
		ChangeColorUtil.BitmapDra(cksj_tv,changeColorUtil.color(),DensityUtil.dip2px(this, 10));
		ChangeColorUtil.BitmapDra(cxdt_tv,changeColorUtil.color(),DensityUtil.dip2px(this, 10));
		score_tv = (TextView) findViewById(R.id.score_tv);
		score_tv.setTextColor(ContextCompat.getColor(this,R.color.red));
		type_tv = (TextView) findViewById(R.id.type_tv);
		// The score text is set first and cleared again below when is_show is "0", where a picture
		// takes its place.
		score_tv.setText(getIntent().getStringExtra("score"));
		// Any ispass other than "0", including a missing one, falls to the second branch and gets
		// its badge.
		if ("0".equals(getIntent().getStringExtra("ispass"))) {
			if ("0".equals(is_show)) {
				score_tv.setText("");
				score_tv.setBackgroundResource(R.drawable.zs_wk_score_pic_no);
				cksj_tv.setVisibility(View.GONE);
				type_tv.setVisibility(View.GONE);
			} else {
				cksj_tv.setVisibility(View.VISIBLE);
				type_tv.setVisibility(View.VISIBLE);
				type_tv.setBackgroundResource(R.drawable.zs_wk_bhg_pic);
			}
		} else {
			if ("0".equals(is_show)) {
				score_tv.setText("");
				score_tv.setBackgroundResource(R.drawable.zs_wk_score_pic_yes);
				cksj_tv.setVisibility(View.GONE);
				type_tv.setVisibility(View.GONE);
			} else {
				cksj_tv.setVisibility(View.VISIBLE);
				type_tv.setVisibility(View.VISIBLE);
				type_tv.setBackgroundResource(R.drawable.zs_wk_hg_pic);
			}
		}
		// The extras are copied one by one from the incoming intent, so each key keeps its exact
		// spelling, including hasreult.
		if (getIntent().getStringExtra("type").equals("2")) {
			Intent intent = new Intent("zs_wk");
			intent.putExtra("score", getIntent().getStringExtra("score"));
			intent.putExtra("ispass", getIntent().getStringExtra("ispass"));
			intent.putExtra("result_id",
					getIntent().getStringExtra("result_id"));
			intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
			intent.putExtra("test_type",
					getIntent().getStringExtra("test_type"));
			intent.putExtra("course_id",
					getIntent().getStringExtra("course_id"));
			intent.putExtra("hasreult", getIntent().getStringExtra("hasreult"));
			sendBroadcast(intent);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			this.finish();
		} else if (id == R.id.cksj_tv) {
			Intent intent = new Intent(ZSWKValueActivity.this,
					ZSPapersReviewActivity.class);
			intent.putExtra("result_id", getIntent().getStringExtra("result_id"));
			intent.putExtra("type","2");
			startActivity(intent);
			// Finishing here means going back from the review screen skips this result page.
			this.finish();
		} else if (id == R.id.cxdt_tv) {
			// Starts the retake with paper_id, test_type and course_id from this screen's intent
			// and type "2", the same value that triggers the zs_wk broadcast above.
			Intent intent2 = new Intent(ZSWKValueActivity.this, ZSPostProceedActivity.class);
			intent2.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
			intent2.putExtra("type", "2");
			intent2.putExtra("test_type", getIntent().getStringExtra("test_type"));
			intent2.putExtra("course_id", getIntent().getStringExtra("course_id"));
			intent2.putExtra("is_show", is_show);
			intent2.putExtra("title", "");
			startActivity(intent2);
			this.finish();
		}
	}

}

/*
 * Shows the battle report for a class as a list. onCreate inflates the layout, wires the views and
 * tints the title bar. initView starts a SandBroadCastasyn request for the class_id from the
 * launching intent. That request later calls getModer with the parsed beans, which attaches a
 * ReportAdapter to the list.
 */
package com.ralnenor.shapan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

import java.util.List;

/** 
 * 战况播报
 */
public class LogbuchReportActivity extends BaseActivity implements View.OnClickListener {
	ListView report_listview;
	ReportAdapter adapter;
	Button leftBtn;
	TextView title_text;
	RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logbuchreport);
		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		Intent intent = getIntent();
		// The request is queued before the list view is looked up. This works because Volley
		// delivers responses on the main thread after onCreate returns, by which time
		// report_listview is set.
		new SandBroadCastasyn(LogbuchReportActivity.this).postHttp(mQueue, intent.getStringExtra("class_id"));
		report_listview = (ListView) findViewById(R.id.report_listview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("战况播报");
	}

	@Override
	public void onClick(View v) {
		// Only the left title button is handled, and it closes the screen.
		switch (v.getId()) {
			case R.id.leftBtn :
				finish();
				break;
		}
	}

	public void getModer(List<BroadCastBean> lstIllegalRoot) {
		// Each call builds a new adapter, which replaces any earlier one.
		adapter = new ReportAdapter(LogbuchReportActivity.this, lstIllegalRoot);
		report_listview.setAdapter(adapter);
	}
}

/*
 * Shows a list screen: it starts a SandNoticeasyn request for the class_id taken from the
 * launching intent, and getModer later puts the returned items into the ListView. The title bar is
 * tinted with changeColorUtil's color, and mQueue and changeColorUtil both come from BaseActivity.
 */
package com.ralnenor.shapan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {

	Button leftBtn;
	TextView title_text;
	ListView report_listview;
	RelativeLayout title_bar_layout;
	ReportAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logbuchreport);
		initView();
		// changeColer looks up the title bar itself, so it does not depend on initView having run.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {

		SandNoticeasyn noticeasyn = new SandNoticeasyn(NoticeActivity.this);
		// The request is started before the list view is looked up, so report_listview is bound in
		// the same pass, before getModer can be given a result.
		noticeasyn.postHttp(mQueue,getIntent().getStringExtra("class_id"));
		report_listview = (ListView) findViewById(R.id.report_listview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("公告");
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		// Only the left button is handled; it closes this screen.
		case R.id.leftBtn:

			finish();
			break;

		default:
			break;
		}

	}
	
	
	/**
	 * Builds a new ReportAdapter on each call, replacing whatever the list showed; report_listview
	 * must already be bound by initView.
	 */
	public void getModer(List<BroadCastBean> notice)
	{
		adapter = new ReportAdapter(NoticeActivity.this,
				notice);
		report_listview.setAdapter(adapter);
	}

}

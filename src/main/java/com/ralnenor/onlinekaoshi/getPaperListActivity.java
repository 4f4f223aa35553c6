/*
 * Lists the practice papers for one subject and opens the chosen one. The subject_id and zs extras
 * come from the launching intent. onResume requests the paper list with getPaperListAsyn each time
 * the screen returns to the foreground, and that request calls back online, which swaps in the new
 * list and adapter. Tapping a row starts PostProceedActivity with that row's exam data, and coming
 * back from it runs onResume again, so the list reloads.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;

import java.util.ArrayList;
import java.util.List;

public class getPaperListActivity extends BaseActivity implements View.OnClickListener {
	ListView listview;
	getPaperListAdapter adapter;
	Button leftBtn;
	TextView title_text;
	/**
	 * Kept in step with the adapter's list so that a clicked position indexes the same bean that
	 * was drawn.
	 */
	List<getCertificateListBean> list_bean = new ArrayList<getCertificateListBean>();
	RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getpaperlist);
		initView();
		changeColer();

	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		listview = (ListView) findViewById(R.id.listview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("模拟考试");
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(getPaperListActivity.this, PostProceedActivity.class);
				intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
				// type is fixed to "0" for every paper opened from this screen.
				intent.putExtra("type", "0");
				intent.putExtra("zs", getIntent().getStringExtra("zs"));
				intent.putExtra("exam_id", list_bean.get(position).getExam_id());
				intent.putExtra("title", list_bean.get(position).getExam_name());
				intent.putExtra("times", list_bean.get(position).getTimes());
				// Returning from this activity triggers onResume, which refreshes the list and its
				// in-progress markers.
				startActivityForResult(intent, 1000);
			}

		});

	}

	public void online(List<getCertificateListBean> list) {
		// An empty result leaves the previous list and adapter in place.
		if (list.size() == 0) {
			return;
		}
		list_bean = list;
		adapter = new getPaperListAdapter(this, list, getIntent().getStringExtra("subject_id"));
		listview.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// zs must be present in the launching intent; "2" selects the zs_getPaperList endpoint,
		// and any other value selects getPaperList.
		if (getIntent().getStringExtra("zs").equals("2")) {
			getPaperListAsyn asyn = new getPaperListAsyn(getPaperListActivity.this);
			asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"), ConstGloble.zs_getPaperList);
		} else {
			getPaperListAsyn asyn = new getPaperListAsyn(getPaperListActivity.this);
			asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"), ConstGloble.getPaperList);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.leftBtn:
			// The back button only closes this screen.
			finish();
			break;

		default:
			break;
		}

	}

}

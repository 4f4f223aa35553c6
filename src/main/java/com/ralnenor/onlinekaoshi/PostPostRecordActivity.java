/*
 * Shows a subject's exam records in two lists, online and simulation, and opens the grade screen
 * for a tapped record. The incoming intent controls the screen: type decides whether both tab
 * labels appear, zs picks the endpoint constant for each request, and subject_id is sent with each
 * request and forwarded on tap. With type "1" a request with "2" is sent first, and firstpage,
 * after filling the online list, sends the "3" request whose rows twopage shows. Otherwise only
 * the "3" request is sent.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class PostPostRecordActivity extends BaseActivity implements
		View.OnClickListener {
	ListView postrecord_listview, simulate_listview;
	Button leftBtn;
	TextView title_text;
	/**
	 * Rows behind the online list, replaced only by a non-empty firstpage result and read by
	 * position in the online click handler.
	 */
	List<GetClassPaperListBean> list = new ArrayList<GetClassPaperListBean>();
	/**
	 * Shared by both lists, so it refers to whichever adapter firstpage or twopage built last.
	 */
	PostPostREcordAdapter adapter;
	List<GetClassPaperListBean> list_simulation = new ArrayList<GetClassPaperListBean>();
	TextView tv_simulation, tv_online;
	TextView zwsj_tv;
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postpostrecord);
		initView();
		// Must follow initView, which assigns tv_online; called earlier, changeColor would
		// dereference a null field.
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) this
				.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		// The online tab starts highlighted, matching the tv_online branch of onClick.
		tv_online.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		zwsj_tv = (TextView) findViewById(R.id.zwsj_tv);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("考试记录");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		postrecord_listview = (ListView) findViewById(R.id.postrecord_listview);

		postrecord_listview.setDividerHeight(0);
		postrecord_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(PostPostRecordActivity.this,
								ExamGradeActivity.class);
						intent.putExtra("subject_id",
								getIntent().getStringExtra("subject_id"));
						// Position indexes the rows last stored by firstpage; the exam id is
						// converted to a string, so a null id would throw here.
						intent.putExtra("examid", list.get(position)
								.getExam_id().toString());
						intent.putExtra("times", list.get(position).getTimes());
						intent.putExtra("advice", list.get(position).getAdvice());
						intent.putExtra("use_time", list.get(position)
								.getUse_time());
						intent.putExtra("title", list.get(position)
								.getExam_name());
						intent.putExtra("score", list.get(position).getScore());

						// type and isJudgeAll are sent as fixed values whatever this screen's own
						// type extra is, while zs is forwarded unchanged.
						intent.putExtra("type", "1");

						intent.putExtra("zs", getIntent().getStringExtra("zs"));

						intent.putExtra("isJudgeAll", "0");
						PostPostRecordActivity.this.startActivity(intent);
					}
				});

		simulate_listview = (ListView) findViewById(R.id.simulate_listview);
		tv_online = (TextView) findViewById(R.id.tv_online);
		tv_simulation = (TextView) findViewById(R.id.tv_simulation);
		tv_online.setOnClickListener(this);
		tv_simulation.setOnClickListener(this);

		simulate_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(PostPostRecordActivity.this,
								ExamGradeActivity.class);
						intent.putExtra("subject_id",
								getIntent().getStringExtra("subject_id"));
						// Same extras as the online handler, but read from list_simulation.
						intent.putExtra("examid", list_simulation.get(position)
								.getExam_id().toString());
						intent.putExtra("times", list_simulation.get(position)
								.getTimes());
						intent.putExtra("advice", list_simulation
								.get(position).getAdvice());
						intent.putExtra("use_time", list_simulation.get(
								position).getUse_time());
						intent.putExtra("title", list_simulation.get(position)
								.getExam_name());
						intent.putExtra("score", list_simulation.get(position)
								.getScore());

						intent.putExtra("type", "1");

						intent.putExtra("zs", getIntent().getStringExtra("zs"));
						intent.putExtra("isJudgeAll", "0");
						PostPostRecordActivity.this.startActivity(intent);
					}
				});

		// type "1" shows both tabs; otherwise only the simulation list is shown
		if ("1".equals(getIntent().getStringExtra("type"))) {
			tv_online.setVisibility(View.VISIBLE);
			tv_simulation.setVisibility(View.VISIBLE);
			if ("2".equals(getIntent().getStringExtra("zs"))) {
				// With zs "2" the zs_ constant is used; the simulation request is sent later by
				// firstpage, not here.
				new GetClassPaperListAsyn(PostPostRecordActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra(
								"subject_id"), "2",
								ConstGloble.zs_getClassPaperList);
			} else {

				new GetClassPaperListAsyn(PostPostRecordActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra(
								"subject_id"), "2",
								ConstGloble.getClassPaperList);
			}

		} else {
			tv_online.setVisibility(View.GONE);
			tv_simulation.setVisibility(View.GONE);
			postrecord_listview.setVisibility(View.GONE);
			simulate_listview.setVisibility(View.VISIBLE);
			if ("2".equals(getIntent().getStringExtra("zs"))) {
				// Only the "3" request runs on this path, so firstpage's chained request never
				// happens here.
				new GetClassPaperListTwoAsyn(PostPostRecordActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra(
								"subject_id"), "3",
								ConstGloble.zs_getClassPaperLists);
			} else {

				new GetClassPaperListTwoAsyn(PostPostRecordActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra(
								"subject_id"), "3",
								ConstGloble.getClassPaperList);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result code 1000 and finishes, the same as leftBtn; false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PostPostRecordActivity.this.setResult(1000);
			PostPostRecordActivity.this.finish();
		}
		return false;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.leftBtn:
			PostPostRecordActivity.this.setResult(1000);
			PostPostRecordActivity.this.finish();
			break;
		case R.id.tv_online:

			// Switching tabs only changes which list is visible and recolors the labels; no data
			// is reloaded.
			postrecord_listview.setVisibility(View.VISIBLE);
			simulate_listview.setVisibility(View.GONE);
			tv_online.setTextColor(changeColorUtil.color());
			tv_simulation.setTextColor(getResources().getColor(R.color.gray6));
			break;
		case R.id.tv_simulation:
			postrecord_listview.setVisibility(View.GONE);
			simulate_listview.setVisibility(View.VISIBLE);
			tv_simulation.setTextColor(changeColorUtil.color());
			tv_online.setTextColor(getResources().getColor(R.color.gray6));
			break;
		}
	}

	public void firstpage(List<GetClassPaperListBean> list) {
		// An empty list leaves the previous rows, the adapter and zwsj_tv unchanged, yet the
		// request below still runs.
		if (list.size() > 0) {
			zwsj_tv.setVisibility(View.GONE);
			this.list = list;
			adapter = new PostPostREcordAdapter(this, list);
			postrecord_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		// Starting the simulation request from here orders the two requests, so the "3" request is
		// sent only after firstpage runs.
		if("2".equals(getIntent().getStringExtra("zs"))){
			new GetClassPaperListTwoAsyn(PostPostRecordActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra(
					"subject_id"), "3",
					ConstGloble.zs_getClassPaperLists);
		}else{
			new GetClassPaperListTwoAsyn(PostPostRecordActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra(
					"subject_id"), "3",
					ConstGloble.getClassPaperList);
		}
		

	}

	public void twopage(List<GetClassPaperListBean> list) {
		// Same empty-list rule as firstpage; a non-empty result hides zwsj_tv even if the online
		// list was empty.
		if (list.size() > 0) {
			zwsj_tv.setVisibility(View.GONE);
			this.list_simulation = list;
			adapter = new PostPostREcordAdapter(this, list);
			simulate_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}
}

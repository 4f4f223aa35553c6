/*
 * Lets the user pick a class and hands the choice back to the screen that opened it. onCreate
 * builds the views, tints the title bar, then starts ZSClassListasyn with the incoming cert_id.
 * The classes arrive through getClass, which stores them and binds them to shapan_list. A tap
 * compares the picked class with the class_id extra, returns its class_id and type with result
 * code 1 only when they differ, and closes the screen either way.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSClassListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.galrero.model.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class ZSClassChangeActivity extends BaseActivity implements View.OnClickListener {

	ImageView leftBtn;
	TextView title_text;
	NoScrollListView cs_list;

	// 啥琶班
	RelativeLayout shapan_class;
	NoScrollListView shapan_list;
	/**
	 * Backing data for the item click; getClass replaces it wholesale, so it stays empty until
	 * getClass has run.
	 */
	List<ClassListModel> list = new ArrayList<ClassListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_selection);
		changeColorUtil = new ChangeColorUtil(this);
		initView();
		changeColer();
		ZSClassListasyn as = new ZSClassListasyn(this);
		as.postHttp(mQueue, getIntent().getStringExtra("cert_id"));
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("班级切换");

		cs_list = (NoScrollListView) findViewById(R.id.cs_list);
		cs_list.setVisibility(View.GONE);

		// 啥琶班
		shapan_class = (RelativeLayout) findViewById(R.id.shapan_class);
		shapan_list = (NoScrollListView) findViewById(R.id.shapan_list);
		shapan_list.setDividerHeight(0);
		shapan_list.setFocusable(false);
		shapan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the class that is already current closes without setResult, so the
				// caller gets the default canceled result rather than code 1.
				if (!getIntent().getStringExtra("class_id").equals(list.get(position).getClass_id())) {
					Intent intent = new Intent();
					intent.putExtra("class_id", list.get(position).getClass_id());
					// 参数传一个类型
					intent.putExtra("cert_id", list.get(position).getClass_type());
					setResult(1, intent);
				}
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			this.finish();
			break;

		}

	}

	public void getClass(List<ClassListModel> list) {
		this.list = list;
		// A new adapter is built on each delivery and given the current class_id extra; its row
		// positions must match list for the click handler's list.get(position) to pick the tapped
		// class.
		ShaPanAdapter adapter = new ShaPanAdapter(this, list, getIntent().getStringExtra("class_id"));
		shapan_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}

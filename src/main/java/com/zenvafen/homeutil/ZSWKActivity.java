/*
 * Lists series items for the class_id passed in the intent, one page at a time, in a
 * MorePageListView. asyn requests the current page through ZSWKListasyn, and setValues takes the
 * returned rows, replacing the list on page 1 and appending on later pages. Pull-to-refresh resets
 * page to 1, and load-more increments it. Tapping a row opens ZSWKInformationActivity for that
 * row's series.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSWKAdapter;
import com.zenvafen.asyn.ZSWKListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSGetSeriesListModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSWKActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title;
	MorePageListView listview;
	List<ZSGetSeriesListModel> list = new ArrayList<ZSGetSeriesListModel>();
	// Page number sent with each request; setValues reads it to decide between replacing and
	// appending.
	int page = 1;
	ZSWKAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_zswk_list);
		initView();
		changeColor();
		asyn();
	}

	public void changeColor(){
		RelativeLayout title_bar_layout =(RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	public void asyn() {
		ZSWKListasyn asyn = new ZSWKListasyn(this);
		asyn.postHttp(mQueue, page, getIntent().getStringExtra("class_id"));
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		listview = (MorePageListView) findViewById(R.id.listview);
		adapter = new ZSWKAdapter(ZSWKActivity.this, list);
		listview.setAdapter(adapter);
		listview.setCanRefresh(true);
		// Load-more starts disabled and is switched on by setValues only once a full page arrives.
		listview.setCanLoadMore(false);
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				asyn();
			}
		});
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page++;
				asyn();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(ZSWKActivity.this,
						ZSWKInformationActivity.class);
				// The click position is shifted down by one, so position 1 opens list item 0.
				intent.putExtra("book_id", list.get(position - 1)
						.getSeries_id());
				intent.putExtra("course_id", "");
				startActivity(intent);
			}
		});
	}

	// Ends both the refresh and load-more animations; the null check covers calls made before
	// initView has found the list.
	public void overRefresh() {
		if (listview == null)
			return;
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			this.finish();
		} 
	}

	public void setValues(ArrayList<ZSGetSeriesListModel> list2) {
		overRefresh();
		if (page == 1) {
			list.clear();
		}
		if (page == 1) {
			list.clear();
		}
		list.addAll(list2);
		// A page of fewer than 10 rows is treated as the last. With 7 rows load-more is turned
		// off. With 10 it stays on, and the next scroll requests page + 1.
		if (list2.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.setData(list);
	}

}

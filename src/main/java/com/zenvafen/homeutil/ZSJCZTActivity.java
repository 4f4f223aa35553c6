/*
 * Shows a pull-to-refresh list of course entries for the column id passed in the launching intent,
 * and opens a detail screen when a row is tapped. onCreate builds the views, tints the title bar,
 * then requests page 1 through asyn(). Refresh resets page to 1 and load-more increments it before
 * requesting again. setValues merges the returned rows into the shared list, ends both refresh
 * indicators, and uses the row count to decide whether load-more stays enabled.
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
import com.zenvafen.adapter.ZSJCZTlListAdapter;
import com.zenvafen.asyn.ZSJCZTListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSCourseListModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页文章列表
 */
@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSJCZTActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title;
	MorePageListView listview;
	ZSJCZTlListAdapter adapter;
	List<ZSCourseListModel> list = new ArrayList<ZSCourseListModel>();
	// Page number sent with each request; 1 means the list is replaced rather than extended.
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangfragment);
		initView();
		changeColor();
		// Must follow initView so that listview and adapter exist before any result is applied.
		asyn();
	}

	public void changeColor() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	public void asyn() {
		new ZSJCZTListasyn(this).postHttp(mQueue, page,
				getIntent().getStringExtra("column_id"));
	}
	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		listview = (MorePageListView) findViewById(R.id.mopuwenzhang_listview);
		// 设置间距
		listview.setDividerHeight(0);
		adapter = new ZSJCZTlListAdapter(this, list);
		listview.setAdapter(adapter);
		
		listview.setCanRefresh(true);// 下拉刷新
		// Load-more starts off and is only turned on by setValues once a full page arrives.
		listview.setCanLoadMore(false);// 加载更多
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			public void onRefresh() {
				page = 1;
				asyn();
			}
		});

		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			public void onLoadMore() {
				page++;
				asyn();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ZSJCZTActivity.this,ZSJCZTInformationActivity.class);
				// Row positions are reduced by one before indexing list, so row position 1 maps to
				// entry 0.
				intent.putExtra("course_id", list.get(position - 1).getCourse_id());
				startActivity(intent);
			}
		});
	}

	// Stops both indicators whichever one started the request, and returns early if the views have
	// not been built yet.
	public void overRefresh() {
		if (listview == null) {
			return;
		}
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		}
	}


	public void setValues(ArrayList<ZSCourseListModel> coursevideoBeans) {
		overRefresh();
		// On page 1 the list is emptied first, so a refresh replaces the earlier rows instead of
		// appending to them.
		if (page == 1) {

			list.clear();
		}

		if (page == 1) {
			list.clear();
		}
		
		list.addAll(coursevideoBeans);
		// Fewer than 10 rows is treated as the last page: 7 rows turn load-more off, while 10 rows
		// keep it on so the next pull asks for page+1.
		if (coursevideoBeans.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}

		adapter.setData(list);
	}

}

/*
 * Despite its name, this is an Activity that shows a paged, pull-to-refresh list of hotListBean
 * rows under the title "读书会". onCreate and refresh request page 1 through getReadPartyTwoListAsyn
 * with "10" as the first argument, and load-more advances page before its request. firstpagetwo
 * and firstpagedushuhuitwo have the same body: each one clears listbean when page is 1, appends
 * the fetched rows and turns load-more off when fewer than 10 arrive. Tapping a row passes that
 * row's course type, course id and list index to KechengListModel.listVaules.
 */
package com.zenvafen.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.dushuhui.getReadPartyTwoListAsyn;
import com.ralnenor.kechengku.MoPuWenZhangAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.MorePageListView;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WenZhangFragment extends BaseActivity {
	Button leftBtn;
	TextView title;
	MorePageListView mopuwenzhang_listview;
	/**
	 * Rows shown by wenzhang_adapter; either result method refills it.
	 */
	List<hotListBean> listbean = new ArrayList<hotListBean>();
	MoPuWenZhangAdapter wenzhang_adapter;
	RelativeLayout title_bar_layout;
	/**
	 * One-based page number; the result methods clear listbean only when it is 1.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangfragment);
		initView();
		// Called after initView, because it looks up and tints the title bar that setContentView
		// created.
		changeCloer();
		// First load: page "1" goes in the second string argument, the same position load-more
		// uses for its page number.
		new getReadPartyTwoListAsyn(this).postHttp(mQueue, "10", "1", "1");
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(WenZhangFragment.this, "读书会页面");
	};

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(WenZhangFragment.this, "读书会页面");
	};

	public void changeCloer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	public void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("读书会");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mopuwenzhang_listview = (MorePageListView) findViewById(R.id.mopuwenzhang_listview);
		mopuwenzhang_listview.setCanRefresh(true);
		mopuwenzhang_listview.setCanLoadMore(true);
		mopuwenzhang_listview
				.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						// Incremented before the request so the call asks for the next page; for
						// example, after page 1 it sends "2".
						page++;
						new getReadPartyTwoListAsyn(WenZhangFragment.this).postHttp(mQueue,
								"10", "" + page, "1");
					}
				});
		mopuwenzhang_listview
				.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Back to page 1 so the result clears listbean instead of appending to it.
						page = 1;
						new getReadPartyTwoListAsyn(WenZhangFragment.this).postHttp(mQueue,
								"10", "1", "1");
					}
				});
		wenzhang_adapter = new MoPuWenZhangAdapter(this, listbean );
		mopuwenzhang_listview.setAdapter(wenzhang_adapter);
		mopuwenzhang_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The list view reports positions one past the list index, so arg2 - 1 selects the
				// tapped row and is also passed as its index.
				KechengListModel.listVaules(WenZhangFragment.this,
						listbean.get(arg2 -1).getCourse_type(), listbean.get(arg2 - 1)
								.getCourse_id(), arg2 - 1, "0", "true");
			}
		});
	}

	public void overRefresh() {
		// Ends whichever spinner is running, refresh or load-more.
		mopuwenzhang_listview.onRefreshComplete();
		mopuwenzhang_listview.onLoadMoreComplete();
	}

	public void firstpagetwo(List<hotListBean> listDtasy) {
		overRefresh();
		// Page 1 replaces the rows; later pages are appended after them.
		if (page == 1) {
			listbean.clear();
		}
		listbean.addAll(listDtasy);
		// Fewer than 10 rows marks the last page; for example, 4 rows turn load-more off, while 10
		// rows keep it on.
		if (listDtasy.size() < 10) {
			mopuwenzhang_listview.setCanLoadMore(false);
		} else {
			mopuwenzhang_listview.setCanLoadMore(true);
		}
		wenzhang_adapter.reloadData(listbean);
		wenzhang_adapter.notifyDataSetChanged();
	}
	public void firstpagedushuhuitwo(List<hotListBean> listDtasy) {
		// Same steps as firstpagetwo: stop the spinners, replace or append, set load-more from the
		// page size, then redraw.
		overRefresh();
		if (page == 1) {
			listbean.clear();
		}
		listbean.addAll(listDtasy);
		if (listDtasy.size() < 10) {
			mopuwenzhang_listview.setCanLoadMore(false);
		} else {
			mopuwenzhang_listview.setCanLoadMore(true);
		}
		wenzhang_adapter.reloadData(listbean);
		wenzhang_adapter.notifyDataSetChanged();
	}
}

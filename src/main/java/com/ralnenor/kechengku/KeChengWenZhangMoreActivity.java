/*
 * Shows a paged list of items for the theme passed in the intent, fetching 10 items per request
 * through getDocByThemeAsyn. Every response arrives in firstpage, which either replaces or appends
 * to list_bean depending on the shared page counter. Pull-to-refresh resets that counter to 1, and
 * load-more increments it. The adapter reads the same list_bean instance. Leaving through the left
 * button or the back key finishes with result code NUMBER.
 */
package com.ralnenor.kechengku;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.MorePageListView;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

public class KeChengWenZhangMoreActivity extends BaseActivity implements View.OnClickListener {

	TextView title_text;
	Button leftBtn;

	MorePageListView kechengwzmore_listview;
	MoPuWenZhangAdapter wenzhang_adapter;
	private RelativeLayout title_bar_layout;

	List<hotListBean> list_bean = new ArrayList<hotListBean>();

	int page = 1;
	/**
	 * Result code handed to setResult whenever the screen is closed by the left button or the back
	 * key.
	 */
	int NUMBER = 1000;

	String stringtwo = "1";
	boolean flagtwo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kechengwenzhangmore);
		// Requests page 1 with a page size of "10" for the theme extra; the response is delivered
		// to firstpage.
		new getDocByThemeAsyn(KeChengWenZhangMoreActivity.this).postHttp(mQueue, "10", "1", getIntent().getStringExtra("theme"));
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		

		kechengwzmore_listview = (MorePageListView) findViewById(R.id.kechengwzmore_listview);

		wenzhang_adapter = new MoPuWenZhangAdapter(this, list_bean);

		kechengwzmore_listview.setAdapter(wenzhang_adapter);

		kechengwzmore_listview.setCanRefresh(true);

		kechengwzmore_listview.setCanLoadMore(true);

		kechengwzmore_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {


				// The counter is advanced before the request, so when the response arrives
				// firstpage sees page > 1 and appends instead of replacing.
				page++;

				new getDocByThemeAsyn(KeChengWenZhangMoreActivity.this).postHttp(mQueue, "10", page + "", getIntent().getStringExtra("theme"));

			}
		});

		kechengwzmore_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resetting to 1 makes firstpage clear list_bean before adding the fresh page, so
				// refreshed rows are not duplicated.
				page = 1;
				new getDocByThemeAsyn(KeChengWenZhangMoreActivity.this).postHttp(mQueue, "10", "1", getIntent().getStringExtra("theme"));

			}
		});

		kechengwzmore_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


				// The row position is shifted down by one before indexing list_bean, so position 1
				// maps to list_bean[0] and position 3 maps to list_bean[2].
				KechengListModel.listVaules(KeChengWenZhangMoreActivity.this, list_bean.get(position - 1).getCourse_type(), list_bean.get(position - 1).getCourse_id(), position - 1, "0", "true");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.leftBtn:
			setResult(NUMBER);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes with result NUMBER and still passes the event on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(NUMBER);
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Ends both the refresh and the load-more indicators regardless of which one started the
	 * request.
	 */
	public void overRefresh() {
		kechengwzmore_listview.onRefreshComplete();
		kechengwzmore_listview.onLoadMoreComplete();
	}

	/**
	 * Handles every page response. A non-empty page ends the refresh and load-more states. On page
	 * 1 it replaces list_bean; on later pages it appends. Fewer than 10 items means the last page,
	 * so load-more is switched off. For example, 7 items on page 3 leaves 27 rows and no further
	 * loading. An empty response ends both states, switches off load-more and leaves list_bean
	 * untouched.
	 */
	public void firstpage(List<hotListBean> list) {
		if (list.size() == 0) {
			overRefresh();
			kechengwzmore_listview.setCanLoadMore(false);
		} else {
			overRefresh();
			if (page == 1) {
				list_bean.clear();
			}
			list_bean.addAll(list);
			if (list.size() < 10) {
				kechengwzmore_listview.setCanLoadMore(false);
			} else {
				kechengwzmore_listview.setCanLoadMore(true);
			}
			wenzhang_adapter.reloadData(list_bean);
			wenzhang_adapter.notifyDataSetChanged();
		}
	}

}

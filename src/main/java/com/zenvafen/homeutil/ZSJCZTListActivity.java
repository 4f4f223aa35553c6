/*
 * Lists the columns for a class id and cert id from the launching intent, and opens a column's
 * article list when a row is tapped. It follows the column-screen flow: onCreate builds the views,
 * tints the title bar and requests page 1. Refresh resets page and load-more advances it, and
 * setValues merges results into the shared list and toggles load-more. Each tap passes column_id
 * and column_name on as the next screen's column_id and title.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSJCZTAdapter;
import com.zenvafen.asyn.ZSJCZTColumnListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页文章列表
 */
@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSJCZTListActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title;
	MorePageListView listview;
	ZSJCZTAdapter adapter;
	List<ZSIndexModel.Jcztlist> list = new ArrayList<ZSIndexModel.Jcztlist>();
	// Page number sent with each request; page 1 results replace the list.
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangfragment);
		initView();
		changeColor();
		// Runs after initView so that listview and adapter exist before results come back.
		asyn();
	}

	public void changeColor() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	public void asyn() {
		new ZSJCZTColumnListasyn(this).postHttp(mQueue, page,
				getIntent().getStringExtra("class_id"), 
				getIntent().getStringExtra("cert_id"));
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
		// Copies the list view's current layout params before adding margins, so the inflated
		// width and height are kept; 10 dp on each side is converted to pixels for the device
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				listview.getLayoutParams());
		params.setMargins(DensityUtil.dip2px(this, 10),
				DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10),
				DensityUtil.dip2px(this, 10));
		listview.setLayoutParams(params);
		adapter = new ZSJCZTAdapter(this, list);
		listview.setAdapter(adapter);
		
		listview.setCanRefresh(true);// 下拉刷新
		// Stays off until setValues sees a full page.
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
				Intent intent = new Intent(ZSJCZTListActivity.this,ZSJCZTActivity.class);
				// Row position minus one indexes the list, so row position 1 maps to entry 0.
				intent.putExtra("column_id", list.get(position - 1).getColumn_id());
				intent.putExtra("title", list.get(position - 1).getColumn_name());
				startActivity(intent);
			}
		});
	}

	// Ends both indicators at once; safe to call before initView because of the null check.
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


	public void setValues(ArrayList<ZSIndexModel.Jcztlist> coursevideoBeans) {
		overRefresh();
		// A page-1 result empties the list first, so a refresh replaces the rows rather than
		// appending them.
		if (page == 1) {

			list.clear();
		}

		if (page == 1) {
			list.clear();
		}
		
		list.addAll(coursevideoBeans);
		// With fewer than 10 rows, for example 4, load-more is disabled; with 10 it is enabled for
		// page+1.
		if (coursevideoBeans.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}

		adapter.setData(list);
	}

}

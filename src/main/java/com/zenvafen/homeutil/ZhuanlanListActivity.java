/*
 * Shows a paged list of columns for the class_id given in the launching intent. ZhuanlanListasyn
 * fetches each page, and the result comes back through successValues(). That method replaces the
 * shared list on page 1, appends on later pages, and turns load-more off after a short page.
 * Tapping a row opens ColumnInformationActivity when class_id is "0" and
 * ZhuanlanInformationActivity otherwise.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.RecommendationAdapter;
import com.zenvafen.asyn.ZhuanlanListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.found.activity.ColumnInformationActivity;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button leftBtn;
	private TextView title;
	RecommendationAdapter adapter;
	MorePageListView no_scroll_listview;
	int page=1;
	/**
	 * The same list instance is given to the adapter in initView, so changes made here show once
	 * the adapter is notified.
	 */
	List<ColumnListModel> columnListModels=new ArrayList<ColumnListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanlan_list);
		initView();
		changeColor();
		// The first request is sent after initView, because successValues() uses the adapter and
		// the list view that initView creates.
		asynValues();
	}
	public void changeColor(){
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		no_scroll_listview=(MorePageListView)findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setOnItemClickListener(this);
		no_scroll_listview.setCanRefresh(true);
		no_scroll_listview.setCanLoadMore(true);
		no_scroll_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advancing page makes successValues() append instead of replace.
				page++;
				asynValues();
			}
		});
		
		no_scroll_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Setting page to 1 makes the next result replace the whole list.
				page = 1;
				asynValues();
			}
		});
		adapter =new RecommendationAdapter(ZhuanlanListActivity.this, columnListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@SuppressWarnings("rawtypes")
	protected void asynValues() {
		// class_id is read from the intent on every request, so every page uses the same class.
		new ZhuanlanListasyn(ZhuanlanListActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"),page);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are one ahead of columnListModels, hence position-1. A class_id of "0",
		// the value ZhuanlanUtils sends, routes taps to ColumnInformationActivity along with the
		// subscription flag.
		if("0".equals(getIntent().getStringExtra("class_id"))){
			Intent intent = new Intent(this, ColumnInformationActivity.class);
			intent.putExtra("column_id",columnListModels.get(position-1).getColumn_id());
			intent.putExtra("column_name",columnListModels.get(position-1).getColumn_name());
			intent.putExtra("isSubscription",columnListModels.get(position-1).getIs_subscribe());
			intent.putExtra("type", "2");
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, ZhuanlanInformationActivity.class);
			intent.putExtra("column_id",columnListModels.get(position-1).getColumn_id());
			intent.putExtra("column_name",columnListModels.get(position-1).getColumn_name());
			// Type "1" keeps ZhuanlanInformationActivity from enabling its share button, which it
			// only does for "2".
			intent.putExtra("type", "1");
			startActivity(intent);
		}
		
	}
	public void successValues(List<ColumnListModel> list) {
		overRefresh();
		if(page==1){
			columnListModels.clear();
		}
		columnListModels.addAll(list);
		
		// Fewer than 10 items marks the last page. For example, 4 items disables load-more and 10
		// keeps it enabled.
		if(list.size()<10){
			no_scroll_listview.setCanLoadMore(false);
		}else{
			no_scroll_listview.setCanLoadMore(true);
		}
		adapter.setData(columnListModels);
		adapter.notifyDataSetChanged();
	}
	public void overRefresh() {
		no_scroll_listview.onRefreshComplete();
		no_scroll_listview.onLoadMoreComplete();
	}
}

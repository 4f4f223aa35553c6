/*
 * Shows a paged list of free courses with pull-to-refresh and load-more. onCreate binds the views,
 * tints the title bar and requests page 1. Refresh resets the page to 1 and load-more advances it,
 * and both then send a GetFreeCourseasyn request. getinfor takes a fetched page: on page 1 it
 * replaces the rows, on later pages it appends them, and it turns load-more off when fewer than 10
 * rows arrive. Tapping an item opens that course through KechengListModel.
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
import com.zenvafen.asyn.GetFreeCourseasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MianFeiActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener{
	MorePageListView listview;
	/**
	 * The same list object is given to the adapter here and again in setData, so clearing or
	 * appending to it changes the rows shown after notifyDataSetChanged.
	 */
	List<LiveListModel> list = new ArrayList<LiveListModel>();
	LiveAdapter adapter;
	/**
	 * 1-based page number sent with each request.
	 */
	private int page=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mianfei_kecheng);
		initView();
		changeColor();
		asynValues();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so the statistics service can time each visit to
		// this page.
		StatService.onPageEnd(this, "免费课程列表页面");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "免费课程列表页面");
	}
	
	//标题栏颜色改变
	private RelativeLayout title_bar_layout;
	public void changeColor(){
		title_bar_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private TextView title;
	private Button leftBtn;
	@SuppressLint("NewApi")
	private void initView() {
		title=(TextView)findViewById(R.id.title_text);
		title.setText("免费课程");
		leftBtn=(Button)findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		
		listview=(MorePageListView)findViewById(R.id.listview);
		adapter=new LiveAdapter(this, list,"4", "0","0");
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Advancing before the request makes page differ from 1, so getinfor appends the
				// reply instead of replacing the list.
				page++;
				asynValues();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page=1;
				asynValues();
			}
		});
		listview.setOnItemClickListener(this);
		
	}
	
	private void asynValues() {
		// Asks for 10 rows per page; getinfor uses the same 10 to decide whether another page may
		// exist.
		new GetFreeCourseasyn(this).postHttp(mQueue, "10",page+"");
	}
	
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.leftBtn){
			finish();
		}
	}
	
	public void overRefresh() {
		if(listview==null){
			return;
		}
		// Both indicators are stopped because the reply may answer either a refresh or a
		// load-more.
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}

	public void getinfor(List<LiveListModel> temp) {
		// An empty page turns load-more off but leaves refresh on.
		if(temp.size()==0){
			listview.setCanLoadMore(false);
			listview.setCanRefresh(true);
		}
		overRefresh();
		// Page 1 means a first load or a refresh, so the old rows are dropped first.
		if(page==1){
			list.clear();
		}
		list.addAll(temp);
		// A short page marks the end: 7 rows on page 3 turn load-more off. Exactly 10 rows keep it
		// on, and an empty next page is caught by the check above.
		if(temp.size()<10){
			listview.setCanLoadMore(false);
		}else{
			listview.setCanLoadMore(true);
		}
		adapter.setData(list, "", "");
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * The tapped course's type, id and list index are passed on; tapping position 1 opens list
	 * entry 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is offset by one for the list header
		KechengListModel.listVaules(this, list.get(position-1).getKc_course_type(), list.get(position-1).getKc_course_id(), position-1, "0","true");
	}

}

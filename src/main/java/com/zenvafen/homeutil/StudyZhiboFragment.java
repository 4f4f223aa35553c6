/*
 * Shows a paged, pull-to-refresh list of live items for the class id and month read from the
 * application object. onCreateView inflates the layout and reads the shared request queue, class
 * id and month. initView then wires the list and sends the request for page 1. getkecheng takes a
 * page of results and errorkecheng takes a failure. The page counter and courseListModels are
 * shared between the list listeners, these two methods and the adapter.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetWwcCourseasyn;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;
import com.weltevel.utils.LiveIntentModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StudyZhiboFragment extends Fragment {

	MyApplication applacation;
	String class_id;
	MorePageListView mycool_listview;
	LiveAdapter adapter;
	List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
	RequestQueue mQueue;
	int position;
	String mon;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params on the layout's root element are not
		// applied.
		View view = inflater.inflate(R.layout.kechenglistview, null);
		applacation = (MyApplication)getActivity().getApplicationContext();
		mQueue = applacation.getRequestQueue();
		class_id = applacation.getClass_id(); 
		mon = applacation.getMon();
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view); 
	}
	
	/**
	 * Page number of the most recent request. A value of 1 also tells getkecheng to replace the
	 * list rather than append to it.
	 */
	int page = 1;
	public void initView(View view){
		mycool_listview = (MorePageListView)view.findViewById(R.id.kecheng_listview);
		mycool_listview.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
		mycool_listview.setCanRefresh(true);
		mycool_listview.setCanLoadMore(true);
		mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is advanced before the request is sent. If the request fails,
				// errorkecheng steps it back.
				page= page+1;
				new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page+"", "2", mon);
			}
		});
		mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page+"", "2", mon);
			}
		});
		mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position , long id) { 
				LiveIntentModel liveIntentModel = new LiveIntentModel(getActivity());
				// Subtracts one from the list view's row position to get the index into
				// courseListModels.
				liveIntentModel.intentActivity(courseListModels,position-1,class_id);
			}
		});
		
		// The adapter is given courseListModels, the same list object that getkecheng clears and
		// fills.
		adapter = new LiveAdapter(getActivity(), courseListModels,"1","1","0");
		mycool_listview.setAdapter(adapter);
		new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page+"", "2", mon);
	}
	
	public void overRefresh(){
		mycool_listview.onRefreshComplete();
		mycool_listview.onLoadMoreComplete();
	}

	/**
	 * With page 1 the list is replaced; otherwise the page is appended. A page of fewer than 10
	 * items turns off load-more. For example, 7 items stops paging, while 10 items keeps it on.
	 */
	public void getkecheng(List<LiveListModel> models){
		overRefresh();
		if(page==1){
			courseListModels.clear();
		}
		courseListModels.addAll(models);
		if(models.size()<10){
			mycool_listview.setCanLoadMore(false);
		}else{
			mycool_listview.setCanLoadMore(true);
		}
		adapter.setData(courseListModels, "", "");
		adapter.notifyDataSetChanged(); 
	}
	public void errorkecheng(){
		overRefresh();
		// Undoes the increment from onLoadMore so the next load-more asks for the same page again.
		// Page 1 is never lowered.
		if(page>1){
			page = page-1;
		}
	}
}

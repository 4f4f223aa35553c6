/*
 * Lists the course series of one class_id and loads them lazily. The first request goes out only
 * once the view is built (isInit) and the fragment is visible (isVisible), and isLoadOver stops it
 * repeating. Pull-to-refresh, load-more and search each post a GetClassSericesCourseListAsyn
 * request, and the results arrive through setValues, which merges pages into list_serice and
 * decides whether more pages can load. Tapping a row opens CoursePackageInformationActivity for
 * that series.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.adapter.ClassSeriesListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassSericesCourseListAsyn;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ClassListFragment extends Fragment implements View.OnClickListener {

	View view;
	MorePageListView listview;
	ClassSeriesListAdapter adapter;
    MyApplication application;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    List<SeriesListModel> list_serice = new ArrayList<SeriesListModel>();
    public boolean isVisible = false;// 是否可见
    public boolean isInit = false;// 是否初始化好控件
    public boolean isLoadOver = false;// 数据是否加载完毕
    // Next page to request; setValues overwrites it with the page number the results belong to.
    int page=1;
    // Sent with every list request and passed on to the detail activity; it stays 0 unless
    // setIsClassPage changes it.
    int IsClassPage=0;
    String class_id;
    // class_id scopes every list request this fragment makes.
    public ClassListFragment(String class_id) {
		super();
		this.class_id = class_id;
	}
	// This can be called before onCreateView, when mQueue is still null; setParam then waits for
	// isInit, and onCreateView calls it again.
	@Override
    public void setUserVisibleHint(boolean isVisible) {
        this.isVisible = isVisible;
        setParam();
    }
    private void setParam() {
        // 当View已初始化完毕并且对用户可见并且没有加载过数据，就加载数据。可防止重复加载
        if (isInit && !isLoadOver && isVisible) {
           
        	isLoadOver = true;
            new GetClassSericesCourseListAsyn(getActivity()).postHttp(mQueue, page, class_id,"" ,IsClassPage);
           
        }
    }	
	@Override
	public void onClick(View v) {
	}
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // 避免重复加载布局文件
	        if (view == null) {
	            view = inflater.inflate(R.layout.acrivity_list_fragment, null);
	            changeColorUtil=new ChangeColorUtil(getActivity());
	            application = (MyApplication) getActivity().getApplicationContext();
	      		mQueue = application.getRequestQueue();
	            initView(view);
	            // isInit is set before setParam so that a fragment already visible when its view
	            // is created loads at once.
	            isInit = true;
	            setParam();
	        }

	        return view;
	    }
	private void initView(View view) {

		listview=(MorePageListView) view.findViewById(R.id.listview);
		adapter= new ClassSeriesListAdapter(getActivity(), list_serice, application,2);
		listview.setAdapter(adapter);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(false);
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page=1;
				new GetClassSericesCourseListAsyn(getActivity()).postHttp(mQueue, page, class_id, "" ,IsClassPage);
			}
		});
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// page is advanced before the request; if the request fails, it stays advanced.
				page++;
				new GetClassSericesCourseListAsyn(getActivity()).postHttp(mQueue, page, class_id, "" ,IsClassPage);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int po,
					long id) {
				Intent intent=new Intent(getActivity(), CoursePackageInformationActivity.class);
				// List view positions run one ahead of list_serice, so position 1 opens
				// list_serice.get(0).
				intent.putExtra("series_id", list_serice.get(po-1).getSeries_id());
				intent.putExtra("type","1");
				intent.putExtra("IsClassPage",IsClassPage);
				// The host activity starts it, so that activity's onActivityResult, not this
				// fragment's, receives request code 1.
				getActivity().startActivityForResult(intent, 1);
			}
		});
	}
	// The null check covers calls made before onCreateView has built the list view.
	public void overRefresh() {

		if(listview==null){
			return;
		}
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	
	// Expects the page the results belong to; page 1 replaces the list, while higher pages append
	// to it.
	public void setValues(List<SeriesListModel> list,int page) {
		overRefresh();
		listview.setVisibility(View.VISIBLE);
		this.page=page;
		
		if (page == 1) {
			
			list_serice.clear();
		}
		// An empty first page turns off both pull-to-refresh and load-more.
		if (list.size() <= 0&& page==1) {
			listview.setCanRefresh(false);
			listview.setCanLoadMore(false);
			
		}
		if (page == 1) {
			
			list_serice.clear();
		}
		list_serice.addAll(list);
		// Fewer than 10 items marks the last page: page 3 with 7 items disables load-more, while
		// 10 items leaves it on for page 4.
		if (list.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.setData(list_serice);
	}
	public void setAsyn() {
		
		new GetClassSericesCourseListAsyn(getActivity()).postHttp(mQueue, page, class_id, "" ,IsClassPage);
	}
	// Resetting page to 1 makes setValues replace the current list with the search results.
	public void search(String keyword) {
		
		page=1;
		new GetClassSericesCourseListAsyn(getActivity()).postHttp(mQueue, page, class_id, keyword ,IsClassPage);
	}
	public void setIsClassPage(int isClassPage) {

		IsClassPage=isClassPage;
	}
}

/*
 * Fragment that lazily loads a paged list of ZSSCJDListModel items for one order_type. setParam
 * starts the first request only once the view exists, the fragment is visible and nothing has been
 * loaded yet, whichever of setUserVisibleHint or onCreateView comes last. Pull-to-refresh and
 * load-more send new ZSSCJDListasyn requests. Results come back through setValues, which ends the
 * refresh animations, replaces or extends list_serice and decides whether more pages can be
 * loaded.
 */
package com.zenvafen.homeutil;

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
import com.zenvafen.adapter.ZSFIASCJDAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSSCJDListasyn;
import com.zenvafen.model.ZSSCJDListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSSCJDFragment extends Fragment implements View.OnClickListener {
	MorePageListView listview;
	String order_type = "";
	RequestQueue mQueue;
	MyApplication application;
	View view;
	ChangeColorUtil changeColorUtil;
	List<ZSSCJDListModel> list_serice = new ArrayList<ZSSCJDListModel>();
	ZSFIASCJDAdapter adapter;
	
	public boolean isVisible = false;// fragment是否可见
	public boolean isInit = false;// 控件是否初始化完成
	public boolean isLoadOver = false;// 设置个标记，数据是否已经加载， (防止重复加载)
	
	int page = 1;// 第几页数据
	int position;// 当前分页item
	
	// order_type and position are passed on with every list request; position identifies this
	// fragment among the pages.
	public ZSSCJDFragment(String order_type, int position) {
		this.order_type = order_type;
		this.position = position;
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		// 判断该Fragment是否用户可见
		this.isVisible = isVisible;// 记录fragment是否可见
		// Visibility can be reported before onCreateView runs; setParam then does nothing until
		// isInit is set.
		setParam();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and returned again on later calls, so the list, adapter and
		// loaded data survive view recreation.
		if (view == null) {
			view = inflater
					.inflate(R.layout.acrivity_zsscjd_fragment, null);
			changeColorUtil = new ChangeColorUtil(getActivity());
			application = (MyApplication) getActivity().getApplicationContext();
			mQueue = application.getRequestQueue();
			initView(view);

			isInit = true;// 控件初始化完成
			/**控件初始化完成后尝试加载数据*/
			setParam();
		}
		return view;
	}
	private void setParam() {
		if (isInit && !isLoadOver && isVisible) {// 没有加载过数据并且可见的情况下
			// The flag is set when the request is sent, not when data arrives, so a failed first
			// load is not retried by visibility changes alone.
			isLoadOver = true;// 调用了加载数据

			new ZSSCJDListasyn(getActivity()).postHttp(mQueue, page, order_type,position);// 请求第一页数据
		}
	}
	private void initView(View view) {
		listview = (MorePageListView) view.findViewById(R.id.listview);
		adapter = new ZSFIASCJDAdapter(getActivity(), list_serice);
		listview.setAdapter(adapter);
		listview.setCanRefresh(true);
		// Load-more starts disabled and is turned on by setValues only after a full page arrives.
		listview.setCanLoadMore(false);
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new ZSSCJDListasyn(getActivity()).postHttp(mQueue, page, order_type,position);
			}
		});
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is advanced before the request, and setValues later replaces it with
				// the page number the response reports.
				page++;
				new ZSSCJDListasyn(getActivity()).postHttp(mQueue, page, order_type,position);

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						ZSSCJDInformationActivity.class);
				intent.putExtra("type", order_type);
				// One is subtracted from the clicked position, so position 1 opens the first book
				// in list_serice.
				intent.putExtra("book_id", list_serice
						.get(position - 1).getBook_id());
				intent.putExtra("course_id","");
				getActivity().startActivity(intent);

			}
		});

	}
	/**
	 * 上拉下拉结束刷新
	 */
	public void overRefresh() {
		if (listview == null) {
			return;
		}
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	// Handles one page of results. Page 1 replaces the existing items and later pages are
	// appended. A page of fewer than 10 items, such as 7, disables load-more, while exactly 10
	// keeps it on.
	public void setValues(ArrayList<ZSSCJDListModel> list, int page,
			String order_type) {
		overRefresh();
		this.page = page;
		this.order_type = order_type;
		if (page == 1) {
			list_serice.clear();
		}
		if (page == 1) {
			list_serice.clear();
		}
		list_serice.addAll(list);
		if (list.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.setData(list_serice);

	}
	@Override
	public void onClick(View v) {
	}


}

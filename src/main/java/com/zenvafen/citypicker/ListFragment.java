/*
 * Shows a paged list of series fetched by GetSericesCourseListAsyn for one theme, order type and
 * position. The first request fires from setParam only once the view exists and the fragment is
 * visible, and at most once per instance. Refresh and load-more handlers request further pages.
 * Results come back through setValues, which resets or appends the shared list and turns load more
 * on or off by page size. Tapping a row opens CoursePackageInformationActivity for that series.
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
import com.zenvafen.adapter.SeriesListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSericesCourseListAsyn;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ListFragment extends Fragment implements View.OnClickListener {

    MyApplication application;

    MorePageListView listview;
    View view;
    SeriesListAdapter adapter;
    // Backing list shared with the adapter; setValues changes it in place.
    List<SeriesListModel> list_serice = new ArrayList<>();
    // Set to 1 on refresh and incremented on load more; setValues then overwrites it with the page
    // the response reports.
    int page = 1;


    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;

    String order_type;
    String theme;
    int position;

    public ListFragment(String order_type, String theme, int position) {
        super();
        this.order_type = order_type;
        this.theme = theme;
        this.position = position;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // setUserVisibleHint can arrive before or after onCreateView, and whichever comes last
        // starts the load. isLoadOver is set before the request so later visibility changes don't
        // repeat it.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            new GetSericesCourseListAsyn(getActivity()).postHttp(mQueue, theme, order_type, 1, position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView returns it without reinitializing
        // or reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.acrivity_list_fragment, null);
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = ((MyApplication) getActivity().getApplicationContext());
            mQueue = application.getRequestQueue();
            initView(view);
            isInit = true;
            setParam();
        }

        return view;
    }

    private void initView(View view) {
        listview = (MorePageListView) view.findViewById(R.id.listview);
        adapter = new SeriesListAdapter(getActivity(), list_serice, application, 1);
        listview.setAdapter(adapter);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                new GetSericesCourseListAsyn(getActivity()).postHttp(mQueue, theme, order_type, page, position);
            }
        });

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page advances before the response arrives; setValues later sets it to the
                // page the response carries.
                page = page + 1;
                new GetSericesCourseListAsyn(getActivity()).postHttp(mQueue, theme, order_type, page, position);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                // 列表带有下拉刷新头部，位置需减一
                Intent intent = new Intent(getActivity(), CoursePackageInformationActivity.class);
                intent.putExtra("series_id", list_serice.get(itemPosition - 1).getSeries_id());
                intent.putExtra("type", "1");
                getActivity().startActivityForResult(intent, 1);
            }
        });


    }

    @Override
    public void onClick(View v) {


    }

    // Returns early before onCreateView; otherwise it stops both the refresh and load-more
    // indicators.
    public void overRefresh() {
        if (listview == null) {
            return;
        }
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();

    }

    public void setValues(List<SeriesListModel> list, int page, String order_type) {
        overRefresh();
        // Must follow onCreateView, because listview is used directly here.
        listview.setVisibility(View.VISIBLE);
        this.page = page;
        this.order_type = order_type;

        if (page == 1) {
            list_serice.clear();
        }

        // An empty first page turns off both pull-to-refresh and load more; only initView in this
        // class turns refresh on.
        if (list.size() <= 0 && page == 1) {
            listview.setCanRefresh(false);
            listview.setCanLoadMore(false);
        }

        if (page == 1) {
            list_serice.clear();
        }
        list_serice.addAll(list);
        // A page of fewer than 10 items counts as the last one: 10 items keep load more on, while
        // 7 turn it off.
        if (list.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }

        adapter.setData(list_serice);


    }

    // Reloads page 1 with the current theme, position and the order type last stored by setValues.
    public void setAsyn() {

        new GetSericesCourseListAsyn(getActivity()).postHttp(mQueue, theme, order_type, 1, position);
    }


}

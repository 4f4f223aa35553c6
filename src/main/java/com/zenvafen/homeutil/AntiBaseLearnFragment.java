/*
 * Shows one tab's course list, loading it lazily and taking replies from the host activity.
 * onCreateView inflates the layout once and marks the fragment initialised, while
 * setUserVisibleHint records visibility. setParam sends the first request only when both are true,
 * and isLoadOver stops it from sending again. Later requests come from pull-to-refresh, load-more
 * or the activity calling postAsyn, and each carries this tab's position, info_id and the
 * activity's current course_status filter. Replies arrive through setValues, which ends the
 * spinners, replaces or appends rows and turns load-more on or off.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.adapter.AntiBaseLearnAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AntiBaseLearnListasyn;
import com.zenvafen.model.AntiBaseListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(16)
public class AntiBaseLearnFragment extends Fragment implements View.OnClickListener {
    // Rows shown by the adapter; this same list object is handed to it in initView and again after
    // every change.
    List<AntiBaseListModel.JczsListBean> list_serice = new ArrayList<>();
    View view;
    MyApplication application;
    MorePageListView listview;
    AntiBaseLearnAdapter adapter;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    // Page number for the next request; setValues overwrites it with the page number that arrives
    // with the reply.
    int page = 1;
    String info_id = "";
    int position;
    public boolean isVisible = false;
    public boolean isInit = false;
    // Set just before the first request is sent, so the lazy load in setParam runs at most once
    // per fragment instance.
    public boolean isLoadOver = false;

    public AntiBaseLearnFragment(int position, String info_id) {
        this.position = position;
        this.info_id = info_id;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        setParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the view is created again, so setup
        // and the first load happen only once.
        if (null == view) {
            view = inflater.inflate(R.layout.activity_anti_base_learn_list, null);
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = (MyApplication) getActivity().getApplicationContext();
            mQueue = application.getRequestQueue();
            initView(view);
            // isInit must be set before setParam runs, or the first load would be skipped when the
            // tab is already visible.
            isInit = true;
            setParam();
        }
        return view;
    }

    private void setParam() {
        if (!isInit || isLoadOver || !isVisible) {
            return;
        }

        isLoadOver = true;
        new AntiBaseLearnListasyn(getActivity())
                .postHttp(mQueue, page, info_id, getCourse_status(), position);
    }

    public void postAsyn() {
        page = 1;
        new AntiBaseLearnListasyn(getActivity())
                .postHttp(mQueue, page, info_id, getCourse_status(), position);
    }

    // Reads the filter from the host activity; with any other host the filter is the empty string.
    private String getCourse_status() {
        if (getActivity() instanceof AntiBaseLearnListActivity) {
            AntiBaseLearnListActivity activity = (AntiBaseLearnListActivity) getActivity();
            return activity.course_status;
        }

        return "";
    }

    private void initView(View view) {
        listview = (MorePageListView) view.findViewById(R.id.listview);
        adapter = new AntiBaseLearnAdapter(getActivity(), list_serice, "1");
        listview.setAdapter(adapter);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(false);

        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new AntiBaseLearnListasyn(getActivity())
                        .postHttp(mQueue, page, info_id, getCourse_status(), position);
            }
        });

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so the next page is fetched; setValues later
                // sets it to the page reported with the reply.
                page++;
                new AntiBaseLearnListasyn(getActivity())
                        .postHttp(mQueue, page, info_id, getCourse_status(), position);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), AntiBaseLearnDetailActivity.class);
                // Rows are indexed one below the clicked position, so a click at position 1 opens
                // element 0.
                intent.putExtra("course_id", list_serice.get(position - 1).getCourse_id());
                startActivity(intent);
                // The row is marked with status "2" locally straight away, so the list shows the
                // new state without a reload.
                list_serice.get(position - 1).setCourse_status("2");
                adapter.setData(list_serice);
            }
        });
    }

    // Does nothing until initView has created listview.
    public void overRefresh() {
        if (null == listview) {
            return;
        }

        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    // Stops both spinners first, so any reply ends a pull or a load-more in progress.
    public void setValues(List<AntiBaseListModel.JczsListBean> list, int page) {
        overRefresh();
        this.page = page;

        // Page 1 replaces the whole list; any other page is appended to it.
        if (this.page == 1) {
            list_serice.clear();
        }

        list_serice.addAll(list);
        // A reply with fewer than 10 rows counts as the last page: 7 rows turn load-more off,
        // while 10 rows keep it on.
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

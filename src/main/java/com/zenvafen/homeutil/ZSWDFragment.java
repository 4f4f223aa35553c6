/*
 * Shows one tab of question-and-answer entries as a paged list, and loads its first page only once
 * the view exists and the tab is visible. Requests go through ZSDiscussListasyn on the
 * application's shared Volley queue, and ZSWDListActivity.getValues hands each reply to setValues,
 * which replaces or extends list_serice. Refresh restarts at page 1 and load-more asks for the
 * next page. On the order type "3" tab, a long press offers to delete the entry.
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
import com.zenvafen.adapter.ZSRMWDListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSDelDiscussasyn;
import com.zenvafen.asyn.ZSDiscussListasyn;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSWDFragment extends Fragment implements View.OnClickListener {

    // Kept across onCreateView calls, so a page the ViewPager rebuilds reuses the same inflated
    // tree and listeners.
    View view;

    MyApplication application;
    RequestQueue mQueue;
    String order_type = "";

    MorePageListView listview;
    ZSRMWDListAdapter adapter;
    // Holds every page loaded so far, in order; the adapter reads this same list, and list row n
    // maps to index n - 1.
    List<ZSIndexModel.Wdlist> list_serice = new ArrayList<ZSIndexModel.Wdlist>();
    String cert_id = "";
    // Set from setUserVisibleHint; together with isInit and isLoadOver it gates the first lazy
    // load in setParam.
    public boolean isVisible = false;
    public boolean isInit = false; // 判断是否初始化fragment内进行数据加载
    // Raised when the first request is sent, not when its data arrives, and nothing here resets
    // it, so setParam requests at most once.
    public boolean isLoadOver = false; //判断数据加载完成与否

    ChangeColorUtil changeColorUtil;

    int page = 1;
    // Tab index from ZSWDListActivity, sent with each request so that the reply can be routed back
    // to this fragment.
    int position;

    public ZSWDFragment(String order_type, int position, String cert_id) {
        this.order_type = order_type;
        this.position = position;
        this.cert_id = cert_id;
    }

    // May run before onCreateView; isInit is then still false and setParam does nothing, which
    // leaves the load to onCreateView.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {// fragment显示和影藏的回调函数
        isVisible = isVisibleToUser;
        setParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.acrivity_zswd_fragment, null);
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = (MyApplication) getActivity()
                    .getApplicationContext();
            mQueue = application.getRequestQueue();
            initView(view);
            isInit = true;
            setParam();
        }
        return view;
    }

    private void setParam() {
        // If the hint is already true when onCreateView runs, the load starts there; otherwise it
        // waits until setUserVisibleHint(true) arrives.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            new ZSDiscussListasyn(getActivity()).postHttp(mQueue, page, cert_id, order_type, position);
        }
    }

    private void initView(View view) {
        listview = (MorePageListView) view.findViewById(R.id.listview);
        adapter = new ZSRMWDListAdapter(getActivity(), list_serice, "1");
        listview.setAdapter(adapter);

        listview.setCanRefresh(true);
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                new ZSDiscussListasyn(getActivity()).postHttp(mQueue, page, cert_id, order_type, position);
            }
        });

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The counter moves before the reply; setValues later overwrites it with the page
                // the response carries.
                page++;
                new ZSDiscussListasyn(getActivity()).postHttp(mQueue, page, cert_id, order_type, position);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the order type "3" tab allows deletion; the row position is shifted down by
                // one to index list_serice.
                if (order_type.equals("3"))
                    showDia("提示", "是否确定删除该问答", list_serice.get(position - 1).getDiscuss_id(), position - 1);
                // Returning true consumes the long press, so the item click that opens the detail
                // screen does not also fire.
                return true;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(),
                        ZSWDDetailActivity.class);
                intent.putExtra("discuss_id", list_serice.get(position - 1)
                        .getDiscuss_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    // Confirming only sends the delete request; the row leaves list_serice later, when delDiscuss
    // is called with the same id.
    protected void showDia(String title, String msg, String discuss_id, int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(
                getActivity(), 0.8, -1);
        alertDialogBase.setTitle(title);
        alertDialogBase.setMessage(msg);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();

        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });

        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                new ZSDelDiscussasyn(getActivity()).postHttp(mQueue, discuss_id);
                alertDialogBase.dismiss();
            }
        });

    }

    public void overRefresh() {
        if (listview == null)
            return;

        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    // Page 1 replaces the list and later pages are appended. A page with fewer than 10 items
    // counts as the last one: for example, page 2 returning 7 rows is appended and load-more
    // switches off. order_type is replaced by the value the reply reports.
    public void setValues(ArrayList<ZSIndexModel.Wdlist> list_new, int page, String order_type) {
        overRefresh();
        this.page = page;
        this.order_type = order_type;
        if (page == 1) {
            list_serice.clear();
        }
        if (page == 1) {
            list_serice.clear();
        }
        list_serice.addAll(list_new);

        if (list_new.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }

        adapter.setData(list_serice);
    }

    // Removes entries whose id matches and notifies the adapter after each removal; an id not in
    // the list changes nothing.
    public void delDiscuss(String discuss_id) {
        for (int i = 0; i < list_serice.size(); i++) {
            if (list_serice.get(i).getDiscuss_id().equals(discuss_id)) {
                list_serice.remove(i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Reloads page 1 directly and bypasses the visibility gate in setParam.
    public void setAsyn() {
        page = 1;
        new ZSDiscussListasyn(getActivity()).postHttp(mQueue, page, cert_id, order_type, position);
    }

}

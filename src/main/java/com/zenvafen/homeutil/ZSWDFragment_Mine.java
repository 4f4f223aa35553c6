/*
 * Shows a second paged list of question-and-answer entries, built like ZSWDFragment but with no
 * cert_id, order type or tab position. The first page is requested through ZSDiscussListasyn_Mine
 * as soon as the view is built, because there is no visibility check. Replies reach setValues,
 * which replaces or extends list_serice. Every row can be deleted by a long press, and delDiscuss
 * then removes the entry locally.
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
import com.zenvafen.adapter.ZSRMWDListAdapter_Mine;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSDelDiscussasyn_Mine;
import com.zenvafen.asyn.ZSDiscussListasyn_Mine;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "InflateParams"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSWDFragment_Mine extends Fragment implements View.OnClickListener {

    // Reused across onCreateView calls, so the list and its listeners are built only once.
    View view;

    MyApplication application;
    RequestQueue mQueue;

    MorePageListView listview;
    ZSRMWDListAdapter_Mine adapter;
    // Holds all pages loaded so far and is shared with the adapter; row n maps to index n - 1.
    List<ZSIndexModel.Wdlist> list_serice = new ArrayList<ZSIndexModel.Wdlist>();

    public boolean isInit = false; // 判断是否初始化fragment内进行数据加载
    // Raised when the first request is sent, not when data arrives, so setParam requests at most
    // once.
    public boolean isLoadOver = false; //判断数据加载完成与否

    ChangeColorUtil changeColorUtil;

    // Counted from 1; refresh resets it, load-more adds one, and setValues overwrites it with the
    // reported page.
    int page = 1;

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
        // There is no visibility flag here: the first page is requested as soon as onCreateView
        // has built the view.
        if (isInit && !isLoadOver) {
            isLoadOver = true;
            new ZSDiscussListasyn_Mine(getActivity()).postHttp(mQueue, page);
        }
    }

    private void initView(View view) {
        listview = (MorePageListView) view.findViewById(R.id.listview);
        adapter = new ZSRMWDListAdapter_Mine(getActivity(), list_serice);
        listview.setAdapter(adapter);

        listview.setCanRefresh(true);
        // Load-more waits until setValues sees a full page of 10 rows.
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                new ZSDiscussListasyn_Mine(getActivity()).postHttp(mQueue, page);
            }
        });

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Moves before the reply; the page carried by the response replaces it in
                // setValues.
                page++;
                new ZSDiscussListasyn_Mine(getActivity()).postHttp(mQueue, page);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike in ZSWDFragment, every row may be deleted; position minus one indexes
                // list_serice.
                showDia("提示", "是否确定删除该问答", list_serice.get(position - 1).getDiscuss_id(), position - 1);
                // Consuming the long press keeps the click that opens the detail screen from
                // firing as well.
                return true;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(),
                        ZSWDDetailActivity_Mine.class);
                intent.putExtra("discuss_id", list_serice.get(position - 1)
                        .getDiscuss_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    // Confirm sends ZSDelDiscussasyn_Mine for the id and closes the dialog at once; the row is
    // removed only when delDiscuss is called.
    protected void showDia(String title, String msg, String discuss_id, int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(
                getActivity(), 0.8, -1);
        alertDialogBase.setTitle(title);
        alertDialogBase.setMessage(msg);
        // Only the cancel and confirm buttons can close the dialog.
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
                new ZSDelDiscussasyn_Mine(getActivity()).postHttp(mQueue, discuss_id);
                alertDialogBase.dismiss();
            }
        });

    }

    // Ends both loading indicators; does nothing before the view exists.
    public void overRefresh() {
        if (listview == null)
            return;

        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    // Page 1 clears the list first and later pages append. Fewer than 10 new rows marks the last
    // page: for example, page 3 with 4 rows appends them and turns load-more off.
    public void setValues(ArrayList<ZSIndexModel.Wdlist> list_new, int page) {
        overRefresh();
        this.page = page;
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

    // Drops each entry with a matching id and notifies the adapter; an unknown id leaves the list
    // unchanged.
    public void delDiscuss(String discuss_id) {
        for (int i = 0; i < list_serice.size(); i++) {
            if (list_serice.get(i).getDiscuss_id().equals(discuss_id)) {
                list_serice.remove(i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Reloads from page 1 whatever the value of isLoadOver.
    public void setAsyn() {
        page = 1;
        new ZSDiscussListasyn_Mine(getActivity()).postHttp(mQueue, page);
    }

}

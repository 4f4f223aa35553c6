/*
 * Shows a paged, pull-to-refresh list of CourseListModel items from the myCollectionListasyn
 * request and lets the user open or un-collect an entry. Each load asks for page size "10" at the
 * current page number. The incoming page is merged by getkecheng, a failed load is undone by
 * errorkecheng, and a removal is applied by delkecheng. A long press goes through dialog, which
 * saves the row's list index in the shared position field; cancelCourseasyn then works on that
 * item, and delkecheng later removes the same index.
 */
package com.zenvafen.homeutil;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.adapter.KechengAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.cancelCourseasyn;
import com.zenvafen.asyn.myCollectionListasyn;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.CourseListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class KechengFragment extends Fragment {
    public KechengFragment() {
    }

    /**
     * Taken from the application in onCreateView and reused by every request this fragment sends.
     */
    RequestQueue mQueue;
    MorePageListView mycool_listview;
    KechengAdapter adapter;
    /**
     * The same instance is given to KechengAdapter, so filling or trimming it here changes what
     * the adapter shows once notified.
     */
    List<CourseListModel> list = new ArrayList<>();
    /**
     * One-based page number: load-more raises it before the request, refresh and setAsyn set it
     * back to 1, and errorkecheng lowers it after a failure.
     */
    int page = 1;
    /**
     * List index, already shifted down by one, of the row picked for un-collecting. Both the OK
     * handler and delkecheng read it, so a second long press before delkecheng changes the target
     * of both.
     */
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kechenglistview, null);
        // onCreateView runs before onViewCreated, so the queue is set by the time initView sends
        // the first request.
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    public void initView(View view) {
        mycool_listview = (MorePageListView) view.findViewById(R.id.kecheng_listview);
        mycool_listview.setCanRefresh(true);
        mycool_listview.setCanLoadMore(true);
        mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that it asks for the next page; if the load fails,
                // errorkecheng takes it back.
                page++;
                new myCollectionListasyn(getActivity()).postHttp(mQueue, "10", page + "");
            }
        });
        mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getkecheng clear the list before adding the result,
                // so a refresh replaces the list instead of appending to it.
                page = 1;
                new myCollectionListasyn(getActivity()).postHttp(mQueue, "10", page + "");
            }
        });
        mycool_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog("是否取消收藏", position, "是", "否");

                return true;
            }
        });
        mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row positions are one higher than list indices, so a click at position 1 reads
                // list.get(0). For items whose is_cert is "1", collect_type picks the screen, and
                // a collect_type other than "1" or "2" does nothing.
                if (list.get(position - 1).getIs_cert().equals("1")) {
                    if (list.get(position - 1).getCollect_type().equals("1")) {
                        Intent intent = new Intent(getActivity(), ZSWKInformationActivity.class);
                        intent.putExtra("book_id", list.get(position - 1).getBook_id());
                        intent.putExtra("course_id", list.get(position - 1).getCourse_id());
                        // Started through the host activity, so the result for request code 1
                        // arrives in the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1);
                    } else if (list.get(position - 1).getCollect_type().equals("2")) {
                        Intent intent = new Intent(getActivity(), ZSSCJDInformationActivity.class);
                        intent.putExtra("type", list.get(position - 1).getType());
                        intent.putExtra("book_id", list.get(position - 1).getBook_id());
                        intent.putExtra("course_id", list.get(position - 1).getCourse_id());
                        getActivity().startActivityForResult(intent, 1);
                    }
                } else {
                    if (list.get(position - 1).getIs_series().equals("1")) {
                        Intent intent = new Intent(getActivity(), CoursePackageInformationActivity.class);
                        // The course id is sent under the key series_id.
                        intent.putExtra("series_id", list.get(position - 1).getCourse_id());
                        intent.putExtra("type", "-1");
                        startActivity(intent);
                    } else {
                        KechengListModel.listVaules(getActivity(), list.get(position - 1).getCourse_type(), list.get(position - 1).getCourse_id(), position - 1, "0", "true");
                    }
                }
            }
        });

        adapter = new KechengAdapter(getActivity(), list);
        mycool_listview.setAdapter(adapter);
        // Loads page 1 once the adapter is attached.
        new myCollectionListasyn(getActivity()).postHttp(mQueue, "10", page + "");
    }

    public void dialog(String name, int position, String confim_name, String cancel_name) {
        // Converts the row position to a list index, e.g. position 3 is stored as 2.
        this.position = position - 1;
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);
        alertDialogBase.setMessage(name);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setOK(confim_name);      //确定
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Sends the cancel request with five fields of the stored item. The list itself is
                // left unchanged here; delkecheng removes the item.
                new cancelCourseasyn(getActivity()).postHttp(mQueue, list.get(KechengFragment.this.position).getCourse_id(), list.get(KechengFragment.this.position).getIs_series(), list.get(KechengFragment.this.position).getIs_cert(), list.get(KechengFragment.this.position).getCollect_type(), list.get(KechengFragment.this.position).getBook_id());
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setCancle(cancel_name);    //取消
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();
    }

    /**
     * Stops both indicators, because either a refresh or a load-more may be running.
     */
    public void overRefresh() {
        mycool_listview.onRefreshComplete();
        mycool_listview.onLoadMoreComplete();
    }

    public void getkecheng(List<CourseListModel> list) {
        overRefresh();
        // Page 1 means a first load or a refresh, so the old items are dropped.
        if (page == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        // Checks the size of the returned page, not the total. For example, 7 items means no
        // further pages, so load-more is turned off. A full page of 10 keeps it on, even if the
        // next page turns out to be empty.
        if (list.size() < 10) {
            mycool_listview.setCanLoadMore(false);
        } else {
            mycool_listview.setCanLoadMore(true);
        }
        adapter.reloadData(this.list);
        adapter.notifyDataSetChanged();
    }

    public void errorkecheng() {
        overRefresh();
        // For example, a failed load of page 3 sets page back to 2, so the next load-more asks for
        // 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    public void delkecheng() {
        // Removes the index saved by dialog, so it is only correct after the OK handler for that
        // same item.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }
    public void setAsyn(){
        // Works like a pull-to-refresh without the gesture: page 1 is requested and getkecheng
        // replaces the list.
        page = 1;
        new myCollectionListasyn(getActivity()).postHttp(mQueue, "10", page + "");
    }
}

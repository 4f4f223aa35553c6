/*
 * Shows a paged, pull-to-refresh list of course rows for the class id and mon value read from the
 * application object. Each request goes out through GetWwcCourseasyn with the current page.
 * getkecheng merges a returned page into courseListModels, and errorkecheng rolls the page counter
 * back; both stop the list's refresh and load-more spinners. The page field is shared state:
 * refresh and the first load set it to 1 so the next result replaces the rows, while load-more
 * increments it so the result is appended.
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
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StudyKechengFragment extends Fragment{
    MorePageListView mycool_listview;
    LiveAdapter adapter;
    /**
     * Page number of the latest request, which getkecheng reads to choose between replacing and
     * appending rows, so it must be set before each request is sent.
     */
    int page=1;
    List<LiveListModel> courseListModels=new ArrayList<LiveListModel>();
    String class_id,mon;
    MyApplication applacation;
    RequestQueue mQueue;
    int position;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kechenglistview, null);
        // The request queue, class id and mon all come from the shared application object, so
        // every request from this fragment uses the values it held when the view was created.
        applacation=(MyApplication) getActivity().getApplicationContext();
        mQueue=applacation.getRequestQueue();
        class_id=applacation.getClass_id();
        mon=applacation.getMon();
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    public void initView(View view){
        mycool_listview=(MorePageListView)view.findViewById(R.id.kecheng_listview);
        mycool_listview.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        mycool_listview.setCanRefresh(true);
        mycool_listview.setCanLoadMore(true);
        mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before sending so the next page is fetched; errorkecheng undoes this
                // if the request fails.
                page++;
                new GetWwcCourseasyn(getActivity()).postHttp(mQueue,class_id,page+"", "1",mon);
            }
        });
        mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                new GetWwcCourseasyn(getActivity()).postHttp(mQueue,class_id,page+"", "1",mon);
            }
        });
        mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
                                    long itemId) {
                // The list has a header row, so data positions are offset by one
                KechengListModel.listVaules(getActivity(), courseListModels.get(itemPosition - 1).getKc_course_type(), courseListModels.get(itemPosition -1).getKc_course_id(), itemPosition - 1, class_id,"true");

            }
        });
        adapter = new LiveAdapter(getActivity(), courseListModels,"2","0","0");
        mycool_listview.setAdapter(adapter);
        // The first load always starts again from page 1, which replaces any kept rows.
        page=1;
        new GetWwcCourseasyn(getActivity()).postHttp(mQueue,class_id,page+"", "1",mon);
    }
    public void overRefresh(){
        // Does nothing until initView has bound the list.
        if(mycool_listview==null)
            return;
        mycool_listview.onRefreshComplete();
        mycool_listview.onLoadMoreComplete();
    }
    public void getkecheng(List<LiveListModel> liveListModels) {
        if(mycool_listview==null)
            return;
        overRefresh();
        if(page==1){
            courseListModels.clear();
        }
        courseListModels.addAll(liveListModels);
        // A reply with fewer than 10 rows is taken as the last page: 7 rows turn load-more off,
        // while a full 10 rows leave it on for the next page.
        if(liveListModels.size()<10){
            mycool_listview.setCanLoadMore(false);
        }else{
            mycool_listview.setCanLoadMore(true);
        }
        adapter.setData(courseListModels, "", "");
        adapter.notifyDataSetChanged();
    }
    public void errorkecheng(){
        // Rolls back a failed load-more: a failed request for page 3 sets page back to 2, so the
        // next load-more asks for page 3 again, while page 1 stays 1.
        if(page>1)
            page--;
        overRefresh();
    }

    /**
     * Sets the status on every row whose course id matches, duplicates included, and does nothing
     * before initView has created the adapter.
     */
    public void setState(final String kc_course_id,final String kc_course_status) {
        if(adapter==null)
            return;
        for(int i=0;i<courseListModels.size();i++){
            if(kc_course_id.equals(courseListModels.get(i).getKc_course_id())){
                courseListModels.get(i).setKc_course_status(kc_course_status);
            }
        }
        adapter.setData(courseListModels, "", "");
    }
}

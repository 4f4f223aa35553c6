/*
 * Lists comments addressed to the user for the class_id passed in the Intent, ten rows per
 * request, with pull-to-refresh and load-more on a MorePageListView whose header shows a count.
 * Refresh and load-more both set the shared page field before calling getCommentToMeAsyn.
 * delScuess uses page to replace or append rows in list, which the adapter displays. errorzhihui
 * only ends the loading indicators.
 */
package com.ralnenor.ceping;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class SayMeActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout title_bar_layout;
    TextView title_text , tv_saymemore;
    Button leftBtn;
    MorePageListView saymore_listview;
    CaisiTextStudentListViewAdapter adapter_listview;
    /**
     * The same list object the adapter was built with; delScuess fills it in place and hands it
     * back through reloadData.
     */
    List<GetMyEvaluationModel> list = new ArrayList<>();
    /**
     * Shared between the listeners and delScuess: 1 means the next result replaces the rows, and
     * any other value means it is appended.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayme);
        initView();
        changeColer();
    }

    public void changeColer() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("对我说");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        saymore_listview = (MorePageListView) findViewById(R.id.saymore_listview);
        // The header is inflated with a null parent and added before setAdapter; tv_saymemore is
        // looked up inside it, not in the activity layout.
        View view = getLayoutInflater().inflate(R.layout.say_me, null);
        saymore_listview.addHeaderView(view);
        tv_saymemore = (TextView) view.findViewById(R.id.tv_saymemore);
        saymore_listview.setCanRefresh(true);
        saymore_listview.setCanLoadMore(true);
        saymore_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is set before the request, to the page after the rows shown (so a failed
                // page is asked again), because delScuess reads it to decide whether to append or replace.
                page = list.size() / 10 + 1;
                getCommentToMeAsyn getCommentToMeAsyn = new getCommentToMeAsyn(SayMeActivity.this);
                getCommentToMeAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"), "10", page + "");
            }

        });

        saymore_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCommentToMeAsyn getCommentToMeAsyn = new getCommentToMeAsyn(SayMeActivity.this);
                getCommentToMeAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"), "10", page + "");
            }
        });

        adapter_listview = new CaisiTextStudentListViewAdapter(this, list);
        saymore_listview.setAdapter(adapter_listview);

        getCommentToMeAsyn getCommentToMeAsyn = new getCommentToMeAsyn(this);
        // The first load asks for page 1 without touching the page field, which already starts at
        // 1.
        getCommentToMeAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"), "10", "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    /**
     * Both completion calls are made because one result callback serves refresh and load-more
     * alike, and nothing records which of them started the request.
     */
    public void overRefresh() {
        saymore_listview.onRefreshComplete();
        saymore_listview.onLoadMoreComplete();
    }

    public void delScuess(List<GetMyEvaluationModel> list) {
        overRefresh();
        if (page == 1)
            this.list.clear();
        this.list.addAll(list);
        // A batch under ten rows, including an empty one, is taken as the last page and turns
        // load-more off; a full batch turns it back on.
        if (list.size() < 10) {
            saymore_listview.setCanLoadMore(false);
        } else {
            saymore_listview.setCanLoadMore(true);
        }
        // list here is the parameter, so the count is the size of the batch just received, e.g. 10
        // after a second full page, not 20.
        tv_saymemore.setText("对我说    (" + list.size() +")");
        adapter_listview.reloadData(this.list);
        adapter_listview.notifyDataSetChanged();
    }

    /**
     * On failure the rows and page stay as they are; the next load-more recomputes page from
     * list.size(), so the same page is requested again.
     */
    public void errorzhihui() {
        overRefresh();
    }
}

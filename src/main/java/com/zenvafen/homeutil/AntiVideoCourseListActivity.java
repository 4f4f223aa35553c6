/*
 * Shows a paged, pull-to-refresh list of video series for the class id passed in the launching
 * Intent, and opens a series when a row is tapped. onCreate builds the views, tints the title bar,
 * then calls asyn, which posts a request for the current page; the request object is given this
 * activity. setValue takes each page of results. The page field is shared state: refresh resets it
 * to 1, load-more increments it, and setValue reads it to decide whether to replace or append.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.AntiVideoListAdapter;
import com.zenvafen.asyn.AntiGetSeriesListAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.AntiVideoModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class AntiVideoCourseListActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    TextView title;
    Button leftBtn;
    MorePageListView listview;
    AntiVideoListAdapter adapter;
    /**
     * Backing list shared with the adapter; setValue clears it on page 1 and appends to it
     * otherwise.
     */
    List<AntiVideoModel.VideoListBean> list = new ArrayList<>();
    String class_id = "";
    RelativeLayout title_bar_layout;

    /**
     * One-based page number sent with every request.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_video_list);
        context = this;
        // Read before asyn runs in onCreate, since each request sends it.
        class_id = getIntent().getStringExtra("class_id");
        initView();
        changeColor();
        asyn();
    }

    public void changeColor() {
        title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    public void asyn() {
        new AntiGetSeriesListAsyn(AntiVideoCourseListActivity.this).postHttp(mQueue, class_id, page);
    }

    private void initView() {
        title = findViewById(R.id.title_text);
        title.setText("反假视频课程");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        listview = findViewById(R.id.listview);
        adapter = new AntiVideoListAdapter(context, list);
        listview.setAdapter(adapter);
        listview.setCanRefresh(true);
        // Load-more stays off until setValue sees a full page.
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asyn();
            }
        });
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                asyn();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicators; the null check covers a call before
     * initView has found the list.
     */
    public void overRefresh() {
        if (listview == null) {
            return;
        }
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        }
    }

    /**
     * Merges one page of results: page 1 replaces the list and later pages are appended, while a
     * null page only ends the indicators and turns load-more off. A page shorter than 10, say 7
     * items, is taken as the last one and switches load-more off; exactly 10 switches it on.
     */
    public void setValue(List<AntiVideoModel.VideoListBean> listbean) {
        overRefresh();
        if (page == 1) {
            list.clear();
        }
        if (listbean != null) {
            list.addAll(listbean);
        }
        if (listbean == null || listbean.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }
        adapter.setData(list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AntiVideoCourseActivity.class);
                // The row position is shifted down by one before indexing the list, so position 1
                // opens list item 0.
                intent.putExtra("series_id", list.get(position - 1).getSeries_id());
                context.startActivity(intent);
            }
        });
    }
}

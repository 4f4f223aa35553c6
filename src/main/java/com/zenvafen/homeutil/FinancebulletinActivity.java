/*
 * Shows a paged list of either finance-news or important-share items, chosen by the "type" extra
 * of the launching intent: "1" selects the first and anything else the second. asynValues requests
 * the current page of ten through the queue from BaseActivity. Results come back through
 * firstpagetwo, which merges them into listbean, the same list the adapter holds. Pull-to-refresh
 * resets page to 1 and load-more increments it before asking again. Tapping a row opens
 * NewWebViewtActivity for that item and passes along class_id from this activity's own intent.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.asyn.getFinanceNewsListAsyn;
import com.zenvafen.asyn.getImportantShateListAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

public class FinancebulletinActivity extends BaseActivity implements View.OnClickListener {

    Button leftBtn;
    MorePageListView listview;
    TextView title_text;
    /**
     * 1-based page number sent with each request; firstpagetwo reads it to decide whether a result
     * replaces listbean or extends it.
     */
    int page=1;
    FinancebulletinAdapter wenzhang_adapter;
    String stringthree="1";
    boolean flagtwo=false;
    /**
     * Shared with wenzhang_adapter, which is built around this same list, so changes here appear
     * after notifyDataSetChanged.
     */
    List<hotListBean> listbean=new ArrayList<hotListBean>();
    String string="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financebullectin);
        initView();
        changeColer();
        asynValues();
    }



    public void asynValues() {
            // The intent must carry a "type" extra, because equals is called on it directly. Both
            // requests ask for 10 items, the same size firstpagetwo uses to tell a full page from
            // the last one.
            if (getIntent().getStringExtra("type").equals("1")) {
                new getFinanceNewsListAsyn(FinancebulletinActivity.this).postHttp(mQueue, "10", page + "");
            } else {
                new getImportantShateListAsyn(FinancebulletinActivity.this).postHttp(mQueue, "10", page + "");
            }
    }

    public void changeColer() {
        RelativeLayout title_bar_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-view period begun in onResume; both calls use the same page name so they
        // pair up.
        StatService.onPageEnd(this, "财经快报与重要分享列表页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "财经快报与重要分享列表页面");
    }

    private void initView() {
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);

        if (getIntent().getStringExtra("type").equals("1")) {
            title_text.setText("财经快报");
            string="财经快报";
        } else {
            title_text.setText("重要分享");
            string="重要分享";
        }


        listview = (MorePageListView) findViewById(R.id.listview);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 shown, load-more sets page to 3 and requests that
                // page, which firstpagetwo then appends.
                page++;
                asynValues();
            }
        });
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes firstpagetwo clear listbean before adding, so a refresh
                // replaces the list instead of appending to it.
                page = 1;
                asynValues();
            }
        });
        wenzhang_adapter=new FinancebulletinAdapter(this,listbean);
        listview.setAdapter(wenzhang_adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(FinancebulletinActivity.this, NewWebViewtActivity.class);
                intent.putExtra("top", "false");
                intent.putExtra("Main", "true");
                // List rows are offset by one from listbean, so a tap on the row at position 3
                // reads entry 2.
                intent.putExtra("course_id", listbean.get(position-1).getCourse_id());
                intent.putExtra("home_find", "true");
                intent.putExtra("pic_path", listbean.get(position-1).getPic_path());
                intent.putExtra("from_code", SPFUtile.getSharePreferensFinals("invitationcode",FinancebulletinActivity.this));
                intent.putExtra("back", "true");
                intent.putExtra("course_type",listbean.get(position-1).getCourse_type());
                intent.putExtra("type", "1");
                intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
                startActivity(intent);
            }
        });
    }
    /**
     * 刷新完成
     */
    public void overRefresh() {

        // Returns quietly while listview is still null. Both the refresh and the load-more
        // indicators are ended because one callback serves both kinds of request.
        if (listview == null)
            return;
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }
    /**
     * Result callback for one page. An empty page ends the loading state, turns off load-more and,
     * for the first page, empties the list.
     */
    public void firstpagetwo(List<hotListBean> list) {
        if (list.size()==0) {
            overRefresh();
            listview.setCanLoadMore(false);
            if (page == 1) {
                listbean.clear();
                wenzhang_adapter.notifyDataSetChanged();
            }
        } else {
            overRefresh();
            if (page == 1) {
                listbean.clear();
            }
            listbean.addAll(list);
            // A short page means there is no more data: for example, 7 items on page 3 turn
            // load-more off, while a full 10 keeps it on.
            if (list.size() < 10) {
                listview.setCanLoadMore(false);
            } else {
                listview.setCanLoadMore(true);
            }
            wenzhang_adapter.reloadData(listbean);
            wenzhang_adapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Shows a paged list of news items that can be refreshed or extended with more pages. On every
 * call, asyn reads class_id and cert_id from the launching intent and posts a request for the
 * current page through ZSGetInfoListasyn. getValue takes the resulting model, ends the refresh and
 * load indicators, and merges the page into listbean. Refresh resets page to 1 and load more
 * increments it, so page 1 means replace and any other page means append. Tapping a row opens
 * ZSWebViewtActivity with type "2" and the item's info_id.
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
import com.zenvafen.adapter.ZSInformationListAdapter;
import com.zenvafen.asyn.ZSGetInfoListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSGetInfoListModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class ZSInformationActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;
    private TextView title;
    MorePageListView  listview;
    ZSInformationListAdapter adapter;
    List<ZSGetInfoListModel.ZxList> listbean =new ArrayList<ZSGetInfoListModel.ZxList>();
    /**
     * 1-based page number sent with each request; getValue treats 1 as a fresh list.
     */
    int page=1;
    String show_type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenzhangfragment);
        show_type = getIntent().getStringExtra("show_type");
        initView();
        changeColor();
        asyn();
    }
    public void changeColor() {
        RelativeLayout layout = findViewById(R.id.title_bar_layout);
        layout.setBackgroundColor(changeColorUtil.color());
    }
    public void asyn(){
        String class_id= getIntent().getStringExtra("class_id");
        String cert_id = getIntent().getStringExtra("cert_id");
        new ZSGetInfoListasyn(this).postHttp(mQueue,page,class_id,cert_id);
    }

    private void initView() {
        title  = (TextView) findViewById(R.id.title_text);
        title .setText(getIntent().getStringExtra("title"));
        leftBtn  = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        listview=(MorePageListView)findViewById(R.id.mopuwenzhang_listview);
        listview.setDividerHeight(0);
        listview.setCanRefresh(true);
        // Load more starts off, and only getValue turns it on after a full page arrives.
        listview.setCanLoadMore(false);
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            public void onLoadMore() {
                page++;
                asyn();
            }
        });
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            public void onRefresh() {
                page = 1;
                asyn();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ZSInformationActivity.this,ZSWebViewtActivity.class);
                intent.putExtra("type","2");
                // position 0 is the list header
                intent.putExtra("id",listbean.get(position-1).getInfo_id());
                startActivity(intent);
            }
        });
        // show_type is passed through unchanged; it is null when the launching intent has no such
        // extra.
        adapter=new ZSInformationListAdapter(this,listbean, show_type);
        listview.setAdapter(adapter);

    }
    public void overRefresh(){
        // Both indicators are stopped whichever of refresh or load more started the request.
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    public void getValue(ZSGetInfoListModel model){
        overRefresh();
        if(page==1){
            listbean.clear();
        }
        listbean.addAll(model.getZxList());
        // Fewer than 10 items marks the last page. For example, 7 items turn load more off, while
        // 10 leave it on so the next load asks for page + 1.
        if (model.getZxList().size()<10){
            listview.setCanLoadMore(false);
        }else{
            listview.setCanLoadMore(true);
        }
        // Hands the same listbean object to the adapter after each merge.
        adapter.reloadData(listbean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            default:
                break;
        }
    }
}

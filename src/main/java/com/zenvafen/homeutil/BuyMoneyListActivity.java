/*
 * Shows the user's purchase records as a paged, pull-to-refresh list, with an empty-state layout
 * when the first page comes back empty. asyn posts the current page number as a string through a
 * request object given this activity, and getValues takes each page. Refresh sets page to 1 and
 * load-more increments it before calling asyn, and getValues reads page to choose between
 * replacing and appending.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.DealRecordAdapter;
import com.zenvafen.asyn.DealRecordListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.DealRecordModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class BuyMoneyListActivity extends BaseActivity implements View.OnClickListener {

    private Button leftBtn;
    private TextView title;
    private RelativeLayout title_bar_layout;
    MorePageListView listview;
    DealRecordAdapter adapter;
    int page = 1;
    /**
     * Backing list handed to the adapter; cleared on page 1 in getValues.
     */
    List<DealRecordModel> listValues = new ArrayList<>();
    LinearLayout no_values_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_money_list);
        initView();
        changeColor();
        asyn();

    }

    //请求获数据
    public void asyn() {
        new DealRecordListasyn(this).postHttp(mQueue, page + "");
    }

    public void changeColor() {
        title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = findViewById(R.id.title_text);
        title.setText("购买记录");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        no_values_linear = findViewById(R.id.no_values_linear);
        listview = findViewById(R.id.listview);
        listview.setCanRefresh(true);
        // Load-more is on from the start here; getValues then sets it from each page's size.
        listview.setCanLoadMore(true);
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                asyn();
            }
        });

        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asyn();
            }
        });
        adapter = new DealRecordAdapter(this, listValues);
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        }
    }

    public void overRefresh() {
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    /**
     * Handles one page of records; userBillBeans must not be null, since its size is read at once.
     * An empty first page shows no_values_linear in place of the list.
     */
    public void getValues(List<DealRecordModel> userBillBeans) {
        //如果数据为空
        if (page == 1 && userBillBeans.size() <= 0) {
            no_values_linear.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            listview.setCanLoadMore(false);
            listview.setCanLoadMore(false);
        }
        if (userBillBeans.size() > 0) {
            no_values_linear.setVisibility(View.GONE);
        }
        listview.setVisibility(View.VISIBLE);
        overRefresh();
        // Clearing only on page 1 means a refresh replaces the list while load-more appends to it.
        if (page == 1) {
            listValues.clear();
        }
        listValues.addAll(userBillBeans);
        // A page shorter than 20, say 15 records, is treated as the last and turns load-more off;
        // exactly 20 leaves it on for the next page.
        if (userBillBeans.size() < 20) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }

        if (adapter != null) {
            adapter.setData(listValues);
        }
    }
}

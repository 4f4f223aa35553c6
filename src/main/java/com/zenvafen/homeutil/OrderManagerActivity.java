/*
 * Shows a paged, pull-to-refresh list of orders and opens a detail screen for the one tapped.
 * onCreate builds the list, applies the skin colours and asks GetOrderInfoAsyn for page 1.
 * Pull-to-refresh asks for page 1 again, and load-more asks for the next page. Each result comes
 * back through setValues, which stops any refresh or load-more animation, replaces or extends
 * dataList and hands it to the inner adapter. The adapter reuses rows through ViewHolder tags.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.GetOrderInfoAsyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.OrderManagerModel;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BaseFragmentActivity implements View.OnClickListener {
    MorePageListView listview;
    ListAdapter adapter;
    /**
     * Collects every page loaded since the last page-1 result. After the first setValues the
     * adapter holds this same list object, so clearing or adding here changes what the list shows.
     */
    List<OrderManagerModel.OrderListBean> dataList = new ArrayList<>();
    /**
     * Page number of the last request or result; pages start at 1.
     */
    int page = 1;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        context = this;
        // initView must run before the first request so that listview and adapter exist when
        // results reach setValues.
        initView();
        changeColor();
        new GetOrderInfoAsyn(context).postHttp(mQueue, page);
    }

    public void changeColor() {
        // Color.parseColor throws IllegalArgumentException if a skin value is not a colour string
        // it can parse. The back arrow is tinted with the same font colour as the title.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderManagerActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("订单管理");
        listview = (MorePageListView) findViewById(R.id.listview);
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        listview.setCanRefresh(true);
        // Load-more starts off; setValues turns it on when a page returns at least 10 orders.
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new GetOrderInfoAsyn(context).postHttp(mQueue, page);
            }
        });

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter goes up before the request is sent, and setValues later overwrites
                // it with the page number that came back. For example, after page 1 this asks for
                // page 2.
                page++;
                new GetOrderInfoAsyn(context).postHttp(mQueue, page);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The tapped position is moved down by one before it indexes the adapter's list,
                // so list position 1 opens the first order. Its bus_id is sent under the key
                // payment_id.
                intent.putExtra("payment_id", adapter.getDataList().get(i - 1).getBus_id());
                intent.putExtra("bus_type", adapter.getDataList().get(i - 1).getBus_type());
                startActivity(intent);
            }
        });
    }

    /**
     * 恢复页面
     */
    public void overRefresh() {
        // Covers calls made before initView has created the list. Both indicators are stopped,
        // whichever kind of load was running.
        if (listview == null) return;
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    /**
     * 赋值
     *
     * @param orderList
     */
    public void setValues(List<OrderManagerModel.OrderListBean> orderList, int page) {
        overRefresh();
        this.page = page;
        // A page-1 result, from onCreate or a pull-to-refresh, throws away earlier rows, and later
        // pages are added to the end. Example: page 1 brings 10 orders and load-more fetches page
        // 2 with 4, so the list shows 14 and load-more is off.
        if (page == 1) dataList.clear();
        dataList.addAll(orderList);
        // Counts only the orders in this page: fewer than 10 turns load-more off, while 10 or
        // more leaves it on.
        if (orderList.size() < 10) listview.setCanLoadMore(false);//没有更多数据
        else {
            listview.setCanLoadMore(true);
        }
        // Passing the activity's own list makes the adapter share it. notifyDataSetChanged inside
        // setDataList then redraws the rows.
        adapter.setDataList(dataList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    class ListAdapter extends BaseAdapter {
        /**
         * Starts as an empty list so getCount returns 0 before any data arrives. setDataList
         * replaces this reference instead of copying into it.
         */
        List<OrderManagerModel.OrderListBean> dataList = new ArrayList<>();

        public void setDataList(List<OrderManagerModel.OrderListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<OrderManagerModel.OrderListBean> getDataList() {
            return dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they shift when rows are cleared or added.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when ListView offers no recycled view. The holder stored
            // as the tag saves repeating findViewById when the row is reused.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_order_manager_list, null);
                viewHolder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            OrderManagerModel.OrderListBean orderListBean = dataList.get(i);
            // Every field is set on each call, because a recycled row still shows the text of the
            // order it held before.
            viewHolder.tv_order_num.setText("订单编号：" + orderListBean.getOut_trade_no());
            // Status "2" shows 支付成功 and "4" shows 退款成功; any other status clears tv_state.
            if ("2".equals(orderListBean.getStatus())) {
                viewHolder.tv_state.setText("支付成功");
            } else if ("4".equals(orderListBean.getStatus())) {
                viewHolder.tv_state.setText("退款成功");
            } else {
                viewHolder.tv_state.setText("");
            }
            viewHolder.tv_title.setText(orderListBean.getOrder_type());
            viewHolder.tv_money.setText("¥" + orderListBean.getTotal_fee());
            viewHolder.tv_time.setText(orderListBean.getTime_end());
            viewHolder.tv_pay_type.setText(orderListBean.getPaytype());
            return view;
        }
    }

    class ViewHolder {
        TextView tv_order_num, tv_state, tv_title, tv_money, tv_time, tv_pay_type;
    }
}

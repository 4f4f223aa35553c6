/*
 * Shows shop items in a paged list with pull-to-refresh and load-more, and opens
 * ShopDetailsActivity for a tapped item. Each refresh or load-more posts a request for a page
 * number. setValues then takes the returned items and page, replaces the list on page 1 or appends
 * otherwise, and decides whether more can be loaded. After the first setValues, the adapter reads
 * the activity's own dataList, so that list is the one store the screen shares.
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
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetShopListAsyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.ShopListModel;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context;
    MorePageListView listview;
    ListAdapter adapter;
    List<ShopListModel.BookListBean> dataList = new ArrayList<>();
    /**
     * Last requested page, starting at 1. setValues overwrites it with the page number it is
     * given.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        context = this;
        initView();
        changeColor();
        new GetShopListAsyn(context).postHttp(mQueue,page);
    }


    /**
     * 换肤
     */
    public void changeColor() {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // skin's title colors must be valid color strings.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView)findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }
    public void initView(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("商城");
        listview = (MorePageListView) findViewById(R.id.listview);
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        listview.setCanRefresh(true);
        // Load-more stays off until a response brings a page of at least 10 items.
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes setValues clear the list before
                // adding.
                page = 1;
                new GetShopListAsyn(context).postHttp(mQueue,page);
            }
        });
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before posting, so the next page is requested: after page 1,
                // load-more asks for page 2.
                page++;
                new GetShopListAsyn(context).postHttp(mQueue,page);

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context,ShopDetailsActivity.class);
                // The tapped position is shifted down by one before indexing: a tap at position 1
                // opens item 0 of the adapter's list.
                intent.putExtra("book_id",adapter.getDataList().get(i-1).getBook_id());
                startActivity(intent);
            }
        });

    }
    public void overRefresh(){
        // Ends both the refresh and the load-more indicator, whichever one started the request.
        if (listview == null)return;
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    public void setValues(List<ShopListModel.BookListBean> bookList, int page1) {
        overRefresh();
        this.page = page1;
        // On page 1 the old items are cleared first, so a refresh never duplicates them. Later
        // pages are appended.
        if (page == 1){
            dataList.clear();
        }
        dataList.addAll(bookList);
        // The limit is on the page, not the total: pages of 10 and 10, then 3, give 23, and
        // load-more turns off.
        if (bookList.size() < 10){
            listview.setCanLoadMore(false);
        }else {
            listview.setCanLoadMore(true);
        }

        // After the first call the adapter holds this same list object, so later changes to
        // dataList reach it. The call mainly triggers notifyDataSetChanged.
        adapter.setDataList(dataList);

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

    class ListAdapter extends BaseAdapter{
        /**
         * Starts as its own empty list, so getCount is 0 until setDataList is first called.
         */
        List<ShopListModel.BookListBean> dataList = new ArrayList<>();

        public void setDataList(List<ShopListModel.BookListBean> dataList ){
            this.dataList = dataList;
            notifyDataSetChanged();
        }
        public List<ShopListModel.BookListBean> getDataList() {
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in the view tag, so the child lookups run once
            // per inflated row.
            if (view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_shop_list,null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                holder.tv_pay_num = (TextView) view.findViewById(R.id.tv_pay_num);
                holder.imageView = (ImageView) view.findViewById(R.id.imageView);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            ShopListModel.BookListBean bookListBean = dataList.get(i);
            holder.tv_title.setText(bookListBean.getBook_name());
            holder.tv_content.setText(bookListBean.getBook_brief());
            holder.tv_money.setText("¥"+bookListBean.getBook_money());
            holder.tv_pay_num.setText("销量"+bookListBean.getSales_num());
            // Image paths from the model are relative and get a fixed prefix here, the same way
            // the details screen builds its header image.
            ImageLoader.getInstance().displayImage("http://images.shop.example/"+bookListBean.getBook_pic(),holder.imageView,MyApplication.getInstance().getOptions());
            return view;
        }
    }
    class ViewHolder{
        TextView tv_title,tv_content,tv_money,tv_pay_num;
        ImageView imageView;
    }

}

/*
 * Shows a paged news list. initData requests the current page through GetInformationListAsyn on
 * the activity's request queue. result receives the parsed HomeBean and merges its items into the
 * list the adapter displays. Pull-to-refresh resets page to 1 and load-more increments it, so page
 * is the shared state that tells result whether to replace or append. Tapping a row opens
 * InformationWebViewActivity with the item's course id and the stored class id.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.bean.HomeBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.net.GetInformationListAsyn;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InformationListActivity extends BaseActivity {

    Context context;
    /**
     * Read once in onCreate from shared preferences under "welcome_class_id". It is forwarded to
     * the detail screen on every row tap.
     */
    String class_id;

    MorePageListView listView;
    ListAdapter adapter;
    /**
     * Backing list for the adapter. After the first result the adapter holds this same instance,
     * so clearing or appending here changes what it shows.
     */
    List<HomeBean.ZxListBean> list = new ArrayList<>();

    /**
     * One-based page number sent with each request. result treats page 1 as a fresh load.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_list);
        context = this;
        class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", context);
        initView();
        initData();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("资讯");

        listView = (MorePageListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, InformationWebViewActivity.class);
                // Row positions are offset by one from list indices, so position 1 maps to
                // list.get(0).
                intent.putExtra("course_id", list.get(position - 1).getCourse_id());
                intent.putExtra("class_id", class_id);
                context.startActivity(intent);
            }
        });
        // Refresh and load-more both start enabled. result later turns load-more off when a short
        // page arrives.
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before fetching, so result appends the new items instead of
                // replacing the list.
                page++;
                initData();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes result clear the list before adding the fresh items.
                page = 1;
                initData();
            }
        });
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initData() {
        new GetInformationListAsyn(context).postHttp(mQueue, page + "");
    }

    /**
     * Handles one fetched page. It stops both list spinners, clears the list only on page 1, and
     * appends the new items. Load-more stays on only when a full page of 10 came back. For
     * example, a page of 10 items keeps load-more on, while a page of 7 turns it off as the last
     * page.
     */
    public void result(HomeBean bean) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getZxList());
        if (bean.getZxList().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        // Passing the same list object again still calls notifyDataSetChanged, which redraws the
        // rows.
        adapter.setDataList(list);
    }

    /**
     * Renders whatever list setDataList last received. It starts with its own empty list, so
     * getCount returns 0 before the first result.
     */
    class ListAdapter extends BaseAdapter {

        List<HomeBean.ZxListBean> dataList = new ArrayList<>();

        public void setDataList(List<HomeBean.ZxListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<HomeBean.ZxListBean> getDataList() {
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
            ViewHolder holder;
            // A new row is inflated and its child views are cached in a ViewHolder stored as the
            // view's tag. A recycled row reuses that holder.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_utils_information_list2, null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HomeBean.ZxListBean bean = dataList.get(i);
            holder.tv_title.setText(bean.getTitle());
            holder.tv_time.setText(bean.getRelease_time());
            // pic_path may hold several comma-separated URLs, and only the first is displayed;
            // "a.jpg,b.jpg" shows a.jpg. An empty field hides the image, and so does a value of
            // only commas, which splits to an empty array. Visibility is set on every branch, so a
            // recycled row never keeps a previous item's image state.
            if (!TextUtils.isEmpty(bean.getPic_path())) {
                String[] strings = bean.getPic_path().split(",");
                if (strings.length > 0) {
                    holder.iv_image.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(strings[0], holder.iv_image, MyApplication.getInstance().getOptions());
                } else {
                    holder.iv_image.setVisibility(View.GONE);
                }
            } else {
                holder.iv_image.setVisibility(View.GONE);
            }
            return view;
        }

    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        ImageView iv_image;
    }
}

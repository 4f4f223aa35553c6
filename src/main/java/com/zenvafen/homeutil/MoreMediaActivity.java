/*
 * Shows a pull-to-refresh list of daily news items and opens a tapped item in a web page. onCreate
 * sets the layout, keeps the activity as context, builds the list and adapter, tints the title
 * bar, and then starts the first AsynGetDailyList request. Each pull-to-refresh sends the same
 * request again. result hands the returned list to the adapter and stops the refresh indicator,
 * while error only stops the indicator and keeps the rows already shown. ListAdapter reuses row
 * views through ViewHolder and binds the title, read count and date of each item.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.AsynGetDailyList;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.MoreMediaModule;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/*
* 更多快讯解读
* */
public class MoreMediaActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    MorePageListView listView;
    ListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_more);
        // context must be set before initView, because the refresh listener, the click listener
        // and the adapter's inflater all use it.
        context=this;
        initView();
        changeColor();
        // The first load starts only after initView has attached the adapter, so result always has
        // an adapter to fill.
        AsynGetDailyList asynGetDailyList = new AsynGetDailyList(context);
        asynGetDailyList.postHttp(mQueue);
    }

    private void changeColor(){
        RelativeLayout title_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
        title_layout.setBackgroundColor(changeColorUtil.color());
    }
    private void initView() {
        TextView tvTitle = findViewById(R.id.title_text);
        tvTitle.setText("快讯解读");
        findViewById(R.id.leftBtn).setOnClickListener(this);
        listView=(MorePageListView)findViewById(R.id.listView);
        listView.setCanRefresh(true);
        // Only pull-to-refresh is enabled, so each response replaces the whole list rather than
        // adding to it.
        listView.setCanLoadMore(false);
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AsynGetDailyList asynGetDailyList = new AsynGetDailyList(context);
                asynGetDailyList.postHttp(mQueue);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,WebViewtTwoActivity.class);
                List<MoreMediaModule.DailyListBean> list = adapter.getDataList();
                // List positions are shifted by one against the data, so a tap at position 3 reads
                // dataList item 2.
                intent.putExtra("title",list.get(position-1).getTitle());
                intent.putExtra("back","true");
                // The detail URL is built on ConstGloble.url with the item's docid, and the same
                // docid is also passed as "type".
                intent.putExtra("url",ConstGloble.url+"showme/daily_detail.php?docid="+adapter.getDataList().get(position-1).getDocid());
                intent.putExtra("type",adapter.getDataList().get(position-1).getDocid());
                intent.putExtra("content","每天关注市场数据,不断积累专业感知.");
                context.startActivity(intent);
            }
        });
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    public void result(MoreMediaModule moreMediaModule) {
        listView.onRefreshComplete();
        // Stops the refresh indicator and then replaces the adapter's list with the returned one,
        // which redraws the rows.
        adapter.setDataList(moreMediaModule.getDailyList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftBtn:
                finish();
                break;
        }

    }
    public void error(){
        // Failure only ends the refresh animation; the rows already shown stay as they are.
        listView.onRefreshComplete();
    }
    class ListAdapter extends BaseAdapter {
        /**
         * Starts empty, so the list shows no rows until the first result arrives.
         */
        List<MoreMediaModule.DailyListBean> dataList = new ArrayList<>();
        public void setDataList(List<MoreMediaModule.DailyListBean> dataList) {
            // The given list is stored as-is, replacing the old one, and notifyDataSetChanged
            // makes the list redraw its rows.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<MoreMediaModule.DailyListBean> getDataList(){
            return dataList;
        }
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since the items have no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            View view;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // ViewHolder kept in its tag, which avoids repeated findViewById calls.
            if(convertView == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_more_media,null);
                holder.tv_title = (TextView)view.findViewById(R.id.tv_title);
                holder.tv_content = (TextView)view.findViewById(R.id.tv_content);
                holder.tv_num = (TextView)view.findViewById(R.id.tv_num);
                holder.tv_time = (TextView)view.findViewById(R.id.tv_time);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            MoreMediaModule.DailyListBean dailyListBean = dataList.get(position);
            holder.tv_title.setText(dailyListBean.getTitle());
            // The content line is cleared on every bind, so a recycled row never keeps earlier
            // text.
            holder.tv_content.setText("");
            // The click count is followed by a fixed "read" suffix; a count of 25 shows as
            // "25人已读".
            holder.tv_num.setText(dailyListBean.getClicknum()+"人已读");
            holder.tv_time.setText(dailyListBean.getBegindate());
            return view;
        }
    }
    class ViewHolder {
        TextView tv_title, tv_content, tv_num,tv_time;
    }
}

/*
 * Lists questionnaires page by page through GetQuestionnairesAsyn and opens an open questionnaire
 * in a web view. onCreate only builds the views and colors; each load starts in onResume, which
 * resets to page 1, so coming back from the web view reloads the statuses. Refresh and load-more
 * adjust the shared page counter before calling post. result replaces or appends to the shared
 * list and hands it to the adapter. Tapping a row opens WebViewActivity only when its wj_status is
 * "1"; rows in other states ignore taps.
 */
package com.activity;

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

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.bean.QuestionnairesBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.net.GetQuestionnairesAsyn;

import java.util.ArrayList;
import java.util.List;

public class HomeQuestionActivity extends BaseActivity {
    Context context;
    MorePageListView listView;
    ListAdapter adapter;
    /**
     * Holds all loaded pages; after the first result the adapter keeps a reference to this same
     * list.
     */
    List<QuestionnairesBean.ListBean> list = new ArrayList<>();

    /**
     * One-based page sent with the next request; result reads it to choose between replacing and
     * appending.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_question);
        context = this;
        initView();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("调查问卷");

        listView = (MorePageListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<QuestionnairesBean.ListBean> dataList = adapter.getDataList();
                // Positions are one ahead of data indexes, so tapping position 1 reads the first
                // item.
                QuestionnairesBean.ListBean listBean = dataList.get(position - 1);
                // Only status "1", the one getView draws with icon_question_no_commit, opens the
                // questionnaire; statuses "0", "2", "3", null or anything else do nothing.
                if ("1".equals(listBean.getWj_status())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The URL is built from the questionPaper base plus the exam id and the saved
                    // token and welcome_class_id query parameters, read from shared preferences at
                    // tap time.
                    String url = ConstGloble.questionPaper + "?exam_id=" + adapter.getDataList().get(position - 1).getExam_id() + "&token=" + SPFUtile.getSharePreferensFinals("token", context) + "&class_id=" +
                            SPFUtile.getSharePreferensFinals("welcome_class_id", context);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "调查问卷");
                    // exam_id is also sent as its own extra, besides the copy inside the URL,
                    // along with the title and the isShare flag.
                    intent.putExtra("isShare", true);
                    intent.putExtra("exam_id", adapter.getDataList().get(position - 1).getExam_id());
                    startActivity(intent);
                }
            }
        });
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        // Load-more bumps page before posting, so with page 2 loaded it requests page 3; refresh
        // goes back to 1.
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                post();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                post();
            }
        });
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    /**
     * onCreate sends no request, so this is also the first load. It reloads from the first
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        post();
    }

    private void post() {
        // Sends the page number as a decimal string; the reply reaches the list only through
        // result.
        new GetQuestionnairesAsyn(context).postHttp(mQueue, "" + page);
    }

    /**
     * Stops both loading indicators, then replaces the list on page 1 or appends otherwise. A
     * reply with fewer than 10 items turns load-more off, so 4 items on page 3 end paging, while
     * 10 items keep it on.
     */
    public void result(QuestionnairesBean questionnairesBean) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(questionnairesBean.getList());
        if (questionnairesBean.getList().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        // Passing the same list makes the adapter and the activity share it; the adapter then
        // notifies the view.
        adapter.setDataList(list);
    }

    /**
     * Draws one questionnaire per row, reusing recycled rows through ViewHolder tags.
     */
    class ListAdapter extends BaseAdapter {
        List<QuestionnairesBean.ListBean> dataList = new ArrayList<>();

        public void setDataList(List<QuestionnairesBean.ListBean> dataList) {
            // Keeps the given list itself, so later edits to it appear after the next notify.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<QuestionnairesBean.ListBean> getDataList() {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Child views are looked up once per inflated row and kept in the holder stored as the
            // view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_home_question_list, null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_bank = (TextView) view.findViewById(R.id.tv_bank);
                holder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                holder.tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
                holder.view_state = view.findViewById(R.id.view_state);
                holder.view_new = view.findViewById(R.id.view_new);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            QuestionnairesBean.ListBean listBean = dataList.get(position);
            holder.tv_title.setText(listBean.getExam_name());
            holder.tv_bank.setText(listBean.getClass_name());
            holder.tv_start_time.setText("开始时间：" + listBean.getStime());
            holder.tv_end_time.setText("截止时间：" + listBean.getEtime());
            // Statuses "0" to "3" each pick a status icon; any other value sets none, so a
            // recycled row keeps its previous icon.
            String wj_status = listBean.getWj_status();
            if ("0".equals(wj_status)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_prepare);
            } else if ("1".equals(wj_status)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_no_commit);
            } else if ("2".equals(wj_status)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_commit);
            } else if ("3".equals(wj_status)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_finish);
            }
            // Only "1" shows the new marker; anything else, null included, hides it.
            if ("1".equals(listBean.getIs_new())) {
                holder.view_new.setVisibility(View.VISIBLE);
            } else {
                holder.view_new.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Caches one row's child views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_bank;
        TextView tv_start_time;
        TextView tv_end_time;
        View view_state;
        View view_new;
    }
}

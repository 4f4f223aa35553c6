/*
 * Shows a paged list of exams of one subject type, loaded through GetExamListAsyn and drawn by an
 * inner BaseAdapter. onCreate reads the subject_type and title extras, wires the list, applies
 * skin colors and asks for page 1. Pull-to-refresh resets page to 1 and load-more increments it
 * before each request. Each reply lands in result, which clears the shared list on page 1, appends
 * the page and hands that same list to the adapter. Tapping a row opens ExamDetailsActivity for a
 * result, and a result code of 1 marks that row's state as "2" in place.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.bean.ExamListBean;
import com.dialog.JoinExamDialog;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;
import com.net.GetExamListAsyn;
import com.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity {
    /**
     * Set to this in onCreate before initView, because the listeners, changeColor and the adapter
     * inflate views and start intents with it.
     */
    Context context;
    MorePageListView listView;
    ListAdapter adapter;
    /**
     * Accumulates every loaded page; after the first result the adapter holds this same list
     * object, so clearing or appending here changes what the adapter shows once it is notified.
     */
    List<ExamListBean.SubjectListBean> list = new ArrayList<>();
    TextView tv_right;

    /**
     * One-based page number sent with each request; it is changed before the request goes out, so
     * result reads it to decide whether to replace or append.
     */
    int page = 1;
    /**
     * Copied from the launching intent; it is sent with each request, forwarded to the detail
     * screen and, when "1", selects the first branch in getView.
     */
    String subject_type;
    /**
     * Data index of the row last opened for a result, or -1 before any tap; onActivityResult uses
     * it to find the row to update.
     */
    int jumpPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list2);
        context = this;
        subject_type = getIntent().getStringExtra("subject_type");
        // initView must run first: changeColor colors tv_right, which initView looks up, and a
        // reply to initData's request needs listView and adapter, which initView creates.
        initView();
        changeColor();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_right = findViewById(R.id.tv_right);
        if ("1".equals(subject_type)) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // 始终隐藏
        tv_right.setVisibility(View.GONE);
        // The dialog's join callback hides the keyboard and reloads from page 1, so the whole list
        // is replaced by fresh server data.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JoinExamDialog dialog = new JoinExamDialog(context);
                dialog.OnJoinListener(new JoinExamDialog.OnJoinListener() {
                    @Override
                    public void onJoin() {
                        KeyboardUtils.hideKeyboard(ExamListActivity.this);
                        page = 1;
                        initData();
                    }
                });
                dialog.show();
            }
        });
        listView = (MorePageListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ExamDetailsActivity.class);
                List<ExamListBean.SubjectListBean> dataList = adapter.getDataList();
                // Row positions are one ahead of data indexes here, so tapping position 3 opens
                // dataList item 2; the same index is saved in jumpPosition.
                intent.putExtra("subject_id", dataList.get(position - 1).getSubject_id());
                intent.putExtra("subject_type", subject_type);
                jumpPosition = position - 1;
                // Request code 1 is what onActivityResult checks before updating the row.
                startActivityForResult(intent, 1);
            }
        });
        // Refresh and load-more both end in initData; they differ only in how page is set
        // beforehand.
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is bumped before the request, so with pages 1 and 2 loaded this asks for
                // page 3.
                page++;
                initData();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }
        });
        // The adapter starts with its own empty list until the first result swaps in the
        // activity's list.
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        tv_right.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    private void initData() {
        // The page number goes out as a decimal string, so page 2 becomes "2"; nothing is returned
        // here, and the list changes only when result runs.
        new GetExamListAsyn(context).postHttp(mQueue, subject_type, "" + page);
    }

    /**
     * Handles one loaded page, stopping both loading indicators whichever gesture started it. Page
     * 1 replaces the list and later pages append. A page with fewer than 10 entries turns
     * load-more off, so a reply of 7 items ends paging while exactly 10 keeps it on; after a final
     * page of exactly 10, one more request is needed to get the short reply that turns it off.
     */
    public void result(ExamListBean examListBean) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(examListBean.getSubjectList());
        if (examListBean.getSubjectList().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        // Passing the same list each time makes the adapter's dataList identical to list, then
        // notifies the view.
        adapter.setDataList(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 counts. The row at jumpPosition is set to state
        // "2", which getView draws with icon_question_commit, without reloading from the server.
        if (requestCode == 1 && resultCode == 1) {
            try {
                adapter.getDataList().get(jumpPosition).setState("2");
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Draws one exam per row from dataList, reusing recycled rows through ViewHolder tags.
     */
    class ListAdapter extends BaseAdapter {
        List<ExamListBean.SubjectListBean> dataList = new ArrayList<>();

        /**
         * Keeps the passed list itself rather than a copy, so later changes to it show after the
         * next notify.
         */
        public void setDataList(List<ExamListBean.SubjectListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<ExamListBean.SubjectListBean> getDataList() {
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
            // The row id is just the position, so ids do not stay with an item across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; its child views are
            // looked up once and kept in the holder stored as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_list2, null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                holder.tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
                holder.tv_exam_num = (TextView) view.findViewById(R.id.tv_exam_num);
                holder.tv_exam_code = (TextView) view.findViewById(R.id.tv_exam_code);
                holder.view_state = view.findViewById(R.id.view_state);
                holder.view_new = view.findViewById(R.id.view_new);
                holder.view_top = view.findViewById(R.id.view_top);
                holder.view_bottom = view.findViewById(R.id.view_bottom);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            ExamListBean.SubjectListBean listBean = dataList.get(position);
            holder.tv_title.setText(listBean.getSubject_name());
            holder.tv_start_time.setText("开始时间：" + listBean.getStart_time());
            holder.tv_end_time.setText("截止时间：" + listBean.getEnd_time());
            // States "0" to "3" each pick one of four status icons; any other value sets no
            // background here, so a recycled view keeps the icon it had before.
            String state = listBean.getState();
            if ("0".equals(state)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_prepare);
            } else if ("1".equals(state)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_no_commit);
            } else if ("2".equals(state)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_commit);
            } else if ("3".equals(state)) {
                holder.view_state.setBackgroundResource(R.drawable.icon_question_finish);
            }
            // Only is_new equal to "1" shows the new marker; null or any other value hides it.
            if ("1".equals(listBean.getIs_new())) {
                holder.view_new.setVisibility(View.VISIBLE);
            } else {
                holder.view_new.setVisibility(View.GONE);
            }
            if ("1".equals(subject_type)) {
                holder.tv_exam_num.setVisibility(View.VISIBLE);
                holder.tv_exam_code.setVisibility(View.VISIBLE);
                holder.view_top.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tags into colored spans, so the attempts-taken
                // count, the attempts-left count and the pass score render in red inside the plain
                // text.
                holder.tv_exam_num.setText(Html.fromHtml("已考<font color= '#f24444'>" + listBean.getKs_times() + "</font>次，" + "剩余<font color= '#f24444'>" + listBean.getSy_times() + "</font>次"));
                holder.tv_exam_code.setText(Html.fromHtml("<font color= '#f24444'>" + listBean.getPass_score() + "</font>分通过"));
                holder.tv_exam_num.setVisibility(View.GONE);
                holder.tv_exam_code.setVisibility(View.GONE);
                holder.view_top.setVisibility(View.GONE);
                holder.view_bottom.setVisibility(View.GONE);
            } else {
                holder.tv_exam_num.setVisibility(View.GONE);
                holder.tv_exam_code.setVisibility(View.GONE);
                holder.view_top.setVisibility(View.GONE);
                holder.view_bottom.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Caches a row's child views in its tag so getView looks them up only once per inflated row.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_start_time;
        TextView tv_end_time;
        View view_state;
        View view_new;
        TextView tv_exam_num;
        TextView tv_exam_code;
        View view_top;
        View view_bottom;
    }
}

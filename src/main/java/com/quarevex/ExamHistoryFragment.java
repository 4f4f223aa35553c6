/*
 * A fragment that shows a paged list of the user's past exam papers, fetched from a server and
 * displayed page by page. onCreateView takes the shared Volley queue, sets up the list with a
 * spacer header and pull-to-refresh and load-more listeners, and sends the request for page 1
 * right away. postHttp sends subject_type, an optional date, the page number and a fixed limit of
 * 10. The JSON reply is parsed with Gson and passed to result, which replaces or extends the
 * shared list and hands it to the adapter. The subject type and date set through the setters
 * before onCreateView are the values the first request sends.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.QuestionErrorActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.AnswerHistoryListBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 考试历史记录
 */
public class ExamHistoryFragment extends Fragment {
    Context context;
    MorePageListView listView;
    ListAdapter adapter;
    String subject_type, mDate;
    /**
     * Rows gathered across all loaded pages. After the first result the adapter holds this same
     * list instance, so clearing or extending it changes the adapter's data too.
     */
    List<AnswerHistoryListBean.PaperListBean> list = new ArrayList<>();
    /**
     * One-based page number. Load-more raises it before the request, refresh resets it to 1, and a
     * failed request lowers it again.
     */
    int page = 1;
    /**
     * Stays null until onCreateView, and postHttp returns early while it is null, so no request is
     * sent before the view exists.
     */
    RequestQueue mQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_page_list, null, false);
        context = getActivity();
        mQueue = MyApplication.getInstance().getRequestQueue();
        initView(rootView);
        postHttp();
        return rootView;
    }

    private void initView(View view) {
        listView = (MorePageListView) view.findViewById(R.id.listView);
        listView.setCanRefresh(true);
        // An empty FrameLayout 15dp tall is added as a list header, which leaves a gap above the
        // first row and carries no data.
        FrameLayout layout = new FrameLayout(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 15));
        layout.setLayoutParams(params);
        listView.addHeaderView(layout);
        listView.setCanLoadMore(true);
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent. If the request fails,
                // errorListener lowers it again, so the next load-more asks for the same page (2 →
                // 3, failure → 2).
                page++;
                postHttp();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes result clear the old rows before adding the new reply.
                page = 1;
                postHttp();
            }
        });
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }


    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }


    /**
     * Ends both the refresh and the load-more indicators, because either one may have started the
     * request. For page 1 the old rows are dropped first. A reply with fewer than 10 papers,
     * including none, turns load-more off. For 23 papers the pages hold 10, 10 and 3, and
     * load-more stops after page 3.
     */
    private void result(AnswerHistoryListBean bean) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getPaperList());
        if (bean.getPaperList().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        // Passes the same list reference each time, and the adapter redraws through
        // notifyDataSetChanged.
        adapter.setDataList(list);
    }

    /**
     * 获取历史试卷记录
     */
    public void postHttp() {
        if (mQueue == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("subject_type", subject_type);
        // The date is sent only when it is non-empty. subject_type is always put, even when it is
        // null.
        if (!TextUtils.isEmpty(mDate)) {
            maps.put("date", mDate);
        }
        maps.put("page", "" + page);
        // Must match the threshold of 10 in result, or load-more will stop too early or too late.
        maps.put("limit", "10");
        // All parameters go into the URL built by appendParameter. getParams below returns an
        // empty map, so no form parameters are sent.
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AnswerHistoryListBean bean = new Gson().fromJson(response.toString(), AnswerHistoryListBean.class);
                result(bean);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // Undoes the load-more increment, but never goes below page 1.
                if (page > 1) {
                    page--;
                }
            }
        };
        MyJsonObjectRequest myJsonRequest = new MyJsonObjectRequest(ConstGloble.examGetSubjectRecordList,
                url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // Allows 15 seconds per attempt, with Volley's default retry count and backoff multiplier.
        myJsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(myJsonRequest);
    }


    class ListAdapter extends BaseAdapter {
        List<AnswerHistoryListBean.PaperListBean> dataList = new ArrayList<>();

        /**
         * Stores the given reference, not a copy, and then notifies the list to redraw.
         */
        public void setDataList(List<AnswerHistoryListBean.PaperListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<AnswerHistoryListBean.PaperListBean> getDataList() {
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
            // The position is used as the ID, so IDs are not tied to a record and shift when the
            // rows change.
            return position;
        }

        /**
         * Standard holder pattern: views are looked up once per inflated row and reused through
         * the view tag.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_history_list, null);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_bank = (TextView) view.findViewById(R.id.tv_bank);
                holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
                holder.tv_error = (TextView) view.findViewById(R.id.tv_error);
                holder.view_state = view.findViewById(R.id.view_state);
                holder.view_tips = view.findViewById(R.id.view_tips);//Tips
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            AnswerHistoryListBean.PaperListBean bean = dataList.get(position);
            holder.tv_time.setText(bean.getHandtime());
            holder.tv_time.setTextColor(SkinPackageUtil.getSkin_color());
            holder.tv_title.setText(bean.getSubject_name());
            holder.tv_bank.setText(bean.getClass_name());
            holder.tv_num.setText(bean.getScore());
            // Only "1" shows the pass icon. Any other value, including null, shows the fail icon.
            if ("1".equals(bean.getIspass())) {
                holder.view_state.setBackgroundResource(R.drawable.icon_exam_yes);
            } else {
                holder.view_state.setBackgroundResource(R.drawable.icon_exam_no);
            }
            //有错题时显示错题入口
            if ("1".equals(bean.getHasctj())) {
                holder.tv_error.setVisibility(View.VISIBLE);
            } else {
                holder.tv_error.setVisibility(View.GONE);
            }
            holder.tv_error.setTextColor(SkinPackageUtil.getSkin_color());
            // The listener is set again on every bind, so a recycled row opens the record for its
            // current position. The record ID is read from the adapter's list when the click
            // happens.
            holder.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionErrorActivity.class);
                    intent.putExtra("record_id", adapter.getDataList().get(position).getRecord_id());
                    intent.putExtra("isExam", true);
                    startActivity(intent);
                }
            });
            //tips
            DensityUtil.BitmapDraS(holder.view_tips, getResources().getColor(R.color.white), DensityUtil.dip2px(context, 45), 2, SkinPackageUtil.getSkin_color());
            return view;
        }

    }


    /**
     * Holds the looked-up child views of one row. It is kept in the row's tag.
     */
    class ViewHolder {
        TextView tv_time, tv_title, tv_bank, tv_num, tv_error;
        View view_state, view_tips;
    }


}

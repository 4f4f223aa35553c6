/*
 * Shows a paged list of papers for one subject, each row with a time, a subject name and a count,
 * and opens QuestionErrorActivity with the tapped paper's record id. setSubject_type and setmDate
 * store the filters that postHttp puts into the request URL together with page and a limit of 10.
 * Gson parses each response and result appends it to list, which the adapter then shows; refresh
 * restarts at page 1 and load-more advances it. postHttp returns at once until onCreateView has
 * fetched the request queue.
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
import android.widget.AdapterView;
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
import com.bean.AnswerErrorListBean;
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

public class ExamErrorFragment extends Fragment {

    MorePageListView listView;
    RequestQueue mQueue;
    ListAdapter adapter;
    Context context;
    String subject_type;
    /**
     * Holds every page loaded since the last refresh, and after the first result it is the same
     * list object the adapter shows.
     */
    List<AnswerErrorListBean.PaperListBean> list = new ArrayList<>();
    int page = 1;
    /**
     * Optional date filter; when null or empty, the date parameter is left out.
     */
    String mDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_page_list, null, false);
        context = getActivity();
        mQueue = MyApplication.getInstance().getRequestQueue();
        initView(view);
        // The first page is requested as soon as the view exists, so the subject type should be
        // set before the fragment is shown.
        postHttp();
        return view;
    }

    private void initView(View view) {
        listView = (MorePageListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the list's two header rows
                if (position < 2) {
                    return;
                }
                Intent intent = new Intent(context, QuestionErrorActivity.class);
                // Subtracting 2 maps the click position back to the data index, e.g. position 2
                // opens the first paper; isExam is always true from this screen.
                intent.putExtra("record_id", adapter.getDataList().get(position - 2).getRecord_id());
                intent.putExtra("isExam", true);
                startActivity(intent);
            }
        });

        listView.setCanRefresh(true);

        // An empty 15 dp FrameLayout added as a header leaves a gap above the first row; it is
        // added before setAdapter, which older ListView versions required.
        FrameLayout fl = new FrameLayout(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 15));
        fl.setLayoutParams(layoutParams);
        listView.addHeaderView(fl);

        listView.setCanLoadMore(true);
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it; a failed request steps page back.
                page++;
                postHttp();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes result replace the rows instead of appending to them.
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

    private void result(AnswerErrorListBean bean) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getPaperList());
        // Fewer than 10 papers marks the last page, e.g. 7 on page 2 stops further load-more,
        // while exactly 10 keeps it enabled.
        if (bean.getPaperList().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        adapter.setDataList(list);
    }

    public void postHttp() {
        // mQueue is set only in onCreateView, so a call made before the view exists sends nothing.
        if(mQueue == null) return;

        Map<String, String> params = new HashMap<String, String>();
        // subject_type goes into the map even when null; only the date is skipped when empty.
        params.put("subject_type", subject_type);
        if (!TextUtils.isEmpty(mDate)) {
            params.put("date", mDate);
        }
        params.put("page", "" + page);
        params.put("limit", "10");

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                AnswerErrorListBean bean = new Gson().fromJson(arg0.toString(), AnswerErrorListBean.class);

                result(bean);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A message is shown, the refresh and load-more indicators are closed, and a
                // failed load-more page is stepped back so it can be requested again.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest sampleRequest = new MyJsonObjectRequest(ConstGloble.examGetCtjList, url, listener, errorListener, context) {

            // getParams returns an empty map, so no body parameters are added and the filters
            // reach the server only through the URL built above.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Allows 15000 ms per attempt, with Volley's default retries and backoff.
        sampleRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(sampleRequest);
    }

    /**
     * Takes effect on the next postHttp call; it does not start a request itself.
     */
    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    class ListAdapter extends BaseAdapter {
        List<AnswerErrorListBean.PaperListBean> dataList = new ArrayList<>();

        public void setDataList(List<AnswerErrorListBean.PaperListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<AnswerErrorListBean.PaperListBean> getDataList() {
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
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_error_list, null);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.view_tips = convertView.findViewById(R.id.view_tips);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            AnswerErrorListBean.PaperListBean bean = dataList.get(position);
            viewHolder.tv_time.setText(bean.getHandtime());
            // The color is set on every bind, so recycled rows also follow the current skin color.
            viewHolder.tv_time.setTextColor(SkinPackageUtil.getSkin_color());
            viewHolder.tv_title.setText(bean.getSubject_name());
            // The paper's sl value is placed between fixed text before and after it.
            viewHolder.tv_num.setText("共" + bean.getSl() + "道错题");

            // Restyled on every bind with a white fill and the skin color as arguments, so
            // recycled rows pick up the current skin as well.
            DensityUtil.BitmapDraS(viewHolder.view_tips, getResources().getColor(R.color.white), DensityUtil.dip2px(context, 45), 2, SkinPackageUtil.getSkin_color());

            return convertView;
        }
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_title;
        TextView tv_num;
        View view_tips;
    }

}

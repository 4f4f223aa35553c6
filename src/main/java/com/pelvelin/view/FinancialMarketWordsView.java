/*
 * Builds a market-phrases card: a heading, a description, a refresh button and a non-scrolling
 * list of item titles. Tapping a row opens WebActivity with the module title and the item's URL on
 * the configured base. The refresh button calls postHttp, which shows a progress dialog and
 * fetches a new list. On success it passes the list to setDataList, which swaps the list the
 * adapter reads and redraws the rows.
 */
package com.pelvelin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.activity.FinancialHomeActivity;
import com.pelvelin.activity.WebActivity;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialMarketWordsView {
    Context context;
    View view;
    TextView tv_module_name;
    TextView tv_module_desc;
    NoScrollListView listView;

    MyApplication application;

    ListAdapter adapter;

    /**
     * Used by the adapter, the row click handler and setDataList. It is replaced as a whole and
     * never edited in place.
     */
    List<FinancialHomeUtilsModel.ModuleListBean.YxhsListBean> dataList;

    String title;
    String desc;

    RequestQueue mQueue;

    public FinancialMarketWordsView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_market_words, null);
        application = (MyApplication) context.getApplicationContext();
        mQueue = MyApplication.getInstance().getRequestQueue();
        dataList = moduleListBean.getYxhsList();
        title = moduleListBean.getModule_name();
        desc = moduleListBean.getModule_desc();
        initView(view);

    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);

        tv_module_desc = (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);

        // Refresh sends its request through the shared queue held in mQueue.
        view.findViewById(R.id.view_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHttp(mQueue);
            }
        });

        listView = (NoScrollListView) view.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, WebActivity.class);
                // The web screen is titled with the module title, not the row's own title.
                intent.putExtra("title", title);
                intent.putExtra("url", ConstGloble.url + dataList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

    }

    /**
     * The dialog shown here is closed in both listeners, so either outcome clears it. No
     * parameters are added to the URL, and getParams sends none.
     */
    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", new HashMap<String, String>());

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // response.get returns the raw value, so this matches only the string "0"; a
                    // numeric 0 falls to the else branch and shows returnmsg. Only JSONException
                    // is caught, which get or getString throws when the key is missing.
                    if ("0".equals(response.get("returncode"))) {
                        // The list is updated only while the host is a FinancialHomeActivity that
                        // is not finishing; otherwise the result is dropped.
                        if(context instanceof FinancialHomeActivity){
                            if(!((Activity)context).isFinishing()){
                                // The response is parsed as a ModuleListBean with the list at top
                                // level. Gson parse errors are not JSONException and are not
                                // caught here.
                                FinancialHomeUtilsModel.ModuleListBean moduleListBean = new Gson().fromJson(response.toString(), FinancialHomeUtilsModel.ModuleListBean.class);
                                setDataList(moduleListBean.getYxhsList());
                            }
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        // Any network failure closes the dialog and shows the no-network message.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getYxhsList, url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                return hashMap;
            }
        };

        //当网络不好，第一次请求超时后，再次请求的操作
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(myJsonObjectRequest);
    }

    /**
     * The list passed in must be non-null, because getCount reads its size. The adapter sees the
     * new list because it reads the field on every call.
     */
    public void setDataList(List<FinancialHomeUtilsModel.ModuleListBean.YxhsListBean> dataList) {
        this.dataList = dataList;
        adapter.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_title;
    }

    /**
     * Counts, items and row ids all come from the current dataList, with the position used as the
     * id.
     */
    class ListAdapter extends BaseAdapter {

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
            ViewHolder viewHolder = null;
            // Rows are inflated once and then recycled through the holder kept in their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_market_words,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            FinancialHomeUtilsModel.ModuleListBean.YxhsListBean yxhsListBean = dataList.get(position);

            viewHolder.tv_title.setText(yxhsListBean.getTitle());
            return convertView;
        }
    }

}

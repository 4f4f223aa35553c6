/*
 * Shows a followed-funds module: a title, a "more" link and a short list of funds, each row with
 * net value, date, daily change and year-to-date change. The list starts from the module's zxjj
 * entries, and postHttp can refresh it by fetching up to three entries with Volley, parsing them
 * with Gson and handing them back to the adapter. The adapter hides the whole module view whenever
 * it is given an empty list. Tapping a row opens the fund's detail screen by fund code, and
 * tapping "more" opens a separate list screen.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.jalvibex.activity.DiagnoseSingleMoreActivity;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.NoScrollListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialOptionFundView implements View.OnClickListener {

    Context context;
    View view;
    MyApplication application;
    NoScrollListView listView;
    TextView tv_more, tv_module_name;
    ListAdapter adapter;
    /**
     * After initView this is the same list object the adapter holds, so changes made to it in
     * postHttp also change the adapter's data.
     */
    List<FinancialHomeUtilsModel.ModuleListBean.ZxjjBean> zxjjBeanList;
    String title;

    public FinancialOptionFundView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_option_fund, null);
        application = (MyApplication) context.getApplicationContext();
        this.zxjjBeanList = moduleListBean.getZxjj();
        title = moduleListBean.getModule_name();
        initView(view);
    }

    private void initView(View view) {
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        listView = (NoScrollListView) view.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        // Called after setAdapter, so the empty check in setDataList can hide the module right
        // away. The list must be non-null, because setDataList calls size() on it.
        adapter.setDataList(zxjjBeanList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SingleFundInformationActivity.class);
                // Reads from the adapter's current list, so the row position matches what is on
                // screen even after a refresh.
                intent.putExtra("fund_code", adapter.getDataList().get(position).getFund_code());
                intent.putExtra("numstring", "1");
                context.startActivity(intent);
            }
        });
    }

    public View getView() {
        return view;
    }

    /**
     * The request is added to the caller's queue and its result only takes effect when onResponse
     * runs. A failed request leaves the current list as it is, because the error listener does
     * nothing.
     */
    public void postHttp(RequestQueue mQueue) {

        Map<String, String> params = new HashMap<>();
        // The saved token and the paging values (first page, three entries, empty ordering fields)
        // go into the query string built by appendParameter. Both URLs are then handed to
        // MyJsonObjectRequest.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("limit", "3");
        params.put("page", "1");
        params.put("order_type", "");
        params.put("order_seq", "");
        String url_get = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        String url_post = "http://www.fundservice.example/fund_module/fund/fund_follow_list_data.php";

        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" matches. response.get returns the stored object, so a
                    // numeric 0 is an Integer and skips the update.
                    if ("0".equals(response.get("returncode"))) {
                        JSONArray jsonArray = response.optJSONArray("list");
                        // A missing list leaves the current entries untouched. A present but empty
                        // list clears them, and the adapter then hides the module.
                        if (jsonArray != null) {
                            // Clearing the shared list also clears the adapter's data until
                            // setDataList below notifies the adapter.
                            zxjjBeanList.clear();
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FinancialHomeUtilsModel.ModuleListBean.ZxjjBean zxjjBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), FinancialHomeUtilsModel.ModuleListBean.ZxjjBean.class);
                                zxjjBeanList.add(zxjjBean);
                            }
                            adapter.setDataList(zxjjBeanList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(url_post, url_get, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;

            }
        };
        // Uses a 15000 ms timeout per attempt with Volley's default retry count and backoff
        // multiplier.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(myJsonObjectRequest);//添加入队列
    }

    @Override
    public void onClick(View v) {
        if (v.equals(tv_more)) {
            Intent intent = new Intent(context, DiagnoseSingleMoreActivity.class);
            context.startActivity(intent);
        }
    }

    class ViewHolder {
        TextView tv_change, tv_netvalue, tv_time, tv_since, left_fundcode, left_fundname;
        ImageView jing_iv, ding_iv;
    }

    class ListAdapter extends BaseAdapter {

        List<FinancialHomeUtilsModel.ModuleListBean.ZxjjBean> dataList = new ArrayList<>();

        public List<FinancialHomeUtilsModel.ModuleListBean.ZxjjBean> getDataList() {
            return dataList;
        }

        /**
         * Keeps the given list by reference, not as a copy, and toggles the outer module view: an
         * empty list hides it with GONE and any other list shows it.
         */
        public void setDataList(List<FinancialHomeUtilsModel.ModuleListBean.ZxjjBean> dataList) {
            if (dataList.size() == 0) view.setVisibility(View.GONE);
            else view.setVisibility(View.VISIBLE);
            this.dataList = dataList;
            notifyDataSetChanged();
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
            // Rows are recycled: the holder is created and stored as the tag only when no view is
            // passed in.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_option_fund, null);
                viewHolder.tv_netvalue = (TextView) convertView.findViewById(R.id.tv_netvalue);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_change = (TextView) convertView.findViewById(R.id.tv_change);
                viewHolder.tv_since = (TextView) convertView.findViewById(R.id.tv_since);
                viewHolder.jing_iv = (ImageView) convertView.findViewById(R.id.jing_iv);
                viewHolder.left_fundname = (TextView) convertView.findViewById(R.id.left_fundname);
                viewHolder.left_fundcode = (TextView) convertView.findViewById(R.id.left_fundcode);
                viewHolder.ding_iv = (ImageView) convertView.findViewById(R.id.ding_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            FinancialHomeUtilsModel.ModuleListBean.ZxjjBean zxjjBean = dataList.get(position);

            viewHolder.left_fundname.setText(zxjjBean.getFund_short_name());
            // The fund code is shown in parentheses after the short name, for example "(000001)".
            viewHolder.left_fundcode.setText("(" + zxjjBean.getFund_code() + ")");


            viewHolder.tv_netvalue.setText(zxjjBean.getUnit_net());

            viewHolder.tv_time.setText("净值" + "(" + zxjjBean.getFund_date() + ")");

            // A value counts as negative if it has a minus sign anywhere in the string, and
            // negatives use lv_fund. Everything else, zero included, uses red_fund. For example,
            // "-1.23" is shown as "-1.23%" in lv_fund.
            if (zxjjBean.getDaily_return_rate().contains("-"))
                viewHolder.tv_change.setTextColor(context.getResources().getColor(R.color.lv_fund));
            else
                viewHolder.tv_change.setTextColor(context.getResources().getColor(R.color.red_fund));

            if (zxjjBean.getThis_year().contains("-"))
                viewHolder.tv_since.setTextColor(context.getResources().getColor(R.color.lv_fund));
            else
                viewHolder.tv_since.setTextColor(context.getResources().getColor(R.color.red_fund));

            viewHolder.tv_change.setText(zxjjBean.getDaily_return_rate() + "%");
            viewHolder.tv_since.setText(zxjjBean.getThis_year() + "%");
            // Both icons are hidden on every row. ding_iv keeps its space (INVISIBLE) while
            // jing_iv gives it up (GONE).
            viewHolder.ding_iv.setVisibility(View.INVISIBLE);
            viewHolder.jing_iv.setVisibility(View.GONE);
            return convertView;
        }
    }
}

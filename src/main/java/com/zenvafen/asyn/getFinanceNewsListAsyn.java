/*
 * Loads one page of finance news items and passes the growing list to FinancebulletinActivity.
 * postHttp shows a DensityUtil dialog, sends token, page and limit, and both listeners dismiss
 * that dialog before doing anything else. On returncode "0", every element of courselist becomes a
 * hotListBean appended to the shared list field. Any other code shows the server's returnmsg; a
 * JSON failure or network error shows the app_nonetwork toast.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.FinancebulletinActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getFinanceNewsListAsyn {
    /**
     * The list is created once per instance and never cleared. Calling postHttp twice on the same
     * object therefore appends the second page after the first, and the activity receives both: 10
     * + 10 = 20 items.
     */
    List<hotListBean> list=new ArrayList<>();
    private Context context;
    public getFinanceNewsListAsyn(Context context) {
        this.context=context;
    }

    /**
     * limits and pages are sent unchanged as strings; no range check is done here.
     */
    public void postHttp(RequestQueue mQueue, String limits, String pages) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        //添加参数
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params.put("page",pages);
        params.put("limit",limits);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissing first closes the dialog even when parsing below throws.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))){
                        Gson gson=new Gson();
                        // getJSONArray throws when courselist is missing or not an array. That
                        // lands in the catch, which shows the no-network toast rather than
                        // returnmsg.
                        JSONArray json=response.getJSONArray("courselist");
                        for (int i=0;i<json.length();i++){
                            hotListBean model = gson.fromJson(json.getJSONObject(i).toString(), hotListBean.class);
                            list.add(model);
                        }
                        // The && order runs the Activity cast only after instanceof passes. A
                        // finishing activity gets no callback, but list has already been filled.
                        if (context instanceof FinancebulletinActivity&&!((Activity)context).isFinishing()){
                            ((FinancebulletinActivity)context).firstpagetwo(list);
                        }
                    }else{
                        // getString throws if returnmsg is absent, so that case also ends in the
                        // catch and its toast.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(ConstGloble.getFinanceNewsList, url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        //设置请求失败的处理
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1f));
        // The request is queued with one retry: 15000 ms for the first attempt, then 30000 ms,
        // since Volley adds timeout × 1 on retry.
        mQueue.add(stringRequest);
    }
}

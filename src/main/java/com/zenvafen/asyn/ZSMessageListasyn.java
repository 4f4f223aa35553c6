/*
 * Loads one page of messages from an endpoint chosen by the caller and passes the result to
 * ZSMessageListActivity. A loading dialog is shown before the request and closed first in both
 * listeners. When returncode is "0", the whole response is mapped with Gson onto one
 * ZSMessageListModel. Other codes show returnmsg, and network failures show the no-network text.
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
import com.zenvafen.homeutil.ZSMessageListActivity;
import com.zenvafen.model.ZSMessageListModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSMessageListasyn {
    private Context context;

    public ZSMessageListasyn(Context context) {
        this.context = context;
    }

    /**
     * Because url is a parameter rather than a constant, the caller decides the endpoint. Only
     * page and a limit of 10 are sent.
     */
    public void postHttp(RequestQueue mQueue, int page, String url) {
        //开启加载框
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("page", page + "");
        params.put("limit", "10");
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // This matches only the string "0". If returncode is missing, JSONException is
                    // thrown and caught below.
                    if ("0".equals(response.get("returncode"))) {
                        // The whole top-level response is mapped, not a nested array. Gson ignores
                        // keys that have no matching model field.
                        ZSMessageListModel zsMessageListModel = new Gson().fromJson(response.toString(), ZSMessageListModel.class);
                        // The model is discarded unless the context is a ZSMessageListActivity
                        // that is not finishing.
                        if (context instanceof ZSMessageListActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSMessageListActivity) context).getValue(zsMessageListModel);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 请求失败时调用
        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(url,
                data, success, error, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // No extra form parameters are supplied; the data string carries page and limit.
                return new HashMap<String, String>();
            }
        };
        // Sets a 15000 ms initial timeout with Volley's default retries and backoff.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

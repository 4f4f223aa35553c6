/*
 * Requests the gold-way data for the stored token and delivers it as one getGoldWayBean to
 * GainKimmyActiyity. A DensityUtil dialog is shown before the request and is dismissed first in
 * both listeners. Success means returncode "0", and Gson maps the whole response object rather
 * than a nested field. Other codes show returnmsg as a toast, network errors show app_nonetwork,
 * and JSON errors are only printed.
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
import com.zenvafen.homeutil.GainKimmyActiyity;
import com.zenvafen.model.getGoldWayBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getGoldWayAsyn {
    private Context context;

    public getGoldWayAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        Map<String, String> connectparams = new HashMap<String, String>();
        // The token is the only parameter sent.
        connectparams.put("token", SPFUtile.getSharePreferensFinals("token",context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", connectparams);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                        // get throws if returncode is absent. The string comparison means a
                        // numeric 0 is not treated as success.
                        if ("0".equals(response.get("returncode"))){
                            Gson gson=new Gson();
                            getGoldWayBean model = gson.fromJson(response.toString(), getGoldWayBean.class);
                            // The && order runs the cast only after instanceof passes, and no call
                            // is made into a finishing activity.
                            if (context instanceof GainKimmyActiyity&&!((Activity)context).isFinishing()){
                                ((GainKimmyActiyity)context).success(model);
                            }
                        }else{
                            // getString throws when returnmsg is missing, so that case ends in the
                            // catch with no toast at all.
                            Toast.makeText(context,response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(ConstGloble.getGoldWay, url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map: the token is carried in the url string, not as form parameters.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        //设置请求失败的处理
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1f));
        // The request is queued with one retry: 15000 ms for the first attempt, then 30000 ms,
        // since the multiplier of 1 doubles the timeout.
        mQueue.add(stringRequest);
    }
}

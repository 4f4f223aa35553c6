/*
 * Loads the chart data for a class and round, handing eight arrays from one reply together to
 * ResultDisplayTwoActivity.infer3. postHttp shows a progress dialog, builds the URL from the class
 * id, round order and stored token, and queues the request on the caller's Volley queue. Both
 * listeners close the dialog first. It keeps no fields beyond the context.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuZhuangTuHuoQuJieGuoasyn {
    private Context context;
    public ZhuZhuangTuHuoQuJieGuoasyn(Context context) {
        this.context = context;
    }
    public  void postHttp( RequestQueue mQueue ,String class_id,String roundOrder) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("class_id",class_id);
        map.put("round_order",roundOrder);
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DensityUtil.dismissDialog();
                try {
                    // Only a JSON string "0" is success; any other code shows returnmsg as a
                    // toast.
                    if ("0".equals(jsonObject.get("returncode"))){
                        // Every one of the eight keys must be present: a missing key throws
                        // JSONException, which is caught below, and infer3 is not called at all.
                        JSONArray jsonArray= (JSONArray) jsonObject.get("private_deposit");
                        JSONArray jsonArray_publick= (JSONArray) jsonObject.get("public_deposit");
                        JSONArray jsonArray_heta= (JSONArray) jsonObject.get("mid_bus_pro");
                        JSONArray vip_new= (JSONArray) jsonObject.get("vip_new");
                        JSONArray basic_manager= (JSONArray) jsonObject.get("basic_manager");
                        JSONArray kpi_integral= (JSONArray) jsonObject.get("kpi_integral");
                        JSONArray task_done_ratio= (JSONArray) jsonObject.get("task_done_ratio");
                        JSONArray total_score= (JSONArray) jsonObject.get("total_score");
                        // Arrays are passed in the order they are read, so infer3's parameters
                        // must match: private, public, mid_bus_pro, vip_new, basic_manager,
                        // kpi_integral, task_done_ratio, total_score.
                        if (context instanceof ResultDisplayTwoActivity) {
                            // No delivery once the activity is finishing.
                            if (!((Activity) context).isFinishing())
                                ((ResultDisplayTwoActivity) context).infer3(jsonArray,jsonArray_publick,jsonArray_heta,vip_new,basic_manager,kpi_integral,task_done_ratio,total_score);
                        }
                    }else {
                        Toast.makeText(context,jsonObject.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, including a timeout after the retry, lands here and only shows
                // the no-network toast.
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
                ConstGloble.zhthqjg,url,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // The first try waits 15000 ms; the one retry waits 30000 ms because Volley adds timeout ×
        // 1.0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }
}

/*
 * Deletes one group on the server and reports the outcome to the calling screen. postHttp builds a
 * parameter string from the stored token and group_id, calls showDialog and queues a Volley
 * request whose two listeners both call dismissDialog. On returncode "0" the server's returnmsg
 * goes to GroupManageActivity.delgroup; any other code shows returnmsg as a toast, and any Volley
 * error shows the no-network string.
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
import com.ralnenor.performancemanage.GroupManageActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除群组
 */
public class delGroupAsyn {
    private Context context;

    public delGroupAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, final String group_id) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("group_id", group_id);
        String param = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // get returns the raw value, so only a String "0" counts as success; a numeric
                    // 0 falls to the toast branch, and a missing returncode throws and is only
                    // logged.
                    if ("0".equals(response.get("returncode"))) {
                        // The && short-circuit keeps the Activity cast off other contexts; for
                        // them, or for a finishing screen, a success is dropped silently.
                        if (context instanceof GroupManageActivity && !((Activity) context).isFinishing()) {
                            ((GroupManageActivity) context).delgroup(response.getString("returnmsg"));
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };

        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.delGroup, param, listener, listenererror, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // With Volley's default of one retry and multiplier 1, the first attempt waits 15000 ms
        // and the retry 30000 ms before the error listener runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }
}

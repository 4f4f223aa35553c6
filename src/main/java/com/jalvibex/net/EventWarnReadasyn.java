/*
 * Marks one event warning as read on the server and, on success, tells WarningRemindActivityTwo to
 * update the item at the given position through isred. postHttp sends the stored token and seq,
 * and it shows no progress dialog, so the user sees nothing unless a toast reports a failure.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * 设置事件为已读事件的接口
 */

public class EventWarnReadasyn {
    private Context context;

    public EventWarnReadasyn(Context context) {
        this.context = context;
    }

    /**
     * seq identifies the record on the server; position is never sent and only comes back to isred
     * through the listener.
     */
    public void postHttp(RequestQueue mQueue, String seq, final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("seq", seq);
        String finalUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Success only when returncode is the String "0"; a missing key throws and is
                    // only logged.
                    if ("0".equals(response.get("returncode"))) {
                        // If the activity is finishing, the record is read on the server but
                        // nothing on screen changes.
                        if (context instanceof WarningRemindActivityTwo && !((Activity) context).isFinishing()) {
                            ((WarningRemindActivityTwo) context).isred(position);
                        }
                    } else {
                        ToastUtils.show(context, response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // isred is not called here, so the item on screen keeps its previous state.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fundWarn/setEventWarnRead.php", finalUrl, success, error, context) {

        };
        // 15000 ms first timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
}

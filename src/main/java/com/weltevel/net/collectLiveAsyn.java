/*
 * Sends a collect request for one live stream and reports the result back to
 * LiveStreamingActivity. The caller's type value is sent to the server and, after success, the
 * same string is passed to collect(type), so the screen updates to match what was requested. A
 * progress dialog covers the request and is dismissed first in each listener.
 */
package com.weltevel.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.R;
import com.weltevel.activity.LiveStreamingActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class collectLiveAsyn {
    private Context context;

    public collectLiveAsyn(Context context) {
        this.context = context;
    }

    /**
     * type is final because the anonymous listener reads it later, when the response arrives, and
     * forwards it to collect.
     */
    public void postHttp(RequestQueue queue, String live_id, final String type) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("live_id", live_id);
        map.put("type", type);
        /**
         * 将请求的URL
         * 根据参数编码成最终的URL进行访问
         */
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // On success the server's message is shown before the activity is told. If
                        // returnmsg is missing, getString throws here and collect is skipped, even
                        // though the server reported success.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        if (context instanceof LiveStreamingActivity && !((LiveStreamingActivity) context).isFinishing()) {
                            ((LiveStreamingActivity) context).collect(type);
                        }
                    } else {
                        // On failure the server's message is shown and the activity is not
                        // notified, so its collect state is left as it was.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        // The endpoint and the built url are both handed to MyJsonObjectRequest. getParams returns
        // an empty map, so this class adds no extra form fields.
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest("http://www.company.example/live_module/live/collectLive.php", url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        //设置请求策略，超时时间，最大重新请求次数
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(mJsonObjectRequest);
    }
}

/*
 * Sends a diagnostic log record to the ConstGloble.upLog endpoint: the stored token, network,
 * osverson, log text and model. It uses MyJsonObjectRequestWelcome, and both callbacks are empty,
 * so the result and any failure are ignored and nothing is shown. It encodes the parameters with
 * its own private appendParameter instead of the shared MyJsonObjectRequest helper.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UpLogAsyn {
    private Context context;

    public UpLogAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, String network, String osverson, String log, String model) {
        Map<String, String> params = new HashMap<>();
        // The token is read through SPFUtile under the key "token" when the request is built.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("network", network);
        params.put("osverson", osverson);
        params.put("log", log);
        params.put("model", model);
        String jsonRequest = appendParameter("http://route.showapi.com/213-3", params);

        /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequestWelcome myJsonObjectRequest = new MyJsonObjectRequestWelcome(ConstGloble.upLog, jsonRequest, new Response.Listener<JSONObject>() {
            // The success and error listeners are both empty: the reply is not checked and a
            // failed upload is dropped silently.
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, context
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        //在网络异常时重试，一次重试之后不再
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }

    /**
     * The function returns only the query part, so the scheme, host and path of url are discarded.
     * For example, a map with only log=a b yields "log=a b". appendQueryParameter encodes the
     * value, but getQuery returns the decoded form. An empty map leaves no query, so null is
     * returned.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Entry order follows the HashMap's iteration order, which is not fixed, so parameters may
        // appear in any order.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> stringStringEntry = iterator.next();
            builder.appendQueryParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        return builder.build().getQuery();
    }
}

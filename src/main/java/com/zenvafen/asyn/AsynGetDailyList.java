/*
 * Fetches a daily media list with no parameters. The whole parsed response goes to a
 * MoreMediaActivity context as a MoreMediaModule, and a network failure calls that activity's
 * error(). postHttp only queues the request, and results arrive later through the listeners.
 */
package com.zenvafen.asyn;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MoreMediaActivity;
import com.zenvafen.model.MoreMediaModule;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取每日列表
 */

public class AsynGetDailyList {

    StringRequest request;
    Context context;
    MyApplication application;

    public AsynGetDailyList(Context context) {
        this.context = context;
        // The cast requires the application object to be a MyApplication; otherwise the
        // constructor throws ClassCastException.
        application = (MyApplication) context.getApplicationContext();
    }

    public void postHttp(final RequestQueue mQueue) {
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", new HashMap<String, String>());

        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // optString turns a numeric 0 into "0" and a missing key into "", so either form
                // of success passes and a missing code is skipped silently.
                if ("0".equals(response.optString("returncode"))) {
                    Gson gson = new Gson();
                    // Gson maps the whole response object, not a nested field, onto the model.
                    MoreMediaModule model = gson.fromJson(response.toString(), MoreMediaModule.class);

                    if (context instanceof MoreMediaActivity) {
                        ((MoreMediaActivity) context).result(model);
                    }
                }
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Called whether or not the activity is finishing.
                if (context instanceof MoreMediaActivity) {
                    ((MoreMediaActivity) context).error();
                }
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.getDailylist, url, mListener, errorLis,
                context) {
        };
        // 15 s timeout with one retry at the same timeout.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }

}

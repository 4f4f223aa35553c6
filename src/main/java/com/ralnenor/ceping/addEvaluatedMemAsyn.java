/*
 * Sends one evaluation request for a class and reports the result to AddStudentActivity. postHttp
 * shows the shared loading dialog, puts the saved token and the three ids into the query string,
 * and queues a MyJsonObjectRequest on the application's request queue. Both listeners dismiss the
 * dialog first. A returncode of "0" calls deal, any other code passes returnmsg to dealtwo, and a
 * network error shows the no-network toast.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给学生点评
 */

public class addEvaluatedMemAsyn {
    /**
     * Used for the dialog, the token lookup, the request queue and the callbacks; the callbacks
     * fire only when it is an AddStudentActivity.
     */
    private Context context;

    public addEvaluatedMemAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(String class_id, String to_memids, String evaluate_memid) {
        DensityUtil.showDialog(context);
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        mHashMap.put("class_id", class_id);
        mHashMap.put("to_memids", to_memids);
        mHashMap.put("evaluate_memid", evaluate_memid);

        String mURL = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", mHashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" matches, since equals compares it with the raw JSON
                    // value; a numeric 0 would be an Integer and take the failure branch. A
                    // missing returncode throws JSONException, which is printed, and no callback
                    // runs.
                    if ("0".equals(response.get("returncode"))) {
                        // The isFinishing check keeps results from reaching an activity that is
                        // already closing.
                        if (context instanceof AddStudentActivity && !((Activity) context).isFinishing()) {
                            ((AddStudentActivity) context).deal();
                        }
                    } else {
                        if (context instanceof AddStudentActivity && !((Activity) context).isFinishing()) {
                            ((AddStudentActivity) context).dealtwo(response.getString("returnmsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();

            }
        };

        // The queue is not passed in here as in the sibling classes, so the application context
        // must be a MyApplication or this cast fails.
        RequestQueue mRequestQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
        MyJsonObjectRequest request = new MyJsonObjectRequest(
                ConstGloble.addEvaluatedMem, mURL, listener, errorListener,
                context) {
        };
        // 15000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

}

/*
 * Submits a member's evaluation within a class and, on success, tells GiveStudentScoreItemActivity
 * to continue. postHttp packs the saved token, the class and member ids, the comment, the
 * anonymity flag and the scores map into query parameters. It then shows the loading dialog and
 * adds the request to the caller's queue. Failures show returnmsg or the no-network toast.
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
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级点评，赠送积分
 */

public class addMemEvaluationAsyn {
    private Context context;

    /**
     * Shared by every postHttp call on this instance to turn the map into JSON text.
     */
    Gson gson = new Gson();

    public addMemEvaluationAsyn(Context context) {
        this.context = context;
    }

    /**
     * map may hold anything Gson can serialize and is sent as one JSON string under evaluation; a
     * null map is sent as the text null.
     */
    public void postHttp(RequestQueue mRequestQueue, String class_id, String to_memid, String comment, String isAnonymous, Map map) {
        DensityUtil.showDialog(context);
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        mHashMap.put("class_id", class_id);
        mHashMap.put("to_memid", to_memid);
        mHashMap.put("comment", comment);
        mHashMap.put("isAnonymous", isAnonymous);
        mHashMap.put("evaluation", gson.toJson(map));


        String mURL = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", mHashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // returncode must be the string "0"; success reaches submit only when the
                    // context is a GiveStudentScoreItemActivity that is not finishing, and
                    // otherwise the call only closes the dialog.
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof GiveStudentScoreItemActivity && !((Activity) context).isFinishing()) {
                            ((GiveStudentScoreItemActivity) context).submit();
                        }
                    } else {
                        // A refusal from the server shows the server's own returnmsg rather than a
                        // fixed message.
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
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

        MyJsonObjectRequest request = new MyJsonObjectRequest(
                ConstGloble.addMemEvaluation, mURL, listener, errorListener,
                context) {
        };
        // Same 15-second timeout and default retry settings as the other requests here.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

}

/*
 * Deletes one member's evaluation in a class and tells GiveStudentScoreActivity which row it was.
 * postHttp sends the saved token, class_id and to_memid as query parameters through the caller's
 * request queue while the loading dialog is up. Each outcome dismisses the dialog first.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除评价学生
 */

public class delEvaluatedMemAsyn {
    private Context context;

    public delEvaluatedMemAsyn(Context context) {
        this.context = context;
    }

    /**
     * position is not sent to the server; it is final so the success callback can hand the same
     * index back to delScuess.
     */
    public void postHttp(RequestQueue requestQueue, String class_id, String to_memid, final int position) {
        DensityUtil.showDialog(context);
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        mHashMap.put("class_id", class_id);
        mHashMap.put("to_memid", to_memid);

        String mURL = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", mHashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a string "0" returncode counts as success; any other value shows
                    // returnmsg, and a missing field is caught as a JSONException with no toast.
                    if ("0".equals(response.get("returncode"))) {
                        // Skipped when the context is another type or the activity is finishing,
                        // so the index is never passed to a closing screen.
                        if (context instanceof GiveStudentScoreActivity && !((Activity) context).isFinishing()) {
                            ((GiveStudentScoreActivity) context).delScuess(position);
                        }
                    } else {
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
                ConstGloble.delEvaluatedMem, mURL, listener, errorListener,
                context) {
        };
        // 15000 ms timeout per attempt with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

}

/*
 * Sends a view time and view speed for a course_id/series_id pair, and on success clears two
 * locally saved progress values and passes the time to an open AntiVideoCourseActivity. postHttp
 * builds the query with the private appendParameter, wraps a success listener and a silent error
 * listener in a MyJsonObjectRequest, and queues it on the caller's RequestQueue. The listeners run
 * later and read only the final arguments and the context field.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上次学习记录
 */
public class AntiRecordLastCourseAsyn {

    /**
     * Used for preferences, toasts and the activity callback; an Activity is only called back
     * while it is not finishing.
     */
    private Context context;

    public AntiRecordLastCourseAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final long viewtime, final long viewspeed, final String course_id, final String series_id) {

        Map<String, String> params = new HashMap<>();
        params.put("view_speed", "" + viewspeed);
        // Integer division drops the remainder, so a viewtime of 65432 is sent as "65".
        params.put("view_time", "" + viewtime / 1000);
        // A null course_id is sent as an empty value, but the progress keys below still
        // concatenate it as the text "null".
        if (course_id == null) {
            params.put("course_id", "");
        } else {
            params.put("course_id", course_id);
        }
        params.put("series_id", series_id);

        String url = appendParameter("http://route.showapi.com/213-3", params);

        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // get returns the raw JSON value, so only a string "0" passes; a numeric 0 is
                    // an Integer and fails, and a missing key throws into the catch.
                    if ("0".equals(response.get("returncode"))) {
                        // Keys are memid + series_id + course_id, e.g. "12" + "s1" + "c9" gives
                        // "12s1c9" and "viewtime12s1c9"; the first is reset only when speed was 0,
                        // the second on every success.
                        if (viewspeed == 0) {
                            JZUtils.saveProgress(context, SPFUtile.getSharePreferensFinals("memid", context) + series_id + course_id, 0);
                        }
                        JZUtils.saveProgress(context, "viewtime" + SPFUtile.getSharePreferensFinals("memid", context) + series_id + course_id, 0);

                        if (context instanceof AntiVideoCourseActivity && !((Activity) context).isFinishing()) {
                            ((AntiVideoCourseActivity) context)
                                    .getRecordCourseTime(viewtime);
                        }
                        // Runs after the resets and the callback, so a missing give_zt key throws
                        // here without undoing them.
                        if (response.get("give_zt").equals("1")) {
                            String give_msg = response.get("give_msg").toString();
                            ToastUtils.show(context, give_msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Failures are ignored: no toast, and the saved progress is left as it was.
        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.zs_anti_recordLastCourse, url, mListener,
                errorLis, context) {
        };
        // 15 s timeout, one retry, multiplier 1.0 so the retry also waits 15 s.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }

    /**
     * Adds each entry in HashMap iteration order, so parameter order is not fixed. Returns only
     * the query component as Uri.getQuery gives it, decoded, e.g. "view_speed=2&view_time=65";
     * scheme, host and path are dropped.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}

/*
 * Reports the viewing position of a course to the server in the background, with no dialog and no
 * messages to the user. The endpoint and the id parameter name depend on which activity the
 * context is. After a successful response, locally saved progress for that member, book and course
 * is reset to 0. ZSSCJDInformationActivity is then told the recorded time. Failures and non-zero
 * codes are ignored silently.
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
import com.zenvafen.homeutil.ZSSCJDInformationActivity;
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSRecordLastCourseAsyn {
    private Context context;

    public ZSRecordLastCourseAsyn(Context context) {
        this.context = context;
    }

    /**
     * viewtime is in milliseconds and is sent in seconds. viewspeed is sent unchanged, and a value
     * of 0 also triggers a local progress reset on success.
     */
    public void postHttp(RequestQueue mQueue, final long viewtime, final long viewspeed, String course_id, final String book_id) {
        String url;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("view_speed", viewspeed + "");
        // Integer division drops the remainder, so a viewtime of 61500 ms is sent as "61".
        params.put("view_time", (viewtime / 1000) + "");
        params.put("course_id", course_id);
        // ZSWKInformationActivity and AntiVideoCourseActivity both use the WK endpoint and send
        // book_id as series_id. Every other context uses zs_recordLastCourse and sends it as
        // book_id.
        if(context instanceof ZSWKInformationActivity){
            url = ConstGloble.zs_WK_recordLastCourse;
            params.put("series_id", book_id);
        }else if(context instanceof AntiVideoCourseActivity){
            url = ConstGloble.zs_WK_recordLastCourse;
            params.put("series_id", book_id);
        }else{
            url = ConstGloble.zs_recordLastCourse;
            params.put("book_id", book_id);
        }
        String data = appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // The progress key is memid + book_id + course_id, joined with no
                        // separator. It is zeroed only when the reported speed was 0.
                        if(viewspeed==0){
                            JZUtils.saveProgress(context, SPFUtile.getSharePreferensFinals("memid", context) + book_id + course_id, 0L);
                        }
                        // The "viewtime" key for the same ids is always zeroed after a successful
                        // report, so the same time is not kept for sending again.
                        JZUtils.saveProgress(context, "viewtime" + SPFUtile.getSharePreferensFinals("memid", context) + book_id + course_id, 0L);
                        // Only ZSSCJDInformationActivity is notified, and it receives viewtime in
                        // milliseconds rather than the seconds value that was sent.
                        if (context instanceof ZSSCJDInformationActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSSCJDInformationActivity) context).getRecordCourseTime(viewtime);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 请求失败时调用
        Response.ErrorListener error = new Response.ErrorListener() {

            // Network errors are ignored, and the local progress keys are left as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(url,
                data, success, error, context) {
        };
        // Sets a 15000 ms initial timeout with Volley's default retry count and backoff.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }

    /**
     * Returns only the query part built from params, discarding the host and path of url. For
     * example, course_id 5 gives "course_id=5". Pairs follow HashMap iteration order, and an empty
     * map gives null.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();

    }
}

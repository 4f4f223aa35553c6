/*
 * Reports elapsed time for a live session, optionally tied to a video and its speed, and then lets
 * LiveStreamingActivity carry on. The short overload forwards empty video_id and viewspeed to the
 * full one, which builds the url from time, live_id, the optional pair and the stored token. Both
 * the response and the error listener call success(), so the activity moves on whatever happens
 * and the reply body is never read; no dialog or toast is shown.
 */
package com.weltevel.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.activity.LiveStreamingActivity;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecordLiveCourseTimeasyn {

    private Context context;

    public RecordLiveCourseTimeasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String time, String live_id) {
        // Empty strings make the TextUtils.isEmpty test below true, so neither video field is
        // sent.
        postHttp(mQueue,time, live_id,"","");
    }
    public void postHttp(RequestQueue mQueue, String time, String live_id, String video_id, String viewspeed) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("time",time);
        map.put("live_id",live_id);
        // viewspeed is added only alongside a non-empty video_id, even if viewspeed itself is
        // empty; a null video_id also counts as empty.
        if(!TextUtils.isEmpty(video_id)) {
            map.put("video_id",video_id);
            map.put("viewspeed",viewspeed);
        }
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        //用于给地址加"?"和"&"
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);



        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                if (context instanceof LiveStreamingActivity && !((LiveStreamingActivity) context).isFinishing()) {
                    ((LiveStreamingActivity) context).success();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is handled exactly like success, so a lost report does not stop the
                // activity's flow.
                if (context instanceof LiveStreamingActivity && !((LiveStreamingActivity) context).isFinishing()) {
                    ((LiveStreamingActivity) context).success();
                }
            }
        };

        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest("http://www.example/live_module/live/recordLiveCourseTime.php", url, listener, error,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                return map;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

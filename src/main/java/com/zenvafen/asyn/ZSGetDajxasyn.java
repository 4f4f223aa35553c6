/*
 * Fetches answer-analysis data and hands it to ZSPapersReviewActivity. postHttp shows a loading
 * dialog, builds the query map and queues a Volley request. Both the success listener and the
 * error listener dismiss that dialog before they do anything else. When returncode is "0", Gson
 * maps the whole response to ZSGetDajxModel and passes it to setValues; any other code toasts the
 * server's returnmsg. The context given to the constructor shows the dialog and toasts, and also
 * receives the result.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.onlinekaoshi.ZSPapersReviewActivity;
import com.zenvafen.model.ZSGetDajxModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案解析
 */
public class ZSGetDajxasyn {
	private Context context;

    public ZSGetDajxasyn(Context context) {

        this.context = context;

    }

    /**
     * jsons carries the id and times decides which key that id is sent under. The url argument is
     * passed on as the endpoint, and the query values go into murl.
     */
    public void postHttp(RequestQueue queue, final String jsons, String times, final String url){
        DensityUtil.showDialog(context);

        Map<String, String> map = new HashMap<>();
        // A null or empty times sends jsons alone as result_id. For example, times "2" sends
        // exam_id=jsons and times=2 instead.
        if(TextUtils.isEmpty(times)){
            map.put("result_id", jsons);
        }else {
            map.put("exam_id", jsons);
            map.put("times", times);
        }
        String murl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // This matches only a string "0". If returncode is missing, get throws
                    // JSONException, which is caught and printed, so no toast appears.
                    if("0".equals(response.get("returncode"))){
                        ZSGetDajxModel bean = new Gson().fromJson(response.toString(), ZSGetDajxModel.class);
                        // The instanceof test also guards the Activity cast. If the context is of
                        // another type or is finishing, the parsed model is dropped.
                        if (context instanceof ZSPapersReviewActivity && !((Activity) context).isFinishing()) {
                                ((ZSPapersReviewActivity) context).setValues(bean);
                        }
                    }else {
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


        MyJsonObjectRequest postRequest = new MyJsonObjectRequest(url,
                murl, listener, errorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns a fresh empty map, so this override supplies no form fields; the request
                // values are put into murl instead.
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }

        };

        //请求超时时间
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        // The request is queued with a 15000 ms timeout and one retry. With a backoff multiplier
        // of 1.0, Volley adds 15000 × 1.0 to the timeout, so the retry waits up to 30000 ms.
        queue.add(postRequest);
    }
}

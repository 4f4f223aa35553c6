/*
 * Sends a new piece of work (title, content, file path, teacher member ids and class id, plus the
 * stored login token) to the server through a Volley queue, and reports the result to an
 * UploadingDataTwoActivity. postHttp shows a progress dialog, builds the URL from the parameter
 * map and queues a MyJsonObjectRequest with a 15-second retry policy. On a reply the dialog is
 * dismissed. A zero return code then calls deal(), and any other code toasts the server message
 * and calls error(). On a network failure it toasts a no-network message and calls uploadFailed().
 */
package com.ralnenor.zuoye;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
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

public class NewWorkAsyn {
    private Context context;

    public NewWorkAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue, String work_title, String work_content, String file_path, String teacher_mem_ids, String class_id) {
        DensityUtil.showDialog(context);

        HashMap<String, String> map = new HashMap<>();

        // The token comes from shared preferences on each call, and a missing value is not checked
        // here.
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("work_title", work_title);
        map.put("work_content",  work_content);
        map.put("file_path", file_path);
        map.put("teacher_mem_ids", teacher_mem_ids);
        map.put("class_id",  class_id);

        //拼接
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> loadingListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Matches only the string "0", so a numeric 0 in the JSON goes to the error
                    // branch. A missing returncode throws JSONException, which is caught below
                    // after the dialog is already dismissed, and no callback runs.
                    if ("0".equals(response.get("returncode"))) {
                        // The callback fires only if the context is that activity and it is not
                        // finishing.
                        if (context instanceof UploadingDataTwoActivity && !(((Activity) context).isFinishing())) {
                            ((UploadingDataTwoActivity) context).deal();
                        }
                    } else {
                        // If returnmsg is missing, getString throws and neither the toast nor
                        // error() runs.
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                        if (context instanceof UploadingDataTwoActivity && !(((Activity) context).isFinishing())) {
                            ((UploadingDataTwoActivity) context).error();
                        }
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
                // Transport failures call uploadFailed(), a separate path from the server-side
                // error() above.
                if (context instanceof UploadingDataTwoActivity && !(((Activity) context).isFinishing())) {
                    ((UploadingDataTwoActivity) context).uploadFailed();
                }

            }
        };

        // 返回1个JSONObject
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.newWork, url, loadingListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty body map means all fields travel only in the URL.
                HashMap<String, String> map = new HashMap<String, String>();
                return map;

            }
        };

        //在这里设置延迟时间为15秒，尝试次数一次
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        // The first attempt times out at 15000 ms. One retry is allowed, and with multiplier 1.0
        // Volley raises the timeout to 30000 ms for it.
        jsObjRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(jsObjRequest);
    }
}

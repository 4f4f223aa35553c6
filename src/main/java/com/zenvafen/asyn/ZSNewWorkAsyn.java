/*
 * Submits a new work item (title, content, file path, class) together with the stored login token.
 * It reports the outcome to ZSAddZYActivity through getSuccess or getError. A loading dialog
 * covers the request and is closed first in both listeners. Unlike the list loaders, a non-zero
 * returncode shows no toast and calls getError instead. Only a network failure shows the
 * no-network text.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSAddZYActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSNewWorkAsyn {
    private Context context;

    public ZSNewWorkAsyn(Context context) {
        this.context = context;
    }

    /**
     * All four arguments are sent unchanged. file_path is passed as text here, and no file content
     * is uploaded by this method.
     */
    public void postHttp(RequestQueue mQueue, String work_title, String work_content, String file_path, String class_id) {
        //开启加载框
        DensityUtil.showDialog(context);
        String url = ConstGloble.zs_newWork;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("work_title", work_title);
        params.put("work_content", work_content);
        params.put("file_path", file_path);
        params.put("class_id", class_id);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" means success. A missing returncode throws
                    // JSONException, and then neither getSuccess nor getError is called.
                    if ("0".equals(response.get("returncode"))) {
                        // Both branches check the activity type and isFinishing, so a screen that
                        // is closing gets neither callback.
                        if (context instanceof ZSAddZYActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSAddZYActivity) context).getSuccess();
                        }
                    }else{
                        // Any returncode other than "0" is reported through getError, and the
                        // server's returnmsg is not shown.
                        if (context instanceof ZSAddZYActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSAddZYActivity) context).getError();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 请求失败时调用
        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors do not call getError. The activity is told nothing, and only
                // the toast appears.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(url,
                data, success, error, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // No form parameters are added here; the token and fields travel in the data
                // string.
                return new HashMap<String, String>();
            }
        };
        // Uses a 15000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }

}

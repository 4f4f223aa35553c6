/*
 * Submits an answer for a question, given as qstid, builddate and answer plus the stored token, to
 * the ConstGloble.submitanswer endpoint. A DensityUtil dialog is shown during the call. Success
 * has no callback to any activity: the dialog simply closes. A non-"0" returncode shows returnmsg
 * as a toast, and a transport error shows the no-network string.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnswerasyn {
    private Context context;

    public SubmitAnswerasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, String qstid, String builddate, String answer) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        // The token is read through SPFUtile under the key "token" at call time. All four values
        // go into one map whose order is not fixed, because it is a HashMap.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("qstid", qstid);
        params.put("builddate", builddate);
        params.put("answer", answer);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

            /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.submitanswer, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closing the dialog before the try means it also closes when returncode or
                // returnmsg is missing.
                DensityUtil.dismissDialog();
                try {
                    // The condition is negated: only a non-"0" code does anything. A missing
                    // returncode throws JSONException, which is printed without a toast.
                    if(!"0".equals(response.get("returncode"))){
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        }, context
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        //在网络异常时重试，一次重试之后不再
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}

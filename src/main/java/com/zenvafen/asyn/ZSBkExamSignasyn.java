/*
 * Requests the exam-sign state for a cert_id and forwards sign_state and sign_id to
 * ZSWebViewtActivity. postHttp shows a progress dialog, appends cert_id to the URL and queues the
 * request. Return code "0" calls getBkExamSign() with both values as strings, other codes toast
 * returnmsg, and network failures toast a fixed no-network string.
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
import com.zenvafen.homeutil.ZSWebViewtActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSBkExamSignasyn {
    private Context context;
    public ZSBkExamSignasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String cert_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cert_id",cert_id);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed first so an exception while reading the reply still closes the dialog.
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" matches. A numeric 0 would be an Integer and fail
                    // equals.
                    if ("0".equals(response.get("returncode"))) {
                        // get throws when sign_state or sign_id is missing, which skips the
                        // callback. toString turns numbers into text, so 1 becomes "1".
                        if (context instanceof ZSWebViewtActivity && !((Activity)context).isFinishing()) {
                            ((ZSWebViewtActivity)context).getBkExamSign(response.get("sign_state").toString(),response.get("sign_id").toString());
                        }
                    } else {
                        // Shown for every nonzero code. A missing returnmsg throws and only
                        // prints.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError, timeout included, lands here.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_bkExamSign, url, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15000 ms timeout, one retry at the same timeout.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(mJsonObjectRequest);
    }

}

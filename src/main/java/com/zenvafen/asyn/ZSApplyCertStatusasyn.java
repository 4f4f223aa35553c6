/*
 * Fetches the application status for a cert_id and passes it, parsed into ZSApplyCertStatusModel,
 * to ZSZSSQActivity. postHttp opens a progress dialog, puts cert_id into the URL and queues the
 * request. On return code "0" Gson maps the whole reply into the model, and the activity receives
 * it through getValuesStatus(). Other codes toast returnmsg, and a network failure toasts the
 * no-network string.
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
import com.zenvafen.homeutil.ZSZSSQActivity;
import com.zenvafen.model.ZSApplyCertStatusModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSApplyCertStatusasyn {
    private Context context;
    public ZSApplyCertStatusasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String cert_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cert_id", cert_id);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closed before parsing so no reply path, including an exception, leaves the
                // dialog up.
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" is success. A missing returncode throws JSONException,
                    // which is only printed.
                    if ("0".equals(response.get("returncode"))) {
                        // Gson reads the full reply text, including returncode and returnmsg. JSON
                        // keys with no matching model field are ignored. The model is built before
                        // the screen check below.
                        ZSApplyCertStatusModel mModel = new Gson().fromJson(response.toString(),ZSApplyCertStatusModel.class);
                        // Delivered only when the caller is a ZSZSSQActivity that is not
                        // finishing, since the reply may arrive late.
                        if (context instanceof ZSZSSQActivity && !((Activity)context).isFinishing()) {
                            ((ZSZSSQActivity)context).getValuesStatus(mModel);
                        }
                    }else{
                        // The server message is shown for any nonzero code.
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError closes the dialog and shows the same fixed string.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_applyCertStatus, url, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15 s timeout, one retry, multiplier 1.0: two attempts at most.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(mJsonObjectRequest);
    }

}

/*
 * Fetches order details for a cert_type and hands them, as a ZSCertOrderInfoModel, to
 * ZSCertSubmitMoneyActivity. postHttp opens a progress dialog, appends cert_type to the URL and
 * queues the request. On return code "0" Gson maps the full reply into the model, which is passed
 * on through getValue(). Other codes toast returnmsg, and network errors toast a fixed no-network
 * string.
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
import com.zenvafen.homeutil.ZSCertSubmitMoneyActivity;
import com.zenvafen.model.ZSCertOrderInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSCertOrderInfoAsyn {
    private Context context;
    public ZSCertOrderInfoAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String cert_type) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cert_type", cert_type);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so a JSONException cannot leave the dialog showing.
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts. A missing returncode throws JSONException, which
                    // is printed and dropped.
                    if ("0".equals(response.get("returncode"))) {
                        // The model is built from the entire reply. Gson skips JSON keys the model
                        // has no field for.
                        ZSCertOrderInfoModel mModel = new Gson().fromJson(response.toString(),ZSCertOrderInfoModel.class);
                        // Guards against a reply that arrives after the payment screen closed, or
                        // that was requested from another screen.
                        if (context instanceof ZSCertSubmitMoneyActivity && !((Activity)context).isFinishing()) {
                            ((ZSCertSubmitMoneyActivity)context).getValue(mModel);
                        }
                    }else{
                        // The server text is shown for each nonzero code.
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
                // Timeouts, connection failures and HTTP error statuses all end here with the same
                // toast.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_cert_orderInfo, url, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15000 ms timeout, one retry, multiplier 1.0: at most two attempts.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(mJsonObjectRequest);
    }

}

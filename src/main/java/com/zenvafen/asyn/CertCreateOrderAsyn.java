/*
 * Creates an order for cert_id with the chosen pay_type and returns the payment fields to a
 * StudyWebViewtActivity. For pay_type "wx" it passes partnerid, noncestr, timestamp, prepayid and
 * sign to submitWX, and for any other pay_type it passes orderInfo to submit. class_id is never
 * sent to the server; it only travels back with these fields. A non-zero returncode shows
 * returnmsg and calls error() on a GoldenricestrategyActivity.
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
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买证书 order
 */
public class CertCreateOrderAsyn {

    private Context context ;

    public CertCreateOrderAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final String pay_type, final String cert_id,final String class_id) {
        Map<String ,String > params=new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params.put("pay_type", pay_type);
        params.put("cert_id", cert_id);
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // pay_type must not be null: it is compared only when the response
                        // arrives, and a NullPointerException is not caught by the JSONException
                        // handler.
                        if (pay_type.equals("wx")){
                            // If any of the five fields is missing, getString throws before
                            // submitWX runs and the result is dropped in the catch.
                            if (context instanceof StudyWebViewtActivity && !((Activity)context).isFinishing()) {
                                ((StudyWebViewtActivity) context).submitWX(response.getString("partnerid"),
                                        response.getString("noncestr"),response.getString("timestamp")
                                        ,response.getString("prepayid"),response.getString("sign"),class_id);
                            }
                        }else {
                            if (context instanceof StudyWebViewtActivity && !((Activity)context).isFinishing()) {
                                ((StudyWebViewtActivity) context).submit(response.getString("orderInfo"),class_id);
                            }
                        }
                    }else {
                        // Failure feedback targets a different activity class than success, so a
                        // StudyWebViewtActivity sees only the toast.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        if (context instanceof GoldenricestrategyActivity && !((Activity) context).isFinishing()) {
                            ((GoldenricestrategyActivity) context).error();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // No activity callback here, so GoldenricestrategyActivity.error() runs only for
                // server-reported failures.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.certcreateOrder, url, mListener,
                errorLis, context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<>();
                return params;
            }
        };
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }
}

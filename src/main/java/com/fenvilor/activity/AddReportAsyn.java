/*
 * Sends a report about a piece of content to a remote endpoint through a Volley queue, and shows a
 * progress dialog while the request runs. postHttp puts the stored token and the given fields into
 * the URL query string, then enqueues a request whose body is empty. When returncode is "0", it
 * calls back into CaisiReportActivity if the context is that activity and the activity is not
 * finishing. Any other code shows the server's message as a toast, and a network error shows a
 * no-network toast.
 */
package com.fenvilor.activity;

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

public class AddReportAsyn {
    private Context context;

    public AddReportAsyn(Context context) {
        this.context = context;
    }

    /**
     * Parameters travel only in the query string built by appendParameter, because getParams below
     * returns an empty map.
     */
    public void postHttp(RequestQueue requestQueue, String comment_id, String report_reason, String remark, String isanonymous, String report_type) {
        // The dialog opened here is closed by both the success listener and the error listener, so
        // each path must keep its dismissDialog call.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("content_id", comment_id);
        params.put("report_reason", report_reason);
        params.put("remark", remark);
        params.put("report_type", isanonymous);
        String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> ls = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    // returncode is compared to the string "0". A numeric 0 in the JSON would not
                    // be equal, so it would take the toast branch.
                    if ("0".equals(arg0.get("returncode"))) {

                        // The callback runs only when the request came from a CaisiReportActivity
                        // that is still alive, so a closed screen is never touched.
                        if(context instanceof CaisiReportActivity && !((CaisiReportActivity)context).isFinishing())
                        {
                            ((CaisiReportActivity)context).sp_member_id();
                        }

                    } else {

                        Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // If returncode or returnmsg is missing, the error is only logged here; the
                    // dialog has already been dismissed above.
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener er = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.addReport, url, ls, er, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return new HashMap<String, String>();
            }

        };
        // Each attempt has a 15-second timeout, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}

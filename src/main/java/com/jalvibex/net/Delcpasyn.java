/*
 * Deletes one or more of the user's financial products on the server and then asks
 * MyProductActivity to reload through getinfor(). postHttp shows a progress dialog, sends
 * financialIds with the stored token, and closes the dialog in both the success listener and the
 * error listener. Messages use plain Toast rather than ToastUtils.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.MyProductActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 删除产品的接口提交
 */

public class Delcpasyn {
    private Context context;

    public Delcpasyn(Context context) {
        this.context = context;
    }

    /**
     * financialIds is passed through as a single string; this method does not check its format.
     */
    public void postHttp(RequestQueue mQueue, String financialIds) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("financialIds", financialIds);
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String finalUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success only when returncode is the String "0"; a missing key throws and is
                    // only logged by the catch.
                    if ("0".equals(response.get("returncode"))) {
                        // On success the list is fetched again instead of being edited locally, so
                        // the screen shows the server's state; skipped if the activity is
                        // finishing.
                        if (context instanceof MyProductActivity && !((Activity) context).isFinishing()) {
                            ((MyProductActivity) context).getinfor();
                        }
                    } else {
                        // A missing returnmsg makes getString throw, and the catch only logs it,
                        // so no toast appears.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/" +
                "financial/deleteFinancialMany.php", finalUrl, success, error, context) {
            // Returns a new empty map each time Volley asks this request for its form parameters.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // 15000 ms first timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
}

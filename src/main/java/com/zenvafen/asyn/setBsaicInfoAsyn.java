/*
 * Submits edited basic details for a group (name, area number, bank code) and reports the outcome.
 * postHttp opens a progress dialog, packs the stored token and the four arguments into the url,
 * and queues a MyJsonObjectRequest with a 15000 ms initial timeout. On a parsed reply the dialog
 * closes. A returncode of "0" also hands the server message to a live BasicInformationActivityTwo
 * through submitsuccess. The same message is then shown as a toast whatever the code; a network
 * error shows the no-network text instead.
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
import com.ralnenor.performancemanage.BasicInformationActivityTwo;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class setBsaicInfoAsyn {
    private Context context;

    public setBsaicInfoAsyn(Context context) {
        this.context = context;

    }

    /**
     * Each argument becomes one query pair next to the stored token. The keys are the server's
     * field names, so renaming them changes the request.
     */
    public void postHttp(RequestQueue queue,String groupId,String groupName,String areaNo,String bankCode) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("group_id", groupId);
        map.put("group_name", groupName);
        map.put("areano", areaNo);
        map.put("bankcode", bankCode);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success; any other value, including a numeric
                    // 0, skips the callback but still reaches the toast below.
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof BasicInformationActivityTwo&&!((Activity) context).isFinishing()) {
                            ((BasicInformationActivityTwo) context).submitsuccess(response.getString("returnmsg"));
                        }

                    }
                    // This line sits outside the if, so the server message is toasted for success
                    // and failure alike.
                    Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.setBsaicInfo, url,
                successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map adds no form fields here; all data is in the url.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                return hashMap;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }
}

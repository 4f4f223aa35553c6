/*
 * Records a sign-in made with a scanned privilege code and the device's position, then reports the
 * outcome to the scanning screen. postHttp opens a progress dialog and builds the url from the
 * stored token, the stored device id and its four arguments. The request goes to the
 * application-wide queue rather than one the caller passes in. A parsed reply closes the dialog,
 * then calls infer() or error(returnmsg) on a CaptureActivity that is not finishing. A parse
 * failure also reaches error(), with the no-network text.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class signInAsyn {
    private Context context;

    public signInAsyn(Context context) {
        this.context = context;

    }

    /**
     * No RequestQueue parameter is taken; the request always goes to MyApplication's shared queue,
     * fetched below.
     */
    public void postHttp( String code, String longitude, String latitude, String location) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The value stored under "device_id" is sent under the key "device_no".
        map.put("device_no", SPFUtile.getSharePreferensFinals("device_id", context));
        map.put("privilege_code", code);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("location", location);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof CaptureActivity&&!((Activity) context).isFinishing()) {
                            ((CaptureActivity) context).infer();
                        }

                    } else {
                        // On failure the message goes to the activity instead of a toast, so a
                        // context of another type shows nothing.
                        if (context instanceof CaptureActivity&&!((Activity) context).isFinishing()) {
                            ((CaptureActivity) context).error(response.getString("returnmsg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing returncode or returnmsg is reported to the activity as the
                    // no-network text, so the user sees the same message as for a dropped
                    // connection.
                    if (context instanceof CaptureActivity&&!((Activity) context).isFinishing()) {
                        ((CaptureActivity) context).error(context.getString(R.string.app_nonetwork));
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // A transport error is shown as a toast and never reaches CaptureActivity.error,
                // unlike the parse failure above.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        RequestQueue mQueue = MyApplication.getInstance().getRequestQueue();

        // The empty anonymous body overrides nothing, so getParams and everything else come from
        // MyJsonObjectRequest unchanged.
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.signIn, url,
                successListener, errorListener, context) {

        };
        // The first attempt gets 15000 ms, and the single default retry gets 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsonObjectRequest);
    }
}

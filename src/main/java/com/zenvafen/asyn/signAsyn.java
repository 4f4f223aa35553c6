/*
 * Fetches a user signature for the signed-in token and passes it to the main screen. postHttp puts
 * only the stored token in the url and queues a MyJsonObjectRequest on the caller's queue. A reply
 * with returncode "0" calls getSign with the userSig field on a MainActivity that is not
 * finishing. Any other code, a parse failure or a network error ends with no message to the user.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.MainActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class signAsyn {
    private Context context;

    public signAsyn(Context context) {
        this.context = context;

    }

    public void postHttp(RequestQueue queue) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This method never opens a dialog, yet both listeners dismiss whatever
                // DensityUtil currently holds, including one opened elsewhere.
                DensityUtil.dismissDialog();
                try {
                    // A non-"0" code falls through silently. A missing userSig throws
                    // JSONException before getSign, and the exception is only logged.
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof MainActivity&&!((Activity) context).isFinishing()) {
                            ((MainActivity) context).getSign(response.getString("userSig"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed; no toast is shown, so a failed fetch stays silent.
                DensityUtil.dismissDialog();
            }
        };
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getUserSign, url,
                successListener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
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

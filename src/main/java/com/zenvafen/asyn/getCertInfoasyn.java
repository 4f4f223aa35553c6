/*
 * Looks up a certificate by cert_id and passes three of its fields to StudyWebViewtActivity. The
 * request carries the token and certId; on returncode "0" cert_money, cert_id and class_id are
 * read with optString, so missing keys arrive as empty strings, and getCertInfo is called if the
 * activity is still open. Any other code shows returnmsg, a Volley error shows the no-network
 * text, and both paths call dismissDialog.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getCertInfoasyn {
    private Context context;

    public getCertInfoasyn(Context context) {
        this.context = context;
    }

    /**
     * certId need not be final because only the parameter map reads it; the listener takes cert_id
     * from the response instead.
     */
    public void postHttp(RequestQueue mQueue, String certId) {
        DensityUtil.showDialog(context);

        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("cert_id", certId);
        String param = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // Unlike returncode and returnmsg, the three certificate fields cannot
                        // throw here, since optString falls back to "".
                        if (context instanceof StudyWebViewtActivity && !((Activity) context).isFinishing()) {
                            ((StudyWebViewtActivity) context).getCertInfo(response.optString("cert_money", ""), response.optString("cert_id", ""), response.optString("class_id", ""));
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.getCertInfo, param, listener, listenererror, context) {
        };
        // 15000 ms first timeout; with one default retry and backoff 1, the second try allows
        // 30000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }
}

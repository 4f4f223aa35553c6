/*
 * Sends one request carrying a fixed page_id and the stored token, then hands the raw JSON reply
 * to FinancialMedalDialog.ParseMedalData. No dialog or toast is tied to this request, and the
 * error listener has an empty body. The caller supplies the RequestQueue, and the Context is
 * passed through to both the token lookup and the parser.
 */
package com.pelvelin.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.dialog.FinancialMedalDialog;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FinancialMediaPlayAsyn {
    private Context context;

    public FinancialMediaPlayAsyn(Context context) {
        this.context = context;
    }


    public void postHttp(RequestQueue mQueue) {
        Map<String, String> map = new HashMap<>();
        // A fixed literal, identical on every call; nothing in this class changes it.
        map.put("page_id", "4966851257938535");
        // Read through SPFUtile under the key "token" each time postHttp runs, so a token stored
        // later is picked up by the next call.
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // No returncode check happens here; the unparsed JSONObject goes straight to
                // ParseMedalData along with the context.
                FinancialMedalDialog.ParseMedalData(response,context);
            }
        };
        // Any VolleyError ends here with no action.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        // ConstGloble.playMedia is the first argument; page_id and token travel only in the URL,
        // since getParams returns an empty map.
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.playMedia,
                url, mListener, errorListener, context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };

        //设置超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // Queued with a 15000 ms first attempt and one retry at 30000 ms.
        mQueue.add(request);
    }
}

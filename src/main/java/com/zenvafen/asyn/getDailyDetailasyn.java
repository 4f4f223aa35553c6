/*
 * Fetches one daily-detail document by docid through Volley and hands the parsed result to the
 * screen that asked for it. postHttp builds a query from the stored token and the docid, attaches
 * a success listener that maps the JSON into a DetailyModel and an error listener that shows a
 * toast, then queues the request. WebViewtTwoActivity.getVaules is reached only when the
 * constructor's context is that activity and it is not finishing. On a returncode of "0", the same
 * response also goes to FinancialMedalDialog whatever the context is.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.dialog.FinancialMedalDialog;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.model.DetailyModel;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getDailyDetailasyn {
    /**
     * The caller's context serves two roles: it is read for the token, and it is the target of the
     * callback and toasts, so its type decides which screen is notified.
     */
    private Context context;

    public getDailyDetailasyn(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; results arrive later through the two listeners, which Volley runs on the
     * main thread.
     */
    public void postHttp(RequestQueue mQueue, String docid) {
        Map<String,String> params=new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params.put("docid",docid);
        // The local appendParameter keeps only the query part, so url holds a string like
        // token=abc&docid=7 rather than a full address, with pairs in HashMap iteration order.
        String url = appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                        // get throws JSONException when returncode is absent. equals matches only
                        // the string "0", so a numeric 0 in the JSON is not success, and any other
                        // code is dropped without a message.
                        if ("0".equals(response.get("returncode"))){
                            Gson gson=new Gson();
                            DetailyModel model0 = gson.fromJson(response.toString(), DetailyModel.class);
                            // Because of the && order, the Activity cast runs only after
                            // instanceof passes, and a finishing activity gets no call.
                            if (context instanceof WebViewtTwoActivity&&!((Activity)context).isFinishing()){
                                ((WebViewtTwoActivity)context).getVaules(model0);
                            }
                            //勋章
                            FinancialMedalDialog.ParseMedalData(response,context);

                        }
                } catch (JSONException e) {
                    // A parse failure is only printed; the user sees nothing.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(ConstGloble.getDailyDetail, url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form parameters are supplied here; token and docid travel only in the url
                // string passed to the constructor.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        //设置请求失败的处理
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1f));
        // The request is queued with the retry policy set above: a 15000 ms first timeout and one
        // retry. With multiplier 1, Volley raises the retry timeout to 15000 + 15000 × 1 = 30000
        // ms.
        mQueue.add(stringRequest);
    }

    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getQuery returns the decoded query. For example, a docid of a&b is encoded as a%26b by
        // the builder, but comes back here as a&b.
        return builder.build().getQuery();
    }
}

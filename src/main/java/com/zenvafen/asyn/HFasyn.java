/*
 * Loads the available skin entries and passes them to an HFActivity. postHttp shows a progress
 * dialog, sends only the stored token in the URL, and enqueues a Volley request with a 15 s
 * timeout and one retry. On success each element of "skinInfo" is mapped to an HFModel with Gson
 * and delivered through getValue. A non-zero return code or a network error calls errorgetValue,
 * with no toast in either case.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.HFActivity;
import com.zenvafen.model.HFModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换肤异步
 */

public class HFasyn {

    private Context context;

    public HFasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    // Success needs returncode to equal the string "0"; a missing key throws
                    // JSONException.
                    if ("0".equals(arg0.get("returncode"))) {
                        // A new list is built for each response, so, unlike the field lists in the
                        // other request classes, repeated calls never accumulate entries.
                        ArrayList<HFModel> hfModels = new ArrayList<>();
                        // Parsing the value's text accepts skinInfo whether it arrives as a JSON
                        // array or as a string holding array text.
                        JSONArray skinInfoArray = new JSONArray(arg0.get("skinInfo").toString());
                        Gson gson = new Gson();
                        for (int j = 0; j < skinInfoArray.length(); j++) {
                            JSONObject aJsonObject = skinInfoArray.optJSONObject(j);
                            // Gson fills HFModel by matching JSON keys to its field names; unknown
                            // keys are ignored.
                            HFModel hfModel = gson.fromJson(aJsonObject.toString(), HFModel.class);
                            hfModels.add(hfModel);
                        }
                        if(context instanceof HFActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((HFActivity) context).getValue(hfModels);
                            }
                        }
                    }else {
                        // A non-zero returncode only triggers errorgetValue; returnmsg is not
                        // shown.
                        if(context instanceof HFActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((HFActivity) context).errorgetValue();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure only the stack trace is printed; the dialog is already
                    // dismissed and the activity gets no callback.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                // Network failures reach the activity through the same errorgetValue as a server
                // error, without a toast.
                if(context instanceof HFActivity){
                    if (!((Activity) context).isFinishing()) {
                        ((HFActivity) context).errorgetValue();
                    }
                }
            }
        };

        MyJsonObjectRequest req = new MyJsonObjectRequest(ConstGloble.getAllSkin, url,
                listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // 设置超时时间：请求超时（socket timeout）
        // 设置重试次数：最大重试请求的次数（max retry count）
        // 设置退避乘数：退避系数（backoff multiplier）
        // Socket timeout in milliseconds
        int DEFAULT_TIMEOUT_MS = 15000;
        // Maximum number of retries
        int DEFAULT_IMAGE_MAX_RETRIES = 1;
        // Backoff multiplier
        float DEFAULT_IMAGE_BACKOFF_MULT = 1f;
        // One retry after a 15000 ms timeout; with multiplier 1 the retry gets 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DEFAULT_IMAGE_MAX_RETRIES, DEFAULT_IMAGE_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        mQueue.add(req);

    }
}

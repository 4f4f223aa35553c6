/*
 * Sends a finished MBTI answer sheet and passes the server's type result to MBTIActivity. postHttp
 * builds the same token and JSON answer parameters as the DISC submission, shows a progress dialog
 * and queues a Volley request whose listeners close it again. On a zero return code the listener
 * reads five string fields and calls MBTIActivity.submit with them. Any other code shows the
 * server's returnmsg as a toast, and a network failure shows the no-network text.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitMBTIasyn {
    Gson gson = new Gson();
    private Context context;

    public CommitMBTIasyn(Context c) {
        this.context = c;
    }

    public void postHttp(RequestQueue mQueue, HashMap<String, String> answer) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // Answers are sent as one JSON object string in the query, keyed as the caller filled the
        // map.
        params.put("mem_answers", gson.toJson(answer));
        String url = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3",
                        params);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closing the dialog first means it is gone even when the parsing below throws.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // Skips delivery when the context is not an MBTIActivity or is already
                        // finishing, because the response can arrive after the screen has closed.
                        if (context instanceof MBTIActivity
                                && !((Activity)context).isFinishing()) {
                            ((MBTIActivity)context).submit(
                                            response.get("mbti_code").toString(),
                                            response.get("mbti_name").toString(),
                                            response.get("mbti_analysis").toString(),
                                    response.get("mbti_analysis_detail_path").toString(),
                                    response.get("times").toString()
                                    );
                        }
                    } else {
                        Toast.makeText(context,
                                response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        };

        // Error Listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.commitMBTI, url, listener, errorListener, context) {
        };

        // One retry is allowed; Volley adds timeout × 1.0 before retrying, so the second attempt
        // may wait 30 s after the first waited 15 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1,
                1.0f));
        mQueue.add(jsonObjectRequest);
    }

}

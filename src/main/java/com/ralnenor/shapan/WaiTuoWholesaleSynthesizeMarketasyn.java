/*
 * Requests one result for a class id and passes the returned "answers" text to
 * DecisionReportActivity inside a VipModel. postHttp shows a progress dialog, puts the class id
 * and the stored token into the URL, and queues the request on the caller's Volley queue. The
 * response or error listener then closes the dialog. Code "0" fills the model and calls
 * success_thirteen, other codes toast returnmsg, and a network failure toasts the no-network
 * string.
 */
package com.ralnenor.shapan;

import android.app.Activity;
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

public class WaiTuoWholesaleSynthesizeMarketasyn {
    private Context context;
    /**
     * Shared by all calls on this instance: each success overwrites answers and hands the same
     * object over again.
     */
    VipModel model =new VipModel();
    public WaiTuoWholesaleSynthesizeMarketasyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue  mQueue,String class_id) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DensityUtil.dismissDialog();
                try {
                    // Only a JSON string "0" matches. A missing returncode or returnmsg throws
                    // JSONException, which is caught below, so no toast or callback follows.
                    if ("0".equals(jsonObject.get("returncode"))) {
                        model.setAnswers(jsonObject.optString("answers", ""));
                        if (context instanceof DecisionReportActivity) {
                            if (!((Activity) context).isFinishing())
                                ((DecisionReportActivity) context).success_thirteen(model);
                        }
                    } else{
                        Toast.makeText(context,jsonObject.getString("returnmsg"),Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT ).show();
            }
        };
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
                ConstGloble.salemarkettable, url, listener, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Empty body, because all parameters already sit in the URL.
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // The retry timeout grows by timeout × 1.0, so the single retry gets 15000 + 15000 = 30000
        // ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }
}

/*
 * Loads the stored answers and commit state for a group and round, and delivers them to
 * DecisionReportActivity.success_four. postHttp shows the dialog, places the token, group_id and
 * round_order in the URL query string, and queues a Volley request. On a string returncode "0",
 * answers and is_commit are copied into the shared model. Any other outcome shows returnmsg as a
 * toast, and a failed request shows a fixed network message.
 */
package com.ralnenor.shapan;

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

public class PostMarketingasyn_query {
    private Context context;
    /**
     * A single instance reused across calls; each success rewrites its answers and is_commit in
     * place.
     */
    VipModel model = new VipModel();
    public PostMarketingasyn_query(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue,String group_id,String round_order){
        DensityUtil.showDialog(context);//显示框框
        String url = "https://route.showapi.com/213-3";
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("token", SPFUtile.getSharePreferensFinals("token", context));
        mParams.put("group_id", group_id);
        mParams.put("round_order", round_order);
        // No body parameters are added, since getParams below returns an empty map.
        String send_url = MyJsonObjectRequest.appendParameter(url, mParams);
        Response.Listener<JSONObject> mReponseL = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                DensityUtil.dismissDialog();// 隐藏框框
                try {
                    // A missing answers or is_commit becomes an empty string through optString
                    // instead of throwing. A numeric returncode does not match "0" and takes the
                    // toast branch.
                    if ("0".equals(obj.get("returncode"))) {
                        model.setAnswers(obj.optString("answers", ""));
                        model.setIs_commit(obj.optString("is_commit", ""));
                            // Skipped when the context is not a DecisionReportActivity or is
                            // finishing, so a late response cannot call into a closing screen.
                            if (context instanceof DecisionReportActivity
                                    && !((DecisionReportActivity) context).isFinishing()) {
                                ((DecisionReportActivity) context).success_four(model);
                            }
                    } else {
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorL = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();// 隐藏框框
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.gwyxfy_query, send_url, mReponseL, errorL,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // The request uses a 15000 ms timeout and one retry, and the 1f multiplier leaves the
        // retry's timeout unchanged.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        mQueue.add(objectRequest);
    }
}

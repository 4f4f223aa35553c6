/*
 * Fetches the saved answers for one group and round. postHttp shows the dialog, puts the stored
 * token, group_id and round_order into the URL query string, and queues a Volley request. On
 * success, the listener copies answers and is_commit into the shared model and passes it to
 * DecisionReportActivity.success_one. Any other returncode shows the server's returnmsg as a
 * toast, and a network error shows a fixed string. Both listeners dismiss the dialog before doing
 * anything else.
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

public class PersorMarketingTaskasyn_query {
    private Context context;
    /**
     * One model instance serves every call, so each successful response overwrites the fields of
     * the object that was handed to the activity earlier.
     */
    VipModel model = new VipModel();
    public PersorMarketingTaskasyn_query(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue,String group_id,String round_order){
        // Both listeners below dismiss this dialog, so it closes however the queued request ends.
        DensityUtil.showDialog(context);//显示框框
        String url = "https://route.showapi.com/213-3";
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("token", SPFUtile.getSharePreferensFinals("token", context));
        mParams.put("group_id", group_id);
        mParams.put("round_order", round_order);
        // getParams below returns an empty map, so these query-string entries are the only
        // parameters this code supplies.
        String send_url = MyJsonObjectRequest.appendParameter(url, mParams);
        Response.Listener<JSONObject> mReponseL = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                DensityUtil.dismissDialog();
                try {
                    // equals on the raw value matches only a JSON string "0". A numeric 0 comes
                    // back as an Integer and falls to the else branch. A missing returncode throws
                    // JSONException, which is caught below after the dialog has already been
                    // dismissed.
                    if ("0".equals(obj.get("returncode"))) {
                        model.setAnswers(obj.optString("answers", ""));
                        model.setIs_commit(obj.optString("is_commit", ""));
                            // The result reaches the activity only when the request was started
                            // from a DecisionReportActivity that is not finishing; otherwise it is
                            // dropped silently.
                            if (context instanceof DecisionReportActivity
                                    && !((DecisionReportActivity) context).isFinishing()) {
                                ((DecisionReportActivity) context).success_one(model);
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
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.ryyxrw_query, send_url, mReponseL, errorL,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // The timeout is 15000 ms with one retry, and the backoff multiplier of 1f keeps the
        // retry's timeout at 15000 ms too.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        mQueue.add(objectRequest);
    }
}

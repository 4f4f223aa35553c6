/*
 * Fetches the saved answers for one group and round and hands them to a DecisionReportActivity.
 * postHttp opens a dialog, builds the request URL from the token, group_id and round_order, and
 * queues a MyJsonObjectRequest with a 15000 ms first timeout. Both listeners close the dialog
 * before anything else. On returncode "0" the answers and is_commit values are copied into the
 * shared model and passed to success. On "-1" the server message is toasted, and any other code is
 * ignored.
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

public class PersonJobEnergyasynQuery {
    /**
     * This model is reused across calls, so each success overwrites the same object the activity
     * received the previous time.
     */
    VipModel model = new VipModel();
    private Context context;

    public PersonJobEnergyasynQuery(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String group_id, String round_order) {
        DensityUtil.showDialog(context);
        String url = null;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("group_id",group_id);
        maps.put("round_order",round_order);

        url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // A missing returncode throws JSONException, which is only printed. A numeric
                    // 0 does not equal the string "0".
                    if ("0".equals(response.get("returncode"))) {
                        // optString turns an absent answers or is_commit into "" instead of
                        // failing the parse.
                        model.setAnswers(response.optString("answers", ""));
                        model.setIs_commit(response.optString("is_commit", ""));
                        // Nothing is delivered if the context is another type or the activity is
                        // already finishing.
                        if (context instanceof DecisionReportActivity
                                && !((Activity) context).isFinishing()) {
                            ((DecisionReportActivity) context).success(model);
                        }
                    } else if ("-1".equals(response.get("returncode"))) {
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };


        Response.ErrorListener myErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // This runs for any Volley error once the retry policy is used up, and it ignores
                // the error details.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };


        // 设置对象的参数
        MyJsonObjectRequest getRequest = new MyJsonObjectRequest(
                ConstGloble.ryjobfp_query, url, mListener,
                myErrorListener, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        getRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(getRequest);

    }
}

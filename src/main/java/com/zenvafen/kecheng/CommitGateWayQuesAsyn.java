/*
 * Submits a member's answer to one level (gateway) question and reports the result to the quiz
 * screen through infer2_commit. postHttp works the same way as the course-question submit, but
 * also sends project_id, route_id and gateway_id. A progress dialog covers the call. On return
 * code "0", CeYiCeActivity receives the correct flag and the answer as strings. Any other code
 * shows returnmsg, and a network failure shows the no-network toast.
 */
package com.zenvafen.kecheng;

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

/**提交关卡题目-答案
 *
 */
public class CommitGateWayQuesAsyn {
    /**
     * Context passed in by the caller; it must be an Activity for the success callback to run,
     * since the listener casts it only after an instanceof check.
     */
    private Context context;

    public CommitGateWayQuesAsyn(Context context) {
        this.context = context;
    }

    public  void postHttp(RequestQueue queue, String project_id,String route_id,String gateway_id,String qstid,String mem_answer,String times)
    {
        // The dialog opened here is closed by whichever listener Volley calls.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        // The token is taken from stored preferences, not from the caller, so it reflects the
        // login saved at the moment of the call.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The level is identified by the three ids together; they are placed in the map exactly as
        // given.
        params.put("project_id", project_id);
        params.put("route_id", route_id);
        params.put("gateway_id", gateway_id);
        params.put("qstid", qstid);
        params.put("mem_answer", mem_answer);
        params.put("times",times);

        String url = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                DensityUtil.dismissDialog();
                try {
                    // Success means returncode is exactly the string "0"; any other value,
                    // including a numeric 0, takes the toast branch.
                    if ("0".equals(response.get("returncode")))
                    {
                        // The isFinishing check stops a late reply from calling into a screen that
                        // is being torn down.
                        if (context instanceof CeYiCeActivity && !((Activity) context).isFinishing())
                        {

                            ((CeYiCeActivity)context).infer2_commit(response.optString("correct",""),response.optString("answer",""));
                        }
                    }
                    else {
                        // A reply that has no returnmsg throws here and is only logged, so the
                        // user sees nothing.
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // Reached after the one retry also fails; a fixed string resource is shown instead
                // of any server text.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest rq = new MyJsonObjectRequest(ConstGloble.commitGatewayQues,url,
                listener, errorListener,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // A 15 s timeout and a single retry that waits 30 s (15000 + 15000 × 1.0), for roughly 45
        // s in the worst case.
        rq.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));

        queue.add(rq);
    }
}

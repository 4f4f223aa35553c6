/*
 * Reports a count of times to a server and acts on the JSON reply. postHttp puts times into the
 * request URI, builds a MyJsonObjectRequest tagged with ConstGloble.recordLcsTime, and adds it to
 * the caller's Volley queue. The success listener may show a toast, then passes the reply to
 * FinancialMedalDialog.ParseMedalData. It then updates the top progress, but only when the context
 * is a FinancialHomeActivity that is not finishing.
 */
package com.pelvelin.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.activity.FinancialHomeActivity;
import com.pelvelin.dialog.FinancialMedalDialog;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialUploadTimeAsyn {

    private Context context;
    public FinancialUploadTimeAsyn(Context context) {
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue, int times) {
        Map<String, String> params = new HashMap<>();
        params.put("times", times+"");
        // times is turned into a string and carried in the URI built by appendParameter, not in
        // the request body.
        String uri=MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // opt gives null when give_zt is absent, so the medal parsing and the
                    // progress update below still run. A numeric 1 is not equal to the
                    // string "1", so it does not show the toast.
                    if ("1".equals(response.opt("give_zt"))) {
                        // get, unlike opt, throws JSONException when give_msg is missing, and the
                        // catch then skips the medal parsing and progress update as well.
                        String text_alert = response.get("give_msg").toString();
                        ToastUtils.show(context, text_alert);
                    }
                    FinancialMedalDialog.ParseMedalData(response, context);
                    // The instanceof check guards both casts, and isFinishing keeps a late reply
                    // from updating an activity that is closing. optString yields "" when
                    // returncode is absent, so that case skips the update.
                    if ("0".equals(response.optString("returncode"))  && context instanceof FinancialHomeActivity
                            && !((Activity)context).isFinishing()) {
                        ((FinancialHomeActivity)context).setTopProgress(response.optString("timebfb"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener fail = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.recordLcsTime,uri,
                success, fail, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map means no form fields are sent in the body.
                Map<String, String> userPostParams = new HashMap<>();
                return userPostParams;
            }
        };
        // The first attempt waits 15000 ms; Volley adds timeout times the multiplier 1, so the
        // single retry waits 30000 ms.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(myJsonObjectRequest);

    }
}

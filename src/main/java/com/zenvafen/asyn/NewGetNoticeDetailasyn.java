/*
 * Fetches one notice's date and text and passes them to SmallBlackboardContentActivity.getContent.
 * postHttp opens a progress dialog, builds the URL from the token, group id and notice id, and
 * queues a Volley request. A string returncode "0" triggers the callback; any other code shows
 * returnmsg. A Volley error shows the no-network string, and both paths dismiss the dialog first.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.SmallBlackboardContentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGetNoticeDetailasyn {

    private Context context;

    public NewGetNoticeDetailasyn(Context context) {

        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue, String base_id, String id) {

        DensityUtil.showDialog(context);
        Map<String, String> p = new HashMap<String, String>();

        p.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The caller's base_id is sent as group_id and id as notice_id; getParams returns an empty
        // map, so these URL parameters are the only ones sent.
        p.put("group_id", base_id);
        p.put("notice_id", id);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", p);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Nothing is kept on this object; the two strings are read from the response
                    // only while the callback is being made.
                    if ("0".equals(response.get("returncode"))) {
                        // The getString calls run only after both the type check and the
                        // isFinishing check pass. If either key is missing, a JSONException is
                        // thrown and logged, and getContent is skipped.
                        if (context instanceof SmallBlackboardContentActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((SmallBlackboardContentActivity) context).getContent(response.getString("notice_date"), response.getString("notice_content"));
                            }

                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };

        MyJsonObjectRequest jr = new MyJsonObjectRequest(ConstGloble.NewGetNoticeDetail, url, response, error, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // The first attempt times out after 15 seconds; the retry count and backoff multiplier are
        // Volley's defaults.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jr);
    }
}

/*
 * Sends a course_id with the stored token and queues the request behind a progress dialog. Both
 * listeners dismiss the dialog first, so it closes on success, on a server error and on a network
 * failure. Success calls delkecheng on a MyCoolActivity that is not finishing, and every other
 * outcome shows a toast.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelCourseFavasyn {

    private Context context;

    public CancelCourseFavasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final String course_id) {
        // Shown before the request is built; every listener path below dismisses it.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a string "0" counts as success; a missing returncode throws into the
                    // catch after the dialog is already closed.
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof MyCoolActivity && !((Activity) context).isFinishing()) {
                            ((MyCoolActivity) context).delkecheng();
                        }
                    } else {
                        // getString throws if returnmsg is absent, and then no toast appears.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                // Network, timeout and Volley parse errors all end here with the same fixed
                // app_nonetwork message.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.cancelCourseFav, url, mListener,
                errorLis, context) {
        };
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }
}

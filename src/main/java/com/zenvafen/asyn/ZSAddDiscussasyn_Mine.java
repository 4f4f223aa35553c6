/*
 * Posts a discussion entry to the server through Volley and reports the outcome on screen.
 * postHttp opens a progress dialog, builds the request URL from the encoded fields and queues the
 * request. Whichever listener fires closes the dialog and shows a toast, and on return code "0" it
 * also calls success() on the quiz screen.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSQuizActivity_Mine;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSAddDiscussasyn_Mine {
    /**
     * Kept so the listeners can show toasts and call back into the screen that started the
     * request.
     */
    private Context context;
    public ZSAddDiscussasyn_Mine(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String name, String contact, String email, String title, String content) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        // Uri.encode percent-escapes spaces, & and = so a value cannot split the query string that
        // appendParameter builds.
        params.put("name", Uri.encode(name));
        params.put("contact", Uri.encode(contact));
        params.put("email", Uri.encode(email));
        params.put("title", Uri.encode(title));
        params.put("content", Uri.encode(content));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before any parsing so the dialog closes even when a missing key throws
                // JSONException.
                DensityUtil.dismissDialog();
                try {
                    // Toasted for every return code. If returnmsg is missing, getString throws
                    // here and the success branch is skipped.
                    Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    // Only the string "0" matches. A numeric 0 arrives as an Integer and fails
                    // equals.
                    if ("0".equals(response.get("returncode"))) {
                        // The reply can arrive after the screen has closed, so success() runs only
                        // on a quiz activity that is not finishing.
                        if (context instanceof ZSQuizActivity_Mine && !((Activity)context).isFinishing()) {
                            ((ZSQuizActivity_Mine)context).success();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_addDiscuss_Mine, url, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15000 ms timeout, one retry and multiplier 1.0: at most two attempts of 15 s each.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(mJsonObjectRequest);
    }

}

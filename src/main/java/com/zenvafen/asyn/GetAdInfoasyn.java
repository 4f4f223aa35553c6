/*
 * Fetches welcome-screen advertisement details with a plain Volley JSON POST that carries no body.
 * It reports either the ad fields or a failure to WelcomeActivity while that screen is still open.
 * A network failure only shows a toast and never calls the activity.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.welcome.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdInfoasyn {
    private Context context;

    public GetAdInfoasyn(Context context) {
        this.context = context;
    }

    /**
     * Nothing is sent with this request: the JsonObjectRequest has a null body and no token.
     */
    public void postHttp(final RequestQueue mQueue) {

        String postUrl = ConstGloble.getAdInfo;
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject parse) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success. Any other code calls error(). A
                    // missing returncode throws and is only printed.
                    if ("0".equals(parse.get("returncode"))) {
                        // success receives four strings in this order: ad_pic_path, ad_course_id,
                        // ad_course_type, ad_times. Missing keys arrive as empty strings.
                        if (context instanceof WelcomeActivity
                                && !((Activity) context).isFinishing()) {
                            ((WelcomeActivity) context).success(parse.optString("ad_pic_path", ""),parse.optString("ad_course_id",""), parse.optString("ad_course_type",""),
                                    parse.optString("ad_times",""));
                        }
                    } else {
                        if (context instanceof WelcomeActivity
                                && !((Activity) context).isFinishing()) {
                            ((WelcomeActivity) context).error();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike a non-zero return code, a network failure does not call
                // WelcomeActivity.error().
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                DensityUtil.dismissDialog();
            }
        };

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, postUrl,null ,  listener1,
                error);
        // 15 second first timeout with one retry at 30 seconds.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

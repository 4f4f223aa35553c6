/*
 * Tells the server about an uploaded file (name, size and path) for the signed-in user. postHttp
 * builds the query from the stored token and the three file values with this class's own
 * appendParameter, then queues a MyJsonObjectRequest on the caller's queue without a progress
 * dialog. A returncode of "0" passes the same filepath back to a UserInfoActivity that is not
 * finishing. Any other code toasts the server's returnmsg, and a network error toasts the
 * no-network text.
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
import com.zenvafen.homeutil.UserInfoActivity;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class uploadasyn {
    private Context context;

    public uploadasyn(Context context) {
        this.context = context;

    }

    /**
     * filepath is final because the success listener captures it and hands it back unchanged.
     */
    public void postHttp(RequestQueue queue, String filename, String fileSize, final String filepath) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The key case differs between "fileName" and "filesize"; these are the names the server
        // receives.
        map.put("fileName", filename);
        map.put("filesize", fileSize);

        map.put("filepath", filepath);
        // The private helper below is used, so url holds only the query pairs built from map.
        String url = appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // The activity gets the path that was sent, not one read from the reply. A
                        // context of another type gets no signal on success.
                        if (context instanceof UserInfoActivity&&!((Activity) context).isFinishing()) {
                            ((UserInfoActivity) context).success(filepath);
                        }

                    } else {
                        // A reply lacking returnmsg throws here, so the failure is only logged.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.upload, url,
                successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form fields are added here; the file details all travel in url.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                return hashMap;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    // Returns only the encoded query string built from the parameters, not the full URL.
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Each key and value is encoded as it is appended. The pairs follow HashMap iteration
        // order, which is unspecified.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}

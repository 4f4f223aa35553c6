/*
 * Requests membal for the stored token and passes it to LiveStreamingActivity. Only the token is
 * put in the url and no dialog is shown. A reply with returncode "0" gives its membal value to
 * getmembal when the context is that activity and still open; other codes show returnmsg and
 * network errors show the no-network text.
 */
package com.weltevel.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.R;
import com.weltevel.activity.LiveStreamingActivity;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMembalAsyn {

    private Context context;

    public GetMembalAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        Map<String, String> map = new HashMap<String, String>();
        // The token is read again from shared preferences on every call, so a newly saved token is
        // used by the next request.
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        //用于给地址加"?"和"&"
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    if ("0".equals(arg0.get("returncode"))) {
                        // getString coerces non-string values, so a numeric membal such as 120
                        // reaches getmembal as "120"; if the activity is gone the value is
                        // dropped.
                        if (context instanceof LiveStreamingActivity && !((LiveStreamingActivity) context).isFinishing()) {
                            ((LiveStreamingActivity) context).getmembal(arg0.getString("membal"));
                        }

                    } else {
                        Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // The empty getParams override adds no form parameters; the token travels only in url.
        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest("http://www.example/live_module/pay/getMembal.php", url, listener, error,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                return map;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

/*
 * Fetches one message's detail for a message id and hands its create_time and content to a
 * ZSMyMessageActivity. postHttp puts the id in a map, passes it to appendParameter, attaches a
 * success listener and an error listener, and queues the request. Both listeners run later, when
 * Volley delivers the result, and read the context stored by the constructor.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSMyMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//获取消息详情asyn
public class ZSGetMsgDetailasyn {

    /**
     * Used for toasts and as the callback target; if it is not a ZSMyMessageActivity the detail is
     * parsed but never delivered.
     */
    private Context context = null;

    public ZSGetMsgDetailasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String message_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("message_id", message_id);

        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Matches only when returncode holds the JSON string "0". A numeric 0 fails
                    // equals and falls through to the returnmsg toast, and a missing key throws
                    // JSONException.
                    if ("0".equals(response.get("returncode"))) {
                        JSONObject j = (JSONObject) response.get("data");
                        if (context instanceof ZSMyMessageActivity && !((Activity) context).isFinishing()) {
                            ((ZSMyMessageActivity) context).getValue(j.getString("create_time"), j.getString("content"));
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing data, create_time or content key ends here: the trace is printed,
                    // the activity is not updated and no toast is shown.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener meErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getMsgDetail, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        // Sets a first timeout of 15000 ms, one retry and a multiplier of 1.0. Volley grows the
        // timeout by itself times the multiplier, so the retry waits 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}

/*
 * Requests the total message count and passes it as text to ZSMessageActivity.getCount. Unlike the
 * other requests, postHttp shows no loading dialog, so neither listener has one to dismiss. It
 * sends an empty query map to ConstGloble.zs_getMsgCount and does not override getParams. When
 * returncode is "0", the count is read from my_msg.numbers. Any other code toasts returnmsg.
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
import com.zenvafen.homeutil.ZSMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息总数
 */
public class ZSGetMsgCountasyn {
    private Context context;

    public ZSGetMsgCountasyn(Context context) {
        this.context = context;
    }

    /**
     * This takes no arguments, so the query built from the empty map carries no values.
     */
    public void postHttp(RequestQueue queue){

        Map<String, String> map = new HashMap<>();

        String murl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if("0".equals(response.get("returncode"))){
                        // getJSONObject throws if my_msg is missing or is not an object. The catch
                        // below then shows the no-network toast.
                        JSONObject jsonObject = response.getJSONObject("my_msg");
                        // The count is converted with toString, so a numeric 5 becomes "5". It is
                        // delivered only to a ZSMessageActivity that is not finishing.
                        if (context instanceof ZSMessageActivity && !((Activity) context).isFinishing()) {
                            ((ZSMessageActivity) context).getCount(jsonObject.get("numbers").toString());
                        }
                    }else {
                    	Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Here a JSON parsing failure also shows the no-network message, so a
                    // malformed reply looks like a connection problem.
                    e.printStackTrace();
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            }

        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // The anonymous subclass adds nothing, so the request uses MyJsonObjectRequest's own
        // behaviour.
        MyJsonObjectRequest postRequest = new MyJsonObjectRequest(ConstGloble.zs_getMsgCount,
                murl, listener, errorListener, context) {
        };

        //请求超时时间
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        // Queued with a 15000 ms timeout and one retry. With a multiplier of 1.0, the retry's
        // timeout grows to 30000 ms.
        queue.add(postRequest);
    }
}

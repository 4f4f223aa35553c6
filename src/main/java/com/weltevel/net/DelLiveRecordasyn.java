/*
 * Asks the server to delete one live record and reports the result to CaisiNowLiveActivity, behind
 * a progress dialog that both listeners close. The token and live_id go into the request url,
 * while position is kept only for the callback. Code "0" calls delLiveScuess with that position,
 * code "-5" hands the server message and service_tel to errorFive, and any other code shows
 * returnmsg as a toast; a network failure shows the no-network string.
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
import com.weltevel.activity.CaisiNowLiveActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**删除直播记录
 */

public class DelLiveRecordasyn {

    private Context context;

    public DelLiveRecordasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String live_id, int position) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        map.put("live_id",live_id);
        // Wrapped in a final array so the listener can still read the list position when the reply
        // arrives.
        final int[] number = {position};
        //用于给地址加"?"和"&"
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    // Both branch tests compare against strings, so a returncode sent as a number
                    // matches neither and reaches the toast.
                    if ("0".equals(arg0.get("returncode"))) {
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).delLiveScuess(number[0]);
                        }
                    }
                    else if("-5".equals(arg0.get("returncode"))){
                        // Calls into the activity only if it is still that type and not finishing,
                        // otherwise the -5 reply is dropped with no message; getString throws if
                        // service_tel is absent, so then errorFive is not called and nothing is
                        // shown.
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).errorFive(arg0.getString("returnmsg"),arg0.getString("service_tel"));
                        }
                    }else {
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
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest("http://www.example/live_module/replay/delLiveRecord.php", url, listener, error,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                return map;
            }
        };

        // Same 15 s timeout, default retry count and 1.0 backoff as BuyLiveasyn, so a retry waits
        // 30 s.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

/*
 * Marks a profit warning, identified by seq, as done on the server and reports the result back to
 * the calling screen. postHttp builds a parameter string from seq, queues the request and returns.
 * When the response arrives later, the listener shows the server's returnmsg. On returncode "0" it
 * also passes the list position to a WarningRemindActivityTwo through infer1, provided that screen
 * is not finishing. A transport failure shows a no-network toast instead.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfitWarnDoneasyn
{
    private Context context;

    //设置利润警示完成
    public ProfitWarnDoneasyn(Context context)
    {
        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue, String seq, final int position)
    {
        Map<String, String> params = new HashMap<String, String>();
        // seq is the only parameter here; no token is added, unlike in the open and close
        // requests.
        params.put("seq", seq);

        //现在的URL包含参数
        String fUrl = "http://route.showapi.com/213-3"; //原始URL
        String appendParameter = MyJsonObjectRequest.appendParameter(fUrl, params); //自动拼接参数，生成新的URL
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
        {
            public void onResponse(JSONObject jsonObject)
            {
                try
                {
                    // Reading returncode throws JSONException when the key is missing, which skips
                    // every toast and callback; only the string "0" counts as success.
                    if ("0".equals(jsonObject.get("returncode")))
                    {
                        ToastUtils.show(context, jsonObject.getString("returnmsg"));
                    }
                    if ("0".equals(jsonObject.get("returncode")) && context instanceof WarningRemindActivityTwo)
                    {
                        // Guards against updating a screen that is being torn down when the reply
                        // comes back.
                        if (!((Activity) context).isFinishing())
                        {
                            ((WarningRemindActivityTwo) context).infer1(position);
                        }
                    } else
                    {
                        ToastUtils.show(context, jsonObject.getString("returnmsg"));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        String url = "http://www.fundservice.example/fund_module/fundWarn/setProfitWarnDone.php";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, appendParameter, responseListener, errorListener, context)
        {

        };
        //收到请求的次数取决于 超时
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        // One retry with multiplier 1.0: after a first 15 000 ms timeout the request is sent again
        // with a 30 000 ms timeout, so the server can see it twice.
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(jsonObjectRequest);
    }
}

/*
 * Fetches a balance value named membal for the logged-in user through Volley and hands it to
 * whichever of three screens started the request. postHttp reads the saved token from shared
 * preferences and turns it into a query string with appendParameter. It then queues a
 * MyJsonObjectRequest whose listener picks its target by the runtime type of the stored context.
 * On returncode "0", GoldenricestrategyActivity or LiveStreamingActivity get the membal string and
 * OpenUpVIPActivity gets the whole response. Any other code shows returnmsg in a toast, and a
 * network failure shows the app_nonetwork string.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.me.activity.OpenUpVIPActivity;
import com.renrolin.util.SPFUtile;
import com.weltevel.activity.LiveStreamingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取信金
 * @ClassName: GetMembalAsyn
 *
 */
public class GetMembalAsyn
{
    /**
     * Serves both as the toast host and as the callback target; its runtime type decides which
     * screen receives the result.
     */
    private Context context;

    public GetMembalAsyn(Context context)
    {
        super();
        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue)
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        // The token is read when postHttp runs, not when the object is built, so a token saved
        // after construction is still sent.
        paramMap.put("token", SPFUtile.getSharePreferensFinals("token", context));

        // Only the query portion comes back, e.g. "token=abc"; that string is what the request
        // below receives together with the ConstGloble.getMembal constant.
        String url = appendParameter("http://route.showapi.com/213-3", paramMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try {
                    // Compares against the string "0", so a numeric 0 in the JSON falls to the
                    // toast branch. A missing returncode throws JSONException, which is caught
                    // below and shows no toast.
                    if ("0".equals(response.get("returncode")))
                    {
                        // The three checks are separate ifs, not else-if, so a context matching
                        // several types gets each call. The cast to Activity runs only after
                        // instanceof succeeds, and isFinishing keeps results away from a screen
                        // that is closing.
                        if (context instanceof GoldenricestrategyActivity && !((Activity) context).isFinishing())
                        {
                            ((GoldenricestrategyActivity) context).getmembal(response.getString("membal"));
                        }
                        if (context instanceof LiveStreamingActivity && !((Activity) context).isFinishing())
                        {
                            ((LiveStreamingActivity) context).getmembal(response.getString("membal"));
                        }
                        if (context instanceof OpenUpVIPActivity && !((Activity) context).isFinishing())
                        {
                            ((OpenUpVIPActivity) context).success(response);
                        }
                    } else
                    {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getMembal, url, listener, errorListener, context)
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };

        // 设置一个由于网络导致超时请求的最大连接次数和退后乘数
        int timeout = 15000; // 15s
        // First timeout is 15000 ms with one retry. With the default backoff multiplier of 1, the
        // retry waits 15000 + 15000 × 1 = 30000 ms, so there are at most two attempts.
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Uri.Builder encodes each key and value onto the base URL, but getQuery returns only the
     * decoded query, without scheme, host or path. HashMap order is unspecified, so with several
     * params their order in the result can vary.
     */
    private  String appendParameter(String url, Map<String, String> params)
    {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}

/*
 * Loads details for one fund and hands them to SingleFundInformationActivity.success as a
 * GetFundInfoModer. postHttp shows a progress dialog, sends fund_code and the stored token, and
 * closes the dialog in both listeners. Gson maps the whole top-level response object onto the
 * model, not a nested field.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.model.GetFundInfoModer;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 基金信息
 */

public class GetFundInfoasyn {
    private Context context;

    public GetFundInfoasyn(Context context) {
        this.context = context;
    }

    /**
     * fundcode is sent under the key fund_code.
     */
    public void postHttp(RequestQueue mQueue, String fundcode) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("fund_code", fundcode);
        String finalUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success only when returncode is the String "0"; a missing key throws and is
                    // only logged.
                    if ("0".equals(response.get("returncode"))) {
                        Gson gson = new Gson();
                        // The response is turned back into text and parsed by Gson, so model
                        // fields are filled from matching top-level keys; keys with no matching
                        // field are ignored, and fields with no key keep their default values.
                        GetFundInfoModer model = gson.fromJson(response.toString(), GetFundInfoModer.class);
                        // The parsed model is discarded if the activity is another type or already
                        // finishing.
                        if (context instanceof SingleFundInformationActivity && !((Activity) context).isFinishing()) {
                            ((SingleFundInformationActivity) context).success(model);
                        }
                    } else {
                        // A non-zero code shows the server's returnmsg.
                        ToastUtils.show(context, response.getString("returnmsg"));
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
                // Every Volley failure shows the same no-network message, and success is not
                // called.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/" +
                "getFundInfo.php", finalUrl, success, error, context) {

        };
        // 15000 ms first timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
}

/*
 * Saves the profit and loss warning limits for the record identified by seq and passes the
 * server's updated fund record back to FundSaleOverActivity. postHttp shows a progress dialog,
 * puts the four limit strings, seq and the token into a parameter string, and queues the request.
 * The response listener closes the dialog and then branches three ways on returncode. On "0" it
 * parses fund_info into an EarningsWarningModel and hands it to submit. On "-2" it calls
 * clearSubmit with no message. Any other value shows returnmsg as a toast.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.FundSaleOverActivity;
import com.jalvibex.model.EarningsWarningModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePurchaseWarnAsyn
{
    private Context context;

    //保存利润警示
    public SavePurchaseWarnAsyn(Context context)
    {
        this.context = context;
    }

    /**
     * The limits are passed through as strings; any parsing or range check has to happen before
     * this call.
     */
    public void postHttp(RequestQueue requestQueue, String seq, String warn_profit_limit, String warn_losses_limit,
                         String profit_limit, String losses_limit)
    {
        // Both listeners close this dialog as their first step, so it closes on every completed
        // response.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("seq", seq);
        params.put("warn_profit_limit", warn_profit_limit);
        params.put("profit_limit", profit_limit);
        params.put("warn_losses_limit", warn_losses_limit);

        params.put("losses_limit", losses_limit);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));// String     用户 token

        //现在的URL包含参数
        String fUrl = "http://route.showapi.com/213-3"; //原始URL
        // Everything in params reaches the server only through this string.
        String appendParameter = MyJsonObjectRequest.appendParameter(fUrl, params); //自动拼接参数，生成新的URL
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject jsonObject)
            {
                DensityUtil.dismissDialog();
                try
                {
                    // returncode must be a string for the comparisons here; a missing key throws
                    // JSONException, which the catch below handles.
                    if ("0".equals(jsonObject.get("returncode")))
                    {
                        // fund_info must be a JSON object: a missing key throws JSONException,
                        // while a value of another type fails this cast, which the catch does not
                        // handle.
                        JSONObject object = (JSONObject) jsonObject.get("fund_info");
                        Gson gson = new Gson();
                        // Gson maps the object's fields onto EarningsWarningModel by name; JSON
                        // keys with no matching field are ignored.
                        EarningsWarningModel warningModel = gson.fromJson(object.toString(), EarningsWarningModel.class);
                        if (context instanceof FundSaleOverActivity)
                        {
                            if (!((Activity) context).isFinishing())
                            {
                                ((FundSaleOverActivity) context).submit(warningModel);
                            }
                        }
                    } else if ("-2".equals(jsonObject.get("returncode")))
                    {
                        // The "-2" result gets its own path: no toast is shown, and only
                        // clearSubmit is called on the screen.
                        if (context instanceof FundSaleOverActivity)
                        {
                            if (!((Activity) context).isFinishing())
                            {
                                ((FundSaleOverActivity) context).clearSubmit();
                            }
                        }
                    } else
                    {
                        ToastUtils.show(context, jsonObject.getString("returnmsg"));
                    }
                } catch (JSONException e)
                {
                    // A parse failure is only printed; the dialog is already closed and the screen
                    // is not told.
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                DensityUtil.dismissDialog();
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        String url = "http://www.fundservice.example/fund_module/fund/savePurchaseWarn.php";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, appendParameter, responseListener, errorListener, context)
        {

        };
        //收到请求的次数取决于 超时
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        // One retry with multiplier 1.0: after 15 000 ms the save is resent with a 30 000 ms
        // timeout, so the server can receive the same limits twice.
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(jsonObjectRequest);
    }


}

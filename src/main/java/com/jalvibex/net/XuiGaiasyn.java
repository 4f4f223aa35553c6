/*
 * Submits an edited holding record and passes the server's updated copy back to
 * DiagnoseJoinManageActivity. postHttp puts the thirteen form values plus the stored token into
 * one map, shows a loading dialog, and queues a single Volley request with the string built from
 * that map. On returncode "0", the "fund_info" object is parsed by Gson into a YhcjjModel and
 * handed to the activity's xiugai method, unless the activity is finishing. Any other code shows
 * returnmsg, and network errors show the no-network text.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseJoinManageActivity;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改已持基金
 */
public class XuiGaiasyn {
    /**
     * Provides the token, the dialog, toast strings and the activity that receives the updated
     * record.
     */
    private Context context;

    public XuiGaiasyn(Context context) {
        this.context = context;
    }

    /**
     * Each argument is stored under the key of the same name without any check here. How a null
     * value ends up in the request string is left to appendParameter.
     */
    public void postHttp(RequestQueue mQueue,
                         String seq,
                         String fund_code,
                         String fund_cif_name,
                         String fund_buy_date,
                         String fund_buy_amt,
                         String fund_buy_fee,
                         String warn_losses_limit,
                         String losses_limit,
                         String warn_profit_limit,
                         String profit_limit,
                         String isdingtou,
                         String dt_unit,
                         String dt_day) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("seq", seq);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_code", fund_code);
        params.put("fund_cif_name", fund_cif_name);
        params.put("fund_buy_date", fund_buy_date);
        params.put("fund_buy_amt", fund_buy_amt);
        params.put("fund_buy_fee", fund_buy_fee);
        params.put("warn_losses_limit", warn_losses_limit);
        params.put("losses_limit", losses_limit);
        params.put("warn_profit_limit", warn_profit_limit);
        params.put("profit_limit", profit_limit);
        params.put("isdingtou", isdingtou);
        params.put("dt_unit", dt_unit);
        params.put("dt_day", dt_day);
        // The whole map is handed to appendParameter, and the resulting string is the only copy of
        // the values given to the request.
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // fund_info must be present and be a JSON object: get throws JSONException
                        // when the key is absent, which is caught with no callback, and the cast
                        // fails for any other type.
                        JSONObject jsonobject=(JSONObject) response.get("fund_info");
                        // Gson fills fields whose names match JSON keys; fields absent from the
                        // reply keep their Java defaults.
                        YhcjjModel model=new Gson().fromJson(jsonobject.toString(),YhcjjModel.class);
                        if (context instanceof DiagnoseJoinManageActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseJoinManageActivity) context).xiugai(model);
                            }
                        }
                    } else {
                        // The server's own message is shown for any non-"0" code.
                        ToastUtils.show(context,response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        // The anonymous subclass adds no overrides, so unlike the other requests shown, getParams
        // keeps whatever MyJsonObjectRequest supplies.
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/modify_fund_purchase.php", insertUrl, listener, errorlistener, context) {
        };
        // One retry is allowed: 15000 ms for the first attempt, then 30000 ms, since Volley adds
        // 15000 × 1 to the timeout.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

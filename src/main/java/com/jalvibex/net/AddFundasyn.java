/*
 * Sends one fund-purchase record for the current user to the fund server and reports the result on
 * screen. postHttp puts the token, purchase details, warning and limit values and the isdingtou,
 * dtUnit and dtDay fields into a map. It builds a request string from that map, shows a progress
 * dialog and queues a Volley request. Both listeners run later and dismiss the dialog. On success
 * they show a toast and call success() on a DiagnoseJoinManageActivity that is still running;
 * otherwise they show a toast.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseJoinManageActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFundasyn {
    private Context context;

    public AddFundasyn(Context context) {
        this.context = context;
    }

    /**
     * Each argument goes into the map unchanged except losses_limit and profitlimit, which get
     * defaults below. The map keys, not the parameter names, go into the request string.
     */
    public void postHttp(RequestQueue queue, String fundcode, String fund_cif_name, String
            fun_buy_date, String fund_buy_amt, String fund_buy_fee, String warnlossesLimit,
                         String losses_limit, String warnprofitlimit, String profitlimit,String isdingtou,String dtUnit,String dtDay) {

        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_code", fundcode);
        params.put("fund_cif_name", fund_cif_name);
        params.put("fund_buy_date", fun_buy_date);
        params.put("fund_buy_amt", fund_buy_amt);
        params.put("fund_buy_fee", fund_buy_fee);
        params.put("warn_losses_limit", warnlossesLimit);
        // An empty or null losses_limit, or the placeholder "-", becomes "0". For example, "-"
        // becomes "0", "" becomes "0", and "5" stays "5".
        if(!TextUtils.isEmpty(losses_limit)){
            if("-".equals(losses_limit)){
                losses_limit="0";
            }
        }
        else{
            losses_limit="0";
        }

        params.put("losses_limit", losses_limit);
        params.put("warn_profit_limit", warnprofitlimit);
        // Only an empty or null profitlimit is replaced by "0". The "-" check above applies to
        // losses_limit alone.
        if(TextUtils.isEmpty(profitlimit)){
            profitlimit="0";
        }

        params.put("profit_limit", profitlimit);
        params.put("isdingtou",isdingtou);
        params.put("dt_unit",dtUnit);
        params.put("dt_day",dtDay);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success needs returncode to be the string "0". A missing key makes get throw
                    // JSONException, which is only printed, so the user sees neither toast.
                    if ("0".equals(response.get("returncode"))) {
                        ToastUtils.show(context, "添加成功");
                        if (context instanceof DiagnoseJoinManageActivity) {
                            // The callback is skipped while the activity is finishing, and no
                            // callback is made for any other Context type.
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseJoinManageActivity) context).success();
                            }
                        }
                    } else {
                        ToastUtils.show(context, response.getString("returnmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listener1 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                // Every Volley error, timeouts included, gets the same no-network message.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/add_fund_purchase_ios.php", url, listener,
                listener1, context) {
        };
        // The timeout is 15 s and the retry count is zero, so Volley does not resend a purchase
        // that times out.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        queue.add(request);
    }


}

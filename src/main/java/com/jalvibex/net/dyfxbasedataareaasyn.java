/*
 * Loads chart and statistics data for one fund code and passes the raw reply to
 * SingleFundInformationActivity. Unlike the other requests shown, it opens no loading dialog, so
 * neither listener has one to close. On returncode "0", getValuesList receives the entire reply as
 * a string and does its own parsing. Other codes show returnmsg, and network errors show the
 * no-network text.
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
import com.jalvibex.model.DyfxBaseAataAreaModer;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 估值情况，收益率统计，超额收益率统计，上证指数和标普指数，波动幅度范围
 */
public class dyfxbasedataareaasyn {
    /**
     * Provides the token and strings, and is the screen that receives the reply text.
     */
    private Context context;

    public dyfxbasedataareaasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String fund_code) {
        Map<String, String> params = new HashMap<>();
        params.put("fund_code", fund_code);
        // The fund code and token are the only two parameters, and both go in as given.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if ("0".equals(response.get("returncode"))) {
                        DyfxBaseAataAreaModer model=new Gson().fromJson(response.toString(), DyfxBaseAataAreaModer.class);
                        // Delivery happens only when the context is this activity and it is not
                        // finishing. The string passed is the whole reply, returncode included, as
                        // produced by toString.
                        if (context instanceof SingleFundInformationActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((SingleFundInformationActivity) context).getValuesList(response.toString());
                            }
                        }
                    } else {
                        // A missing returnmsg makes getString throw; the catch only logs it.
                        ToastUtils.show(context, response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley failure, including timeouts, leads to this same toast.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/sylzst_new.php", insertUrl, listener, errorlistener, context) {
        };
        // One retry after 15000 ms; the retry waits 30000 ms because Volley adds 15000 × 1.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

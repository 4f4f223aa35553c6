/*
 * Queries the get_fund_unit_net endpoint for a fund code and date and passes the answer to
 * DiagnoseJoinManageActivity. postHttp queues the request without a progress dialog. A returncode
 * of "0" is mapped whole onto a SelectClientBean by Gson and given to infer1(). A returncode of
 * "-2" triggers infer2(), and any other code or a network error shows a toast.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseJoinManageActivity;
import com.jalvibex.model.SelectClientBean;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyShareaysn {
    private Context context;

    public BuyShareaysn(Context context) {
        this.context = context;
    }

    /**
     * No dialog is shown here, so neither listener has one to dismiss.
     */
    public void postHttp(RequestQueue queue, String fundcode, String fun_date) {

        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_code", fundcode);
        params.put("fund_date", fun_date);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Branches on the string returncode. "0" parses the whole response, "-2" calls
                    // infer2(), and any other value shows returnmsg. The "-2" branch casts the
                    // context directly, without the instanceof and isFinishing checks, so it needs
                    // the context to be a DiagnoseJoinManageActivity.
                    if ("0".equals(response.get("returncode"))) {
                        // The whole response object is deserialized, not a sub-field, so
                        // SelectClientBean fields are matched against the top-level keys.
                        SelectClientBean clientBean = new Gson().fromJson(response.toString(), SelectClientBean.class);
                        if (context instanceof DiagnoseJoinManageActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseJoinManageActivity) context).infer1(clientBean);
                            }
                        }


                    } else if ("-2".equals(response.get("returncode"))) {
                        ((DiagnoseJoinManageActivity) context).infer2();
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listener1 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/get_fund_unit_net.php", url, listener,
                listener1, context) {
        };
        // The timeout is 15 s with one retry; with multiplier 1.0 the retry's timeout grows to 30
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(request);
    }


}

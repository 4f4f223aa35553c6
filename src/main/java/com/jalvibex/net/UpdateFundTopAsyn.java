/*
 * Sends a pin or unpin change for one held fund and, once the server accepts it, tells the screen
 * that started it to refresh. postHttp shows a loading dialog, puts the fund code, the flag and
 * the stored token into a map, and queues a single Volley request. On returncode "0", the success
 * listener calls updateFundTop on DiagnoseActivity with no arguments, or on
 * DiagnoseSingleMoreActivity with the row position. Other codes and network errors surface as
 * toasts through ToastUtils.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.DiagnoseSingleMoreActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单只基金诊断，持仓基金列表置顶状态更新
 */
public class UpdateFundTopAsyn {
    /**
     * Serves as the dialog owner, the source of the token and strings, and the screen that
     * receives the refresh call.
     */
    private Context context;

    public UpdateFundTopAsyn(Context context) {
        this.context = context;
    }

    /**
     * fund_code:诊断基金的代码
     * is_top:0：取消置顶；1：置顶
     *
     * @param mQueue
     * @param fundCode
     */
    public void postHttp(RequestQueue mQueue, String fundCode, final String isTop, final int position) {
        // The dialog is opened before queueing and closed at the top of both listeners, so each
        // finished request closes it even when the reply is unusable.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("fund_code", fundCode);
        params.put("is_top", isTop);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success requires the exact string "0"; a numeric code or a missing key leads
                    // to a toast or a logged JSONException instead of a refresh.
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof DiagnoseActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseActivity) context).updateFundTop();
                            }
                        }
                        // position is never sent to the server; it is captured by the listener and
                        // returned unchanged so this screen can update the matching row.
                        if (context instanceof DiagnoseSingleMoreActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseSingleMoreActivity) context).updateFundTop(position);
                            }
                        }
                    } else {
                        // If returnmsg is missing, getString throws, and the catch below only
                        // prints the stack trace.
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
                DensityUtil.dismissDialog();
                // Any Volley failure, including a timeout or an error status, shows this same
                // no-network text.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/updateFundTop.php", insertUrl, listener, errorlistener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Allows two attempts: 15000 ms for the first, then 15000 + 15000 × 1 = 30000 ms for the
        // retry.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

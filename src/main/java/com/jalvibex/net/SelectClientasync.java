/*
 * Looks up clients whose details match a free-text query and hands the matches to
 * DiagnoseSelectClientActivity. postHttp shows a loading dialog, builds a parameter map from the
 * stored token and the query, and queues one Volley request. Whichever listener Volley calls
 * closes the dialog first. A reply whose returncode is the string "0" becomes SelectClientBean
 * objects, which are appended to the instance's list field and passed to the activity. Any other
 * code shows the server's returnmsg.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseSelectClientActivity;
import com.jalvibex.model.SelectClientBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能推荐查询用户
 */
public class SelectClientasync {

    /**
     * Used for the dialog, the token lookup and toasts, and as the callback target; results reach
     * a screen only when it is a DiagnoseSelectClientActivity.
     */
    private Context context;
    public SelectClientasync(Context context) {
        this.context = context;
    }
    /**
     * Lives as long as the instance and is not cleared here, so a second postHttp on the same
     * object appends its matches after the first call's, and the activity receives both sets.
     */
    List<SelectClientBean> list = new ArrayList<>();
    public void postHttp(RequestQueue mQueue, final String str) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("q_text", str);
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success: a JSON number 0 is an Integer and
                    // fails equals. A missing key makes get throw, which ends in the catch with
                    // the dialog already closed and no callback.
                    if ("0".equals(response.get("returncode"))) {
                        // The cast requires "list" to be a JSON array. Each element is read with
                        // optString, so a missing id or name becomes "" instead of throwing.
                        JSONArray jsonarray = (JSONArray) response.get("list");
                        for (int i = 0; i < jsonarray.length(); i++) {
                            SelectClientBean model = new SelectClientBean();
                            model.setFund_cif_id(jsonarray.getJSONObject(i).optString("fund_cif_id", ""));
                            model.setFund_cif_name(jsonarray.getJSONObject(i).optString("fund_cif_name", ""));
                            list.add(model);
                        }
                        // Skips delivery while the activity is finishing, so a reply that arrives
                        // after the screen is closed is dropped.
                        if (context instanceof DiagnoseSelectClientActivity && !((Activity) context).isFinishing()) {    //诊断查询用户
                            ((DiagnoseSelectClientActivity) context).infer(list);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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
                // Shown for every Volley error, including timeouts and error statuses, not only
                // when there is no connection.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/searchfundcif.php", insertUrl, listener, errorlistener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Volley waits 15000 ms on the first attempt and allows one retry. On the retry the
        // timeout grows by 15000 × 1, so the second attempt waits 30000 ms.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

/*
 * Fetches one page of profit warnings for a fund and user, turns each entry of the response's list
 * into an EarningsWarningModel with Gson, and passes the result to
 * WarningRemindActivityTwo.infer2. A progress dialog spans the request and is dismissed first in
 * both listeners. The activity's errorinfer() runs when the response cannot be parsed as JSON or
 * the request fails. A non-zero returncode does not call errorinfer; it only shows the server's
 * message.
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
import com.jalvibex.model.EarningsWarningModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * page	是	分页
 * cif_id	是	用户id
 * fundcode	是	基金代码
 *
 */
public class EarningsWarningasyn {
    private Context context;

    public EarningsWarningasyn(Context context) {
        this.context = context;
    }
    /**
     * The server keys differ from the argument names: cif_id is sent as fund_cif_id, fund_code as
     * fund_code, page as given, and the page size is fixed at 10.
     */
    public void postHttp(RequestQueue mQueue, String page, String cif_id, String fund_code) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("limit", "10");
        map.put("page", page);
        map.put("fund_code", fund_code);
        map.put("fund_cif_id", cif_id);
        String finalUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<EarningsWarningModel> list = new ArrayList<>();
                        // list is read with get and its string form parsed again, so a missing key
                        // or a value that is not a JSON array throws JSONException and reaches
                        // errorinfer in the catch.
                        JSONArray jsonArray = new JSONArray(response.get("list").toString());
                        Gson gson = new Gson();
                        // An empty array yields an empty list, which is still passed to infer2, so
                        // the activity receives a successful but empty page.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            // Each element is written back to text and decoded by Gson into one
                            // model, keeping the server's order.
                            list.add(gson.fromJson(obj.toString(), EarningsWarningModel.class));
                        }
                        if (context instanceof WarningRemindActivityTwo && !((Activity) context).isFinishing()) {
                            ((WarningRemindActivityTwo) context).infer2(list);
                        }
                    } else {
                        ToastUtils.show(context, response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same liveness check as the success path before errorinfer is called.
                    if (context instanceof WarningRemindActivityTwo && !((Activity) context).isFinishing()) {
                        ((WarningRemindActivityTwo) context).errorinfer();
                    }
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // errorinfer runs before the toast; the toast is shown whatever the context type.
                if (context instanceof WarningRemindActivityTwo && !((Activity) context).isFinishing()) {
                ((WarningRemindActivityTwo) context).errorinfer();
                }
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fundWarn/profitWarnList.php", finalUrl, success, error, context) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
}

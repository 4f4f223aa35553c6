/*
 * Sends fund_period, fund_muji, fund_rate and fund_amt for an analysis and passes the result to
 * ProductActivity.infer as a summary model plus a list of item models. The summary values
 * advicelabel, d_profit and c_profit go onto the instance field model. At most one item, taken
 * from the first element of the response's list array, is appended to the instance field list.
 * Neither field is ever reset, so repeated calls on one instance keep writing into the same two
 * objects.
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
import com.jalvibex.activity.ProductActivity;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******
 * 组合分析接口提交
 */

public class GroupProductasyn {
    private Context context;
    /**
     * One summary object shared by every call on this instance; each success overwrites its three
     * summary fields, and this same object is passed to infer each time.
     */
    private SingleProductModel model=new SingleProductModel();
    /**
     * Never cleared: after two successful calls on one instance it holds two items, and the second
     * infer call receives both.
     */
    private List<SingleProductModel> list=new ArrayList<>();

    public GroupProductasyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String fundperiod,String fund_muji,String fund_rate,String fund_amt) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("fund_period", fundperiod);
        map.put("fund_muji", fund_muji);
        map.put("fund_rate", fund_rate);
        map.put("fund_amt", fund_amt);
        String finalUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so a JSONException below cannot leave the dialog on
                // screen.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // optString turns a missing key into an empty string, so these three
                        // setters never throw.
                        model.setAdvicelabel(response.optString("advicelabel", ""));
                        model.setD_profit(response.optString("d_profit", ""));
                        model.setC_profit(response.optString("c_profit", ""));
                        // optJSONArray gives null when list is missing or not an array; the loop
                        // guard below checks for that.
                        JSONArray jsonArray = response.optJSONArray("list");
                        // The body runs at most once (i < 1), and only when list exists and its
                        // first element is an object. It always reads index 0, so later elements
                        // are ignored. With [] or no list, nothing is added, but infer is still
                        // called.
                        for(int i=0;i<1 && jsonArray!=null && jsonArray.optJSONObject(0)!=null;i++){
                            // This local hides the field of the same name, so the item values go
                            // into a new object and the summary on the field stays untouched.
                            SingleProductModel model=new SingleProductModel();
                            // getJSONObject(0) cannot throw here because the loop guard already
                            // found an object at index 0; missing keys become empty strings.
                            model.setType(jsonArray.getJSONObject(0).optString("type",""));
                            model.setPeriod(jsonArray.getJSONObject(0).optString("period",""));
                            model.setRate0(jsonArray.getJSONObject(0).optString("rate0",""));
                            model.setProfit(jsonArray.getJSONObject(0).optString("profit",""));
                            model.setRate(jsonArray.getJSONObject(0).optString("rate",""));
                            model.setAmt(jsonArray.getJSONObject(0).optString("amt",""));
                            model.setMuji(jsonArray.getJSONObject(0).optString("muji",""));
                            list.add(model);
                        }
                        // model here is the field again, since the local is out of scope, so infer
                        // gets the summary object and the shared list.
                        if (context instanceof ProductActivity && !((Activity) context).isFinishing()) {
                            ((ProductActivity) context).infer(model,list);
                        }
                    } else {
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
                // A network failure only shows a toast; the activity is not notified.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/" +
                "fund/query_lcfx.php", finalUrl, success, error, context) {
            // Returns a new empty map each time Volley asks this request for its form parameters.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // 15000 ms first timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
}

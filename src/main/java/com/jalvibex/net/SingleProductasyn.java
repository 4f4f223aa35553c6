/*
 * Requests product analysis data for four filter values and delivers it to ProductActivity or
 * ProductdetailsActivity. postHttp shows a loading dialog and queues one Volley request; both
 * listeners dismiss the dialog first. On returncode "0", the top-level advicelabel, d_profit and
 * c_profit go into the model field. Each element of the "list" array is parsed by Gson into its
 * own SingleProductModel and appended to the list field. Both objects are then handed to whichever
 * of the two activities the context is. Other codes show returnmsg, and network errors show the
 * no-network text.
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
import com.jalvibex.activity.ProductdetailsActivity;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底层数据的方法和分级方法
 */
public class SingleProductasyn {
    private Context context;
    public SingleProductasyn(Context context) {
        this.context = context;
    }
    /**
     * Holds the reply's top-level values. It is created once per instance, so each later call
     * overwrites its three fields in place.
     */
    private SingleProductModel model = new SingleProductModel();
    /**
     * Not cleared between calls, so repeated requests on one instance accumulate the rows of every
     * reply.
     */
    private List<SingleProductModel> list = new ArrayList<>();
    /**
     * All four filters are put into the map exactly as given; nothing here checks them for null or
     * empty.
     */
    public void postHttp(RequestQueue mQueue, String fund_period, String fund_muji, String fund_rate, String fund_amt) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_period", fund_period);
        params.put("fund_muji", fund_muji);
        params.put("fund_rate", fund_rate);
        params.put("fund_amt", fund_amt);
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // optString with a "" default turns missing summary fields into empty
                        // strings rather than a JSONException.
                        model.setAdvicelabel(response.optString("advicelabel", ""));
                        model.setD_profit(response.optString("d_profit", ""));
                        model.setC_profit(response.optString("c_profit", ""));
                        JSONArray jsonarray = (JSONArray) response.get("list");
                        Gson gson = new Gson();
                        for (int j = 0; j < jsonarray.length(); j++) {
                            // This local shadows the field. Every row is a fresh object built by
                            // Gson, while the model passed to the activities below is still the
                            // field filled in above.
                            SingleProductModel model = gson.fromJson(jsonarray.optJSONObject(j).toString(), SingleProductModel.class);
                            list.add(model);
                        }
                        // The two type checks are independent rather than else-if, and each skips
                        // delivery while its activity is finishing.
                        if (context instanceof ProductActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((ProductActivity) context).infer_depth(model, list);
                            }
                        }
                        if (context instanceof ProductdetailsActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((ProductdetailsActivity) context).infer_depths(model, list);
                            }
                        }
                    } else {
                        // getString throws when returnmsg is absent; the catch only logs it, so no
                        // toast appears.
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/query_lcfx.php", insertUrl, listener, errorlistener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // First attempt times out after 15000 ms and one retry follows. The multiplier 1 raises
        // the retry timeout to 15000 + 15000 = 30000 ms.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

/*
 * Fetches one page of a client's held funds, filtered by fund code and client name, and gives it
 * to FundListActivity or ClientListActivity. postHttp shows a loading dialog, builds the
 * parameters with a fixed page size of ten, and queues one Volley request. On returncode "0", a
 * new list is built from the "list" array with Gson and passed to whichever of the two activities
 * the context is, if it is not finishing. Other codes and network errors surface as toasts.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.ClientListActivity;
import com.jalvibex.activity.FundListActivity;
import com.jalvibex.model.YhcjjModel;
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
 * 客户已持基金
 */
public class Yhcjjasyn {
    /**
     * Provides the dialog owner, token, toast strings and the list screen that receives each page.
     */
    private Context context;
    public Yhcjjasyn(Context context) {
        this.context = context;
    }

    /**
     * page becomes text through string concatenation, for example 3 gives "3"; the page size is
     * always "10".
     */
    public void postHttp(RequestQueue mQueue, String fund_code, String fund_cif_name, int page) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_code", fund_code);
        params.put("page", page + "");
        params.put("limit", "10");
        // Only the name is percent-encoded here: a space becomes %20 and non-ASCII characters
        // become UTF-8 escapes, while fund_code goes in as given. Uri.encode returns null for a
        // null name.
        params.put("fund_cif_name", Uri.encode(fund_cif_name));
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // A fresh list is made for each reply, so pages are not merged here; each
                        // call delivers only its own rows.
                        ArrayList<YhcjjModel> list = new ArrayList<YhcjjModel>();
                        // Re-parsing the value's text accepts a real array or a string that holds
                        // array text. Anything else makes the constructor throw JSONException,
                        // which is caught with no delivery.
                        JSONArray jsonarray = new JSONArray(response.get("list").toString());
                        Gson gson = new Gson();
                        for (int j = 0; j < jsonarray.length(); j++) {
                            YhcjjModel personinformationBean = gson.fromJson(jsonarray.optJSONObject(j).toString(), YhcjjModel.class);
                            list.add(personinformationBean);
                        }
                        // The two checks are independent, and each skips delivery while its screen
                        // is finishing.
                        if (context instanceof FundListActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((FundListActivity) context).getYhcjj(list);
                            }
                        }
                        if(context instanceof ClientListActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((ClientListActivity) context).getYhcjj(list);
                            }
                        }
                    } else {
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
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/query_fund_purchase.php", insertUrl, listener, errorlistener, context) {
        };
        // Two attempts at most: 15000 ms, then 30000 ms, because the multiplier 1 adds 15000 to
        // the timeout on the retry.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}

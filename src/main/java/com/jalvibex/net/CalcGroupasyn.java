/*
 * Sends a fund portfolio to the calcGroup endpoint and turns the four result arrays into
 * GroupFundCountBean lists for the calling screen. postHttp serializes the List<FundPledgeBean>
 * with Gson into the set_group parameter, shows a progress dialog and queues a Volley request. On
 * success the listener fills list_inrate, list_in, list_deal and list_data. It then calls
 * jisuan_two on a GroupFundCountActivity with the first three lists, or on a FundPledgeActivity
 * with list_data. The lists are fields that nothing in this class clears, so their contents build
 * up across calls on one instance.
 */
package com.jalvibex.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.FundPledgeActivity;
import com.jalvibex.activity.GroupFundCountActivity;
import com.jalvibex.model.FundPledgeBean;
import com.jalvibex.model.GroupFundCountBean;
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

@SuppressLint("NewApi")
public class CalcGroupasyn {
    private Context context;
    /**
     * These lists are shared by every successful response on this instance, and each response
     * appends to them.
     */
    List<GroupFundCountBean> list_data = new ArrayList<>();
    List<GroupFundCountBean> list_deal = new ArrayList<>();
    List<GroupFundCountBean> list_in = new ArrayList<>();
    ArrayList<GroupFundCountBean> list_inrate = new ArrayList<>();

    /**
     * This scratch reference points to a new object for every parsed element, so no two list
     * entries share a bean.
     */
    GroupFundCountBean bean;
/**
 * This single Gson instance serializes the request list.
 */
Gson gson=new Gson();
    public CalcGroupasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, List<FundPledgeBean> list) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));

        // The whole portfolio travels as one JSON text. For example, a two-element list becomes a
        // JSON array of two objects keyed by the bean's field names.
        params.put("set_group",gson.toJson(list));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {

                        // A missing key throws JSONException. A key holding something other than
                        // an array makes the cast throw ClassCastException, which the catch below
                        // does not handle.
                        JSONArray fundset = (JSONArray) response.get("setDataAnaList");
                        JSONArray setDealList = (JSONArray) response.get("setDealList");
                        JSONArray setIncomeList = (JSONArray) response.get("setIncomeList");
                        JSONArray setIncomeRateList = (JSONArray) response.get("setIncomeRateList");


                        // optString with a default of "" turns a missing field into an empty
                        // string instead of an error. The arrays are read in the order rate,
                        // income, deal, data, and all of them before any callback.
                        for (int i = 0; i < setIncomeRateList.length(); i++) {
                            bean = new GroupFundCountBean();
                            bean.setStock300Rate(setIncomeRateList.getJSONObject(i).optString("stock300Rate",""));
                            bean.setLineIncomeRate(setIncomeRateList.getJSONObject(i).optString("lineIncomeRate",""));
                            bean.setIncomeRate(setIncomeRateList.getJSONObject(i).optString("incomeRate",""));
                            bean.setFund_date(setIncomeRateList.getJSONObject(i).optString("fund_date",""));
                            list_inrate.add(bean);
                        }


                        for (int i = 0; i < setIncomeList.length(); i++) {
                            bean = new GroupFundCountBean();
                            bean.setBasicMoney(setIncomeList.getJSONObject(i).optString("basicMoney",""));
                            bean.setTotalMoney(setIncomeList.getJSONObject(i).optString("totalMoney",""));
                            bean.setFund_date(setIncomeList.getJSONObject(i).optString("fund_date",""));
                            list_in.add(bean);
                        }
                        for (int i = 0; i < setDealList.length(); i++) {
                            bean = new GroupFundCountBean();
                            bean.setFundCode(setDealList.getJSONObject(i).optString("fund_code",""));
                            bean.setFundName(setDealList.getJSONObject(i).optString("fund_name",""));
                            bean.setBasicMoney(setDealList.getJSONObject(i).optString("basicMoney",""));
                            bean.setFund_date(setDealList.getJSONObject(i).optString("fund_date",""));
                            bean.setUnit_net(setDealList.getJSONObject(i).optString("unit_net",""));
                            list_deal.add(bean);
                        }

                        // This array uses camelCase keys such as fundCode, while setDealList above
                        // uses fund_code; each loop reads the keys of its own array.
                        for (int i = 0; i < fundset.length(); i++) {
                            bean = new GroupFundCountBean();
                            bean.setFundCode(fundset.getJSONObject(i).optString("fundCode",""));
                            bean.setFundName(fundset.getJSONObject(i).optString("fundName",""));
                            bean.setSetNum(fundset.getJSONObject(i).optString("setNum",""));
                            bean.setBasicMoney(fundset.getJSONObject(i).optString("basicMoney",""));
                            bean.setTotalMoney(fundset.getJSONObject(i).optString("totalMoney",""));
                            bean.setIncomeMoney(fundset.getJSONObject(i).optString("incomeMoney",""));
                            bean.setIncomeRate(fundset.getJSONObject(i).optString("incomeRate",""));
                            bean.setYearSetIncomeRate(fundset.getJSONObject(i).optString("yearSetIncomeRate",""));
                            list_data.add(bean);
                        }
                        // Both checks run on their own. A context of neither type gets no
                        // callback, but the lists are still filled.
                        if (context instanceof GroupFundCountActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((GroupFundCountActivity) context).jisuan_two(list_deal, list_in, list_inrate);
                            }
                        }
                        // FundPledgeActivity receives only the per-fund list built from
                        // setDataAnaList.
                        if (context instanceof FundPledgeActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((FundPledgeActivity) context).jisuan_two(list_data);
                            }
                        }
                    } else {
                        // Any code other than "0" shows returnmsg and leaves the lists unchanged.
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
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fundSet/calcGroup.php", url, listener,
                listener1, context) {
        };
        // The timeout is 15 s with one retry, and the retry's timeout doubles to 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(request);
    }

}

/*
 * Runs a single-fund investment calculation on the calc endpoint and delivers the results to
 * SingFundCountActivity. postHttp builds the parameters, shows a progress dialog and queues a
 * Volley request. The success listener parses setIncomeList, setRateList and setDealList into
 * three SingFundCountBean lists held as fields. It then calls jisuan() with three summary strings
 * and those lists. Parse failures and network errors both end in the no-network toast.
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
import com.jalvibex.activity.SingFundCountActivity;
import com.jalvibex.model.SingFundCountBean;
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

public class Calcasyn {
    private Context context;

    /**
     * list holds deal rows, list_in income rows and list_ra rate rows. Each successful response
     * appends to them, and nothing here clears them between calls.
     */
    List<SingFundCountBean> list = new ArrayList<>();
    List<SingFundCountBean> list_in = new ArrayList<>();
    List<SingFundCountBean> list_ra = new ArrayList<>();

    /**
     * This scratch reference is set to a fresh bean for every parsed element.
     */
    SingFundCountBean bean;

    public Calcasyn(Context context) {
        this.context = context;
    }

    /**
     * period and peroid_type are ignored unless set_type is "2". perchase_rate and endtime are
     * sent under the keys purchase_rate and end_time.
     */
    public void postHttp(RequestQueue queue, String fund_code,
                         String begin_time, String endtime, String set_type, String perchase_rate, String set_money,
                         String period, String peroid_type) {

        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("fund_code", fund_code);
        params.put("begin_time", begin_time);
        params.put("end_time", endtime);
        params.put("set_type", set_type);
        params.put("purchase_rate", perchase_rate);
        params.put("set_money", set_money);
        // periodic investment parameters are only sent for set type "2"
        if ("2".equals(set_type)) {
            params.put("peroid", period);
            params.put("peroid_type", peroid_type);
        }


        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {

                        // getJSONArray throws JSONException if any of the three keys is missing or
                        // is not an array. That happens before any list is touched and lands in
                        // the catch below.
                        JSONArray fundset = response.getJSONArray("setDealList");
                        JSONArray setIncomeList = response.getJSONArray("setIncomeList");
                        JSONArray setRateList = response.getJSONArray("setRateList");

                        for (int i = 0; i < setIncomeList.length(); i++) {
                            bean = new SingFundCountBean();
                            // optString without a default also gives "" for a missing key, the
                            // same as the explicit "" used for fund_date.
                            bean.setBasicMoney(setIncomeList.getJSONObject(i).optString("basicMoney"));
                            bean.setTotalMoney(setIncomeList.getJSONObject(i).optString("totalMoney"));
                            bean.setFund_date(setIncomeList.getJSONObject(i).optString("fund_date",""));
                            list_in.add(bean);
                        }

                        for (int i = 0; i < setRateList.length(); i++) {
                            bean = new SingFundCountBean();
                            bean.setIncomeRate(setRateList.getJSONObject(i).optString("incomeRate"));
                            bean.setLineIncomeRate(setRateList.getJSONObject(i).optString("lineIncomeRate"));
                            bean.setStock300Rate(setRateList.getJSONObject(i).optString("stock300Rate",""));
                            bean.setFund_date(setRateList.getJSONObject(i).optString("fund_date",""));
                            list_ra.add(bean);
                        }
                        for (int i = 0; i < fundset.length(); i++) {
                            bean = new SingFundCountBean();
                            // Deal rows go into different setters: fund_date into Funddetail_time,
                            // basicMoney into Tv_fundinput and unit_net into Tv_net_value.
                            bean.setFunddetail_time(fundset.getJSONObject(i).optString("fund_date",""));
                            bean.setTv_fundinput(fundset.getJSONObject(i).optString("basicMoney",""));
                            bean.setTv_net_value(fundset.getJSONObject(i).optString("unit_net",""));
                            list.add(bean);
                        }

                        // The three summary values come from top-level keys and default to "" when
                        // absent. The call is skipped for other context types or a finishing
                        // activity.
                        if (context instanceof SingFundCountActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((SingFundCountActivity) context).jisuan(
                                        response.optString("setFund",""), response.optString("endSetFund","")
                                        , response.optString("oneTimeFund",""), list, list_in, list_ra);
                            }
                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed success response is reported with the same no-network message as
                    // a transport error.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fundSet/calc.php", url, listener,
                listener1, context) {
        };
        // The timeout is 15 s with one retry, and the retry waits up to 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(request);
    }
}

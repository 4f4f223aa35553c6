/*
 * Sends group, round, columns, rows, answers, a commit flag and a member id with the stored token,
 * and routes the reply to a DecisionReportActivity. The is_commit argument picks the callback: "1"
 * leads to success_ss or success_fugai_eight_eight, "0" to success_ss_two or success_fugai_eight.
 * On returncode "0" the commitStatus value goes into the shared model before the callback. On "-2"
 * the checkStatus field chooses between a toast and a callback. "-1" and "-3" show returnmsg.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Traindistributionlistasyn {

    /**
     * One model per instance. Repeated calls on the same object write into, and hand on, this same
     * VipModel.
     */
    VipModel model = new VipModel();
    private Context context;

    /**
     * 构造函数
     */
    public Traindistributionlistasyn(Context context) {
        this.context = context;
    }


    /**
     * is_commit is captured by the listener and compared in every callback branch. A value other
     * than "0" or "1" therefore produces a toast at most, never a callback.
     */
    public void postHttp(RequestQueue mQueue,String group_id,String round_order,String columns,String rows,String answers_,String is_commit,String member_id,String is_conver,String conver_type) {
        //开启dialog
        DensityUtil.showDialog(context);
        /**
         * 请求
         */
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {

            @SuppressWarnings("unused")
            @Override
            public void onResponse(JSONObject response) {

                // Closed first so the dialog cannot outlive a JSONException in the parsing below.
                DensityUtil.dismissDialog();

                try {
                    /**
                     * 如果返回成功
                     */
                    if ("0".equals(response.get("returncode"))) {
                        // commitStatus is stored through setAnswers. A missing key gives an empty
                        // string rather than an exception.
                        model.setAnswers(response.optString("commitStatus", ""));
                        // The two is_commit checks exclude each other, so at most one of
                        // success_ss and success_ss_two runs per reply.
                        if ((context instanceof DecisionReportActivity) && (!((Activity) context).isFinishing()) &&is_commit.equals("1")) {
                            ((DecisionReportActivity) context).success_ss(model);
                        }
                        if ((context instanceof DecisionReportActivity) && (!((Activity) context).isFinishing()) &&is_commit.equals("0")) {
                            ((DecisionReportActivity) context).success_ss_two(model);
                        }
                    }  else if ("-1".equals(response.get("returncode"))) {

                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
                                .show();
                    } else if ("-2".equals(response.get("returncode"))) {
                        // checkStatus "10" and "11" both only show returnmsg. Any value other than
                        // those and "01" does nothing. A missing checkStatus makes get throw, and
                        // the catch below only logs it.
                        if("10".equals(response.get("checkStatus"))){
                            Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
                                    .show();
                        }else if("11".equals(response.get("checkStatus"))){
                            Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
                                    .show();
                        }else if("01".equals(response.get("checkStatus"))){
                            // For "01" the returnmsg text itself is handed over: is_commit "0"
                            // goes to success_fugai_eight and "1" to success_fugai_eight_eight.
                            if ((context instanceof DecisionReportActivity) && (!((Activity) context).isFinishing()) &&is_commit.equals("0")) {
                                ((DecisionReportActivity) context).success_fugai_eight(response.getString("returnmsg"));
                            }
                            if ((context instanceof DecisionReportActivity) && (!((Activity) context).isFinishing()) &&is_commit.equals("1")) {
                                ((DecisionReportActivity) context).success_fugai_eight_eight(response.getString("returnmsg"));
                            }

                        }
                    } else if ("-3".equals(response.get("returncode"))) {

                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        };

        /**
         * 请求异常
         */
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();

            }
        };
        /**
         * 将请求加入请求队列中
         */
        Map<String, String> map = new HashMap<String, String>();
        map.put("member_id", member_id);
        map.put("group_id", group_id);
        map.put("round_order", round_order);
        map.put("columns", columns);
        map.put("rows", rows);
        map.put("answers", answers_);
        map.put("is_commit", is_commit);
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The constant is on the left of equals, so a null conver_type is handled. For example,
        // "4" adds is_conver to the map, while "3" or null leaves it out. conver_type itself is
        // never sent.
        if("4".equals(conver_type)){
            map.put("is_conver", is_conver);
        }
        String url = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", map);
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
                ConstGloble.trainfpb, url,
                successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return new HashMap<String, String>();

            }
        };
        //设置超时时间
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1,
                1.0f));
        // Queued with a 15000 ms timeout and one retry at the same 15000 ms (multiplier 1.0), so
        // the error toast can take about 30 s to appear.
        mQueue.add(jsonRequest);
    }
}

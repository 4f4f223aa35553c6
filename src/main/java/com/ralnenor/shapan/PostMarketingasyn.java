/*
 * Submits answers for a group and round, together with columns, rows, member id and a commit flag,
 * then routes the server's verdict to DecisionReportActivity. postHttp builds the URL query from
 * its arguments and the stored token, shows the dialog, and queues a Volley request. The response
 * listener branches on returncode and, for -2, on checkStatus, choosing between a toast and an
 * activity callback. The is_commit argument, captured by the listener, decides which callback
 * fires. The model field is shared across calls.
 */
package com.ralnenor.shapan;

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

public class PostMarketingasyn {
    private Context context;
    /**
     * Reused by every call, so a later success overwrites the object an earlier callback received.
     */
    VipModel model = new VipModel();

    public PostMarketingasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String group_id, String roundOrder, String columns, String rows, String answers, String is_commit,String memberId
    ,String is_conver,String download_four_one) {
        DensityUtil.showDialog(context);//显示框框
        String url = "https://route.showapi.com/213-3";
        Map<String, String> mParams = new HashMap<String, String>();
        // is_conver is sent only when download_four_one is exactly "4". With "3", for example, the
        // key is left out of the query entirely.
        if("4".equals(download_four_one)){
            mParams.put("is_conver", is_conver);
        }
        mParams.put("member_id", memberId);
        mParams.put("group_id", group_id);
        mParams.put("round_order", roundOrder);
        mParams.put("columns", columns);
        mParams.put("rows", rows);
        mParams.put("answers", answers);
        mParams.put("is_commit", is_commit);
        mParams.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // getParams below returns an empty map, so every value travels in this query string.
        String send_url = MyJsonObjectRequest.appendParameter(url, mParams);
        Response.Listener<JSONObject> mReponseL = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                DensityUtil.dismissDialog();
                try {
                    // Success stores commitStatus, not answers, in the model's answers field. An
                    // is_commit of "1" calls success_ss_twelve, "0" calls success_ss_twelve_two,
                    // and any other value calls neither.
                    if ("0".equals(obj.get("returncode"))) {
                        model.setAnswers(obj.optString("commitStatus", ""));
                        if (context instanceof DecisionReportActivity
                                && !((DecisionReportActivity) context).isFinishing()&&is_commit.equals("1")) {
                            ((DecisionReportActivity) context).success_ss_twelve(model);
                        }
                        if (context instanceof DecisionReportActivity
                                && !((DecisionReportActivity) context).isFinishing()&&is_commit.equals("0")) {
                            ((DecisionReportActivity) context).success_ss_twelve_two(model);
                        }
                    } else if("-1".equals(obj.get("returncode"))) {
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }else if("-2".equals(obj.get("returncode"))) {
                        // checkStatus is compared as a string, so "01" must arrive with its
                        // leading zero. Any checkStatus other than "10", "11" or "01" leaves the
                        // -2 case silent.
                        if("10".equals(obj.get("checkStatus"))){
                            Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }else if("11".equals(obj.get("checkStatus"))){
                            Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }else if("01".equals(obj.get("checkStatus"))){
                            // For "01", the server message goes to the activity instead of a
                            // toast: success_fugai_four when is_commit is "0", and
                            // success_fugai_four_four when it is "1".
                            if (context instanceof DecisionReportActivity
                                    && !((DecisionReportActivity) context).isFinishing()&&is_commit.equals("0")) {
                                ((DecisionReportActivity) context).success_fugai_four(obj.getString("returnmsg"));
                            }
                            if (context instanceof DecisionReportActivity
                                    && !((DecisionReportActivity) context).isFinishing()&&is_commit.equals("1")) {
                                ((DecisionReportActivity) context).success_fugai_four_four(obj.getString("returnmsg"));
                            }

                        }
                    }else if("-3".equals(obj.get("returncode"))) {
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorL = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.gwyxfy, send_url, mReponseL, errorL,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // The timeout is 15000 ms with one retry, and the multiplier of 1f keeps the retry at the
        // same 15000 ms timeout.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        mQueue.add(objectRequest);
    }
}

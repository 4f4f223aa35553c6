/*
 * Requests one daily quiz question by question id and fills a reused InferInformationModel from
 * the reply. postHttp shows a progress dialog, builds a parameter string from the stored token and
 * the question id, and queues a Volley POST through MyJsonObjectRequest. On success the listener
 * copies the nested test, dailyTest, ansright, answrong, answered and optional rs objects into the
 * model. It then passes the model to MRYCActivity if that screen is still open. A server error
 * shows the reply's returnmsg, and a network failure shows a no-network toast.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MRYCActivity;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//每日测玩
public class EveryInferInformationasyn {


    /**
     * Created once per instance and written by every successful response. Keys missing inside a
     * present object are written as empty strings. The rs fields keep their earlier values when a
     * later reply has no rs object.
     */
    private InferInformationModel model = new InferInformationModel();
    /**
     * Used to read the token, show the dialog and toasts, and as the callback target.
     */
    private Context context;

    public EveryInferInformationasyn(Context context) {
        this.context = context;
    }

    /**
     * infoId is sent as qstid. Whichever listener runs, success or error, dismisses the dialog
     * shown here.
     */
    public void postHttp(final RequestQueue mQueue, String infoId) {
        DensityUtil.showDialog(context);
        String postUrl = ConstGloble.inferurlinformation;
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params1.put("qstid", infoId);
        // The token stored under the key token and the question id form the parameter string
        // passed to the request constructor as its second argument.
        String url = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params1);
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject parse) {
                DensityUtil.dismissDialog();
                try {
                    // Success needs returncode to be the JSON string "0". A numeric 0 is an
                    // Integer, fails equals, and falls to the message branch. A missing returncode
                    // makes get throw JSONException, which is only printed, so no callback runs.
                    if ("0".equals(parse.get("returncode"))) {
                        // Concatenating an empty string turns any isfav type into text, so true
                        // becomes "true". A missing isfav throws and ends the handler.
                        model.setIsfav(parse.get("isfav")+"");
                        JSONObject test = (JSONObject) parse.opt("test");
                        model.setQstlevel(test.optString("qstlevel", ""));
                        model.setOnce(test.optString("once", ""));
                        model.setQstlabel(test.optString("qstlabel", ""));
                        model.setQstdesc(test.optString("qstdesc", ""));
                        model.setQsttype(test.optString("qsttype", ""));
                        model.setAnalysis(test.optString("analysis", ""));
                        model.setQstgroup(test.optString("qstgroup", ""));
                        model.setOption1(test.optString("option1", ""));
                        model.setCreatetime(test.optString("createtime", ""));
                        model.setModifytime(test.optString("modifytime", ""));

                        model.setOption1(test.optString("option1", ""));
                        model.setOption2(test.optString("option2", ""));
                        model.setOption3(test.optString("option3", ""));
                        model.setOption4(test.optString("option4", ""));
                        model.setPrice(test.optString("price", ""));
                        model.setQstid(test.optString("qstid", ""));

                        // The dailyTest qstid goes to setQstids, kept apart from the test object's
                        // qstid set through setQstid above.
                        JSONObject dailyTest = (JSONObject) parse.opt("dailyTest");
                        model.setId(dailyTest.optString("id",""));
                        model.setQstids(dailyTest.optString("qstid", ""));
                        model.setBuilddate(dailyTest.optString("builddate", ""));

                        //ansright

                        JSONObject ansright = (JSONObject) parse.opt("ansright");
                        model.setTitle(ansright.optString("title", ""));
                        model.setMessage(ansright.optString("message", ""));

                        //answrong
                        JSONObject answrong = (JSONObject) parse.opt("answrong");
                        model.setTitle1(answrong.optString("title", ""));
                        model.setMessage1(answrong.optString("message", ""));

                        //answered
                        JSONObject answered = (JSONObject) parse.opt("answered");
                        model.setTitle2(answered.optString("title", ""));
                        model.setMessage2(answered.optString("message", ""));
                        //rs
                        JSONObject rs = (JSONObject) parse.opt("rs");
                        // rs is the only nested object checked for absence. Without it, the eight
                        // rs-derived fields are not written.
                        if (null != rs) {
                            model.setRsanswer(rs.optString("answer", ""));
                            model.setRsbuilddate(rs.optString("builddate", ""));
                            model.setRscorrect(rs.optString("correct", ""));
                            model.setRscreatetime(rs.optString("createtime", ""));
                            model.setRsid(rs.optString("id", ""));
                            model.setRsmemid(rs.optString("memid", ""));
                            model.setRsqstid(rs.optString("qstid", ""));
                            model.setRealanswer(rs.optString("realanswer",""));
                        }
                        // The model is handed over only when the context is an MRYCActivity that
                        // is not finishing, so a late reply never touches a closing screen.
                        if (context instanceof MRYCActivity && !((Activity) context).isFinishing()) {
                            ((MRYCActivity) context).inferinformation(model);
                        }

                    } else {
                        // getString throws when returnmsg is missing; the catch below then prints
                        // it and no toast appears.
                        Toast.makeText(context, parse.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                // Every Volley failure lands here, including a timeout after the retry.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest(postUrl, url,
                listener1, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form fields are supplied here; the token and qstid travel only in the string
                // built above.
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };
        // The policy uses a 15 second first timeout, one retry and a backoff multiplier of 1.0.
        // Volley grows the timeout by timeout × multiplier, 15000 + 15000 × 1.0 = 30000 ms, so the
        // worst case is about 45 seconds before the error listener runs.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

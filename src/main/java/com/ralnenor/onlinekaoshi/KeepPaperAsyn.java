/*
 * Saves a paper's answers and remaining time, then reports the returned scoring fields to the exam
 * screen. postHttp shows a progress dialog, sends the token, subject_id, exam_id, paper_answer and
 * remain_time in the query URL, and queues the request. On success, firstpage_two on
 * PostProceedActivity or PostExamSubjectActivity receives score, use_time, isJudgeAll and advice,
 * each defaulting to "", and a save toast follows. Otherwise the user sees returnmsg or a
 * no-network message.
 */
package com.ralnenor.onlinekaoshi;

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
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存我的试卷
 */
public class KeepPaperAsyn {

    private Context context;
    public KeepPaperAsyn(Context context){
        this.context = context;
    }
    /**
     * The class keeps no state besides context, so reusing an instance carries no data over from
     * an earlier save. paper_answer and remain_time go into the URL as given.
     */
    public void postHttp(RequestQueue queue,String subject_id,String exam_id,String paper_answer,String remain_time,String urlfull) {

        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("subject_id", subject_id);
        params.put("exam_id", exam_id);
        params.put("paper_answer", paper_answer);
        params.put("remain_time", remain_time);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a String "0" counts as a successful save. A missing returncode throws
                    // and is caught below.
                    if ("0".equals(response.get("returncode"))) {

                        // The two activity checks run independently. The success toast below
                        // appears whatever the context's type, even when neither firstpage_two is
                        // called.
                        if (context instanceof PostProceedActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((PostProceedActivity) context).firstpage_two(response.optString("score",""),response.optString("use_time",""),response.optString("isJudgeAll",""),response.optString("advice",""));
                            }
                        }
                        if (context instanceof PostExamSubjectActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((PostExamSubjectActivity) context).firstpage_two(response.optString("score",""),response.optString("use_time",""),response.optString("isJudgeAll",""),response.optString("advice",""));
                            }
                        }
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged. The dialog is already closed, but no toast
                    // tells the user anything.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(urlfull,url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // The first attempt times out after 15 s, with one retry. With the 1.0 multiplier, the
        // retry's timeout becomes 30 s.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jr);
    }
}

/*
 * Sends the answers and remaining time of an exam paper for a subject to zkeepPaper, then tells
 * the QuestionExamActivity held as context to finish the exam. postHttp puts subject_id,
 * paper_answer and remain_time into urlExchange and enqueues the request. When the context is a
 * QuestionExamActivity, both callbacks end by calling finishExam, so the exam closes whatever the
 * outcome.
 */
package com.net;

import android.content.Context;
import android.util.Log;

import com.activity.QuestionExamActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KeepExamPaperAsyn {
    private Context context;
    public KeepExamPaperAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String subject_id, String paper_answer, String remain_time) {
    	Map<String, String> map = new HashMap<String, String>();
        map.put("subject_id", subject_id);
        map.put("paper_answer", paper_answer);
        map.put("remain_time", remain_time);
        // Logs remain_time at error level under a fixed tag on every call, before the request is
        // built.
        Log.e("lz keepPaper",remain_time);
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	// Any returncode but "-99" toasts returnmsg, success included. After that,
            	// finishExam runs for every code if the context is a QuestionExamActivity, so a
            	// failed save still ends the exam.
            	if (!"-99".equals(response.optString("returncode"))){
            		ToastUtils.show(context, response.optString("returnmsg"));
            	}
            	if(context instanceof QuestionExamActivity){
            		((QuestionExamActivity) context).finishExam();
            	}
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure no toast is shown; the exam is finished all the same, and
                // for a timeout this happens after the retry policy's second attempt.
                if(context instanceof QuestionExamActivity){
            		((QuestionExamActivity) context).finishExam();
            	}
            }
        };
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zkeepPaper, urlExchange, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        //设置超时重传时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(jsonObjectRequest);
    }
}

/*
 * Requests the questions of a paper for a subject and hands the parsed QuestionBean to the
 * QuestionExamActivity held as context, or shows a tips dialog when the server sends a status
 * message instead. postHttp builds the query, adds enter and selects doExamPaper only for subject
 * "1", and enqueues the request. All success handling is skipped unless the context is that
 * activity.
 */
package com.net;

import android.content.Context;
import android.text.TextUtils;

import com.Quarovex.R;
import com.activity.QuestionExamActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.QuestionBean;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetQuestionExamAsyn {
	private Context context;
    public GetQuestionExamAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String subject_id,String enter) {
    	Map<String, String> map = new HashMap<String, String>();
        map.put("subject_id", subject_id);
        map.put("page", 1+"");
        map.put("limit", 1000+"");
        // enter is sent only when subject_id is "1"; for any other subject the argument is
        // ignored, even if non-empty.
        if("1".equals(subject_id)){
            map.put("enter", enter);
        }
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	if(context instanceof QuestionExamActivity){
            		// Within returncode "0", an empty or absent status_msg means the questions are
            		// parsed and delivered. Any text in status_msg goes to showTipsDialog instead,
            		// and nothing is parsed.
            		if("0".equals(response.optString("returncode"))){
                        if(TextUtils.isEmpty(response.optString("status_msg"))){
                            QuestionBean bean = new Gson().fromJson(response.toString(), QuestionBean.class);
                            ((QuestionExamActivity) context).result(bean);
                        }else{
                            ((QuestionExamActivity) context).showTipsDialog(response.optString("status_msg"));
                        }
                    } else if (!"-99".equals(response.optString("returncode"))){
                		// Codes other than "0" and "-99" toast returnmsg, but only when the
                		// context is a QuestionExamActivity, since this branch sits inside that
                		// check.
                		ToastUtils.show(context, response.optString("returnmsg"));
                	}
            	}
                
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        // The default endpoint is zdoClassPaper; subject "1" swaps in doExamPaper, matching the
        // enter rule above.
        String getQuestionExamUrl=ConstGloble.zdoClassPaper;
        if("1".equals(subject_id)){
        	getQuestionExamUrl=ConstGloble.doExamPaper;
        }
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(getQuestionExamUrl, urlExchange, listener, errorListener, context) {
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

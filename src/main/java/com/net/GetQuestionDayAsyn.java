/*
 * Loads the question set for a subject, optionally narrowed by daily_id, and hands the parsed
 * QuestionBean to the QuestionActivity held as context. postHttp builds the query and picks one of
 * two endpoints from subject_id. It then enqueues the request with a success listener keyed on
 * returncode and an error listener that toasts a no-network message.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.Quarovex.R;
import com.activity.QuestionActivity;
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

public class GetQuestionDayAsyn {
	private Context context;
    public GetQuestionDayAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String subject_id, String daily_id) {
    	Map<String, String> map = new HashMap<String, String>();
        map.put("subject_id", subject_id);
        // TextUtils.isEmpty treats null and "" alike, so daily_id is sent only when it has
        // content; otherwise the key is absent rather than empty.
        if(!TextUtils.isEmpty(daily_id)){
            map.put("daily_id", daily_id);
        }
        // Page 1 with limit 1000 asks for the whole set in one call; items past the thousandth are
        // not requested.
        map.put("page", 1+"");
        map.put("limit", 1000+"");
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	// "-2" toasts returnmsg and closes the Activity 500 ms later unless it is already
            	// finishing. "0" parses and delivers, and "-99" is silent. Every other code, or a
            	// missing one, toasts returnmsg.
            	if("-2".equals(response.optString("returncode"))){
            		ToastUtils.show(context, response.optString("returnmsg"));
            		new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!((Activity) context).isFinishing()){
								((Activity) context).finish();
							}
						}
					}, 500);
            	}else if("0".equals(response.optString("returncode"))){
                    if (context instanceof QuestionActivity) {
                        QuestionBean bean = new Gson().fromJson(response.toString(), QuestionBean.class);
                        ((QuestionActivity) context).result(bean);
                    }
                } else if (!"-99".equals(response.optString("returncode"))){
            		ToastUtils.show(context, response.optString("returnmsg"));
            	}
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        String getQuestionDayUrl;
        // subject_id "1" or "2" selects doDailyPaper; anything else, such as "3" or null, selects
        // doSpecialPaper. Calling equals on the literal keeps a null subject_id from throwing
        // here.
        if("1".equals(subject_id)||"2".equals(subject_id)){
        	getQuestionDayUrl=ConstGloble.doDailyPaper;
        }else{
        	getQuestionDayUrl=ConstGloble.doSpecialPaper;
        }
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(getQuestionDayUrl, urlExchange, listener, errorListener, context) {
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

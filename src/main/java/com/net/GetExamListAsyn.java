/*
 * Fetches one page of exams for a subject_type, ten per page, and passes the Gson-parsed
 * ExamListBean to the ExamListActivity held as context. postHttp assembles subject_type, page and
 * a fixed limit into urlExchange, registers the two callbacks and enqueues the request. Results
 * arrive later and only through those callbacks.
 */
package com.net;

import android.content.Context;

import com.Quarovex.R;
import com.activity.ExamListActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.ExamListBean;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetExamListAsyn {
    private Context context;
    public GetExamListAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String subject_type, String page) {
    	Map<String, String> map = new HashMap<String, String>();
        map.put("subject_type", subject_type);
        map.put("page", page);
        // limit is always ten; callers choose only the page, which is passed through as given.
        map.put("limit", 10+"");
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	// No returncode is checked here: any well-formed response, including an error
            	// payload, is parsed and delivered, so the activity gets a bean even from a
            	// failure reply.
            	if(context instanceof ExamListActivity){
            		ExamListBean bean = new Gson().fromJson(response.toString(), ExamListBean.class);
                    ((ExamListActivity) context).result(bean);
            	}
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zgetExamList, urlExchange, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        //设置超时重传时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        // With an initial timeout of 15000 ms, one retry and multiplier 1, a slow call gets a
        // first attempt of 15 s and a second of 30 s before errorListener runs.
        mQueue.add(jsonObjectRequest);
    }
}

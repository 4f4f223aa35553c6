/*
 * Fetches the questions tied to one record_id and passes the parsed QuestionBean to the
 * QuestionErrorActivity held as context. postHttp sends page 1 with limit 1000 so the whole set
 * comes in one reply, picks the endpoint from isExam, and enqueues the request. Results return
 * only through the two callbacks.
 */
package com.net;

import android.content.Context;

import com.Quarovex.R;
import com.activity.QuestionErrorActivity;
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

public class GetQuestionErrorAsyn {
    private Context context;
    public GetQuestionErrorAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String record_id, boolean isExam) {
    	Map<String, String> map = new HashMap<String, String>();
        map.put("record_id", record_id);
        map.put("page", 1+"");
        map.put("limit", 1000+"");
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	// No returncode is checked; any response is parsed and delivered, so a failure
            	// payload still reaches result() as a bean.
            	if(context instanceof QuestionErrorActivity){
            		QuestionBean bean = new Gson().fromJson(response.toString(), QuestionBean.class);
                    ((QuestionErrorActivity) context).result(bean);
            	}
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every VolleyError, including a timeout after the retry policy's second attempt,
                // gives the same no-network toast.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        // isExam true sends the request to examGetCtjjx and false to getCtjjx; the query
        // parameters are identical for both.
        String getQuestionErrorUrl=isExam?ConstGloble.examGetCtjjx:ConstGloble.getCtjjx;
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(getQuestionErrorUrl, urlExchange, listener, errorListener, context) {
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

/*
 * Submits an exam's answers together with the remaining time through Volley and passes the score
 * back to a QuestionExamActivity. postHttp packs the three values into a fixed URL's query string
 * and queues one request, which succeeds when returncode is "0".
 */
package com.net;

import android.content.Context;
import android.util.Log;

import com.Quarovex.R;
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

public class CommitExamPaperAsyn {
	
	private Context context;
	
	public CommitExamPaperAsyn(Context _context){
		this.context=_context;
	}
	
	public void postHttp(RequestQueue mQueue,String subject_id,
			String commitValue, String remain_time){
		Map<String, String> parameters = new HashMap<String, String>();
		// All three values are put unconditionally, even when null or empty.
		parameters.put("subject_id", subject_id);		
		parameters.put("paper_answer", commitValue);		
		parameters.put("remain_time", remain_time);		
		Log.e("lz commitPaper", remain_time);
		String url=MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", parameters);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Result fields are read with optString, so missing ones become empty strings;
				// ispass is the fifth value passed on.
				if ("0".equals(jsonObject.optString("returncode"))) {

					if(context instanceof QuestionExamActivity){
						((QuestionExamActivity)context).result_commit(jsonObject.optString("suc_num"),jsonObject.optString("suc_rate"),
								jsonObject.optString("use_time"),jsonObject.optString("err_num"),jsonObject.optString("ispass"));
					}
				} else {
					// Failures only toast the server message, with no toast for "-99"; the
					// activity gets no error callback on this path.
					if (!"-99".equals(jsonObject.optString("returncode"))) {
						ToastUtils.show(context, jsonObject.optString("returnmsg"));								
					}
				}								
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
					// Network failures show the generic message only; the activity is not told.
					ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
					ConstGloble.zcommitPaper, url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The values are already in url, so no form parameters are supplied.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

}

/*
 * Submits a paper's answers through Volley and reports the outcome to a QuestionActivity. postHttp
 * puts the fields into the query string of a fixed URL, picks the endpoint by subject, and queues
 * the request; the server's returncode decides whether result_commit or result_commit_error is
 * called.
 */
package com.net;

import android.content.Context;
import android.text.TextUtils;

import com.Quarovex.R;
import com.activity.QuestionActivity;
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

public class CommitDailyPaperAsyn {
	
	private Context context;
	
	public CommitDailyPaperAsyn(Context _context){
		this.context=_context;
	}
	
	public void postHttp(RequestQueue mQueue,String subject_id,
			String daily_id,String commitValue){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("subject_id", subject_id);
		// daily_id is left out entirely when it is null or empty, rather than sent as a blank
		// value.
		if (!TextUtils.isEmpty(daily_id)) {
			parameters.put("daily_id", daily_id);
		}
		parameters.put("paper_answer", commitValue);		
	
		String url=MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", parameters);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Only returncode "0" counts as success; the five result fields are read with
				// optString, so a missing one arrives as an empty string.
				if ("0".equals(jsonObject.optString("returncode"))) {
					if(context instanceof QuestionActivity){
						((QuestionActivity)context).result_commit(jsonObject.optString("suc_num"),jsonObject.optString("suc_rate"),
								jsonObject.optString("use_time"),jsonObject.optString("err_num"),jsonObject.optString("jf"));
					}
				} else {
					if(context instanceof QuestionActivity){
						((QuestionActivity)context).result_commit_error();
					}
					// Every failure calls result_commit_error, but returncode "-99" is not shown
					// as a toast.
					if (!"-99".equals(jsonObject.optString("returncode"))) {
						ToastUtils.show(context, jsonObject.optString("returnmsg"));								
					}
				}								
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
					// Network or timeout failures show the generic no-network message and still
					// notify the activity.
					ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
				if(context instanceof QuestionActivity){
					((QuestionActivity)context).result_commit_error();
				}
			}
		};
		// Subjects "1" and "2" go to commitDailyPaper; any other value, e.g. "5" or null, goes to
		// commitSpecialPaper.
		String url_s=(!"1".equals(subject_id)&&!"2".equals(subject_id))?ConstGloble.commitSpecialPaper:ConstGloble.commitDailyPaper;
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				url_s, url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Empty map: all values travel in url, not as form parameters.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout, one retry, and no growth of the timeout between tries.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

}

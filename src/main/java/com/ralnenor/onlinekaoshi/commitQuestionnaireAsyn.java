/*
 * Submits a questionnaire's answers in one Volley request and passes the result back to the screen
 * that asked. postHttp shows a progress dialog, builds the URL from the stored token plus the
 * subject, exam and answer values, and queues the request. Whichever listener fires first
 * dismisses the dialog. A success code calls PostProceedActivity.firstpage_four, any other code
 * shows the server's returnmsg, and a transport error shows the no-network string.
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

//提交问卷
public class commitQuestionnaireAsyn {
	/**
	 * Used for the dialog, the token lookup, the toasts and the success callback, so only an
	 * Activity here lets the callback run.
	 */
	private Context context;

	public commitQuestionnaireAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue,String subject_id,String exam_id, String paper_answer,String SHOWAPI_APPID) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("subject_id", subject_id);
		map.put("exam_id", exam_id);
		map.put("paper_answer", paper_answer);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					Object status = arg0.get("returncode");
					// Matches only when returncode arrives as the JSON string "0"; a numeric 0
					// comes back from get as an Integer and falls to the else branch.
					if ("0".equals(status)) {
						if(context instanceof PostProceedActivity)
						{
							// Skips the callback when the activity is already closing, because the
							// reply can arrive after the user has left the screen.
							if (!((Activity) context).isFinishing()) {
								((PostProceedActivity) context).firstpage_four();
							}
						}
					}else {
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(SHOWAPI_APPID,
				url, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// First attempt times out after 15 s, with one retry; with Volley's default multiplier of
		// 1 the retry waits 15 + 15 = 30 s.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1 ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(myJsonObjectRequest);
	}
}

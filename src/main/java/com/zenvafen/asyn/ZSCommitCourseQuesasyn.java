/*
 * Submits a member's answers for a course paper and passes the parsed result back to the exam
 * screen. postHttp shows a progress dialog and puts course_id, paper_id, test_type and mem_answer
 * into a parameter map. It builds requestUrl from that map and queues a MyJsonObjectRequest to the
 * ConstGloble.zs_commitCourseQues endpoint. Each listener dismisses the dialog before anything
 * else, so the dialog closes even when parsing fails.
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
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSCommitCourseQuesModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSCommitCourseQuesasyn {

	private Context context;

	public ZSCommitCourseQuesasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, String course_id, String paper_id, String test_type,
			String mem_answer) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("course_id", course_id);
		m.put("paper_id", paper_id);
		m.put("test_type", test_type);
		m.put("mem_answer", mem_answer);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// Gson maps the whole reply, re-serialised, onto ZSCommitCourseQuesModel.
						// This happens only after returncode is "0", so error replies are never
						// turned into a model.
						ZSCommitCourseQuesModel model = new Gson().fromJson(response.toString(),
								ZSCommitCourseQuesModel.class);
						// Delivery needs the constructor's context to be a ZSPostProceedActivity
						// that is not finishing. Any other context gets no callback and no
						// message.
						if (context instanceof ZSPostProceedActivity
								&& !((Activity) context).isFinishing()) {
							((ZSPostProceedActivity) context)
									.getSubmit(model);
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg lands here: the trace is printed and the
					// user sees nothing further.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.zs_commitCourseQues, requestUrl,
				listener, errorListener, context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

}

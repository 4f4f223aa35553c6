/*
 * Submits a whole paper's answers by sending token, subject_id, exam_id, paper_answer and
 * remain_time to an endpoint the caller passes as baseUrl. On a success code it notifies the
 * submitting screen: PostProceedActivity receives score, use_time, isJudgeAll, advice and times as
 * strings, while PostExamSubjectActivity gets a no-argument callback. A loading dialog is shown
 * for the request and closed by either listener.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitPaperAsyn {
	List<GetQuesListByTypeBean> list = new ArrayList<GetQuesListByTypeBean>();
	private Context context;

	public CommitPaperAsyn(Context con) {
		this.context = con;
	}

	/**
	 * baseUrl goes into the first constructor argument of the request, the slot where other
	 * helpers pass a fixed ConstGloble value, so the caller chooses the endpoint.
	 */
	public void postHttp(RequestQueue mQueue, String subject_id,
			String exam_id, String paper_answer,String remain_time,String baseUrl) {
		// The dialog shown here is dismissed at the top of both listeners.
		DensityUtil.showDialog(context);
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", SPFUtile.getSharePreferensFinals("token", context));
		param.put("subject_id", subject_id);
		param.put("exam_id", exam_id);
		param.put("paper_answer", paper_answer);
		param.put("remain_time", remain_time);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", param);
		
		MyJsonObjectRequest request = new MyJsonObjectRequest(baseUrl,
				url, new Response.Listener<JSONObject>() {
					// 返回的数据 串
					@Override
					public void onResponse(JSONObject content) {
						DensityUtil.dismissDialog();
						try {
							Object returncode = content.get("returncode");
							// Only a string "0" is success. Each optString defaults to "", so a
							// missing field reaches firstpage_three as an empty string rather than
							// throwing.
							if ("0".equals(returncode)) {
								if (context instanceof PostProceedActivity
										&& !((Activity) context).isFinishing()) {
									((PostProceedActivity) context).firstpage_three(
											content.optString("score", ""), content.optString("use_time", ""), content.optString("isJudgeAll", ""),content.optString("advice", "" ),
											content.optString("times", "" ));
								}
								if (context instanceof PostExamSubjectActivity
										&& !((Activity) context).isFinishing()) {
									((PostExamSubjectActivity) context).firstpage_three();
								}
							} else {
								Toast.makeText(context, content.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A missing returnmsg on the failure path ends here and shows nothing;
							// the dialog is already closed by then.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						DensityUtil.dismissDialog();
						Toast.makeText(context, R.string.app_nonetwork,
								Toast.LENGTH_SHORT).show();
					}
				}, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// No form fields in the body; every parameter is in the string built above.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15 s timeout with one retry.
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(request);
	}

}

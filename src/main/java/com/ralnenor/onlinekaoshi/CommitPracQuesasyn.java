/*
 * Submits one practice answer (token, subject_id, qstid, mem_answer) and hands the server's
 * correct flag and right answer back to the answering screen. Two Contexts are involved: the
 * constructor's context supplies the token and the reward toast, while con, passed to postHttp,
 * owns the dialog, the other toasts and the callbacks. Eight screen types are checked in turn, and
 * the two multi-choice wrong-title screens also get back the mem_answer that was sent. For
 * AntiAnswerQuesActivity, a give_zt of "1" also toasts give_msg.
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
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitPracQuesasyn {
	private Context context;

	public CommitPracQuesasyn(Context con) {
		this.context = con;
	}

	/**
	 * mem_answer and con are final because the listeners use them after postHttp has returned.
	 */
	public void postHttp(RequestQueue mQueue, String subject_id,
			String qstid, final String mem_answer,final Context con,String baseUrl) {
		// The dialog is tied to con rather than the constructor context and is dismissed first in
		// both listeners.
		DensityUtil.showDialog(con);
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", SPFUtile.getSharePreferensFinals("token", context));
		param.put("subject_id", subject_id);
		param.put("qstid", qstid);
		param.put("mem_answer", mem_answer);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", param);
		
		MyJsonObjectRequest request = new MyJsonObjectRequest(baseUrl,
				url, new Response.Listener<JSONObject>() {
					// 返回的数据 串
					@Override
					public void onResponse(JSONObject content) {
						DensityUtil.dismissDialog();
						try {
							Object returncode = content.get("returncode");
							// Only a string "0" is success; correct and answer default to empty
							// strings when absent.
							if ("0".equals(returncode)) {
								
								if (con instanceof PostRadiochoicequestionActivity
										&& !((Activity) con).isFinishing()) {
									((PostRadiochoicequestionActivity) con).commit(content.optString("correct", ""),content.optString("answer", ""));
								}
								if (con instanceof PostCheckMoreActivity
										&& !((Activity) con).isFinishing()) {
									((PostCheckMoreActivity) con).commit_more(content.optString("correct", ""),content.optString("answer", ""));
								}
								if (con instanceof PostShortAnswerActivity
										&& !((Activity) con).isFinishing()) {
									((PostShortAnswerActivity) con).commit_short(content.optString("correct", ""),content.optString("answer", ""));
								}
								
								if (con instanceof WrongTitleRadioActivity
										&& !((Activity) con).isFinishing()) {
									((WrongTitleRadioActivity) con).commit_short(content.optString("correct", ""),content.optString("answer", ""));
								}
								// The multi-choice wrong-title screens also receive mem_answer,
								// the answer string this call sent.
								if (con instanceof WrongTitleMoreActivity
										&& !((Activity) con).isFinishing()) {
									((WrongTitleMoreActivity) con).commit_short(content.optString("correct", ""),content.optString("answer", ""),mem_answer);
								}
								if (con instanceof NewWrongTitleRadioActivity
										&& !((Activity) con).isFinishing()) {
									((NewWrongTitleRadioActivity) con).commit_short(content.optString("correct", ""),content.optString("answer", ""));
								}
								if (con instanceof NewWrongTitleMoreActivity
										&& !((Activity) con).isFinishing()) {
									((NewWrongTitleMoreActivity) con).commit_short(content.optString("correct", ""),content.optString("answer", ""),mem_answer);
								}
								
								if (con instanceof AntiAnswerQuesActivity
										&& !((Activity) con).isFinishing()) {
									((AntiAnswerQuesActivity) con).commit(content.optString("correct", ""),content.optString("answer", ""));
									// Runs after commit. get throws JSONException when give_zt or
									// give_msg is absent; that lands in the catch below and shows
									// the no-network toast even though the answer was accepted.
									// equals matches only a string "1".
									if (content.get("give_zt").equals("1")) {
										String giveMsg = content.get("give_msg").toString();
										ToastUtils.show(context, giveMsg);
									}
								}
							} else {
								Toast.makeText(con, content.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Any JSON read failure, including a missing returnmsg, ends here with
							// the no-network toast on con.
							e.printStackTrace();
							Toast.makeText(con, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						DensityUtil.dismissDialog();
						Toast.makeText(con, R.string.app_nonetwork,
								Toast.LENGTH_SHORT).show();
					}
				}, con) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15 s timeout with one retry, matching the other helpers.
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(request);
	}

}

/*
 * Posts a comment, with the endpoint supplied by the caller as urlAddress, and sends the token,
 * encoded comment text, target comment id, module, score, anonymity flag and class id. On
 * returncode "0" it parses commentDetail into a getDiscussDetailModel. That model goes with
 * to_comment_id to CaiSiWenDaDetailActivity or PingLunCommentActivity, while
 * CaisiZuoyeDafenActivity receives only sucess_two(). Any other code toasts returnmsg, and a
 * network error toasts the no-network string.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.kecheng.CaisiZuoyeDafenActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class addCommentasyn {
	// 变量//////////////////////////////////////////////////////////////////
	private Context context;

	// 构造函数/////////////////////////////////////////////////////////////////////
	public addCommentasyn(Context context) {
		this.context = context;
	}

	// 请求数据/////////////////////////////////////////////////////////////////
	public void postHttp(RequestQueue mQueue, String module_id,
			String comment, final String to_comment_id, String module,
			String comment_score, String isAnonymous, String class_id,
			String urlAddress) {

		DensityUtil.showDialog(context);
		Map<String, String> logindata = new HashMap<String, String>();
		logindata.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		logindata.put("module_id", module_id);
		// The text is percent-encoded before appendParameter builds the URL, so "a b" travels as
		// "a%20b".
		logindata.put("comment", Uri.encode(comment));
		logindata.put("to_comment_id", to_comment_id);
		logindata.put("module", module);
		logindata.put("comment_score", comment_score);
		logindata.put("isAnonymous", isAnonymous);
		logindata.put("class_id", class_id);

		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", logindata);

		// Unlike the other requests here, the endpoint is not fixed; each caller chooses it
		// through urlAddress.
		MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(urlAddress,
				url, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						DensityUtil.dismissDialog();
						try {
							if ("0".equals(response.get("returncode"))) {
								// The model is parsed before any host check. If commentDetail is
								// absent, getJSONObject throws JSONException, which is only
								// printed, so no host callback runs, not even sucess_two.
								getDiscussDetailModel model = new Gson()
										.fromJson(response.getJSONObject("commentDetail")
												.toString(),
												getDiscussDetailModel.class);
								// Hosts that are finishing are skipped, so no UI update reaches a
								// closing screen.
								if (context instanceof CaiSiWenDaDetailActivity&&!((CaiSiWenDaDetailActivity)context).isFinishing()) {
									
									((CaiSiWenDaDetailActivity) context).sucess(
											model,
											to_comment_id);

								}
								if (context instanceof PingLunCommentActivity&&!((PingLunCommentActivity)context).isFinishing()) {
									((PingLunCommentActivity) context).sucess(
											model,
											to_comment_id);
								}
								// This host needs only the success signal, not the new comment.
								if (context instanceof CaisiZuoyeDafenActivity&&!((CaisiZuoyeDafenActivity)context).isFinishing()) {
									((CaisiZuoyeDafenActivity) context)
											.sucess_two();
								}

							} else {
								Toast.makeText(context,
										response.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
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
					protected Map<String, String> getParams()
							throws AuthFailureError {
						// An empty map, so the request sends no form fields; everything travels in
						// the URL.
						Map<String, String> map = new HashMap<String, String>();
						return map;
					}
				};
		// A 15000 ms timeout with Volley's default retries and backoff.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(jsObjRequest);
	}
}

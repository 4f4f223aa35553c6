/*
 * Requests data for one class and passes its answers field to a DecisionReportActivity through
 * success_twelve. The request, built with ConstGloble.extensiontable, carries only class_id and
 * the stored token. On returncode "0" the answers value is copied into the per-instance model.
 * Other codes show returnmsg, and a request failure shows the no-network string.
 */
package com.ralnenor.shapan;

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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaiTuoConditionListasyn {

	private Context context;
	/**
	 * One VipModel for the life of this instance, so each successful reply reuses and overwrites
	 * the object success_twelve received before.
	 */
	VipModel model = new VipModel();
	/**
	 * 构造函数
	 */
	public WaiTuoConditionListasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue,String class_id) {
		// 开启dialog
		DensityUtil.showDialog(context);

		/**
		 * 请求
		 */
		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {

			@SuppressWarnings("unused")
			@Override
			public void onResponse(JSONObject response) {

				// Closed ahead of parsing, so an exception below cannot leave the dialog showing.
				DensityUtil.dismissDialog();

				try {
					/**
					 * 如果返回成功
					 */
					if ("0".equals(response.get("returncode"))) {
						// optString falls back to "" when answers is absent, so a reply with code
						// "0" still reaches the callback.
						model.setAnswers(response.optString("answers", ""));
						// A callback is made only into a DecisionReportActivity that is not
						// finishing; a reply for a closed or different screen is dropped.
						if ((context instanceof DecisionReportActivity) && (!((Activity) context).isFinishing())) {
							((DecisionReportActivity) context).success_twelve(model);
						}

					} else {

						// Any code but the string "0" shows returnmsg. If that key is missing,
						// getString throws and the catch only logs it.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		};

		/**
		 * 请求异常
		 */
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

			}
		};
		/**
		 * 将请求加入请求队列中
		 */
		Map<String, String> map = new HashMap<String, String>();
		map.put("class_id", class_id);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.extensiontable, url, successListener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();

			}
		};
		// 设置超时时间
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		// Queued with one retry at the same 15000 ms timeout, so the error listener can take about
		// 30 s to run.
		mQueue.add(jsonRequest);

	}
}

/*
 * Submits exam answers. postHttp shows a progress dialog, appends mem_answer, exam_id and cert_id
 * to the request address, and queues a MyJsonObjectRequest tagged ConstGloble.zs_commitAnswer with
 * a 15-second timeout. Both listeners dismiss the dialog first. A returncode of "0" hands control
 * to firstpage_four on a ZSPostProceedActivity caller that is not finishing; otherwise returnmsg
 * is shown.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZScommitQuestionnaireAsyn {

	/**
	 * The caller, used for the dialog and toasts and checked for being a ZSPostProceedActivity on
	 * success.
	 */
	private Context context;

	public ZScommitQuestionnaireAsyn(Context context) {
		super();
		this.context = context;
	}
	public void postHttp(RequestQueue mQueue, String exam_id,String mem_answer,final String cert_id) {
		DensityUtil.showDialog(context);
		Map<String, String> paramsFuck = new HashMap<String, String>();
		paramsFuck.put("mem_answer", mem_answer);
		paramsFuck.put("exam_id",exam_id);
		paramsFuck.put("cert_id",cert_id);
		String URL = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", paramsFuck);
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// returncode is compared as the string "0"; any other value shows the server's
					// returnmsg.
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof ZSPostProceedActivity) {
							// 回传参数context
							if (!((Activity) context).isFinishing()) {
								((ZSPostProceedActivity) context)
										.firstpage_four();
							}
						}
					} else {
						Toast.makeText(context,response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.zs_commitAnswer, URL, responseListener,
				errorListener, context) {

			// Returns no body parameters, because every field is already carried in URL.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// 设置超时时间以及重试次数
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,// 超时时间
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,// 重试次数
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(jsonObjectRequest);
	}


}

/*
 * Asks the server whether a gateway was passed and hands the answer to CeYiCeActivity. postHttp
 * shows a progress dialog and builds the request URL from the stored token plus the project,
 * route, gateway and times values. It then queues a Volley request with a 15-second timeout and
 * one retry. When returncode is "0", isPass, correctNum and gatewayQuesNum go to infer2_info; any
 * other code shows returnmsg as a toast. Each callback dismisses the dialog first.
 */
package com.zenvafen.kecheng;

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

public class GetGateWayPassInfoAsyn {

	/**
	 * Shows the dialog and toasts and reads the token; the result reaches a screen only when this
	 * is a CeYiCeActivity.
	 */
	private Context context;

	public GetGateWayPassInfoAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, String project_id, String route_id, String gateway_id, String times) {

		// Shown before any work, and each callback dismisses it as its first step, so a JSON error
		// in the success path still clears it.
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<>();

		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("project_id", project_id);
		params.put("route_id", route_id);

		params.put("gateway_id", gateway_id);
		params.put("times", times);

		String resultUrl = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", params);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {

					// Matches only the string "0": a numeric 0 parses as an Integer and takes the
					// toast branch, and a missing returncode throws JSONException, caught below.
					if ("0".equals(jsonObject.get("returncode"))) { // 成功

						if (context instanceof CeYiCeActivity) {
							// Skips the callback while the activity is closing, so a late reply
							// does not touch a screen that is going away.
							if (!((Activity) context).isFinishing()) {
								((CeYiCeActivity) context).infer2_info(jsonObject.optString("isPass", ""),
										jsonObject.optString("correctNum", ""),
										jsonObject.optString("gatewayQuesNum", ""));

							}
						}

					} else {
						Toast.makeText(context, jsonObject.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getGatewayPassInfo, resultUrl,
				listener, errorListener, context) {
			// Adds no request parameters of its own; the token and ids reach the server only
			// through resultUrl.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> getparams = new HashMap<>();
				return getparams;
			}
		};

		int DEFAULT_TIMEOUT_MS = 15 * 1000;

		int DEFAULT_MAX_RETRIES = 1;
		float DEFAULT_BACKOFF_MULT = 1.0F;
		// With DefaultRetryPolicy a timeout allows one retry with a timeout of 15000 + 15000 × 1.0
		// = 30000 ms, so there are at most two attempts.
		mJsonObjectRequest.setRetryPolicy(
				new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));

		requestQueue.add(mJsonObjectRequest);

	}
}

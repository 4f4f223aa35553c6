/*
 * Sends a collect operation for a course, with the operate value chosen by the caller, and hands
 * that value back to the calling activity on success. Like the purchase request, it shows a
 * loading dialog, puts the stored token, the course id and operate into the request URL, and
 * queues a Volley request with a 15-second timeout. Both listeners dismiss the dialog before doing
 * anything else.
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

public class CollectZYZLOperateasyn {

	private Context context;

	public CollectZYZLOperateasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * type is sent as operate and, on success, is passed unchanged to collect on the activity.
	 */
	public void postHttp(RequestQueue mQueue, final String courseId,
			final String type) {
		DensityUtil.showDialog(context);

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		paramMap.put("course_id", courseId);
		paramMap.put("operate", type);

		String requestUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", paramMap);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only the string "0" counts as success; any other code shows returnmsg.
					if ("0".equals(response.get("returncode"))) {
						
						// Each activity is notified only while it is not finishing, and other
						// contexts get no callback.
						if (context instanceof CaiSiInformationActivity) {
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context)
										.collect(type);
							}
						}
						if (context instanceof NewWebViewtActivity) {
							if (!((Activity) context).isFinishing()) {
								((NewWebViewtActivity) context)
										.collect(type);
							}
						}
						
					} else {
						Toast.makeText(context, response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure shows a toast but notifies neither activity.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.collectOperate, requestUrl, listener, errorListener,
				context) {

			// getParams returns an empty map, so no body parameters are added and the request
			// relies on requestUrl for its values.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}

		};

		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(jsonObjectRequest);

	}
}

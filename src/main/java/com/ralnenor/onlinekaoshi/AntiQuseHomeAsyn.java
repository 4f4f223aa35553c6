/*
 * Loads the home-screen figures for AntiQuesHomeActivity. postHttp queues one Volley request
 * carrying no parameters, and on a success code passes four response strings to firstpage.
 * Failures show a toast with either the server's returnmsg or the no-network string.
 */
package com.ralnenor.onlinekaoshi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiQuseHomeAsyn {
	private Context context;

	public AntiQuseHomeAsyn(Context con) {
		this.context = con;
	}

	public void postHttp(RequestQueue mQueue) {
		Map<String, String> param = new HashMap<String, String>();
		// The map is empty, so appendParameter adds nothing and returns only the query part of the
		// fixed address.
		String url = appendParameter("http://route.showapi.com/213-3", param);
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.anti_getTkPage, url,
				new Response.Listener<JSONObject>() {
					// 返回的数据 串
					@Override
					public void onResponse(JSONObject content) {
						try {
							Object returncode = content.get("returncode");
							// Only a JSON string "0" matches here; a numeric 0 in returncode falls
							// to the message branch.
							if ("0".equals(returncode)) {
								// The response can arrive after the screen has closed, so the
								// activity is only updated while it is not finishing. Fields map
								// in firstpage's order: wcsl answered, zsl total, wclc tips, hasCt
								// wrong count, each defaulting to an empty string.
								if (context instanceof AntiQuesHomeActivity
										&& !((Activity) context).isFinishing()) {
									((AntiQuesHomeActivity) context).firstpage(
											content.optString("wcsl", ""), content.optString("zsl", ""), content.optString("wclc", ""),content.optString("hasCt", ""));
								}
							} else {
								// getString throws when returnmsg is missing; the catch only
								// prints the trace, so no toast appears.
								Toast.makeText(context, content.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(context,
								R.string.app_nonetwork, Toast.LENGTH_SHORT)
								.show();
					}
				}, context) {
			// 传送直接的参数
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// No form fields are added to the request body; every parameter travels in the
				// string built above.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15 s timeout with one retry; under Volley's backoff rule a multiplier of 1.0 doubles the
		// retry's timeout to 30 s.
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(request);
	}

	/**
	 * Appends each map entry as an encoded query parameter, then returns only the query part of
	 * the built URI, not the full address.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}

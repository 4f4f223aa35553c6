/*
 * Fetches one practice question of a given type for a subject and hands the result back to
 * whichever of three question screens asked for it. postHttp shows a progress dialog, builds the
 * token, subject and type parameters, and queues a Volley request. When the response arrives, the
 * success listener dismisses the dialog and branches on the response's returncode. For "0" it
 * parses the whole JSON with Gson into GetPracQuesBean and calls the screen's join method; for "1"
 * it passes returnmsg to the screen's joinstring; any other code shows returnmsg as a toast. A
 * network failure also dismisses the dialog and shows a no-network toast.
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
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRadiochoicequesttionasyn {
	/**
	 * Used only to show the dialog and to read the stored token; dispatch and toasts go through
	 * the separate caller argument.
	 */
	private Context context = null;

	public PostRadiochoicequesttionasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String subid, String type,
			final Context caller, String url) {
		// 参数的map
		DensityUtil.showDialog(context);
		// The dialog opened just above has to be closed on every outcome, which is why both
		// listeners start with dismissDialog.
		Map<String, String> param_map = new HashMap<String, String>();

		param_map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		param_map.put("subject_id", subid);
		param_map.put("qsttype", type);

		// The encoded parameter string is built against a fixed base address, while the request
		// itself is sent to url.
		String params = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", param_map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				
				try {
					// The comparison uses the string "0", so it matches only when returncode is
					// held as a JSON string with that value.
					if ("0".equals(response.get("returncode"))) {
						
						GetPracQuesBean bean = new Gson().fromJson(
								response.toString(),
								GetPracQuesBean.class);
						
						// The caller's concrete class picks the callback. These are three separate
						// ifs rather than else-if, and a caller of any other type gets no
						// callback. The isFinishing check keeps a screen that is closing from
						// being updated.
						if (caller instanceof com.ralnenor.onlinekaoshi.PostRadiochoicequestionActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostRadiochoicequestionActivity) caller).join(bean);
							}
						}
					if (caller instanceof com.ralnenor.onlinekaoshi.PostCheckMoreActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostCheckMoreActivity) caller).join_more(bean);
							}
						}
					if (caller instanceof com.ralnenor.onlinekaoshi.PostShortAnswerActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostShortAnswerActivity) caller).join_short(bean);
							}
						}
						
					} else if ("1".equals(response.get("returncode"))) {
						
						if (caller instanceof com.ralnenor.onlinekaoshi.PostRadiochoicequestionActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostRadiochoicequestionActivity) caller).joinstring(response.getString("returnmsg"));
							}
						}
						
					if (caller instanceof com.ralnenor.onlinekaoshi.PostCheckMoreActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostCheckMoreActivity) caller).joinstring(response.getString("returnmsg"));
							}
						}
					if (caller instanceof com.ralnenor.onlinekaoshi.PostShortAnswerActivity) {
							if(!((Activity)caller).isFinishing()){
								((PostShortAnswerActivity) caller).joinstring(response.getString("returnmsg"));
							}
						}
					} else {
						// For any returncode other than "0" or "1", the only feedback is this
						// toast.
						Toast.makeText(caller, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg ends up here and is only printed; the
					// dialog was already dismissed at the top of onResponse.
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(caller, R.string.app_nonetwork, Toast.LENGTH_SHORT)
						.show();
			}
		};

		MyJsonObjectRequest mRequest = new MyJsonObjectRequest(url, params,
				listener, errorListener, caller) {

			// Supplies no form fields, so the request parameters are only those in the params
			// string passed to the constructor.
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		
		// The timeout is 15000 ms with one retry and a backoff multiplier of 1.0, so the retry
		// also waits 15 s. The user can wait about 30 s before the error toast appears.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f) );
		mQueue.add(mRequest);

	}

}

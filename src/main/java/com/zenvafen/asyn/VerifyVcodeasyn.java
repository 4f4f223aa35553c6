/*
 * Checks a verification code for a member number and, when the server accepts it, tells the
 * sign-in or forgot-password screen to continue. postHttp puts memno, vcode and SEND_TYPE into the
 * query URL and queues the request. A returncode other than "0" toasts the server's returnmsg, and
 * a network failure toasts the no-network string.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.ForgetActivity;
import com.zenvafen.main.activity.SingInActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyVcodeasyn {
	private Context context;

	public VerifyVcodeasyn(Context context) {
		this.context = context;
	}

	/**
	 * type is sent unchanged as SEND_TYPE, and unlike the token-based requests nothing is read
	 * from preferences here.
	 */
	public void postHttp(RequestQueue queue, String memno, String vcode,
			String type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("memno", memno);
		map.put("vcode", vcode);
		map.put("SEND_TYPE", type);
		String answerUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {

					// Only the string "0" counts as success, and verifyVcode receives no data from
					// the reply.
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof SingInActivity
								&& ((Activity) context).isFinishing() == false) {
							((SingInActivity) context).verifyVcode();
						}
						if (context instanceof ForgetActivity
								&& ((Activity) context).isFinishing() == false) {
							((ForgetActivity) context).verifyVcode();
						}
					} else {
						// If returnmsg is absent, getString throws and the exception is only
						// printed, so the user sees no message.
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
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.verifyVcode, answerUrl, listener, errorListener,
				context) {
		};
		int mTimeoutMs = 15000;
		DefaultRetryPolicy policy = new DefaultRetryPolicy(mTimeoutMs, 1, 1.0f);
		// The first try waits 15000 ms and the single retry 30000 ms, because a multiplier of 1.0
		// doubles the timeout.
		request.setRetryPolicy(policy);
		queue.add(request);
	}
}

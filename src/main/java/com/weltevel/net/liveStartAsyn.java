/*
 * Tells the server that a live session has started, sending the stored token and the live id
 * without waiting on the result. Both listeners are empty, so neither the reply nor a failure
 * reaches the caller or the user, and no dialog is shown.
 */
package com.weltevel.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class liveStartAsyn {
 
	private Context context;

	public liveStartAsyn(Context context) {

		this.context = context;
	}

	/**
	 * Unlike the other requests here, liveId comes before the queue in the argument list.
	 */
	public void postHttp(final String liveId, RequestQueue queue) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("token", SPFUtile.getSharePreferensFinals("token", context));

		params.put("live_id", liveId);

		// The map holds only token and live_id and is folded into url by appendParameter. The
		// empty getParams below adds nothing to it.
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
		// the response and errors are ignored
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject s) {
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest("http://www.live.example/live_module/live/liveStart.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}

		};
		// Even though results are ignored, the retry policy still applies: up to two attempts, the
		// second with a 30000 ms timeout.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		queue.add(myJsonObjectRequest);
	}

}

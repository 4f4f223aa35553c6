/*
 * Sends a one-way GET to ConstGloble.md_url with the action, the page, the stored member id and
 * the stored device id. Both listeners are empty, so neither success nor failure reaches the user.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;

/** Click logging: reports a user action on a page to the tracking address; the answer is ignored. */
public class Getasyn {
	private Context context;

	public Getasyn(Context context) {
		this.context = context;
	}

	public void postHttps(RequestQueue mQueue, String action, String page) {
		// appendQueryParameter percent-encodes each value, so an action such as "a&b" stays one
		// parameter and cannot split the query.
		String url = Uri.parse(ConstGloble.md_url).buildUpon()
				.appendQueryParameter("action", action)
				.appendQueryParameter("page", page)
				.appendQueryParameter("memid", SPFUtile.getSharePreferensFinals("memid", context))
				.appendQueryParameter("deviceid", SPFUtile.getSharePreferensFinals("device_id", context))
				.appendQueryParameter("platform", "Android").build().toString();
		// This three-argument StringRequest constructor makes a GET request.
		mQueue.add(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}));
	}
}

/*
 * Sends a collect request to an endpoint the caller chooses and, on a successful reply, hands the
 * caller's own arguments back to whichever of two information screens made the request. postHttp
 * shows a progress dialog, packs five parameters into a map, builds requestUrl from that map and
 * queues a MyJsonObjectRequest. Both the success and error listeners dismiss that dialog first.
 * The constructor's context is used for the dialog, the toasts and the instanceof dispatch, so it
 * must be the requesting activity for any callback to fire.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.homeutil.ZSSCJDInformationActivity;
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSCollectasyn {

	private Context context;

	public ZSCollectasyn(Context context) {
		this.context = context;
	}

	/**
	 * operate, is_book, position and posi are final because the listener captures them. The reply
	 * is not read for these values, so getSC receives exactly what was sent.
	 */
	public void postHttp(RequestQueue requestQueue, String course_id, String book_id, final String operate,
			final String is_book, String type, final int position, final int posi, String url) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("course_id", course_id);
		m.put("book_id", book_id);
		m.put("operate", operate);
		m.put("is_book", is_book);
		m.put("type", type);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// A returncode equal to the string "0" takes the success path; any other value
					// shows returnmsg instead.
					if ("0".equals(response.get("returncode"))) {
						// isFinishing keeps getSC from running on a screen that is being torn
						// down; in that case the reply is silently dropped.
						if (context instanceof ZSSCJDInformationActivity
								&& !((Activity) context).isFinishing()) {
							((ZSSCJDInformationActivity) context)
									.getSC(operate, is_book, position, posi);
						}
						if (context instanceof ZSWKInformationActivity
								&& !((Activity) context).isFinishing()) {
							((ZSWKInformationActivity) context)
									.getSC(operate, is_book, position, posi);
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// url is the endpoint, unlike the other request classes, which use a ConstGloble constant.
		// getParams returns an empty map, so m reaches the server only through requestUrl.
		MyJsonObjectRequest request = new MyJsonObjectRequest(url, requestUrl, listener, errorListener,
				context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

}

/*
 * Submits a request to start a live broadcast from SponsorLiveActivity and returns the stream and
 * sharing details the server assigns. postHttp shows a progress dialog and sends the token, the
 * caller's title, intro, cover, play type, costs, class and booking time, a fixed device_type of
 * "1", and an optional source_type. It queues the request on a queue shared by every instance. On
 * a returncode of "0", the reply's memno, rtmpurl, groupid, live_id and share fields, plus the
 * caller's cover, go to succe. A server error calls error and toasts returnmsg, and a transport
 * failure only toasts.
 */
package com.weltevel.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.activity.SponsorLiveActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class wealthVodapplyLiveAsyn {

	private Context context;

	/**
	 * Static, so all instances share one queue. It is created on the first postHttp call and
	 * reused afterwards.
	 */
	private static RequestQueue sRequestQueue;

	public wealthVodapplyLiveAsyn(Context context) {
		this.context = context;
	}

	/**
	 * Unlike the other requests here, no RequestQueue is passed in; the method supplies its own.
	 */
	public void postHttp(final String title,final String intro,final String cover, final String live_cost
			 ,final String record_cost, final String class_id, final String booktime, final String play_type, final String source_type) {

		DensityUtil.showDialog(context);

		Map<String, String> params = new HashMap<String, String>();


		params.put("token", SPFUtile.getSharePreferensFinals("token", context));


		params.put("title",title);
		params.put("intro",intro);
		params.put("device_type", "1");
		params.put("cover",cover);
		params.put("play_type",play_type);
		params.put("live_cost",live_cost);
		params.put("record_cost",record_cost);
		params.put("class_id",class_id);
		params.put("booktime",booktime);
		// source_type is sent only when non-empty; every other argument is put as given, even when
		// empty.
		if(!TextUtils.isEmpty(source_type)) {
			params.put("source_type",source_type);
		}
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject s) {
				DensityUtil.dismissDialog();


				try {
					if ("0".equals(s.get("returncode"))) {

 						// Each of the eight getString reads throws if its key is missing. The
 						// catch then only logs, succe is not called, and the dialog is already
 						// gone.
 						if(context instanceof SponsorLiveActivity)
						{
							if (((Activity) context).isFinishing()) {
								return;
							}
							((SponsorLiveActivity)context).succe(s.getString("memno"),
									s.getString("rtmpurl"),s.getString("groupid"),s.getString("live_id"), cover,
							s.getString("shareContent"),s.getString("shareTitle"),s.getString("shareUrl"),
							s.getString("shareImg"));
						}

					} else {
						// error is called only while the activity is alive. The toast that follows
						// is shown regardless.
						if(context instanceof SponsorLiveActivity)
						{
							if (!((Activity) context).isFinishing()) {
								((SponsorLiveActivity)context).error();
							}
						}
						Toast.makeText(context, s.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();

				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// The queue is built from the application context, so this shared, long-lived queue does
		// not keep a reference to any activity.
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		RequestQueue requestQueue = sRequestQueue;
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest("http://www.live.example/live_module/live/applyLive.php", url, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}

		};
		// Up to two attempts: the first with a 15000 ms timeout, and the retry with 30000 ms
		// because the 1.0 multiplier adds the current timeout again.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(myJsonObjectRequest);
	}

}

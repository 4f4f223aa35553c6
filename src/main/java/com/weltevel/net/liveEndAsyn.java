/*
 * Reports the end of a live broadcast, then lets LiveMainStreamingActivity close through finis
 * whatever the outcome. postHttp sends the token, live_id and, when given, class_id, and shows no
 * progress dialog. The success branch, the server-error branch, a JSON failure and a transport
 * error each call finis when the context is that activity and it is not already finishing. Only
 * the transport error also shows a toast, and the server's returnmsg is never displayed.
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
import com.weltevel.R;
import com.weltevel.activity.LiveMainStreamingActivity;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class liveEndAsyn {

	private Context context;
	public liveEndAsyn(Context context) {

		this.context = context;
	}

	public void postHttp(RequestQueue queue, final String live_id,final String class_id) {
		final Map<String, String> params = new HashMap<String, String>();

		params.put("token", SPFUtile.getSharePreferensFinals("token", context));

		params.put("live_id", live_id);
		// class_id is added only when non-empty; null or an empty string leaves the key out of the
		// map entirely.
		if(!TextUtils.isEmpty(class_id)){
			params.put("class_id",class_id);
		}

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject s) {



				try {
					// Both branches end the same way: returncode only decides which branch runs. A
					// missing returncode reaches the catch, which also calls finis.
					if ("0".equals(s.get("returncode"))) {
 						if(context instanceof LiveMainStreamingActivity)
						{
							// return leaves the listener without calling finis when the activity
							// is already closing.
							if (((Activity) context).isFinishing()) {
								return;
							}
							((LiveMainStreamingActivity)context).finis();
						}
					} else {
						if(context instanceof LiveMainStreamingActivity)
						{
							if (((Activity) context).isFinishing()) {
								return;
							}
							((LiveMainStreamingActivity)context).finis();
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (context instanceof LiveMainStreamingActivity && !((Activity) context).isFinishing()) {
						((LiveMainStreamingActivity)context).finis();
					}
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				// The toast is shown before the finishing check, so it appears even when the
				// activity is already closing.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				if(context instanceof LiveMainStreamingActivity)
				{
					if (((Activity) context).isFinishing()) {
						return;
					}
					((LiveMainStreamingActivity)context).finis();
				}
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest("http://www.live.example/live_module/live/liveEnd.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}

		};
		// Up to two attempts: the first with a 15000 ms timeout, the retry with 30000 ms under the
		// 1.0 backoff multiplier.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		queue.add(myJsonObjectRequest);
	}

}

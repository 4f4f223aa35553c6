/*
 * Sends a course reward request with the stored token, series_id and sumFlower, and shows a
 * progress dialog while it runs. On success it toasts the server's returnmsg, and on any Volley
 * error it toasts the no-network string.
 */
package com.zenvafen.citypicker;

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

public class courseRewardasyn {
	private Context context;


	public courseRewardasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, String series_id,
			String sumFlower) {
		// The dialog stays open until a listener runs, so each of the two listeners below must
		// call dismissDialog.
		DensityUtil.showDialog(context);

		HashMap<String, String> paramsss = new HashMap<String, String>();
		paramsss.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		paramsss.put("series_id", series_id);
		paramsss.put("sumFlower", sumFlower);

		// All three parameters go into the query string of the URL, not the request body.
		String urls = MyJsonObjectRequest.appendParameter(
				"https://route.showapi.com/213-3", paramsss);
		
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// If returnmsg is missing, getString throws JSONException, which is printed;
					// no toast appears, but the dialog has already been closed.
					Toast.makeText(context,
							response.getString("returnmsg"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,
						R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest myRequest = new MyJsonObjectRequest(
				ConstGloble.courseReward, urls, listener, errorListener,
				context) {
			// Returns an empty map, so the request body has no form parameters and the server sees
			// only the URL query.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 设置请求时间
		myRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request is queued after the retry policy is set: 15000 ms per attempt, with Volley's
		// default retry count and backoff.
		queue.add(myRequest);
	}

	

}

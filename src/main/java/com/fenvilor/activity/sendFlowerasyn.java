/*
 * Sends flowers to a comment's author. postHttp puts the token, the author's member id and the
 * flower count into the URL query and queues a Volley request behind a progress dialog. The
 * reply's code is not checked; its returnmsg is shown whatever the outcome.
 */
package com.fenvilor.activity;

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

public class sendFlowerasyn {

	private Context context;

	public sendFlowerasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * flowers is passed through as text under the key sumFlower, with no numeric check made here.
	 */
	public void postHttp(final RequestQueue mQueue,
			String comment_memid, String flowers) {

		DensityUtil.showDialog(context);
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("comment_memid", comment_memid);
		map.put("sumFlower", flowers);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Whether the server reports success or failure, the user sees only its
					// returnmsg, and no activity is called back.
					Toast.makeText(
							context,
							response.getString("returnmsg"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					// If returnmsg is missing, the user sees nothing, since the exception is only
					// logged.
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,
						R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.sendFlower, url, listener, errListener,
				context) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

		mQueue.add(request);
	}

}

/*
 * Creates a new discussion post from a title, theme, content and class id, and tells
 * ZSQuizActivity when the server accepts it. Unlike the comment requests, returnmsg is toasted
 * before the result is checked, so the user sees the server's message on success as well as on
 * failure. The dialog shown at the start is dismissed first in both listeners.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSQuizActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSAddDiscussasyn {
	private Context context;

	public ZSAddDiscussasyn(Context context) {
		this.context = context;
	}

	/**
	 * classid is sent as class_id, and no token is added here.
	 */
	public void postHttp(RequestQueue queue, String title, String theme,
			String content, String classid) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("class_id", classid);
		map.put("title", title);
		map.put("theme", theme);
		map.put("content", content);
		String answerUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// If returnmsg is absent, getString throws here and the check below is
					// skipped, so success() is not called even for returncode "0".
					Toast.makeText(context, response.getString("returnmsg"),
							Toast.LENGTH_SHORT).show();
					// Only the string "0" triggers success(), which receives nothing from the
					// reply.
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof ZSQuizActivity
								&& ((Activity) context).isFinishing() == false) {
							((ZSQuizActivity) context).success();
						}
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
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.zs_addDiscuss, answerUrl, listener, errorListener,
				context) {
			// getParams returns an empty map; the post fields travel only in the query string.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		int mTimeoutMs = 15000;
		// The first try waits 15000 ms and the single retry 30000 ms, because multiplier 1.0
		// doubles the timeout.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(mTimeoutMs, 1, 1.0f);
		request.setRetryPolicy(policy);
		queue.add(request);
	}
}

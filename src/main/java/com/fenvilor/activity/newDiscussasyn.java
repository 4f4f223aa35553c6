/*
 * Publishes a new question post. postHttp shows a progress dialog, puts the token and the post
 * fields into the URL query and queues a Volley request. On returncode "0" it calls
 * MyQuizActivity.success; otherwise it shows the server's returnmsg.
 */
package com.fenvilor.activity;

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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有问必答发布新帖
 * 
 */
public class newDiscussasyn {

	private Context context;

	public newDiscussasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * content must be non-null. Its toString() text is what gets sent, so passing a JSONArray
	 * sends its JSON text.
	 */
	public void postHttp(final RequestQueue mQueue, String title,
			String tag, Object content, String isPublic, String classid,
			String gold_amt) {
		DensityUtil.showDialog(context);
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("title", title);
		map.put("tag", tag);
		map.put("content", content.toString());
		map.put("isPublic", isPublic);
		// The server key is class_id, although the parameter is named classid.
		map.put("class_id", classid);
		map.put("gold_amt", gold_amt);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {

						// Success only signals the activity; no response data is passed on.
						// Nothing happens if the context is another type or is finishing.
						if (context instanceof MyQuizActivity) {
							if (!((Activity) context).isFinishing()) {
								// 回调，在activity中根据数据刷新界面
								((MyQuizActivity) context).success();
							}
						}
					} else {
						Toast.makeText(
								context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A JSON error here is only logged and, unlike the other requests, shows no
					// Toast. The dialog has already been dismissed at this point.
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
				ConstGloble.newDiscuss, url, listener, errListener,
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

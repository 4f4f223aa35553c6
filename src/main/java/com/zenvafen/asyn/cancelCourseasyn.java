/*
 * Cancels a saved course, series or book entry for the logged-in user and then asks MyCoolActivity
 * to remove it from its list. postHttp shows a dialog, sends the item identifiers, flags and token
 * as query parameters, and queues the request. On returncode "0" it calls delkecheng; otherwise it
 * shows the server's returnmsg.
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
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消课程
 * */
public class cancelCourseasyn {
	private Context context;

	public cancelCourseasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String id, String is_series,
			String is_cert, String collect_type, String book_id) {

		DensityUtil.showDialog(context);

		//创建参数
		Map<String, String> map = new HashMap<String, String>();
		// All five identifying values are sent as the caller passes them; the request does no
		// checks of its own.
		map.put("course_id", id);//课程ID
		map.put("is_series", is_series);
		map.put("is_cert", is_cert);
		map.put("book_id", book_id);//专刊id
		map.put("collect_type", collect_type);
		// The token from stored preferences identifies the user whose entry is cancelled.
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		//成功回调
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Closed at once so the dialog goes away whether or not the JSON parses.
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// The item is removed from the list only if the activity is still live and
						// of this type; otherwise success has no visible effect.
						if (context instanceof MyCoolActivity && !((Activity) context).isFinishing()) {
							((MyCoolActivity) context).delkecheng();
								}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		};

		//失败回调
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				// Network failure shows a generic message and leaves the list as it is.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
				ConstGloble.cancelCourse, url, listener, errorListener, context) {

		};
		// This allows two attempts at most, with timeouts of 15000 ms and then 30000 ms.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		mQueue.add(jsonRequest);
	}

}

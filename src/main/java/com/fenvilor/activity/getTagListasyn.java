/*
 * Loads the tag categories for a given class id for the question form. postHttp shows a progress
 * dialog, sends the stored token and classId in the URL query and queues a Volley request. The
 * success listener converts each tagList element into a getTagListModel and passes the list to
 * MyQuizActivity.getTag. Both listeners dismiss the dialog before anything else, so it closes
 * whether or not parsing succeeds.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有问必答标签列表
 * 
 */
public class getTagListasyn {

	private Context context;
	/**
	 * Never cleared, so repeated postHttp calls on one instance append the same tags again to what
	 * getTag receives.
	 */
	private List<getTagListModel> list = new ArrayList<getTagListModel>();

	public getTagListasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(final RequestQueue mQueue, final String classId) {
		DensityUtil.showDialog(context);
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("classId", classId);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only the string "0" counts as success. Any other code, including a numeric
					// 0, shows returnmsg.
					if ("0".equals(response.get("returncode"))) {
						JSONArray tagList = (JSONArray) response
								.get("tagList");
						Gson gson = new Gson();
						for (int i = 0; i < tagList.length(); i++) {
							JSONObject JSONObject2 = tagList
									.optJSONObject(i);
							getTagListModel fromJson = gson.fromJson(
									JSONObject2.toString(),
									getTagListModel.class);
							list.add(fromJson);
						}
						// Results reach the screen only through a MyQuizActivity that is not
						// finishing; other contexts get nothing.
						if (context instanceof MyQuizActivity) {
							if (!((Activity) context).isFinishing()) {
								// 回调，在activity中根据数据刷新界面
								((MyQuizActivity) context).getTag(list);
							}
						}
					} else {
						Toast.makeText(
								context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing tagList or returnmsg key throws JSONException and is reported with
					// the same text as a network failure.
					e.printStackTrace();
					Toast.makeText(context,
							R.string.app_nonetwork,
							Toast.LENGTH_SHORT).show();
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
				ConstGloble.getTagList, url, listener, errListener,
				context) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Same policy as the other requests: a 15 s first attempt and one retry that waits 30 s.
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

		mQueue.add(request);
	}

}

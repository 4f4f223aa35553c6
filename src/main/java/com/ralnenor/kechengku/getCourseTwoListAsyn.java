/*
 * Fetches a page of course entries and passes them to whichever of two screens started the
 * request. postHttp shows a progress dialog, builds the query map and queues a Volley request.
 * When the reply arrives, the listener converts each courseList element with Gson into a
 * GetCourseModel and calls sp_classlist or courselist on the calling activity.
 */
package com.ralnenor.kechengku;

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

public class getCourseTwoListAsyn {
	private Context context;
	public getCourseTwoListAsyn(Context context) {
		this.context=context;
	}

	/**
	 * Never cleared, so a second postHttp on the same instance appends the new page to the earlier
	 * results and the callback gets both.
	 */
	private List<GetCourseModel> list_course = new ArrayList<GetCourseModel>();
	public void postHttp(RequestQueue mQueue,
			String page, String limit, String theme) {
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		// The token is read from shared preferences on every call rather than passed in.
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("page", page);
		params.put("limit", limit);
		params.put("theme", theme);

		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Success requires returncode to be the string "0"; a numeric 0 fails equals
					// and falls into the else branch.
					if ("0".equals(response.get("returncode"))) {
						JSONArray jsonArray= (JSONArray) response.get("courseList");
						Gson gson=new Gson();
						for (int i = 0; i < jsonArray.length(); i++) {
							String strO = jsonArray.optJSONObject(i)
									.toString();
							GetCourseModel model=gson.fromJson(strO, GetCourseModel.class);
							list_course.add(model);
						}
						// The isFinishing check drops results that arrive after the screen has
						// started closing.
						if(context instanceof KeChengManageActivity && !((Activity)context).isFinishing()){
							((KeChengManageActivity)context).sp_classlist(list_course);
						}
						if(context instanceof KeChengVideoMoreActivity && !((Activity)context).isFinishing()){
							((KeChengVideoMoreActivity)context).courselist(list_course);
						}
					} else {
						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode, courseList or returnmsg key ends here, after the
					// dialog has already been dismissed.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mRequest = new MyJsonObjectRequest(
				ConstGloble.getCourseList, url, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The empty map means this override adds no body parameters; every value travels
				// in the URL built above.
				return new HashMap<String, String>();
			}

		};
		// A 15 000 ms timeout, one retry and a multiplier of 1.0 give at most two 15 s attempts
		// before the error listener runs.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(mRequest);
	}
}

/*
 * Loads one page of series videos for a class id and passes the list to
 * AntiVideoCourseListActivity.setValue. postHttp shows a dialog and sends class_id, page and a
 * fixed limit of 10 to ConstGloble.zs_anti_getSeriesList. On returncode "0" the whole response is
 * parsed into AntiVideoModel. Only its video list reaches the activity; the page number is not
 * returned with it.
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
import com.zenvafen.homeutil.AntiVideoCourseListActivity;
import com.zenvafen.model.AntiVideoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取反假系列
 */
public class AntiGetSeriesListAsyn {
	private Context context;

	public AntiGetSeriesListAsyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * id is sent as class_id and page as text, e.g. page 2 becomes "2".
	 */
	public void postHttp(RequestQueue queue, String id, int page) {
		DensityUtil.showDialog(context);
		Map<String, String> mstrEntity = new HashMap<String, String>();
		mstrEntity.put("class_id", id);
		mstrEntity.put("page", page+"");
		// The page size is fixed at 10 for every call.
		mstrEntity.put("limit", "10");

		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", mstrEntity);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before the try block, so a parse failure still closes the dialog.
				DensityUtil.dismissDialog();
				try {
					if ((response.get("returncode")).equals("0")) {
						Gson g = new Gson();
						AntiVideoModel data = g.fromJson(response.toString(),
								AntiVideoModel.class);
						// Only getVideoList() is passed on. A context of another type, or a
						// finishing activity, gets nothing.
						if (context instanceof AntiVideoCourseListActivity
								&& !((Activity) context).isFinishing()) {
							((AntiVideoCourseListActivity) context)
									.setValue(data.getVideoList());
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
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
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();

			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.zs_anti_getSeriesList, url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}

		};
		// The timeout starts at 15 s and becomes 30 s on the single default retry.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15 * 1000,// 超时时间设置
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,// 尝试次数
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT// 递增重试标志
				));

		queue.add(jsonObjectRequest);
	}

}

/*
 * Loads one page of course series filtered by theme and sorted by order_type, and builds a
 * SeriesListModel for each entry for CoursePackageListActivity. postHttp shows a dialog and
 * collects token, theme, order_type, page and a fixed limit of 10 into a query string with its own
 * appendParameter. It then queues the request, and both listeners dismiss the dialog. The success
 * listener copies ten string fields from each seriesList element and returns the list together
 * with position, page and order_type. position is never sent to the server; it only travels back
 * to the callback.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.CoursePackageListActivity;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSericesCourseListAsyn {
	private Context context;
	/**
	 * Kept for the life of the instance and never cleared. A second postHttp on the same object
	 * delivers the earlier page's models followed by the new ones.
	 */
	private List<SeriesListModel> list = new ArrayList<SeriesListModel>();

	public GetSericesCourseListAsyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * order_type, page and position are final because the listener passes them back unchanged;
	 * theme is used only while building the query.
	 */
	public void postHttp(RequestQueue requestQueue, String theme,final String order_type,final int page,final int position) {
		DensityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		paramMap.put("theme", theme);
		paramMap.put("order_type", order_type);
		// page 3 becomes "3"; with limit "10" the server is asked for the third block of ten
		// series.
		paramMap.put("page", page+"");
		paramMap.put("limit", "10");
		String url = appendParameter("http://route.showapi.com/213-3", paramMap);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// A missing seriesList throws JSONException and shows no toast; a value
						// that is not an array throws ClassCastException, which is not caught
						// here.
						JSONArray serieslist = (JSONArray) response.get("seriesList");
						for (int j = 0; j < serieslist.length(); j++) {
							// Each optString defaults to "", so a missing field becomes an empty
							// string instead of an error. A non-object element makes getJSONObject
							// throw and stops the loop. The models built so far stay in the list,
							// but the activity is not called.
							SeriesListModel model=new SeriesListModel();
							model.setClicknum(serieslist.getJSONObject(j).optString("clicknum", ""));
							model.setCreate_time(serieslist.getJSONObject(j).optString("create_time", ""));
							model.setGold_cost(serieslist.getJSONObject(j).optString("gold_cost", ""));
							model.setIs_payed(serieslist.getJSONObject(j).optString("is_payed", ""));
							model.setIs_serialize(serieslist.getJSONObject(j).optString("is_serialize", ""));
							model.setPic_path(serieslist.getJSONObject(j).optString("pic_path", ""));
							model.setSeries_id(serieslist.getJSONObject(j).optString("series_id", ""));
							model.setTeacher_name(serieslist.getJSONObject(j).optString("teacher_name", ""));
							model.setTheme_name(serieslist.getJSONObject(j).optString("theme_name", ""));
							model.setTitle(serieslist.getJSONObject(j).optString("title", ""));
							list.add(model);
						}
						// The callback receives the same list object this instance keeps, along
						// with the request's position, page and order_type.
						if (context instanceof CoursePackageListActivity && !((Activity) context).isFinishing()) {
							((CoursePackageListActivity) context).successList(list,position,page,order_type);;
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getSeriesCourseList, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// 设置一个由于网络导致超时请求的最大连接次数和退后乘数
		int timeout = 15000;
		// One retry: 15000 ms for the first attempt, then 30000 ms with the default backoff
		// multiplier of 1.
		RetryPolicy policy = new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjectRequest.setRetryPolicy(policy);
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * Walks the map with an explicit iterator, appending each pair so Uri.Builder encodes it. It
	 * returns only the decoded query, e.g. "page=1&limit=10", in whatever order the HashMap
	 * yields.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = (Entry<String, String>) iterator.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}

/*
 * Fetches per-day performance records for a group and reduces them to a list of perform_time
 * strings for CalendarActivity. postHttp shows a progress dialog, sends the stored token and
 * group_id, and queues a request whose two listeners both dismiss the dialog. On returncode "0",
 * each entry of dayRecordList adds its perform_time to the instance list, and the list is then
 * passed to firstpage. Other codes show returnmsg in a toast.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.CalendarActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPerformRecordListAsyn {
	private Context context;
	/**
	 * Created once per instance and never cleared. A second postHttp on the same object appends to
	 * what the first call collected, so a fresh list needs a new instance.
	 */
	List<String> list = new ArrayList<String>();

	public GetPerformRecordListAsyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, String group_id) {
		DensityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		paramMap.put("group_id", group_id);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", paramMap);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// Expects dayRecordList to be a JSON array. A missing key throws
						// JSONException; a non-array value throws ClassCastException, which this
						// catch does not cover.
						JSONArray dayrecordlist = (JSONArray) response.get("dayRecordList");
						for (int i = 0; i < dayrecordlist.length(); i++) {
							// A record without perform_time adds an empty string instead of being
							// skipped, so each record adds exactly one entry in array order.
							list.add(dayrecordlist.getJSONObject(i).optString("perform_time", ""));
						}
						// The list is handed over even when the array was empty, so the calendar
						// receives an empty list rather than no call.
						if (context instanceof CalendarActivity && !((Activity) context).isFinishing()) {
							((CalendarActivity) context).firstpage(list);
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getPerformRecordList, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// 设置一个由于网络导致超时请求的最大连接次数和退后乘数
		int timeout = 15000; // 15s
		// One retry: 15000 ms for the first attempt, then 30000 ms with the default backoff
		// multiplier of 1.
		RetryPolicy policy = new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjectRequest.setRetryPolicy(policy);
		requestQueue.add(jsonObjectRequest);
	}
}

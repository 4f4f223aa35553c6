/*
 * Asks the server for the user's warning settings and counts, sending only the token. A return
 * code of "0" passes isWarn, profitCount and eventCount to FundManageActivity as strings, each ""
 * when the field is absent. A code of "-2" calls infer2 on DiagnoseJoinManageActivity, and any
 * other code shows the server's message. The activity callbacks run only when the context is of
 * the matching type.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseJoinManageActivity;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分析——定投诊断
 *
 */
public class IsYJaysn {
	private Context context;

	public IsYJaysn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof FundManageActivity) {
							if (!((Activity) context).isFinishing()) {
								((FundManageActivity) context).isyj(response.optString("isWarn", ""), response.optString("profitCount", ""),
										response.optString("eventCount", ""));
							}
						}
					} else if ("-2".equals(response.get("returncode"))) {
						// Runs whenever the context is this activity, with no isFinishing check.
						if (context instanceof DiagnoseJoinManageActivity) {
							((DiagnoseJoinManageActivity) context).infer2();
						}
					} else {
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg ends here with only a stack trace, and the
					// screen is left unchanged.
					e.printStackTrace();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Shows the app's no-network text. No activity callback is made on a network
				// failure.
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fundWarn/warnTypeAndCount.php", url, listener,
				errorListener, context) {

		};
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(jsonObjectRequest);
	}

}

/*
 * Fetches a market value for a group and round and hands it to the decision report screen.
 * postHttp records its arguments, builds a query string with the saved token, group and round,
 * registers the two listeners, and queues a request whose getParams reads the stored fields. A
 * returncode of "0" passes the market_value string on, and any other code shows the server's
 * message.
 */
package com.ralnenor.shapan;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryMarketValueasyn {
	private Context context;
	private String group_ids;
	private String round_orders;
	VipModel model = new VipModel();
	public QueryMarketValueasyn(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue mRequestQueue, String group_ids, String round_orders) {
		// 开启网络访问操作
		this.group_ids = group_ids;
		this.round_orders = round_orders;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token",context));
		params.put("group_id", group_ids);
		params.put("round_order", round_orders);
		String url = appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					// The match works only when returncode is the JSON string "0". A missing key
					// throws a JSONException, which is caught and printed.
					if ("0".equals(jsonObject.get("returncode"))) {
						// Only DecisionReportActivity is handled, so from any other context a
						// successful response has no visible effect. optString hands it "" when
						// market_value is absent.
						if(context instanceof DecisionReportActivity){
							if(!((DecisionReportActivity) context).isFinishing()){
								((DecisionReportActivity) context).success_ss_twelve_three(jsonObject.optString("market_value", ""));			
							}
						}
					}else{
						// Every code other than "0" ends here. If returnmsg is missing, getString
						// throws and the catch below swallows it, so no toast appears.
						Toast.makeText(context, jsonObject.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		// getParams reads the instance fields, so it yields the group and round from the latest
		// postHttp call on this object.
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.gwyxfy_rmb, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mMap = new HashMap<String, String>();
				mMap.put("group_id", QueryMarketValueasyn.this.group_ids);
				mMap.put("round_order", QueryMarketValueasyn.this.round_orders);
				return mMap;
			}
		};
		// 重新设置超时等待时间
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,
				1,
				1.0f));
		// Each attempt gets a 15000 ms timeout and one retry at the same timeout, since the
		// multiplier is 1.0.
		mRequestQueue.add(jsonObjectRequest);
	}

	/* 把参数加在URL后面，返回其查询串 */
	private String appendParameter(String url, Map<String, String> params) {
		// The result is only the percent-encoded query string built from the map entries.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		return builder.build().getQuery();
	}
}

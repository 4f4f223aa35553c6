/*
 * Requests a member list for a group and round over Volley and passes the parsed entries to the
 * screen that started the request. postHttp first stores its arguments on the instance. It then
 * builds a query string that includes the saved token, sets up a success listener that turns each
 * entry of the response array into a VipModel, and queues the request. The anonymous request's
 * getParams reads the stored group and round back from the fields. The list field lives on the
 * instance, so each successful response on the same instance appends to entries added earlier.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryMarketMemberasyn {
	private String group_ids;
	private String round_orders;
	private Context context;
	private String  types;
	/**
	 * Filled only by the success listener and never reset in this class, so a reused instance
	 * hands the screen old and new members together.
	 */
	private List<VipModel> list= new ArrayList<VipModel>();
	public QueryMarketMemberasyn(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue mRequestQueue, String group_ids, String round_orders,String types) {
		// 开启网络访问操作
		this.group_ids=group_ids;
		this.round_orders=round_orders;
		this.types=types;
		// Token, group and round all go into the query string, for example
		// group_id=7&round_order=2&token=abc, in whatever order the HashMap iterates.
		Map<String, String> params = new HashMap<String, String>();
		params.put("group_id", group_ids);
		params.put("round_order", round_orders);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// appendParameter returns only the encoded query part, without scheme, host or path, and
		// that string is what the request receives as its url argument.
		String url = appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					// Only the JSON string "0" matches, because equals compares against a String.
					// A missing returncode makes get throw a JSONException, which the catch below
					// only prints.
					if("0".equals(jsonObject.get("returncode"))){
						JSONArray js=(JSONArray) jsonObject.get("list");
						for(int i=0;i<js.length();i++){
							VipModel model=new VipModel();
							model.setMember_id(js.getJSONObject(i).optString("member_id", ""));
							model.setMember_name(js.getJSONObject(i).optString("member_name", ""));
							list.add(model);
						}
						// isFinishing keeps data from being pushed into a closing screen.
						// DecisionReportActivity also receives the types value from the latest
						// postHttp call, while ResultDisplayActivity gets the list alone.
						if(context instanceof DecisionReportActivity){
							if(!((DecisionReportActivity) context).isFinishing()){
								((DecisionReportActivity) context).infer3(list,QueryMarketMemberasyn.this.types);			
							}
						}
						if(context instanceof ResultDisplayActivity){
							if(!((ResultDisplayActivity) context).isFinishing()){
								((ResultDisplayActivity) context).infer3(list);
							}
						}
					}else if("-1".equals(jsonObject.get("returncode"))){
						// Only "-1" shows the server's returnmsg. Any other non-"0" code ends with
						// no feedback to the user.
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
				// Every Volley failure, whether timeout, HTTP error or no connection, shows the
				// same no-network message.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.querymmember, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mMap = new HashMap<String, String>();
				mMap.put("group_id", QueryMarketMemberasyn.this.group_ids);
				mMap.put("round_order", QueryMarketMemberasyn.this.round_orders);
				return mMap;
			}
		};
		// 重新设置超时等待时间
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,
				1,
				1.0f));
		// The policy set above gives each attempt a 15000 ms timeout and one retry with backoff
		// multiplier 1.0, so the error listener may fire only after about 30 s.
		mRequestQueue.add(jsonObjectRequest);
	}

	/* 把参数加在URL后面，返回其查询串 */
	private String appendParameter(String url, Map<String, String> params) {
		// Uri.Builder percent-encodes each key and value as it appends them, and getQuery returns
		// the encoded query without the base address.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		return builder.build().getQuery();
	}
}

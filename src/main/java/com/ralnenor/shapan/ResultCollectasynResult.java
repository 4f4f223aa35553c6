/*
 * Requests the summary answers for a group and round and hands them to the result display screen.
 * postHttp shows a progress dialog until either listener runs. The token, group and round travel
 * in the query string built by MyJsonObjectRequest.appendParameter, and getParams returns an empty
 * map. On a returncode of "0", the answers string is written into the instance's model, which is
 * then passed to success_seven.
 */
package com.ralnenor.shapan;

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

public class ResultCollectasynResult {
	private Context context;
	/**
	 * One model is reused for every response, so the screen receives the same object each time
	 * with its answers overwritten.
	 */
	VipModel model = new VipModel();
	public ResultCollectasynResult(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue mRequestQueue,String group_ids,String round_orders) {
		// 开启网络访问操作
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("group_id", group_ids);
		params.put("round_order", round_orders);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Dismissing before parsing means a JSONException below cannot leave the dialog on
				// screen.
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(jsonObject.get("returncode"))) {
						model.setAnswers(jsonObject.optString("answers",""));
						// Only ResultDisplayActivity is handled, and only while it is not
						// finishing. A missing answers key becomes "".
						if(context instanceof ResultDisplayActivity){
							if(!((ResultDisplayActivity) context).isFinishing()){
								((ResultDisplayActivity) context).success_seven(model);			
							}
						}
					}else{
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
				// The dialog is closed on failure too, so both outcomes of the queued request
				// clear it.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.resulttotal_result, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mMap = new HashMap<String, String>();
				return mMap;
			}
		};
		// 重新设置超时等待时间
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,
				1,
				1.0f));
		// Allows one retry, each attempt with a 15000 ms timeout.
		mRequestQueue.add(jsonObjectRequest);
	}
}

/*
 * Loads the funds of a portfolio before diagnosis and passes them, with the response uuid, to
 * DiagnoseActivity. postHttp queues a Volley request with the stored token and, unlike the other
 * request classes here, shows no progress dialog. Beans accumulate in the model list created in
 * the constructor, so a second call on the same instance appends to the earlier results.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.utils.ConstGloble_Fund;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zuhejijinasyn {
	private List<GroupFundBean> model;
	private Context context;
	/**
	 * position and fund_amt are scratch values rewritten for each list element.
	 */
	int position;
	String fund_amt;
	public zuhejijinasyn(Context context) {
		this.context=context;
		model=new ArrayList<GroupFundBean>();
	}

	public void postHttp(RequestQueue mQueue) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						JSONArray jsonArray = (JSONArray) response.opt("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							// A JSONException on one element is logged and that element is
							// skipped, while the remaining elements are still added.
							try {
							GroupFundBean mGroupFundBean=new GroupFundBean();
							// keep only the integer part of the amount
							position =jsonArray.getJSONObject(i).optString("fund_amt", "").lastIndexOf(".");
							// lastIndexOf finds the final dot. For example, "1234.56" gives 4 and
							// so "1234", "1500" gives -1 and is kept whole, and an absent amount
							// stays an empty string.
							if(position==-1){
								fund_amt=jsonArray.getJSONObject(i).optString("fund_amt", "");
							}else{
								fund_amt =jsonArray.getJSONObject(i).optString("fund_amt", "").substring(0,position);
							}
							mGroupFundBean.setFund_amt(fund_amt);
							mGroupFundBean.setFund_code(jsonArray.getJSONObject(i).optString("fund_code", ""));
							mGroupFundBean.setFund_label(jsonArray.getJSONObject(i).optString("fund_label", ""));
							mGroupFundBean.setFund_short_name(jsonArray.getJSONObject(i).optString("fund_short_name", ""));
							model.add(mGroupFundBean);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if(context instanceof DiagnoseActivity){
							if(!((Activity) context).isFinishing()){
								((DiagnoseActivity)context).infer(model,response.optString("uuid", ""));
							}
						}
					} else if ("-1".equals(response.get("returncode"))) {
						Toast.makeText(context,response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};
		Response.ErrorListener errorlistener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// There is no dialog to dismiss here, and the toast takes the string resource id
				// directly.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble_Fund.zhfxbefor, url, listener, errorlistener,
				context) {
		};
		myJsonObjectRequest
				.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(myJsonObjectRequest);

	}
}

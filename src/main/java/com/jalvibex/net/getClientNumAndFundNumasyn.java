/*
 * Requests the logged-in user's client count and fund count and hands both strings to
 * FundManageActivity. postHttp shows a progress dialog, adds the stored token as a query parameter
 * and queues a Volley request that carries both the endpoint constant and that URL. Each listener
 * dismisses the dialog before doing anything else.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.utils.ConstGloble_Fund;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getClientNumAndFundNumasyn {
	private Context context;
	public getClientNumAndFundNumasyn(Context context) {
		this.context=context;
	}

	public void postHttp(RequestQueue mQueue) {
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only the string "0" counts as success. Any other value, including a numeric
					// 0, goes to the else branch and shows returnmsg.
					if ("0".equals(response.get("returncode"))) {
						if(context instanceof FundManageActivity){
							// Drops the result when the context is not that activity or is
							// finishing, so no view is updated on a closing screen.
							if(!((Activity) context).isFinishing()){
								((FundManageActivity)context).getValues(response.getString("client_num"),response.getString("fund_num"));
							}
						}

					} else {
						ToastUtils.show(context,response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};
		Response.ErrorListener errorlistener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				ToastUtils.show(context,
						context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble_Fund.getClientNumAndFundNum, url, listener, errorlistener,
				context) {
		};
		myJsonObjectRequest
				.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(myJsonObjectRequest);

	}
}

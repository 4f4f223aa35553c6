/*
 * Requests the medal data for FinancialMedalActivity and passes the Gson-parsed
 * FinancialMedalModel to its result method. A progress dialog opens when the call starts and
 * closes in whichever listener Volley calls. A returncode of the string "0" leads to parsing; any
 * other code toasts returnmsg, and network errors toast the no-network string.
 */
package com.pelvelin.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.activity.FinancialMedalActivity;
import com.pelvelin.model.FinancialMedalModel;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialMedalAsyn {
	/**
	 * Only a FinancialMedalActivity receives the model. With any other Context the reply is used
	 * only for toasts.
	 */
	private Context context;

	public FinancialMedalAsyn(Context context) {
		this.context = context;
	}


	public void postHttp(RequestQueue mQueue) {
		// Opened before the request is built; both listeners below close it, so each queued
		// request pairs one show with one dismiss.
		DensityUtil.showDialog(context);
		Map<String, String> map=new HashMap<>();
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				// Placed ahead of the try, so even a reply that throws JSONException still closes
				// the dialog.
				DensityUtil.dismissDialog();
				try {
					// Uses Object equality against "0", so the JSON value must be a string; a
					// missing returncode jumps to the catch.
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof FinancialMedalActivity) {
							// A finishing activity gets no callback and no Gson parse.
							if (!((Activity)context).isFinishing()){
								Gson gson = new Gson();
								FinancialMedalModel medalModel = gson.fromJson(response.toString(),
										FinancialMedalModel.class);
								((FinancialMedalActivity) context).result(medalModel);
							}
						}
					} else {
						// A reply without returnmsg throws here and shows nothing.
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
				// This dismissal comes before the toast, so the dialog is gone before the message
				// appears.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// ConstGloble.getMyMedal is the first argument; no body parameters are added by the
		// getParams override.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getMyMedal,
				url, mListener, errorListener, context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		//设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		// Queued with one retry: the first attempt waits 15000 ms, the retry 30000 ms.
		mQueue.add(request);
	}
}

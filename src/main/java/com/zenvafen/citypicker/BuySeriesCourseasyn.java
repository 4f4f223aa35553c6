/*
 * Sends a purchase request for one course series and reports the outcome to the user. postHttp
 * shows a progress dialog, puts the saved token and series_id into a map handed with the base URL
 * to appendParameter, and queues a MyJsonObjectRequest on the caller's Volley queue. Both
 * listeners dismiss the dialog first. A returncode of "0" toasts success and, when the context is
 * a CoursePackageInformationActivity that is not finishing, calls its buyValue; any other code
 * toasts the server's returnmsg, and a Volley error toasts the no-network string.
 */
package com.zenvafen.citypicker;

import android.app.Activity;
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
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买系列程
 */
public class BuySeriesCourseasyn {
	/**
	 * Serves the token lookup, the toasts and the activity check in the response listener; a
	 * success reaches buyValue only when this is a CoursePackageInformationActivity.
	 */
	private Context context;

	public BuySeriesCourseasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String series_id) {
		DensityUtil.showDialog(context);
		Map<String, String> bizMap = new HashMap<String, String>();
		bizMap.put("token",SPFUtile.getSharePreferensFinals("token", context));
		bizMap.put("series_id",series_id);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", bizMap);
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// get returns the raw value, so only a string "0" passes equals. A missing
					// returncode or returnmsg throws JSONException, which is only printed, so no
					// toast appears.
					if("0".equals(response.get("returncode"))){
						Toast.makeText(context, "购买成功",Toast.LENGTH_SHORT).show();
						// The isFinishing check keeps the result from reaching an activity that
						// began closing while the request was in flight.
						if(context instanceof CoursePackageInformationActivity&& !((Activity) context).isFinishing()){
							((CoursePackageInformationActivity)context). buyValue();
						}
					
					}else{
						Toast.makeText(context, response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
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
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.buySeriesCourse, url, responseListener, errorListener,
				context) {
					protected Map<String, String> getParams()
							throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();

						return params;
					}
				};
		// First attempt times out after 15000 ms; one retry follows, and with multiplier 1.0 its
		// timeout grows by 15000 to 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(request);
	}
}

/*
 * Creates a payment order for a course series and hands the server's payment data to
 * CoursePackageInformationActivity. postHttp sends series_id and pay_type in the query string. On
 * success the reply is read according to pay_type, and on any failure the activity's PayError is
 * called.
 */
package com.net;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateSeriesOrderAsyn {
	
	private Context context;
	
	public CreateSeriesOrderAsyn(Context _context){
		this.context=_context;
	}
	
	/**
	 * pay_type is final because the response listener reads it; it must be non-null, since the
	 * success path calls equals on it.
	 */
	public void postHttp(RequestQueue mQueue,String series_id, final String pay_type){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("series_id", series_id);	
		parameters.put("pay_type", pay_type);	
		String url= MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", parameters);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.e("lz createSeriesOrder", jsonObject.toString());
				if ("0".equals(jsonObject.optString("returncode"))) {
					if(context instanceof CoursePackageInformationActivity){
						// Only the exact string "zfb" takes the submitAliPay path with orderInfo;
						// any other pay type goes to submitWX, and its five signing fields are
						// read.
						if (pay_type.equals("zfb")) {
							String orderInfo=jsonObject.optString("orderInfo");
							((CoursePackageInformationActivity)context).submitAliPay(orderInfo);
						}else {
							String partnerid=jsonObject.optString("partnerid");
							String noncestr=jsonObject.optString("noncestr");
							String timestamp=jsonObject.optString("timestamp");
							String prepayid=jsonObject.optString("prepayid");
							String sign=jsonObject.optString("sign");
							((CoursePackageInformationActivity)context).submitWX(partnerid, noncestr,timestamp, prepayid, sign);
						}
					}
				} else {
					// Any code other than "0" shows returnmsg, which is empty when absent, and
					// then reports the failure through PayError.
					Toast.makeText(context, jsonObject.optString("returnmsg"),Toast.LENGTH_SHORT).show();
					if(context instanceof CoursePackageInformationActivity){
						((CoursePackageInformationActivity)context).PayError();
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network failures show the no-network string and also call PayError.
				Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
				if(context instanceof CoursePackageInformationActivity){
					((CoursePackageInformationActivity)context).PayError();
				}
			}
		};

		// No getParams override here; the values are already carried in url.
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.createSeriesOrder, url, listener,
				errorListener, context);
		// 15 s timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

}

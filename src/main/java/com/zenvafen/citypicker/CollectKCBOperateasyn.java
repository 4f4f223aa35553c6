/*
 * Sends a collect operation for one course series and passes the result back to the course page.
 * postHttp shows a progress dialog and builds a URL from the token, series_id and operate. It then
 * queues a MyJsonObjectRequest whose listeners both dismiss the dialog. On a returncode of "0" the
 * same operate value goes to collect on a CoursePackageInformationActivity that is not finishing,
 * with no toast; otherwise the server's returnmsg is toasted, and a Volley error shows the
 * no-network string.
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
 * 收藏操作
 */
public class CollectKCBOperateasyn {
	/**
	 * A success is forwarded only when this context is a CoursePackageInformationActivity.
	 */
	private Context context;

	public CollectKCBOperateasyn(Context context) {
		this.context = context;
	}

	/**
	 * operate is final because the response listener reads it later and hands it unchanged to
	 * collect.
	 */
	public void postHttp(RequestQueue mQueue, String series_id, final String operate) {
		DensityUtil.showDialog(context);
		Map<String, String> bizMap = new HashMap<String, String>();
		bizMap.put("token",SPFUtile.getSharePreferensFinals("token", context));
		bizMap.put("series_id",series_id);
		bizMap.put("operate",operate);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", bizMap);
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only a string "0" counts as success. A missing field throws JSONException,
					// which is printed after the dialog is already gone.
					if("0".equals(response.get("returncode"))){
						// Skipped when the activity is finishing, so a late response does not
						// update a closing page.
						if(context instanceof CoursePackageInformationActivity&& !((Activity) context).isFinishing()){
							((CoursePackageInformationActivity)context).  collect(operate);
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
				ConstGloble.collectSeries, url, responseListener, errorListener,
				context) {
					protected Map<String, String> getParams()
							throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();

						return params;
					}
				};
		// Allows one retry: 15000 ms for the first try, then 30000 ms after the 1.0 backoff adds
		// 15000.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(request);
	}
}

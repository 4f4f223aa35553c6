/*
 * Fetches the areas under one province number and hands them to getcity on
 * BasicInformationActivity or BasicInformationActivityTwo. postHttp puts the token and the
 * caller's areano into a query with its private appendParameter, then queues a MyJsonObjectRequest
 * aimed at ConstGloble.NewGetBankareaOne. On a "0" returncode, each areaList entry becomes a
 * GetBankprovModel holding only area name and number. The error listener is empty and no dialog is
 * shown, so failures produce no feedback.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.BasicInformationActivity;
import com.ralnenor.performancemanage.BasicInformationActivityTwo;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;
import com.galrero.model.GetBankprovModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetBankareaOneasyn {
	/**
	 * Nothing clears this list between calls, so results from repeated postHttp calls pile up in
	 * the list that is delivered.
	 */
	private List<GetBankprovModel> list =new ArrayList<GetBankprovModel>();
	private Context context;
	
	public NewGetBankareaOneasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue,final String areano)  {
				
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// The caller's areano is sent under the key provno.
		optionMap.put("provno", areano);
		// Only the query part survives, for example token=abc&provno=11 in HashMap order; the
		// endpoint itself comes from ConstGloble.NewGetBankareaOne.
		String temp = appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				JSONArray jsonArray = null;
				try {
					// Only the String "0" counts as success; any other code is ignored without a
					// toast.
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("areaList");
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	GetBankprovModel model = new GetBankprovModel();
					    	// Only areaname and areano are set, so the bank fields of
					    	// GetBankprovModel keep their defaults on these rows.
					    	model.setAreaname(jsonArray.getJSONObject(i).optString("areaname", ""));
					    	model.setAreano(jsonArray.getJSONObject(i).optString("areano", ""));
							list.add(model);
						}
					     // The two checks are independent, and each delivers the list only to a
					     // live activity of that type.
					     if (context instanceof BasicInformationActivity && !((Activity) context).isFinishing()) {
							((BasicInformationActivity) context).getcity(list);
						}
					     if (context instanceof BasicInformationActivityTwo && !((Activity) context).isFinishing()) {
					    	 ((BasicInformationActivityTwo) context).getcity(list);
						}
					}

				} catch (JSONException e) {
					// A JSON error partway through leaves a partial list and calls neither
					// getcity.
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetBankareaOne,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms first timeout, then one default retry at 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}
	/**
	 * Builds the parameters with Uri.Builder and returns only the decoded query, dropping the
	 * scheme, host and path of url.
	 */
	private  String appendParameter (String url , Map<String,String> params){
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		
		return builder.build().getQuery();
	}

}

/*
 * Loads the bank list for the token stored under the key token and delivers it to
 * BasicInformationActivity or BasicInformationActivityTwo, whichever is the context. postHttp
 * builds the query with its own appendParameter and queues a MyJsonObjectRequest aimed at
 * ConstGloble.NewGetBankList. When returncode is "0", each bankList entry becomes a
 * GetBankprovModel carrying bank code, name and product flag. No progress dialog is shown and the
 * error listener does nothing, so failures and non-zero return codes produce no message.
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

public class NewGetBankListasyn {
	/**
	 * Entries are appended and never cleared, so calling postHttp again on the same instance
	 * delivers the old banks plus the new ones.
	 */
	private List<GetBankprovModel> list =new ArrayList<GetBankprovModel>();
	private Context context;
	
	public NewGetBankListasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue)  {
				
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		
		// Only the query part of the built URI is kept, so the host and path in this literal never
		// reach the request.
		String temp = appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				JSONArray jsonArray = null;
				try {
					// Any value other than the String "0" skips both callbacks without a message.
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("bankList");
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	GetBankprovModel model = new GetBankprovModel();
					    	model.setBankcode(jsonArray.getJSONObject(i).optString("bankcode", ""));
					    	model.setBankname(jsonArray.getJSONObject(i).optString("bankname", ""));
					    	model.setProduct_flag(jsonArray.getJSONObject(i).optString("product_flag", ""));
					    	list.add(model);
						}
					     // These are two separate checks, not an else-if. Each one hands the same
					     // list to its activity when that activity is the context and is not
					     // finishing.
					     if (context instanceof BasicInformationActivity && !((Activity) context).isFinishing()) {
							((BasicInformationActivity) context).getbank(list);
						}
					     if (context instanceof BasicInformationActivityTwo && !((Activity) context).isFinishing()) {
					    	 ((BasicInformationActivityTwo) context).getbank(list);
					     }
					
					}

				} catch (JSONException e) {
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetBankList,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The map is empty, so the token travels only inside temp.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// The first attempt times out after 15000 ms, and Volley's default single retry with
		// multiplier 1 waits 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}
	/**
	 * Each entry is added through Uri.Builder, which encodes the value, and then getQuery returns
	 * the decoded query alone, for example token=abc. With two entries the pair order follows
	 * HashMap iteration, which is not fixed.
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

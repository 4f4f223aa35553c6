/*
 * Fetches the province list and hands it to getprovince on BasicInformationActivity or
 * BasicInformationActivityTwo. postHttp shows a dialog, sends only the token, and queues a
 * MyJsonObjectRequest. On a "0" returncode, Gson maps each provList object straight into a
 * GetBankprovModel instead of copying fields by hand. Both listeners dismiss the dialog, and
 * failures show either returnmsg or a no-network toast. list lives on the instance and grows with
 * each response.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.BasicInformationActivity;
import com.ralnenor.performancemanage.BasicInformationActivityTwo;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.model.GetBankprovModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetBankprovasyn {
	/**
	 * Nothing clears this list, so reusing an instance delivers the old provinces again along with
	 * the new ones.
	 */
	private List<GetBankprovModel> list =new ArrayList<GetBankprovModel>();
	private Context context;
	
	public NewGetBankprovasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue)  {
				
		DensityUtil.showDialog(context);
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		
		// The token reaches the request only through temp, because getParams returns an empty map.
		String temp = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				// Dismissing before the try means the dialog closes even when the parse throws.
				DensityUtil.dismissDialog();
				JSONArray jsonArray = null;
				try {
					// A numeric 0 does not equal "0" and falls to the returnmsg toast.
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("provList");
					     // One Gson instance serves every row. fromJson fills the model fields
					     // whose names match the JSON keys, so a model field whose name differs
					     // from its key stays unset and no error is raised.
					     Gson gson = new Gson();
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	GetBankprovModel model = gson.fromJson(jsonArray.optJSONObject(i).toString(), GetBankprovModel.class);
							list.add(model);
						}
					     // Each check delivers only to a live activity of its own type.
					     if (context instanceof BasicInformationActivity && !((Activity) context).isFinishing()) {
							((BasicInformationActivity) context).getprovince(list);
						}
					     if (context instanceof BasicInformationActivityTwo && !((Activity) context).isFinishing()) {
					    	 ((BasicInformationActivityTwo) context).getprovince(list);
						}
					} else {
						// If returnmsg is absent, getString throws, the exception is caught, and
						// no toast appears.
						Toast.makeText(context, json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// After a mid-loop error, the provinces parsed so far remain in list and
					// getprovince is not called.
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
				// Closes the dialog opened by postHttp before telling the user the network failed.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
				.show();
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetBankprov,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms timeout, and Volley's default single retry runs at 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}

}

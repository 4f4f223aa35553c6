/*
 * Fetches the product list for one group and hands it to MessageProductSureActivity. postHttp
 * shows a dialog, puts the stored token and the group id into temp, and adds a MyJsonObjectRequest
 * to the caller's Volley queue. The success listener dismisses the dialog, turns each productList
 * entry into a NewGetAllProListModel and passes the whole list to cs. The error listener dismisses
 * the dialog and shows a no-network toast. The instance keeps context and list between calls, so
 * every response appends to the same list.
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
import com.ralnenor.performancemanage.MessageProductSureActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.galrero.model.NewGetAllProListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetAllProListasyn {
	/**
	 * Only the success listener adds to this list, and nothing clears it, so a second postHttp on
	 * the same instance passes the earlier products to cs together with the new ones.
	 */
	private List<NewGetAllProListModel> list =new ArrayList<NewGetAllProListModel>();
	private Context context;
	
	public NewGetAllProListasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue,String group_id)  {
				
		// Both listeners call dismissDialog as their first step, so the dialog closes even when
		// parsing later throws.
		DensityUtil.showDialog(context);
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		optionMap.put("group_id", group_id);
		
		// The token and group_id reach the request only through temp, because getParams below adds
		// nothing.
		String temp = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				DensityUtil.dismissDialog();
				JSONArray jsonArray = null;
				try {
					// Only the String "0" matches. A numeric 0 is not equal to "0" and goes to the
					// toast branch. A missing returncode throws a JSONException, which the catch
					// below handles.
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("productList");
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	NewGetAllProListModel model = new NewGetAllProListModel();
					    	// Each optString falls back to "", so a product with a missing field
					    	// is still added, with that value empty, and the parse does not fail.
					    	model.setEndDate(jsonArray.getJSONObject(i).optString("enddate", ""));
					    	model.setPro_id(jsonArray.getJSONObject(i).optString("pro_id", ""));
					    	model.setPro_name(jsonArray.getJSONObject(i).optString("pro_name", ""));
					    	model.setShort_term(jsonArray.getJSONObject(i).optString("short_term", ""));
					    	model.setStartDate(jsonArray.getJSONObject(i).optString("startdate", ""));
					    	model.setUnit(jsonArray.getJSONObject(i).optString("unit", ""));
					    	model.setPro_plan_total(jsonArray.getJSONObject(i).optString("pro_plan_total","" ));
					    	model.setUnit_score(jsonArray.getJSONObject(i).optString("unit_score", ""));
							list.add(model);
						}
					     // The list is delivered only when the context is this activity and is not
					     // finishing; otherwise the parsed products stay in list and nothing shows
					     // them.
					     if (context instanceof MessageProductSureActivity && !((Activity) context).isFinishing()) {
							((MessageProductSureActivity) context).cs(list);
						}
					} else {
						// returnmsg is read with getString, so if the server leaves it out a
						// JSONException is caught and no toast appears.
						Toast.makeText(context, json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// If a JSON error happens partway through the loop, the products parsed so far
					// stay in list and cs is not called.
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
				.show();
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetAllProList,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The map is empty, so getParams contributes no form parameters.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// The first attempt times out after 15000 ms. With Volley's default of one retry and a
		// backoff multiplier of 1, the retry waits 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}


}

/*
 * Loads one page of the user's deal records, twenty at a time, for BuyMoneyListActivity. postHttp
 * shows a progress dialog, sends the saved token, page and a fixed limit, and queues a
 * MyJsonObjectRequest. When the return code is "0", each entry of the result array becomes a
 * DealRecordModel. The collected list is then passed to the activity. Server errors show
 * returnmsg, and network errors show a generic toast.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.BuyMoneyListActivity;
import com.zenvafen.model.DealRecordModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealRecordListasyn{
	/**
	 * Never cleared, so calling postHttp twice on one instance delivers page 1's records again
	 * together with page 2's.
	 */
	private List<DealRecordModel> list=new ArrayList<DealRecordModel>();
    private Context context;
   	
   	public DealRecordListasyn(Context context){
   		this.context=context;
   	}
   	
   	public void postHttp(RequestQueue requestQueue,final String page) {
    	DensityUtil.showDialog(context);
   		Map<String, String> params = new HashMap<String, String>();
   		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
   		params.put("page", page);
   		// Page size is fixed at 20 here, so callers choose only the page.
   		params.put("limit", "20");
    	
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
    	Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// Matches only the string "0". A missing returncode or result raises
					// JSONException, which is caught with the dialog already dismissed.
					if("0".equals(arg0.get("returncode"))){
						JSONArray arra=(JSONArray) arg0.get("result");
						Gson gson = new Gson(); 
						for(int i=0;i<arra.length();i++){
							JSONObject joj=arra.optJSONObject(i);
							DealRecordModel model=gson.fromJson(joj.toString(), DealRecordModel.class);
							list.add(model);
						} 
						// Receives the accumulated list, and only when the context is this
						// activity and it is not finishing.
						if(context instanceof BuyMoneyListActivity&&!((Activity)context).isFinishing()){
							((BuyMoneyListActivity)context).getValues(list);
						}
					}else{
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
    		
		};
		
		Response.ErrorListener ERRListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		 
		// No form fields come from getParams; page, limit and token go in mUrlString. The retry
		// policy below gives 15000 ms, then one retry at 30000 ms.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.dealRecord, mUrlString,Listener,ERRListener,context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
		
    }  
}

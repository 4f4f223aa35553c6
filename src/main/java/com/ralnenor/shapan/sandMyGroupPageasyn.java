/*
 * Fetches one group page for a class, group and member, and hands the parsed result to a
 * GroupNameActivity. postHttp shows a progress dialog, builds the request URL from the three ids
 * plus a stored token, and queues the request. Both the success listener and the error listener
 * dismiss the dialog first.
 */
package com.ralnenor.shapan;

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

public class sandMyGroupPageasyn {
	
	private Context context;
	/**
	 * Holds the parsed result items. postHttp only appends to this list, and it passes this same
	 * instance to infer.
	 */
	private List<sandMyGroupPageListModel> list = new ArrayList<sandMyGroupPageListModel>();
	
	public sandMyGroupPageasyn(Context context){
		this.context = context ;
		
	}
	
	public void postHttp(RequestQueue mqueque,String class_id,String group_id,String member_id){
		DensityUtil.showDialog(context);
		
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("class_id", class_id);
		maps.put("group_id",group_id);
		maps.put("member_id",member_id);
		// The token is read from shared preferences on every call, so the request uses whatever
		// value was last stored under that key.
		maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url2 = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
		Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				DensityUtil.dismissDialog();
				try {
					// This only matches when returncode is the JSON string "0"; a numeric 0 is a
					// different object and goes to the else branch. If the key is missing, get
					// throws, and the catch below only logs the exception.
					if("0".equals(response.get("returncode"))){
						Gson gson = new Gson();
						sandMyGroupPageModel model = gson.fromJson(response.toString(),sandMyGroupPageModel.class);
						
						JSONArray array = (JSONArray) response.get("result");

						for (int i = 0; i < array.length(); i++) {
							
							sandMyGroupPageListModel model1 = 
									gson.fromJson(array.optJSONObject(i).toString(),sandMyGroupPageListModel.class);	
							
							list.add(model1);
						}
						// infer runs only when the caller is a GroupNameActivity that is not
						// finishing. Any other context just gets the list filled.
						if(context instanceof GroupNameActivity){
							if(!((Activity)context).isFinishing()){
								((GroupNameActivity)context).infer(model, list);
								
							}
						}
					}else{
						
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener listener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				DensityUtil.dismissDialog();
				if(context instanceof GroupNameActivity){
					if(!((Activity)context).isFinishing()){
						((GroupNameActivity)context).errorinfer();
						
					}
				}
				// The no-network toast is shown for every Volley error, whichever context started
				// the request.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
					
				
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.sandMyGroupPage, url2, listener1,listener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
			
		};
		// Sets a 15000 ms initial timeout, with Volley's default retry count and backoff
		// multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
		mqueque.add(jsonObjectRequest);
		
	}

}

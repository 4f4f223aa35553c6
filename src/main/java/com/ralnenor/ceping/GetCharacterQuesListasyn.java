/*
 * Fetches the question entries for one paper id and hands them to whichever of two test screens
 * started the request. postHttp shows a progress dialog, builds a parameter string from the stored
 * token and the paper id, and queues a Volley request. Both the success listener and the error
 * listener dismiss that dialog before doing anything else. On success each element of quesList is
 * parsed with Gson and appended to listtwo, which is then passed to a live MBTIActivity or
 * DISCActivity. Any other return code shows the server's returnmsg as a toast.
 */
package com.ralnenor.ceping;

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

public class GetCharacterQuesListasyn {
	 private Context context;
	 /**
	  * Lives as long as this object, so a second postHttp call on the same instance appends to the
	  * entries left by the first.
	  */
	 private List<GetCharacterQuesListTwoModel> listtwo = new ArrayList<>();
	 public GetCharacterQuesListasyn(Context contxt){
		this.context = contxt;
	 }
	 			
	public void postHttp(RequestQueue mQueue,String string){
		DensityUtil.showDialog(context);
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("paper_id",string);
		 // The url and map go through MyJsonObjectRequest.appendParameter, and its result becomes
		 // the request's second constructor argument; the token and paper_id travel only this way,
		 // since getParams below returns an empty map.
		 String sign1 = MyJsonObjectRequest.appendParameter(url,map);
         Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// The code must be the string "0": a numeric 0 fails equals and falls to the
					// returnmsg toast. A missing key throws JSONException, which is only printed,
					// so neither a callback nor a toast follows.
					if(("0").equals(response.get("returncode"))){
						Gson gson = new Gson();
						JSONArray array = (JSONArray) response.get("quesList");
						for (int i = 0; i < array.length(); i++) {
							//解析每条数据
							GetCharacterQuesListTwoModel employee = gson.fromJson(array.optJSONObject(i).toString(), GetCharacterQuesListTwoModel.class);
							listtwo.add(employee);
							}
						// The list goes only to a matching activity that is not finishing; any
						// other context type receives nothing.
						if(context instanceof MBTIActivity && !((MBTIActivity)context).isFinishing() ){
							((MBTIActivity)context).getList(listtwo);
						}
						if(context instanceof DISCActivity && !((DISCActivity)context).isFinishing() ){
							((DISCActivity)context).getList(listtwo);
						}
						
					}else{
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		};
		
		Response.ErrorListener errorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		  MyJsonObjectRequest nulllistenerRequest = new MyJsonObjectRequest(ConstGloble.getCharacterQuesList,sign1,listener,errorListener,this.context){
	                
	                @Override
	                protected Map<String,String> getParams() throws AuthFailureError {  
	                    Map<String,String> map = new HashMap<String,String>();  
	                    return map;  
	                }  
	            };
	            // Allows 15000 ms for each attempt, with Volley's default retry count and backoff
	            // multiplier.
	            nulllistenerRequest.setRetryPolicy(new DefaultRetryPolicy(15000,  
	                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  
	                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  
	            
	            //将request对象添加到RequestQueue队列里，会自动执行的  
	            mQueue.add(nulllistenerRequest);
		
		
		
	}

}

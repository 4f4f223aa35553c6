/*
 * Loads one member's evaluation for a class id and passes it to CaisiTextActivity. postHttp shows
 * a progress dialog, builds a parameter string from the stored token and the class id, and queues
 * a Volley request whose listeners both dismiss the dialog first. When the return code is "0", it
 * parses every commentList element into a GetMyEvaluationModel and appends each one to the list
 * field. It then calls getInfor with that list, seven values from scoreDetail and the member's
 * memno and memimg. Any other code shows the server's returnmsg as a toast.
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
import com.zenvafen.home.activity.CaisiTextActivity;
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

public class GetMyEvaluationasyn {
	 private Context context;
	 /**
	  * Never cleared, so repeated postHttp calls on the same instance keep appending comments.
	  */
	 private List<GetMyEvaluationModel> list = new ArrayList<>();
	 public GetMyEvaluationasyn(Context contxt){
		this.context = contxt;
	 }
	 			
	public void postHttp(RequestQueue mQueue,String string){
		DensityUtil.showDialog(context);
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id",string);
		 // appendParameter combines the url with the token and class_id, and the result is the
		 // request's second constructor argument; getParams below adds nothing.
		 String sign1 = MyJsonObjectRequest.appendParameter(url,map);
         Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// scoreDetail must be an object and commentList an array. A missing key throws
					// JSONException before any callback runs, and the exception is only printed.
					if(("0").equals(response.get("returncode"))){
						JSONObject json = (JSONObject) response.get("scoreDetail");
						JSONArray array = (JSONArray) response.get("commentList");
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							//解析每条数据
							GetMyEvaluationModel employee = gson.fromJson(array.optJSONObject(i).toString(), GetMyEvaluationModel.class);
							list.add(employee);
							}
						
						// Arguments go in a fixed order: list, leadership, effect, communicate,
						// impliment, profession, expression, count, memno, memimg. Each value is
						// passed as its toString text, so a JSON number arrives as a string.
						// Nothing is delivered to an activity that is finishing.
						if(context instanceof CaisiTextActivity  && !((CaisiTextActivity)context).isFinishing()){
							((CaisiTextActivity)context).getInfor(list, json.get("leadership").toString(), json.get("effect").toString()
									, json.get("communicate").toString(), json.get("impliment").toString(), json.get("profession").toString(), 
									json.get("expression").toString(), json.get("count").toString(),response.get("memno").toString(),response.get("memimg").toString());
							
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
		 MyJsonObjectRequest nulllistenerRequest = new MyJsonObjectRequest(ConstGloble.getMyEvaluation,sign1,listener,errorListener,this.context){
	                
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

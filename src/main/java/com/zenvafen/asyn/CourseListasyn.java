/*
 * Loads one page of course entries for the course list screen, given a limit and a page number.
 * postHttp sends the saved token with both values, shows a progress dialog, and queues a
 * MyJsonObjectRequest. The success listener turns each element of the favList array into a
 * CourseListModel and gives the collected list to MyCoolActivity. On a network error it calls the
 * activity's error hook and shows a toast.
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
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.model.CourseListModel;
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

public class CourseListasyn{
	/**
	 * Lives as long as this object and is never cleared, so each response adds to earlier ones. If
	 * one instance serves page 1 and then page 2, the second callback gets both pages' models.
	 */
	private List<CourseListModel> list=new ArrayList<CourseListModel>();
    private Context context;
   	
   	public CourseListasyn(Context context){
   		this.context=context;
   	}
   	
   	public void postHttp(RequestQueue requestQueue,String limit, String page) {
   		Map<String, String> paras = new HashMap<String, String>();
   		paras.put("token", SPFUtile.getSharePreferensFinals("token", context));
   		paras.put("limit", limit);
   		paras.put("page", page);
   	 	DensityUtil.showDialog(context);
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",  paras);
    	 Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					Gson gson = new Gson(); 
					// No returncode check here: favList is read directly, and if it is missing the
					// JSONException is caught, leaving the screen without a callback.
					JSONArray array=(JSONArray) arg0.get("favList");
					for(int i=0;i<array.length();i++){
						JSONObject joj=array.optJSONObject(i);
						CourseListModel model=gson.fromJson(joj.toString(), CourseListModel.class);
						list.add(model);
					} 
					// Hands over the whole accumulated list, not only this response's items, and
					// only while the activity is not finishing.
					if(context instanceof MyCoolActivity&&!((Activity)context).isFinishing()){
						((MyCoolActivity)context).getkecheng(list);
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
				// errorkecheng is called before the toast so the screen can restore its state
				// after a failed load.
				if(context instanceof MyCoolActivity&&!((Activity)context).isFinishing()){
					((MyCoolActivity)context).errorkecheng();
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		 
		// This anonymous subclass returns an empty map from getParams and adds no form fields of
		// its own; the token, limit and page travel in mUrlString.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.courseList, mUrlString,Listener,ERRListener,context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// Timeout is 15000 ms, then one retry at 30000 ms, because multiplier 1.0 doubles the
		// current timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
		
    }   
}

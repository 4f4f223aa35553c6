/*
 * Fetches score data for one certificate ID and hands the parsed result to the screen that asked
 * for it. postHttp shows a progress dialog, puts the ID into the URL query and queues a Volley
 * request, and whichever listener then fires closes the dialog. When returncode is "0", Gson maps
 * the whole response into ZSScoreListModel and passes it to ZSCJCXActivity.getValue; any other
 * code shows the server's returnmsg as a toast.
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
import com.zenvafen.homeutil.ZSCJCXActivity;
import com.zenvafen.model.ZSScoreListModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSScoreListasyn {
	private Context context;
	public ZSScoreListasyn(Context context){
		this.context = context;
	}
	
	
	public void postHttp(RequestQueue mQueue, String id) {
		
			DensityUtil.showDialog(context);		
			
			//创建参数
			Map<String,String> map = new HashMap<String, String>();
			map.put("cert_id", id);
			
			// The ID travels only in the URL query, because the getParams override below supplies
			// no body fields.
			String url =  MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
			
			//成功回调
			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// The dialog is closed before parsing, so a JSONException from a missing key
					// still leaves no dialog on screen.
					DensityUtil.dismissDialog();
				try {
						// Only the JSON string "0" matches; a numeric 0 comes back as an Integer,
						// fails equals and falls through to the returnmsg toast.
						if("0".equals(response.get("returncode"))){
							Gson gson = new Gson();
							ZSScoreListModel value = gson.fromJson(response.toString(), ZSScoreListModel.class);
							
							// The result is dropped if the context is some other type or the
							// activity is finishing; the Activity cast runs only after instanceof
							// passes.
							if (context instanceof ZSCJCXActivity && !((Activity) context).isFinishing()) {
								ZSCJCXActivity m = (ZSCJCXActivity) context;
								m.getValue(value);
							}
						}else{
							Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
						}
						
							
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
				}
			};
			
			//失败回调
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					DensityUtil.dismissDialog();
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}
			};
			
					
			MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.zs_getScoreList, url, listener, errorListener, context) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					return map;
				}
			};
			// 15000 ms timeout and one retry; with backoff multiplier 1 the retry's timeout grows
			// to 15000 + 15000 × 1 = 30000 ms.
			jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
			mQueue.add(jsonRequest);
	}

}

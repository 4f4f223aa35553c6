/*
 * Loads one page of course series for a class and passes them to ZSWKActivity. postHttp shows a
 * dialog, sends page, a fixed limit of 10 and class_id as query parameters, and queues the
 * request. On returncode "0" each element of the wkList array becomes a ZSGetSeriesListModel
 * through Gson. The list is built fresh for every response, so the activity receives only the
 * current page and must keep earlier pages itself.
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
import com.zenvafen.homeutil.ZSWKActivity;
import com.zenvafen.model.ZSGetSeriesListModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSWKListasyn {
	private Context context;
	public ZSWKListasyn(Context context){
		this.context = context;
	}
	
	
	public void postHttp(RequestQueue mQueue, int page, String class_id) {
		
			DensityUtil.showDialog(context);		
			
			//创建参数
			Map<String, String> params = new HashMap<String, String>();//请求参数
			// The int is turned into text by string concatenation, so page 3 is sent as "3".
			params.put("page", page+"");
			// The page size is fixed at 10 items per request.
			params.put("limit", "10");
			params.put("class_id", class_id);
			
			String url =  MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
			
			//成功回调
			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					DensityUtil.dismissDialog();
				try {
						if("0".equals(response.get("returncode"))){
							ArrayList<ZSGetSeriesListModel> list = new ArrayList<ZSGetSeriesListModel>();
							
							// wkList is turned back into text and parsed again, so the value must
							// render as a JSON array; otherwise JSONException is caught and the
							// activity gets nothing.
							JSONArray value = new JSONArray(response.get("wkList").toString());
							Gson gson = new Gson();
							// Each array element is mapped on its own; an empty wkList gives an
							// empty list, which is still delivered to the activity.
							for (int i = 0; i < value.length(); i++) {
								ZSGetSeriesListModel wk = gson.fromJson(value.optJSONObject(i).toString(),ZSGetSeriesListModel.class);
								list.add(wk);
							}
							
							// Delivery only to a ZSWKActivity that is not finishing; otherwise the
							// parsed page is discarded.
							if (context instanceof ZSWKActivity && !((Activity) context).isFinishing()) {
								ZSWKActivity m = (ZSWKActivity) context;
								m.setValues(list);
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
					// The dialog is closed on failure too, matching the success path, so it never
					// outlives the request.
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}
			};
			
					
			MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.zs_getSeriesList, url, listener, errorListener, context) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					return map;
				}
			};
			// One retry: the first attempt times out after 15000 ms and the retry after 30000 ms.
			jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
			mQueue.add(jsonRequest);
	}

}

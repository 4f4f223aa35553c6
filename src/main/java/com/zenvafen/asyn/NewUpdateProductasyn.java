/*
 * Sends the edited fields of one evaluation item to the server and tells ProductCompileActivity
 * when the update succeeds. postHttp shows a progress dialog, adds the stored token to eight
 * caller-supplied values, and queues a Volley request. Both listeners close the dialog before
 * anything else. A returncode of "0" calls home() on the activity; any other code shows returnmsg
 * in a toast, and a Volley error shows a fixed no-network message.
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
import com.ralnenor.performancemanage.ProductCompileActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新版编辑考评内容
 * 传参：token,pro_id,pro_name,pro_plan_total,short_term,unit,unit_score,startDate,endDate
 */
public class NewUpdateProductasyn {
	private Context context;
	public NewUpdateProductasyn(Context context) {
		this.context = context;
	}
	
    /**
     * @param mQueue
     * @param pro_id         产品ID
     * @param pro_name       产品name
     * @param pro_plan_total 考评比较
     * @param short_term     是否为常量
     * @param unit           单位
     * @param unit_score     单位分
     * @param startDate      起始时间
     * @param endDate        结束时间
     */
	public void postHttp(RequestQueue mQueue,final String pro_id,final String pro_name,final String pro_plan_total,
			final String short_term,final String unit,final String unit_score,final String startDate,final String endDate) {
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.NewUpdateProduct ;
		Map<String, String> map = new HashMap<String, String>();

		// Only the token is read from stored preferences. The other eight values are sent exactly
		// as passed, with no checks or formatting, so callers must supply dates and numbers
		// already formatted.
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		  
        map.put("pro_id", pro_id); 
        map.put("pro_name", pro_name); 
        map.put("pro_plan_total", pro_plan_total); 
        map.put("short_term", short_term); 
        map.put("unit", unit); 
        map.put("unit_score", unit_score); 
        map.put("startDate", startDate); 
        map.put("endDate", endDate); 
        
		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					// Success needs returncode to be the string "0"; a missing key throws
					// JSONException, and a numeric code takes the else branch.
					if("0".equals(response.get("returncode"))){
						// No response data is passed on. home() is called only for a
						// ProductCompileActivity that is not finishing.
						if (context instanceof ProductCompileActivity) {
							if (!((Activity) context).isFinishing()){
								 ((ProductCompileActivity) context).home();
							}
						 }
					}else{
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				reqUrl, paramUrl, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};
		// 15000 ms timeout with one retry at 30000 ms (15000 + 15000 × 1.0), so the error toast
		// can appear only after about 45 s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}

/*
 * Deletes a comment or reply on a shop page and tells the shop screen which item to remove.
 * postHttp shows a progress dialog, sends comment_id, layer_type and the saved token, and queues a
 * MyJsonObjectRequest. On return code "0" it calls delSuccess(pos, posi) on either
 * ShopDetailsActivity or ShopCommentListActivity, whichever the context is. Other codes and
 * network errors end in a toast.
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
import com.zenvafen.homeutil.ShopCommentListActivity;
import com.zenvafen.homeutil.ShopDetailsActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteShopCommentlayerasyn{
    private Context context;
   	
   	public DeleteShopCommentlayerasyn(Context context){
   		this.context=context;
   	}
   	
   	/**
   	 * pos and posi are not sent; they are only echoed back so the caller can find the item to
   	 * remove.
   	 */
   	public void postHttp(RequestQueue requestQueue,String comment_id, final int pos, final int posi, String layer_type) {
    	DensityUtil.showDialog(context);
   		Map<String, String> params = new HashMap<String, String>();
		params.put("comment_id", comment_id);
		params.put("layer_type", layer_type);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
    	 Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					if("0".equals(arg0.get("returncode"))){
						// Both checks are independent and skip delivery when the activity is
						// finishing.
						if(context instanceof ShopDetailsActivity&&!((Activity)context).isFinishing()){
							((ShopDetailsActivity)context).delSuccess(pos,posi);
						}
						if(context instanceof ShopCommentListActivity&&!((Activity)context).isFinishing()){
							((ShopCommentListActivity)context).delSuccess(pos,posi);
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
		 
		// Endpoint is ConstGloble.deleteCommentlayer, the same one DeleteCommentlayerasyn uses by
		// default. Form fields from getParams are empty, and the retry policy gives 15000 ms, then
		// 30000 ms.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.deleteCommentlayer, mUrlString,Listener,ERRListener,context){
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

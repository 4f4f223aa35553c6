/*
 * Deletes one comment on the server by its id and tells the current screen which row to remove.
 * postHttp shows a progress dialog, sends comment_id and the saved token, and queues a
 * MyJsonObjectRequest. On return code "0" it calls delSuccess(pos) on whichever of three screen
 * types the context is. Other codes show the server message, and network errors show a generic
 * toast.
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
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentasyn{
    private Context context;
   	
   	public DeleteCommentasyn(Context context){
   		this.context=context;
   	}
   	
   	/**
   	 * pos is never sent to the server; it is only handed back on success so the caller knows which
   	 * list row to drop.
   	 */
   	public void postHttp(RequestQueue requestQueue,String comment_id, final int pos) {
    	DensityUtil.showDialog(context);
   		Map<String, String> params = new HashMap<String, String>();
		params.put("comment_id", comment_id);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
    	 Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// A non-"0" code leaves the row in place and only shows the server's
					// returnmsg.
					if("0".equals(arg0.get("returncode"))){
						// The three checks are independent and each also requires that the
						// activity is not finishing.
						if(context instanceof CaiSiWenDaDetailActivity&&!((Activity)context).isFinishing()){
							((CaiSiWenDaDetailActivity)context).delSuccess(pos);
						}
						if(context instanceof NewWebViewtActivity&&!((Activity)context).isFinishing()){
							((NewWebViewtActivity)context).delSuccess(pos);
						}
						if(context instanceof QuanBuPingLunActivity&&!((Activity)context).isFinishing()){
							((QuanBuPingLunActivity)context).delSuccess(pos);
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
		 
		// The anonymous subclass adds no form fields; comment_id and token travel in mUrlString.
		// The retry policy gives 15000 ms, then one retry at 30000 ms.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.deleteComment, mUrlString,Listener,ERRListener,context){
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

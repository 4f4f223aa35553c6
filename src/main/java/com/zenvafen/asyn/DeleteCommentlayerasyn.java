/*
 * Deletes a comment or reply of a given layer_type and tells the current screen which item to
 * remove. Two postHttp overloads exist: the shorter one calls the longer with
 * ConstGloble.deleteCommentlayer as the endpoint. The longer one shows a progress dialog, sends
 * comment_id, layer_type and the saved token, and queues a MyJsonObjectRequest against the given
 * endpoint. On return code "0" it calls delSuccess(pos, posi) on whichever of four screen types
 * the context is.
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
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentlayerasyn{
    private Context context;
   	
   	public DeleteCommentlayerasyn(Context context){
   		this.context=context;
   	}
   	
   	/**
   	 * Default overload: same behaviour as the one below, with the endpoint fixed to
   	 * ConstGloble.deleteCommentlayer.
   	 */
   	public void postHttp(RequestQueue requestQueue,String comment_id, final int pos, final int posi, String layer_type) {
    	postHttp( requestQueue, comment_id,  pos,  posi,  layer_type,ConstGloble.deleteCommentlayer);
    }   
   	/**
   	 * url becomes the endpoint argument of MyJsonObjectRequest, so callers can send the same
   	 * parameters to another delete service. pos and posi are never sent; they are only echoed back
   	 * on success.
   	 */
   	public void postHttp(RequestQueue requestQueue,String comment_id, final int pos, final int posi, String layer_type,String url) {
    	DensityUtil.showDialog(context);
   		Map<String, String> params = new HashMap<String, String>();
		params.put("comment_id", comment_id);
		// layer_type is passed through unchanged; this class does not check its value.
		params.put("layer_type", layer_type);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
    	 Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					if("0".equals(arg0.get("returncode"))){
						// Four independent checks. A context matching none of them gets no
						// callback, even though the server has already deleted the comment.
						if(context instanceof CoursePackageInformationActivity&&!((Activity)context).isFinishing()){
							((CoursePackageInformationActivity)context).delSuccess(pos,posi);
						}
						if(context instanceof CaiSiInformationActivity&&!((Activity)context).isFinishing()){
							((CaiSiInformationActivity)context).delSuccess(pos,posi);
						}
						if(context instanceof CommentListInformationActivity&&!((Activity)context).isFinishing()){
							((CommentListInformationActivity)context).delSuccess(pos,posi);
						}
						if(context instanceof AntiVideoCourseActivity&&!((Activity)context).isFinishing()){
							((AntiVideoCourseActivity)context).delSuccess(pos,posi);
						}
						
 					}else{
						// On a non-"0" code only the server's message is shown; no screen is told
						// to keep or restore the item.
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
		 
		// Uses the endpoint passed in. The empty getParams means no form fields; everything goes
		// in mUrlString. Timeout is 15000 ms, then one retry at 30000 ms.
		MyJsonObjectRequest request = new MyJsonObjectRequest(url, mUrlString,Listener,ERRListener,context){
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

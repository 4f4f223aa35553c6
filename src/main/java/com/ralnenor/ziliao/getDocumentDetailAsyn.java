/*
 * Fetches the detail of one material by document_id and hands a filled getDocumentDetailBean to
 * CaisiZiliaoDetailActivity. The request carries the stored token, and the dialog shown on send is
 * dismissed in both listeners. Return code "0" fills the bean and calls sp_member_id, "-2" calls
 * error with returnmsg, and any other code toasts returnmsg. Each activity callback is skipped if
 * the activity is finishing.
 */
package com.ralnenor.ziliao;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//获取资料详情
public class getDocumentDetailAsyn {
	private Context context;
	/**
	 * One bean per instance, filled in place by the response listener and then passed to the
	 * activity.
	 */
	getDocumentDetailBean bean =new getDocumentDetailBean();
	public getDocumentDetailAsyn(Context context) {
		this.context = context;
	}
	//提交服务器请求（提交地址）
	public void postHttp(RequestQueue mQueue,String document_id) {
		DensityUtil.showDialog(context);
		// 参数
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("document_id",document_id);

		final String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
				       // Matches only the string "0". A missing returncode throws into the catch,
				       // which prints the trace and shows the user nothing.
				       if ("0".equals(response.get("returncode"))) {

			    	               bean.setDocument_content(response.optString("document_content","")); 
								   // The uploader name is read from the memno key.
								   bean.setMemname(response.optString("memno","")); //上传人
								   bean.setThumbnail_path(response.optString("thumbnail_path","")); //缩略图路径
								   // sp_member_id pairs these two comma lists by index.
								   bean.setFile_path(response.optString("file_path","")); //文件路径，逗号分隔
								   bean.setSingle_file_type(response.optString("single_file_type","")); //文件类型，逗号分隔
								
								  if (context instanceof CaisiZiliaoDetailActivity) {
			    	        	     if (!((CaisiZiliaoDetailActivity)context).isFinishing()){
								   ((CaisiZiliaoDetailActivity)context).sp_member_id(bean);
			    	        	      }
							} 
							    
					} else if("-2".equals(response.get("returncode"))){ 
						   if (context instanceof CaisiZiliaoDetailActivity) {
			    	        	   if (!((CaisiZiliaoDetailActivity)context).isFinishing()){
								   ((CaisiZiliaoDetailActivity)context).error(response.getString("returnmsg"));
			    	        	   }
						    	}
				              } else {
				        	Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
				            }
			    } catch (JSONException e){
				     e.printStackTrace();
			   }
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getDocumentDetail, url, responseListener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// The first attempt times out after 15 000 ms, and its one retry waits 30 000 ms after
		// Volley's backoff.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}
}

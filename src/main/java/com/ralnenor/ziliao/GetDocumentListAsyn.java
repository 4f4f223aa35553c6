/*
 * Fetches the material list for a class, filtered by type and keyword, and hands it to the screen
 * that asked for it. The request carries the stored token and the three filters, and the dialog
 * shown on send is dismissed in both listeners. On return code "0", each entry of documentlist
 * becomes a WorkListModel, and the whole list goes to sp_classlist of a CaisiDataActivity that is
 * not finishing. Other codes toast returnmsg, while parse and network failures toast the
 * no-network text.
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
import com.zenvafen.home.activity.CaisiDataActivity;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**获取资料列表，file_type:1:文档、2:表格、3:演示、4:PDF、5:音频、6:视频、7:图片
 * 
 */
public class GetDocumentListAsyn {
	private Context context;
	/**
	 * Filled during onResponse and passed whole to sp_classlist. Entries added by one response
	 * stay in it for any later response to the same instance.
	 */
	List<WorkListModel> list = new ArrayList<WorkListModel>(); 
	public GetDocumentListAsyn(Context context) {
		this.context = context;
	}
	//提交服务器请求（提交地址）
	public void postHttp(RequestQueue mQueue,String class_id,
			String type,String keyword) {
		DensityUtil.showDialog(context);
		// 参数
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id",class_id);
		map.put("type",type);
		map.put("keyword",keyword);

		final String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
				       // Only the string "0" matches; a numeric 0 does not, and a missing key
				       // throws a JSONException.
				       if ("0".equals(response.get("returncode"))) {
					               
			    	               JSONArray result=(JSONArray)response.get("documentlist");
			    	               for(int i=0;i<result.length();i++){
										 WorkListModel model = new WorkListModel();

										 // With "" as the optString default, a missing key becomes
										 // an empty string instead of failing. Note that memname
										 // goes into the memno setter and document_type into the
										 // file type, whose codes run 1 to 7 as listed in the
										 // class comment.
										 model.setZl_memno(result.getJSONObject(i).optString("memname",""));
										 model.setFile_type(result.getJSONObject(i).optString("document_type","")); 
										 model.setZl_document_title(result.getJSONObject(i).optString("document_title",""));
										 model.setZl_document_content(result.getJSONObject(i).optString("document_content",""));

										 model.setZl_createtime(result.getJSONObject(i).optString("createtime",""));
										 model.setZl_document_type_name(result.getJSONObject(i).optString("document_type_name",""));
										 model.setZl_document_id(result.getJSONObject(i).optString("document_id",""));

										 list.add(model);
			    	               }
			                   if (context instanceof CaisiDataActivity) {
			    	        	     if (!((CaisiDataActivity)context).isFinishing()){
										 ((CaisiDataActivity)context).sp_classlist(list);
			    	        	      }
			                } 
				              } else {
				        	Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
				            }
			    } catch (JSONException e){
				     e.printStackTrace();
				     Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getDocumentList, url, responseListener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// One retry; Volley raises its timeout from 15 000 to 30 000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}
}

/*
 * Loads one page of discussions for a class and type, then maps each discussList entry into a
 * DiscussListModel and hands the accumulated list to a non-finishing WenDaActivity through
 * getInfor. The type, class id, page and limit go with the token as query parameters. A non-zero
 * returncode toasts returnmsg. A parse failure or transport error toasts the no-network string,
 * and on transport errors the activity is also told through errorwd.
 */
package com.fenvilor.activity;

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
import com.zenvafen.home.activity.WenDaActivity;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class geniifrontgetDiscussListasyn {
	//变量//////////////////////////////////////////////////////////////////////////////
	private Context context;
	/**
	 * Never cleared, so calling postHttp twice on one instance hands getInfor the earlier rows
	 * plus the new ones.
	 */
	private List<DiscussListModel> list=new ArrayList<DiscussListModel>();
	
	//初始化/////////////////////////////////////////////////////////////////////////////////
	public geniifrontgetDiscussListasyn(Context context) {
		this.context = context;
	}
	
	//请求数据//////////////////////////////////////////////////////////////////////////////
	public void postHttp(RequestQueue mQueue,final String type,String class_id,
			String page,String limit,int flag) {
		// Only flag 0 shows the dialog, so other values load without one; dismissDialog still runs
		// in both listeners.
		if(flag==0){
		DensityUtil.showDialog(context);
		}

		Map<String, String> logindata = new HashMap<String, String>();
		logindata.put("token", SPFUtile.getSharePreferensFinals("token", context));
		logindata.put("type", type);
		logindata.put("class_id", class_id);
		logindata.put("page", page);
		logindata.put("limit", limit);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",logindata);

		MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.geniifrontgetDiscussList,
				url,
				new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject response) {
						DensityUtil.dismissDialog();
						try {
							if ("0".equals(response.get("returncode"))) {
								// A missing discussList or one that is not an array throws here,
								// and the catch below shows the no-network toast.
								JSONArray array=(JSONArray)response.get("discussList");
								for(int i=0;i<array.length();i++){
									DiscussListModel model=new DiscussListModel();
									// optString with "" as the default, so a missing field becomes
									// "" instead of throwing.
									model.setClass_id(array.getJSONObject(i).optString("class_id", ""));
									model.setCommentcount(array.getJSONObject(i).optString("commentcount", ""));
									model.setCover_img(array.getJSONObject(i).optString("cover_img", ""));
									String content = array.getJSONObject(i).optString("content", "");
									// content holds JSON text that is parsed into an array: ""
									// gives an empty array, while malformed text throws
									// JSONException and stops the whole page.
									model.setContent(content.length() > 0 ? new JSONArray(content) : new JSONArray());
									model.setCreatetime(array.getJSONObject(i).optString("createtime", ""));
									model.setDiscuss_id(array.getJSONObject(i).optString("discuss_id", ""));
									model.setGold_amt(array.getJSONObject(i).optString("gold_amt", ""));
									model.setGold_status(array.getJSONObject(i).optString("gold_status", ""));
									model.setGoodcount(array.getJSONObject(i).optString("goodcount", ""));
									model.setIspublic(array.getJSONObject(i).optString("ispublic", ""));
									model.setMemid(array.getJSONObject(i).optString("memid", ""));
									model.setMemimg(array.getJSONObject(i).optString("memimg", ""));
									model.setMemno(array.getJSONObject(i).optString("memno", ""));
									model.setPic_path(array.getJSONObject(i).optString("pic_path", ""));
									model.setTag(array.getJSONObject(i).optString("tag", ""));
									model.setTagname(array.getJSONObject(i).optString("tagname", ""));
									model.setTitle(array.getJSONObject(i).optString("title", ""));
									
									// Rows are added in server order, after any rows left from an
									// earlier call.
									list.add(model);
								}
									// getInfor runs once, after all rows are built, and only when
									// the host is still active.
									if (context instanceof WenDaActivity&&!((WenDaActivity)context).isFinishing()) {
										
										((WenDaActivity) context).getInfor(list);
										
									}

							} else
								Toast.makeText(context,
										response.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
							// Bad JSON is reported with the same toast as a network failure, and
							// getInfor is not called.
							Toast.makeText(context, R.string.app_nonetwork,
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						DensityUtil.dismissDialog();
						Toast.makeText(context, R.string.app_nonetwork,
								Toast.LENGTH_SHORT).show();
						// Unlike the parse-failure path, a transport error also calls errorwd so
						// the activity can react.
						if (context instanceof WenDaActivity&&!((WenDaActivity)context).isFinishing()) {
							((WenDaActivity) context).errorwd();
						}
					}
				},context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// A 15000 ms timeout with Volley's default retries and backoff.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(jsObjRequest);
	
	}
}

/*
 * Fetches one page of the member list of a group and hands it, along with group-level fields, to
 * getinfor on GroupInformationActivity. postHttp shows a dialog and sends the token, group_id,
 * page and limit in temp through a MyJsonObjectRequest. The success listener dismisses the dialog
 * and converts each membersList entry into a NewGetGroupInfoModel, adding a derived type flag. It
 * then reads group_name, privilege_code and role_type from the top level of the response. Errors
 * dismiss the dialog and show a toast.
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
import com.ralnenor.performancemanage.GroupInformationActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.galrero.model.NewGetGroupInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetGroupInfoasyn {
	/**
	 * Members from every page are appended here and never cleared, so the delivered list holds all
	 * pages loaded so far by this instance.
	 */
	private List<NewGetGroupInfoModel> list =new ArrayList<NewGetGroupInfoModel>();
	private Context context;

	public NewGetGroupInfoasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * page and limit are strings that go into the query unchanged; the code does not parse or
	 * check them.
	 */
	public void postHttp(RequestQueue requestQueue,final String group_id,final String page,final String limit)  {
				
		DensityUtil.showDialog(context);
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		optionMap.put("group_id", group_id);
		optionMap.put("page", page);
		optionMap.put("limit", limit);
		String temp = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				// The dialog is closed first, so it is gone even if a later read throws.
				DensityUtil.dismissDialog();
				JSONArray jsonArray = null;
				try {
					// Only the String "0" means success; anything else shows returnmsg.
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("membersList");
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	NewGetGroupInfoModel model = new NewGetGroupInfoModel();
					    	model.setGroup_id(jsonArray.getJSONObject(i).optString("group_id", ""));
					    	model.setJob_id(jsonArray.getJSONObject(i).optString("job_id", ""));
					    	model.setJob_name(jsonArray.getJSONObject(i).optString("job_name", ""));
					    	model.setMemid(jsonArray.getJSONObject(i).optString("memid", ""));
					    	model.setMemimg(jsonArray.getJSONObject(i).optString("memimg", ""));
					    	model.setMemname(jsonArray.getJSONObject(i).optString("memname", ""));
					    	model.setMemno(jsonArray.getJSONObject(i).optString("memno", ""));
					    	// A missing field becomes "", so a member without role_type still gets
					    	// added.
					    	model.setRole_type(jsonArray.getJSONObject(i).optString("role_type", ""));
					    	
					    	// Derives type from role_type: "2" gives "1", and every other value,
					    	// including "" for a missing field, gives "0". For example, role_type
					    	// "3" leads to type "0".
					    	if (jsonArray.getJSONObject(i).optString("role_type", "").equals("2")) {
					    		model.setType("1");
							}else {
								model.setType("0");
							}
							list.add(model);
						}
					     // group_name, privilege_code and role_type are read with getString after
					     // the loop. If any of them is missing, the JSONException is caught, the
					     // members stay in list and getinfor is not called.
					     if (context instanceof GroupInformationActivity && !((Activity) context).isFinishing()) {
							((GroupInformationActivity) context).getinfor(list,json.getString("group_name"),json.getString("privilege_code"),json.getString("role_type"));
						}
					} else {
						// A missing returnmsg throws, the exception is caught, and no toast is
						// shown.
						Toast.makeText(context, json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// A JSON error inside the loop leaves a partial member list and no callback.
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
				// Closes the dialog from postHttp, then shows the no-network string resource.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
				.show();
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetGroupInfo,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms first timeout, and with Volley's defaults the single retry waits 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}


}

/*
 * Fetches the members of a group and hands them to CaisiTiJiaoObjectActivity as TeacherListBean
 * objects. The request carries the stored token and the group_id, targets
 * ConstGloble.getAllMembers, and shows a progress dialog that both listeners dismiss. When
 * returncode is "0", each entry of membersList becomes a bean, and the list goes to sp_classlist
 * only when the context is that activity and it is not finishing; otherwise the server's returnmsg
 * is toasted.
 */
package com.ralnenor.zuoye;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllMembersTwoAsyn {

	/**
	 * Instance field that is never cleared, so calling postHttp twice on one object appends the
	 * second response's members after the first's.
	 */
	List<TeacherListBean> list = new ArrayList<TeacherListBean>();

	private Context context;

	public GetAllMembersTwoAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String group_id) {

		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_id", group_id);
		String url_send = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {

						// A missing membersList throws JSONException, which is caught below, and
						// no callback runs.
						JSONArray mems_array = (JSONArray) response.get("membersList");
						for (int i = 0; i < mems_array.length(); i++) {

							TeacherListBean bean = new TeacherListBean();
							bean.setMemid(mems_array.getJSONObject(i).optInt("memid", 0));

							// The row's display name comes from mem_group_name; absent string
							// fields become "" and an absent memid becomes 0.
							bean.setTeacher_name(mems_array.getJSONObject(i).optString(
									"mem_group_name", ""));
							bean.setGroup_id(mems_array.getJSONObject(i).optString("group_id", ""));
							bean.setJob_type(mems_array.getJSONObject(i).optString("job_type", ""));
							bean.setJob_name(mems_array.getJSONObject(i).optString("job_name", ""));
							bean.setJob_id(mems_array.getJSONObject(i).optString("job_id", ""));
							bean.setMemno(mems_array.getJSONObject(i).optString("memno", ""));
							// Every fetched member starts as type "0", which
							// CaisiZuoyeTIjiaoAdapter draws with the noselect background.
							bean.setType("0");
							list.add(bean);
						}
						
					
						if(context instanceof CaisiTiJiaoObjectActivity && !((Activity)context).isFinishing() ){
						((CaisiTiJiaoObjectActivity) context).sp_classlist(list);
						}

					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getAllMembers,
				url_send, successListener, errorListener, context) {
			/**
			 * post方式提交的数据
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s timeout and one retry; with multiplier 1.0 the retry waits up to 30 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);

	}
	

}

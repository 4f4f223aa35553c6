/*
 * Fetches the teachers of one class and hands them to whichever known activity hosts the context.
 * A loading dialog is shown before the request and dismissed first in both the success and the
 * error listener. A "0" returncode makes each "teacherlist" entry a TeacherListBean with type "0".
 * Those beans go to CaiSiZuoyeActivity.getTeacher or CaisiTiJiaoObjectActivity.getTeacher_two when
 * that activity is not finishing. Other codes show returnmsg; network failures show app_nonetwork.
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
import com.zenvafen.home.activity.CaiSiZuoyeActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWorkTeacherAsyn {

	/**
	 * Like the work list, this list is never cleared, so a second call on the same instance
	 * delivers old and new teachers together.
	 */
	List<TeacherListBean> list = new ArrayList<>();
	private Context context;
	
	public GetWorkTeacherAsyn(Context context) {
		super();
		this.context = context;
	}
	
	
	public void postHttp(RequestQueue mQueue,String class_id){
		// The dialog must be dismissed on every outcome, so each listener calls dismissDialog
		// before anything else.
		DensityUtil.showDialog(context);
		Map<String, String> obj_params = new HashMap<String, String>();
		obj_params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		obj_params.put("class_id", class_id);
		// Only the token and class_id are encoded onto the base address here.
		String mpost = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", obj_params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					if("0".equals(arg0.get("returncode"))){
						
						JSONArray array = (JSONArray) arg0.get("teacherlist");
						for (int i = 0; i < array.length(); i++) {
							TeacherListBean teacherListBean = new TeacherListBean();
							// memid is read as an int defaulting to 0, unlike the string ids in
							// the work list.
							teacherListBean.setMemid(array.getJSONObject(i).optInt("memid", 0));
							teacherListBean.setTeacher_name(array.getJSONObject(i).optString("teacher_name",""));
							// Every teacher starts with type "0", whatever the server sent.
							teacherListBean.setType("0");
							list.add(teacherListBean);
						}
						
						if(context instanceof CaiSiZuoyeActivity){
							if(!((Activity) context).isFinishing()){
								((CaiSiZuoyeActivity)context).getTeacher(list);
							}
						}
						
						// This check runs independently of the one above, so a context matching
						// both types would receive both callbacks.
						if(context instanceof CaisiTiJiaoObjectActivity){
							if(!((Activity) context).isFinishing()){
								((CaisiTiJiaoObjectActivity)context).getTeacher_two(list);
							}
						}
					}else{
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest meRequest = new MyJsonObjectRequest(ConstGloble.getWorkTeacher, mpost, listener, errListener, context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// The policy matches the work-list request: 15000 ms first, then one retry at 30000 ms.
		meRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		mQueue.add(meRequest);
		
	}
}

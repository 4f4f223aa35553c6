/*
 * Sends a homework-list query and turns a successful reply's "workList" array into WorkListModel
 * objects. The query carries the saved token from SPFUtile and the caller's filters. When type is
 * "new" the models go to the hosting CaiSiZuoyeActivity through sp_classlist; for any other type
 * they go through sp_classlisttwo. A returncode other than "0" shows the server's returnmsg as a
 * toast, and a Volley error shows app_nonetwork. Parsed models collect in an instance list, so
 * repeated postHttp calls on one object keep appending to it.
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
import com.zenvafen.model.WorkListModel;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWorkListAsyn {

	private Context context;
	/**
	 * Nothing clears this list, so every successful response adds to it. The same list object is
	 * passed to the activity each time.
	 */
	private List<WorkListModel> list = new ArrayList<>();
	/**
	 * The context supplies the stored token, the toasts and the callback target. Results are
	 * delivered only when it is a CaiSiZuoyeActivity.
	 */
	public GetWorkListAsyn(Context context) {
		super();
		this.context = context;
	}
	
	
	/**
	 * @param mQueue
	 * @param type	选择查看的班级，"new" 时回调 sp_classlist，否则回调 sp_classlisttwo
	 * @param classId	班级 id
	 * @param teacherMemIds	老师 id
	 * @param page
	 * @param limit
	 * @param keyword
	 */
	public void postHttp(RequestQueue mQueue,final String type,String classId,String teacherMemIds,String page,String limit,String keyword){
		Map<String, String> obj_params = new HashMap<String, String>();
		obj_params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		obj_params.put("type", type);
		obj_params.put("class_id", classId);
		obj_params.put("teacher_mem_ids",teacherMemIds);
		obj_params.put("page", page);
		obj_params.put("limit", limit);
		obj_params.put("keyword", keyword);
		// All seven entries are encoded onto a base address by appendParameter. The resulting
		// string is the second argument of the MyJsonObjectRequest built below.
		String mpost = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", obj_params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// equals only matches a JSON string "0". A numeric 0 would be read as an
					// Integer and take the toast branch.
					if("0".equals(arg0.get("returncode"))){
						// If "workList" is absent, get throws JSONException. That is caught below,
						// and no callback is made.
						JSONArray array = (JSONArray) arg0.get("workList");
						for (int i = 0; i < array.length(); i++) {
							WorkListModel workListModel = new WorkListModel();
							// Missing id and number fields default to "0", and text fields default
							// to "".
							workListModel.setWork_id(array.getJSONObject(i).optString("work_id","0"));
							workListModel.setWork_title(array.getJSONObject(i).optString("work_title",""));
							workListModel.setWork_content(array.getJSONObject(i).optString("work_content",""));
							workListModel.setFile_path(array.getJSONObject(i).optString("file_path",""));
							workListModel.setFile_type(array.getJSONObject(i).optString("file_type",""));
							workListModel.setCreatetime(array.getJSONObject(i).optString("createtime",""));
							workListModel.setTeacher_mem_ids(array.getJSONObject(i).optString("teacher_mem_ids",""));
							workListModel.setMemid(array.getJSONObject(i).optString("memid","0"));
							workListModel.setClass_id(array.getJSONObject(i).optString("class_id","0"));
							workListModel.setTeacher_weight(array.getJSONObject(i).optString("teacher_weight","0"));
							workListModel.setScore(array.getJSONObject(i).optString("score","0"));
							workListModel.setMemno(array.getJSONObject(i).optString("memno",""));
							workListModel.setFile_type_name(array.getJSONObject(i).optString("file_type_name",""));
							workListModel.setCount(array.getJSONObject(i).optString("count",""));
							list.add(workListModel);
						}
						// type is compared case-sensitively and must be non-null when the response
						// arrives.
						if(type.equals("new")){
							if(context instanceof CaiSiZuoyeActivity){
								// Skipping a finishing activity keeps results from being pushed
								// into a screen that is closing.
								if(!((Activity) context).isFinishing()){
									((CaiSiZuoyeActivity)context).sp_classlist(list);
								}
							}
						}else{
							if(context instanceof CaiSiZuoyeActivity){
								if(!((Activity) context).isFinishing()){
									((CaiSiZuoyeActivity)context).sp_classlisttwo(list);
								}
							}
						}
					}else{
						// getString also throws JSONException when returnmsg is missing, and the
						// same catch handles it.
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
				Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// The server target comes from ConstGloble.getWorkList. The empty getParams map means this
		// subclass adds no form parameters of its own.
		MyJsonObjectRequest meRequest = new MyJsonObjectRequest(ConstGloble.getWorkList, mpost, listener, errListener, context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// The first attempt gets 15000 ms with one retry. With a backoff multiplier of 1, Volley
		// raises the timeout to 15000 + 15000×1 = 30000 ms for the retry.
		meRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		mQueue.add(meRequest);
	}
}

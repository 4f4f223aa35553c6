/*
 * Loads one work item's detail and its comments and passes both to CaisiZuoyeDetailActivity. The
 * request sends the stored token and work_id to the given url, with a progress dialog that both
 * listeners dismiss. When returncode is "0", workDetail is read into one GetWorkDetailBean holding
 * the work's own fields, and each commentList entry becomes another GetWorkDetailBean holding only
 * comment fields; both go to sp_classlist while the activity is not finishing. Any other
 * returncode toasts returnmsg, and a network error toasts app_nonetwork.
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
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWorkDetailAsyn {

	/**
	 * Never cleared, so repeated postHttp calls on the same instance keep earlier comments in
	 * front of new ones.
	 */
	private List<GetWorkDetailBean> list = new ArrayList<GetWorkDetailBean>();

	private Context context;

	public GetWorkDetailAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String work_id, String url) {

		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("work_id", work_id);
		String url_send = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						
						// commentList is read from inside workDetail, not from the top-level
						// response. If either is missing, a JSONException skips the callback
						// entirely.
						JSONObject detailObject = (JSONObject) response.get("workDetail");
						JSONArray mems_array = (JSONArray) detailObject.get("commentList");

						// Carries only work-level fields; its comment fields stay at their
						// defaults, so the activity gets the header and the comments as separate
						// objects of the same class.
						GetWorkDetailBean bean2= new GetWorkDetailBean();
						
						bean2.setWork_id(detailObject.optInt("work_id", 0));
						bean2.setWork_title(detailObject.optString("work_title", ""));
						bean2.setWork_content(detailObject.optString("work_content", ""));
						bean2.setFile_path(detailObject.optString("file_path", ""));
						bean2.setCreatetime(detailObject.optString("createtime", ""));
						bean2.setTeacher_mem_ids(detailObject.optString("teacher_mem_ids", ""));
						bean2.setClass_id(detailObject.optInt("class_id", 0));
						bean2.setTeacher_weight(detailObject.optInt("teacher_weight", 0));
						bean2.setMemimg(detailObject.optString("memimg", ""));
						bean2.setMemno(detailObject.optString("memno", ""));
						// The JSON key is lowercase scorememnum while the setter is camel case; a
						// missing key gives 0.
						bean2.setScoreMemNum(detailObject.optInt("scorememnum", 0));
						// score defaults to the string "0", unlike the other string fields, which
						// default to "".
						bean2.setScore(detailObject.optString("score", "0"));
						bean2.setFile_type_name(detailObject.optString("file_type_name", ""));
						bean2.setMyscore(detailObject.optInt("myscore", 0));
						bean2.setSingle_file_type(detailObject.optString("single_file_type", ""));
						bean2.setMycomment(detailObject.optString("mycomment", ""));
						
					for (int i = 0; i < mems_array.length(); i++) {

						GetWorkDetailBean bean = new GetWorkDetailBean();
					
						
						
						// getJSONObject throws if an entry is not an object. That skips the
						// callback, but comments added earlier in this loop stay in list.
						bean.setComment_id(mems_array.getJSONObject(i).optString("comment_id", ""));
						bean.setComment(mems_array.getJSONObject(i).optString("comment", ""));
						bean.setComment_score(mems_array.getJSONObject(i).optString("comment_score", ""));
						// The JSON key is lowercase isanonymous; a missing key stores "".
						bean.setIsAnonymous(mems_array.getJSONObject(i).optString("isanonymous", ""));
						bean.setCreatetime(mems_array.getJSONObject(i).optString("createtime", ""));
						bean.setModifytime(mems_array.getJSONObject(i).optString("modifytime", ""));
						bean.setMemid(mems_array.getJSONObject(i).optInt("memid", 0));
						bean.setTo_comment_id(mems_array.getJSONObject(i).optString("to_comment_id", ""));
						bean.setModule_id(mems_array.getJSONObject(i).optString("module_id", ""));
						bean.setModule(mems_array.getJSONObject(i).optString("module", ""));
						bean.setIsBest(mems_array.getJSONObject(i).optString("isBest", ""));
						bean.setMemimg(mems_array.getJSONObject(i).optString("memimg", ""));
						bean.setMemno(mems_array.getJSONObject(i).optString("memno", ""));
						list.add(bean);
					}
					
					if(context instanceof CaisiZuoyeDetailActivity && !((Activity)context).isFinishing() ){
						((CaisiZuoyeDetailActivity) context).sp_classlist(list,bean2);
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, url_send, successListener,
				errorListener, context) {
			/**
			 * post方式提交的数据
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s timeout and one retry; with multiplier 1.0 the retry waits up to 15 000 + 15 000 =
		// 30 000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);

	}

}

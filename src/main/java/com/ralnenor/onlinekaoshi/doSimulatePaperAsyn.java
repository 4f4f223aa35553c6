/*
 * Fetches the questions of a simulated exam paper and gives them to PostProceedActivity. postHttp
 * sends the token, subject, limit, page and exam id in the URL and queues the request with a
 * progress dialog. On returncode "0" each element of paperList becomes a GetQuesListByTypeBean
 * through Gson and is appended to the field list. firstpage then receives that list and eight
 * metadata strings, with "" for any missing key. Any other code shows returnmsg, and a transport
 * error shows the no-network string.
 */
package com.ralnenor.onlinekaoshi;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//做仿真试卷
public class doSimulatePaperAsyn {
	/**
	 * Only a PostProceedActivity receives the result; other Contexts are used just for the dialog,
	 * the token and the toasts.
	 */
	private Context context;

	public doSimulatePaperAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue,String subject_id,String limit, String page,String exam_id,String SHOWAPI_APPID) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("subject_id", subject_id);
		map.put("limit", limit);
		map.put("page", page);
		map.put("exam_id", exam_id);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					Object status = arg0.get("returncode");
					// Only the JSON string "0" is success; there is no separate "-1" branch here,
					// so every other code ends as a toast.
					if ("0".equals(status)) {
						// Throws JSONException when paperList is missing; the handler then only
						// prints the trace.
						JSONArray array = (JSONArray) arg0.get("paperList");
						Gson gson = new Gson();
						// Parses each element separately; an empty paperList still calls
						// firstpage, with whatever list already holds.
						for (int i = 0; i < array.length(); i++) {
							GetQuesListByTypeBean bean = null;
							bean = gson.fromJson(array.optJSONObject(i).toString(),
									GetQuesListByTypeBean.class);
							list.add(bean);
						}
						if(context instanceof PostProceedActivity)
						{
							// Protects against calling into a closing activity when the response
							// arrives after the user has left.
							if (!((Activity) context).isFinishing()) {
								((PostProceedActivity) context).firstpage(list,arg0.optString("paperTime", ""),arg0.optString("isKeep", ""),arg0.optString("remainTime", ""),arg0.optString("examNum", ""),arg0.optString("examId", ""),arg0.optString("hasDoneQues", ""),arg0.optString("ischeat", ""),arg0.optString("exam_name", ""));
							}
						}
					}else {
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(SHOWAPI_APPID,
				url, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Nothing is added as request parameters; the URL already carries every value.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// One retry after a 15 s timeout; the retry's timeout grows to 30 s with the default
		// multiplier.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1 ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(myJsonObjectRequest);
	}
	
	
	/**
	 * Shared by every call on this instance and handed to firstpage by reference, so later calls
	 * add to the same list.
	 */
	List<GetQuesListByTypeBean> list = new ArrayList<GetQuesListByTypeBean>();

	List<GetQuesListByTypeBean> list_two = new ArrayList<GetQuesListByTypeBean>();
	
}

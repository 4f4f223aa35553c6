/*
 * Loads one page of questionnaire questions and hands them, with the paper's metadata, to
 * PostProceedActivity. postHttp puts the token, subject, paging values limitPage and p, and the
 * exam id into the URL. On returncode "0" each element of paperInfoList is parsed by Gson into a
 * GetQuesListByTypeBean and appended to the field list. That list goes to firstpages with ten
 * string fields, each read with optString so a missing key becomes "". A returncode of "-1" passes
 * returnmsg to submitY, other codes show it as a toast, and network errors show the no-network
 * string.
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

//开始答问卷
public class doQuestionnaireAsyn {
	/**
	 * Must be a PostProceedActivity for either callback to run; any other Context only gets the
	 * toasts.
	 */
	private Context context;

	public doQuestionnaireAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue,String subject_id,String limitPage, String p,String exam_id,String SHOWAPI_APPID) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("subject_id", subject_id);
		map.put("limitPage", limitPage);
		map.put("p", p);
		map.put("exam_id", exam_id);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// Kept as Object so it is compared with equals; only the strings "0" and "-1"
					// select the two special branches.
					Object status = arg0.get("returncode");
					if ("0".equals(status)) {
						// A missing paperInfoList makes get throw JSONException, which the catch
						// below only prints, after the dialog has been dismissed.
						JSONArray array = (JSONArray) arg0.get("paperInfoList");
						Gson gson = new Gson();
						// Each element is turned back into text with toString and parsed by Gson;
						// for three elements the loop appends three beans after any already held
						// in list.
						for (int i = 0; i < array.length(); i++) {
							GetQuesListByTypeBean bean = null;
							bean = gson.fromJson(array.optJSONObject(i).toString(),
									GetQuesListByTypeBean.class);
							list.add(bean);
						}
						if(context instanceof PostProceedActivity)
						{
							// Guards against calling into an activity that is closing when the
							// reply arrives late.
							if (!((Activity) context).isFinishing()) {
								((PostProceedActivity) context).firstpages(list,arg0.optString("paperTime", ""),arg0.optString("isKeep", ""),arg0.optString("remainTime", ""),arg0.optString("examNum", ""),arg0.optString("examId", ""),arg0.optString("hasDoneQues", ""),arg0.optString("ischeat", ""),arg0.optString("exam_name", ""),arg0.optString("shareTitle", ""),arg0.optString("shareContent", ""));
							}
						}
					}else if("-1".equals(arg0.get("returncode")))
					{
						// Reached when returncode is the string "-1"; the server's message goes to
						// submitY instead of a toast.
						if(context instanceof PostProceedActivity)
						{
							if (!((Activity) context).isFinishing()) {
								((PostProceedActivity) context).submitY(arg0.getString("returnmsg"));
							}
						}
					}else 
					{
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
				// Returns no extra parameters; everything the server needs is already in the URL.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout, one retry, and the retry waits 30 s under the default multiplier of 1.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1 ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(myJsonObjectRequest);
	}
	
	
	/**
	 * Filled by the success handler and passed by reference to firstpages; it belongs to the
	 * instance, so a second postHttp on the same object appends after the first call's beans.
	 */
	List<GetQuesListByTypeBean> list = new ArrayList<GetQuesListByTypeBean>();

	List<GetQuesListByTypeBean> list_two = new ArrayList<GetQuesListByTypeBean>();
	
}

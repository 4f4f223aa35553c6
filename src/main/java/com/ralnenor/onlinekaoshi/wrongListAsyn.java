/*
 * Loads per-question-type counts for a subject and hands them to PostCollectActivity. postHttp
 * sends the token and subject_id to the given url. The success listener walks quesTypeNumList and
 * builds each GetPracQuesBean by hand from question_type, question_type_name and collect_num, then
 * calls sp_classlist with the whole list. Other return codes toast the server message, and network
 * errors toast the no-network string.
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
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wrongListAsyn {
	private Context context = null;

	public wrongListAsyn(Context context) {
		this.context = context;
	}

	/**
	 * Shared by all calls on this instance and never cleared.
	 */
	List<GetPracQuesBean> list = new ArrayList<GetPracQuesBean>();

	public void postHttp(RequestQueue mQueue, String subject_id, String url) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("subject_id", subject_id);
		String jsonparams = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						JSONArray jArray = (JSONArray) response.get("quesTypeNumList");
						for (int n = 0; n < jArray.length(); n++) {
							GetPracQuesBean response_bean = new GetPracQuesBean();
							// optString with "" turns a missing field into an empty string, so an
							// element with only question_type yields a blank name and count;
							// getJSONObject still throws for a non-object element, leaving earlier
							// entries in the list and skipping sp_classlist.
							response_bean.setQsttype(jArray.getJSONObject(n).optString("question_type", ""));
							response_bean.setQsttype_name(jArray.getJSONObject(n).optString("question_type_name", ""));
							response_bean.setCollect_num(jArray.getJSONObject(n).optString("collect_num", ""));
							list.add(response_bean);
						}
						// Delivered only to a PostCollectActivity that is not finishing.
						if (context instanceof PostCollectActivity && !((Activity) context).isFinishing()) {
							((PostCollectActivity) context).sp_classlist(list);
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Only logged; the dialog is already gone and the user sees no message.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener error_listener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}

		};
		MyJsonObjectRequest rq = new MyJsonObjectRequest(url, jsonparams, listener, error_listener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<String, String>();
				return params;

			}
		};
		// 15 * 1000 gives a 15-second initial timeout with Volley's default retry count.
		rq.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(rq);

	}
}

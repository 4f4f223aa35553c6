/*
 * Loads one page of wrong questions of a given type for a subject and passes them to whichever
 * wrong-question screen started the request. postHttp sends the token, subject_id, question_type,
 * page and limit. The success listener maps each quesList element to a getWrongListByTypeBean and
 * calls sp_classlist on the caller when it is WrongTitleRadioActivity, WrongTitleMoreActivity,
 * NewWrongTitleRadioActivity or NewWrongTitleMoreActivity. The dialog, toasts and callbacks use
 * the activity argument, while the token is read through the constructor's context.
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

public class getWrongListByTypeAsyn {
	private Context context = null;

	public getWrongListByTypeAsyn(Context context) {
		this.context = context;
	}

	/**
	 * Never cleared, so calling postHttp twice on one instance delivers the first page's entries
	 * again together with the second page's.
	 */
	List<getWrongListByTypeBean> list = new ArrayList<getWrongListByTypeBean>();

	public void postHttp(RequestQueue mQueue, String subject_id, String question_type, String page, String limit, String position, final Context activity, String url) {
		// The dialog is tied to activity rather than context, so both must be usable; they can be
		// different objects.
		DensityUtil.showDialog(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("subject_id", subject_id);
		map.put("question_type", question_type);
		// page and limit go out as the given strings unchanged.
		map.put("page", page);
		map.put("limit", limit);
		String jsonparams = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						JSONArray jArray = (JSONArray) response.get("quesList");

						Gson gson = new Gson();
						for (int n = 0; n < jArray.length(); n++) {
							getWrongListByTypeBean response_bean = gson.fromJson(jArray.optJSONObject(n).toString(), getWrongListByTypeBean.class);
							list.add(response_bean);
						}
						// Each check is independent, and a caller of none of these four types
						// receives no list.
						if (activity instanceof WrongTitleRadioActivity && !((Activity) activity).isFinishing()) {
							((WrongTitleRadioActivity) activity).sp_classlist(list);
						}
						if (activity instanceof WrongTitleMoreActivity && !((Activity) activity).isFinishing()) {
							((WrongTitleMoreActivity) activity).sp_classlist(list);
						}
						if (activity instanceof NewWrongTitleRadioActivity && !((Activity) activity).isFinishing()) {
							((NewWrongTitleRadioActivity) activity).sp_classlist(list);
						}
						if (activity instanceof NewWrongTitleMoreActivity && !((Activity) activity).isFinishing()) {
							((NewWrongTitleMoreActivity) activity).sp_classlist(list);
						}

					} else {

						// Server messages reach the caller only as a toast; sp_classlist is not
						// called on this path.
						Toast.makeText(activity, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					// A parse error is only logged, after the dialog is already gone.
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener error_listener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(activity, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}

		};
		// activity, not context, is the one handed to the request.
		MyJsonObjectRequest rq = new MyJsonObjectRequest(url, jsonparams, listener, error_listener, activity) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<String, String>();
				return params;

			}
		};
		rq.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(rq);

	}
}

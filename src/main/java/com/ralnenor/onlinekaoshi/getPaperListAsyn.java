/*
 * Fetches the paper list for a subject from the given url and delivers it to getPaperListActivity.
 * postHttp shows a progress dialog and sends the saved token and subject_id. On success it maps
 * each paperList element to a getCertificateListBean with Gson, then calls online. A non-zero
 * return code only toasts the server message, and a JSON failure is only logged, so in both cases
 * the activity's list stays as it was.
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

public class getPaperListAsyn {
	private Context context = null;

	public getPaperListAsyn(Context context) {
		this.context = context;
	}

	/**
	 * Never cleared; getPaperListActivity makes a new instance on every onResume, so each of its
	 * requests starts from an empty list.
	 */
	List<getCertificateListBean> list_bean = new ArrayList<getCertificateListBean>();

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
					// Only the string "0" counts as success; a numeric value goes to the message
					// branch.
					if ("0".equals(response.get("returncode"))) {
						JSONArray jArray = (JSONArray) response.get("paperList");
						Gson gson = new Gson();
						for (int n = 0; n < jArray.length(); n++) {
							getCertificateListBean response_bean = gson.fromJson(jArray.optJSONObject(n).toString(), getCertificateListBean.class);
							list_bean.add(response_bean);
						}
						// Skipped when the activity is finishing, since the reply can arrive after
						// the user has left.
						if (context instanceof getPaperListActivity && !((Activity) context).isFinishing()) {
							((getPaperListActivity) context).online(list_bean);
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// The dialog was already dismissed above, so a failure here leaves no visible
					// sign.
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
		// The empty getParams leaves jsonparams as the only request data supplied.
		MyJsonObjectRequest rq = new MyJsonObjectRequest(url, jsonparams, listener, error_listener, context) {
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

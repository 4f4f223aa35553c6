/*
 * Fetches the subject list for a class and hands it to NewExaminationTwoActivity. postHttp shows a
 * progress dialog, builds a map of the saved token and class_id, and queues a Volley request. On
 * success the listener dismisses the dialog, turns each array element into a
 * getCertificateListBean with Gson and calls online. Any other return code calls onlineerror and
 * toasts the server message. Results collect in the list_bean field, which is never cleared, so a
 * second call on the same instance appends to the earlier results.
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
import com.zenvafen.home.activity.NewExaminationTwoActivity;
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

public class getExamListAsyn {
	private Context context = null;

	public getExamListAsyn(Context context) {
		this.context = context;
	}

	List<getCertificateListBean> list_bean = new ArrayList<getCertificateListBean>();

	public void postHttp(RequestQueue mQueue, String class_id, String url) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		String jsonparams = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// The code must be the string "0"; a numeric 0 from the server compares
					// unequal and falls to the error branch.
					if ("0".equals(response.get("returncode"))) {
						JSONArray jArray = (JSONArray) response.get("subjectList");
						Gson gson = new Gson();
						for (int n = 0; n < jArray.length(); n++) {
							getCertificateListBean response_bean = gson.fromJson(jArray.optJSONObject(n).toString(), getCertificateListBean.class);
							list_bean.add(response_bean);
						}
						// The isFinishing check keeps results from reaching an activity that is
						// closing; any other context type gets no callback.
						if (context instanceof NewExaminationTwoActivity && !((Activity) context).isFinishing()) {
							((NewExaminationTwoActivity) context).online(list_bean);
						}
					} else {
						if (context instanceof NewExaminationTwoActivity && !((Activity) context).isFinishing()) {
							((NewExaminationTwoActivity) context).onlineerror();
						}
						// getString throws if returnmsg is absent, which lands in the catch below
						// and shows the no-network toast instead.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode or subjectList key also ends here, because
					// JSONObject.get throws JSONException for absent names.
					e.printStackTrace();
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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
		// getParams returns an empty map, so jsonparams is the only request data handed to
		// MyJsonObjectRequest.
		MyJsonObjectRequest rq = new MyJsonObjectRequest(url, jsonparams, listener, error_listener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<String, String>();
				return params;

			}
		};
		// 15 * 1000 is the initial timeout in milliseconds, 15 seconds, used with Volley's default
		// retry count.
		rq.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(rq);

	}
}

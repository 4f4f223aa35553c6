/*
 * Checks a gold cost against the stored login token and reports the member balance back to the
 * calling screen. postHttp builds a query URL from the token and the cost, queues a Volley request
 * and returns at once. The listener later saves the whole reply as a ValidGoldBean through SPUtil,
 * then passes membal and the result code "0" or "-1" to getType on whichever of five activities
 * the context is. A network failure only shows a toast.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.found.bean.ValidGoldBean;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidGoldAsyn {
	/**
	 * The screen that issued the request; the listeners keep it until the reply arrives and cast
	 * it to its concrete activity.
	 */
	private Context context;

	public ValidGoldAsyn(Context context) {
		this.context = context;
	}

	/**
	 * gold goes out unchanged as gold_cost, and the token is read from shared preferences at call
	 * time, not at construction.
	 */
	public void postHttp(RequestQueue queue, String gold) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("gold_cost", gold);
		String answerUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					Gson gson = new Gson();
					ValidGoldBean validGoldBean = gson.fromJson(
							String.valueOf(response), ValidGoldBean.class);
					// The bean is stored before the result code is checked, so a refused reply
					// also replaces the saved validGoldBean.
					SPUtil.putData("validGoldBean", validGoldBean);
					// returncode has to be the JSON string "0", because get() returns the raw
					// value and a numeric 0 would be an Integer that does not match; a missing
					// returncode or membal throws JSONException and skips every callback below.
					if ("0".equals(response.get("returncode"))) {
						// Each success branch forwards membal with "0"; the isFinishing guard
						// keeps a closing screen from being updated.
						if (context instanceof NewExaminationTwoActivity
								&& ((Activity) context).isFinishing() == false) {
							((NewExaminationTwoActivity) context)
									.getType(response.getString("membal"), "0");
						}
						if (context instanceof CaiSiInformationActivity
								&& ((Activity) context).isFinishing() == false) {
							((CaiSiInformationActivity) context).getType(
									response.getString("membal"), "0");
						}
						if (context instanceof NewWebViewtActivity
								&& ((Activity) context).isFinishing() == false) {
							((NewWebViewtActivity) context).getType(
									response.getString("membal"), "0");
						}
						if (context instanceof SearchActivity
								&& ((Activity) context).isFinishing() == false) {
							((SearchActivity) context).getType(
									response.getString("membal"), "0");
						}
						if (context instanceof CoursePackageInformationActivity
								&& ((Activity) context).isFinishing() == false) {
							((CoursePackageInformationActivity) context)
									.getType(response.getString("membal"), "0");
						}
					} else if ("-1".equals(response.get("returncode"))) {
						// The "-1" branch forwards the same membal with "-1"; any other returncode
						// reaches no screen.
						if (context instanceof CoursePackageInformationActivity
								&& ((Activity) context).isFinishing() == false) {
							((CoursePackageInformationActivity) context)
									.getType(response.getString("membal"), "-1");
						}
						if (context instanceof CaiSiInformationActivity
								&& ((Activity) context).isFinishing() == false) {
							((CaiSiInformationActivity) context).getType(
									response.getString("membal"), "-1");
						}
						if (context instanceof NewExaminationTwoActivity
								&& ((Activity) context).isFinishing() == false) {
							((NewExaminationTwoActivity) context).getType(
									response.getString("membal"), "-1");
						}
						if (context instanceof NewWebViewtActivity
								&& ((Activity) context).isFinishing() == false) {
							((NewWebViewtActivity) context).getType(
									response.getString("membal"), "-1");
						}
						if (context instanceof SearchActivity
								&& ((Activity) context).isFinishing() == false) {
							((SearchActivity) context).getType(
									response.getString("membal"), "-1");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// No screen callback runs on this path, so the caller learns the result only
				// through the toast.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.validGold, answerUrl, listener, errorListener,
				context) {
		};
		int mTimeoutMs = 15000;
		// With one retry and multiplier 1.0, Volley adds the current timeout to itself, so the
		// first try waits 15000 ms and the retry 30000 ms before errorListener runs.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(mTimeoutMs, 1, 1.0f);
		request.setRetryPolicy(policy);
		queue.add(request);
	}
}

/*
 * Fetches one page of first-level comments for a module and hands them to the screen that asked.
 * postHttp gathers the stored token and the paging arguments into a query string and sends it
 * through the caller's Volley queue. On a success code, it turns each commentList entry into a
 * getDiscussDetailModel, then calls getInfor on the context if that context is a
 * NewWebViewtActivity or QuanBuPingLunActivity that is not finishing. Server refusals show
 * returnmsg and network errors show a fixed string, both as short toasts.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getFirstCommentasyn {
	/**
	 * Each parsed model is appended to this instance's list, and this same list object is what
	 * getInfor receives.
	 */
	private List<getDiscussDetailModel> list = new ArrayList<getDiscussDetailModel>();

	private Context context;

	/**
	 * The context serves for the token lookup, for the toasts and as the callback target, so it
	 * should be the calling activity.
	 */
	public getFirstCommentasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String module_id, String module,
			String page, String class_id, String limit) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		params.put("module_id", module_id);
		params.put("module", module);
		params.put("page", page);
		params.put("class_id", class_id);
		params.put("limit", limit);

		// senURL receives exactly what appendParameter returns, the query part built from params.
		String senURL = appendParameter("http://route.showapi.com/213-3",
				params);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					// returncode is compared as text: "0".equals is false when the server sends
					// the number 0, and that case falls to the toast branch. A missing commentList
					// throws JSONException, which is only printed, so no callback and no toast
					// follow.
					if ("0".equals(response.get("returncode"))) {
						JSONArray array = (JSONArray) response
								.get("commentList");
						for (int i = 0; i < array.length(); i++) {
							getDiscussDetailModel model = new getDiscussDetailModel();

							// opt getters fall back to 0 or an empty string, so an entry with
							// missing fields still yields a model.
							model.setClickgoodcount(array.getJSONObject(i)
									.optInt("clickgoodcount", 0));
							model.setComment(array.getJSONObject(i).optString(
									"comment", ""));
							model.setComment_id(array.getJSONObject(i)
									.optString("comment_id", ""));
							model.setComment_score(array.getJSONObject(i)
									.optString("comment_score", ""));
							model.setCreatetime(array.getJSONObject(i)
									.optString("createtime", ""));

							model.setIsanonymous(array.getJSONObject(i)
									.optString("isanonymous", ""));
							model.setIsbest(array.getJSONObject(i).optString(
									"isbest", ""));

							model.setIsclickgood(array.getJSONObject(i)
									.optInt("isclickgood", 0));
							model.setMemid(array.getJSONObject(i).optInt(
									"memid", 0));
							model.setMemno(array.getJSONObject(i).optString(
									"memno", ""));
							model.setTo_memno(array.getJSONObject(i).optString(
									"to_memno", ""));
							model.setModifytime(array.getJSONObject(i)
									.optString("modifytime", ""));
							model.setModule(array.getJSONObject(i).optString(
									"module", ""));
							model.setModule_id(array.getJSONObject(i).optInt(
									"module_id", 0));
							model.setTo_comment_id(array.getJSONObject(i)
									.optString("to_comment_id", ""));
							model.setMemimg(array.getJSONObject(i).optString(
									"memimg", ""));
							list.add(model);
						}
						// Both checks run independently; a context of any other type gets no
						// callback. The isFinishing test avoids calling into an activity that is
						// closing.
						if (context instanceof NewWebViewtActivity
								&& !((Activity) context).isFinishing()) {
							((NewWebViewtActivity) context).getInfor(list);
						}
						if (context instanceof QuanBuPingLunActivity
								&& !((Activity) context).isFinishing()) {
							((QuanBuPingLunActivity) context).getInfor(list);
						}

					} else {
						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.getFirstComment, senURL, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15000 ms initial timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Each entry is encoded with appendQueryParameter in HashMap iteration order, which is
	 * unspecified. Uri.getQuery then returns the decoded query component of the built Uri, without
	 * scheme or path.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}

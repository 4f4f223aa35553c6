/*
 * Loads the filter labels for a class as two lists, themes and sub-properties, each headed by a
 * fixed first entry. It passes both lists, plus label_property_name, to a CaiSiCourseActivity or
 * CaiSiCourseSearchActivity that is not finishing. A progress dialog opens before the request, and
 * both the success and error listeners close it first. Parsing, the token, the timeout and the
 * error toasts follow the same pattern as the other request helpers in this package.
 */
package com.zenvafen.kecheng;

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
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getLabelListAsyn {
	private Context context;

	GetPracQuesBean bean = new GetPracQuesBean();

	/**
	 * Theme entries read from label_theme_list, filled only through the theme id and name setters.
	 */
	List<getLabelListBean> list_dis = new ArrayList<getLabelListBean>();

	/**
	 * Sub-property entries read from sub_label_property_list, filled only through the property id
	 * and name setters.
	 */
	List<getLabelListBean> list_work = new ArrayList<getLabelListBean>();

	public getLabelListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String class_id) {
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("class_id", class_id);

		params.put("token",
				SPFUtile.getSharePreferensFinals("token", context));

		String senURL = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before parsing, so a JSONException or a refusal code cannot leave the
				// dialog open.
				DensityUtil.dismissDialog();

				try {
					// The code must be the string "0"; a numeric 0 fails equals and goes to the
					// returnmsg toast.
					if ("0".equals(response.get("returncode"))) {
						JSONArray array = (JSONArray) response
								.get("label_theme_list");
						JSONArray array_work = (JSONArray) response
								.get("sub_label_property_list");
						// The loop runs length+1 times. Index 0 is the fixed entry, and each later
						// index reads element i-1. For example, two themes give three entries:
						// fixed, element 0, element 1. An empty array gives only the fixed entry.
						for (int i = 0; i < array.length() + 1; i++) {
							getLabelListBean model = new getLabelListBean();
							if (i == 0) {
								model.setLabel_theme_id("");
								model.setLabel_theme_name("全部");
							} else {

								model.setLabel_theme_id(array.getJSONObject(
										i - 1).optString("label_theme_id", ""));
								model.setLabel_theme_name(array
										.getJSONObject(i - 1).optString(
												"label_theme_name", ""));

							}
							list_dis.add(model);
						}
						// Same shifted layout for sub-properties. These beans set only the
						// property pair, so their theme fields keep their defaults.
						for (int i = 0; i < array_work.length() + 1; i++) {
							getLabelListBean model = new getLabelListBean();
							if (i == 0) {
								model.setSub_label_property_id("");
								model.setSub_label_property_name("全部");
							} else {

								model.setSub_label_property_id(array_work
										.getJSONObject(i - 1).optString(
												"sub_label_property_id", ""));
								model.setSub_label_property_name(array_work
										.getJSONObject(i - 1).optString(
												"sub_label_property_name", ""));

							}
							list_work.add(model);
						}

						// label_property_name is read with getString, so a missing key throws
						// inside the try after the lists are filled, and no callback runs.
						if (context instanceof CaiSiCourseActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiCourseActivity) context).getFourList(
									list_dis, list_work,
									response.getString("label_property_name"));
						}

						if (context instanceof CaiSiCourseSearchActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiCourseSearchActivity) context).getFourList(
									list_dis, list_work,
									response.getString("label_property_name"));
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
				// Closes the dialog on network failure too, so it is dismissed on both paths.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.getLabelList, senURL, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15000 ms initial timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

}

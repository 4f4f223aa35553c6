/*
 * Fetches a page of columns for a class and passes them to ZhuanlanListActivity. postHttp shows a
 * dialog and sends the stored token, page, a limit of 10 and class_id as query parameters. On
 * returncode "0" the columnList array is converted item by item with Gson into ColumnListModel and
 * appended to the columnListModels field. Because that field belongs to the instance and is never
 * cleared, repeated calls on the same instance accumulate results, and the activity receives the
 * whole list each time.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZhuanlanListActivity;
import com.zenvafen.model.ColumnListModel;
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

/**
 * 专栏列表
 * */
public class ZhuanlanListasyn {
	private Context context;
	/**
	 * Grows across calls: page 1 then page 2 on one instance, 10 items each, hands the activity 10
	 * and then 20 items.
	 */
	List<ColumnListModel>  columnListModels = new ArrayList<ColumnListModel>();

	public ZhuanlanListasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String class_id, int page) {

		DensityUtil.showDialog(context);

		//创建参数
		Map<String, String> params = new HashMap<String, String>();
		// The token is read via SPFUtile from key "token" each time a request is built, so a
		// changed login takes effect on the next call.
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("page", "" + page);
		params.put("limit", "10");
		params.put("class_id", class_id);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",
				params);

		//成功回调
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {

						// Direct cast: columnList must be a JSON array, otherwise a
						// ClassCastException escapes the JSONException catch.
						JSONArray value = (JSONArray) response.get("columnList");
						Gson gson = new Gson();
						if (!TextUtils.isEmpty(value.toString())) {
							for (int i = 0; i < value.length(); i++) {
								ColumnListModel result = gson.fromJson(
										value.optJSONObject(i).toString(),
										ColumnListModel.class);
								// The results are appended, not replaced, so the activity gets
								// every item collected so far.
								columnListModels.add(result);
							}
						}

						// The shared list object itself is passed; later calls keep modifying the
						// same instance the activity holds.
						if (context instanceof ZhuanlanListActivity && !((Activity) context).isFinishing()) {
							((ZhuanlanListActivity) context)
									.successValues(columnListModels);
						}
					} else {// 其他
						// Any code other than "0" shows the server's returnmsg, and no list is
						// delivered.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}


				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		};

		//失败回调
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
				ConstGloble.zhuanlanList, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		// Queued with 15000 ms for the first attempt and 30000 ms for its single retry.
		mQueue.add(jsonRequest);
	}

}

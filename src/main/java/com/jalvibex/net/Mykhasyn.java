/*
 * Loads pages of fund-manager records for a FundManageActivity and converts each list entry to a
 * MyKHModel with Gson. postHttp sends the token, the page number and a fixed page size of 20, and
 * shows no dialog. Success calls getListValues with the models of this page only. A non-zero
 * returncode, a parse error and a network error all end in geterrorListValues, so the activity
 * always hears back through one of its two hooks.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.model.MyKHModel;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mykhasyn {
	private Context context;

	public Mykhasyn(Context context) {
		this.context = context;
	}

	/**
	 * index is converted to text for the page parameter, so page 1 is sent as "1".
	 */
	public void postHttp(RequestQueue queue, int index) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("page", index + "");
		// Fixed at 20 rows per page; a page that returns fewer rows is passed on unchanged.
		map.put("limit", "20");
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// A fresh list is built for every response, so each callback carries only
						// the rows of the page just loaded.
						ArrayList<MyKHModel> modellist = new ArrayList<MyKHModel>();
						// Re-parsing via toString accepts "list" as a JSON array or as a string
						// containing one.
						JSONArray array = new JSONArray(response.get("list").toString());
						Gson gson = new Gson();

						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							MyKHModel model = gson.fromJson(object.toString(), MyKHModel.class);
							modellist.add(model);
						}
						if (context instanceof FundManageActivity && !((Activity) context).isFinishing()) {
							((FundManageActivity) context).getListValues(modellist);
						}
					} else {
						// Shows the server's message, then lets the activity reset its paging or
						// refresh state.
						ToastUtils.show(context, response.getString("returnmsg"));
						if (context instanceof FundManageActivity && !((Activity) context).isFinishing()) {
							((FundManageActivity) context).geterrorListValues();
						}
					}
				} catch (JSONException e) {
					// A missing returncode or list also routes to geterrorListValues, so a
					// malformed reply is handled like a failed one.
					e.printStackTrace();
					if (context instanceof FundManageActivity && !((Activity) context).isFinishing()) {
						((FundManageActivity) context).geterrorListValues();
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The message text is read from resources before the toast is shown.
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
				if (context instanceof FundManageActivity && !((Activity) context).isFinishing()) {
					((FundManageActivity) context).geterrorListValues();
				}
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/fund_manager_list_data.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// One retry with a fixed 15 second timeout.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		queue.add(jsonObjectRequest);

	}

}

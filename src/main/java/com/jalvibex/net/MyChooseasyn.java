/*
 * Fetches one page of fund-follow records and hands them, parsed into MyChooseModel objects, back
 * to the activity that created this object. postHttp builds the query map from the saved token and
 * the paging and sort arguments, then queues a Volley request whose two listeners run later, on
 * the main thread. The stored context is both the toast target and the callback receiver: it is
 * checked against DiagnoseActivity and DiagnoseSingleMoreActivity and only called while it is not
 * finishing.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.DiagnoseSingleMoreActivity;
import com.jalvibex.model.MyChooseModel;
import com.jalvibex.utils.DensityUtil;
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

public class MyChooseasyn {
	private Context context;

	public MyChooseasyn(Context context) {
		this.context = context;
	}

	/**
	 * size becomes the limit parameter and index the page parameter, so index 3 is sent as the
	 * string "3"; type is not sent to the server and only decides whether a progress dialog
	 * appears.
	 */
	public void postHttp(RequestQueue queue, String size, int index, String type, String order_type, String order_seq) {
		// Only type "2" shows the dialog, but both listeners dismiss it, so the dismiss call also
		// runs when nothing was shown.
		if ("2".equals(type)) {
			DensityUtil.showDialog(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("limit", size);
		map.put("page", index + "");
		map.put("order_type", order_type);
		map.put("order_seq", order_seq);

		// The whole parameter map goes through appendParameter with a fixed base address, and the
		// result is passed to the request below as its second address argument.
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// get throws JSONException when returncode is absent, which lands in the catch
					// below; only a string "0" matches, so a numeric 0 in the JSON is an Integer
					// and goes to the else branch.
					if ("0".equals(response.get("returncode"))) {
						ArrayList<MyChooseModel> modellist = new ArrayList<MyChooseModel>();
						// Re-parsing from toString accepts "list" either as a real JSON array or
						// as a string that holds one.
						JSONArray array = new JSONArray(response.get("list").toString());
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							MyChooseModel model = gson.fromJson(object.toString(), MyChooseModel.class);
							modellist.add(model);
						}
						// The two instanceof checks are independent, and the isFinishing guard
						// keeps results from reaching an activity that is closing.
						if (context instanceof DiagnoseActivity && !((Activity) context).isFinishing()) {
							((DiagnoseActivity) context).getModer(modellist);
						}
						if (context instanceof DiagnoseSingleMoreActivity && !((Activity) context).isFinishing()) {
							((DiagnoseSingleMoreActivity) context).getModers(modellist);
						}
					} else {
						// A server-side failure toasts the server's message and, for
						// DiagnoseActivity, also calls its error hook so it can leave its loading
						// state.
						ToastUtils.show(context, response.getString("returnmsg"));
						if (context instanceof DiagnoseActivity && !((Activity) context).isFinishing()) {
							((DiagnoseActivity) context).geterrorModer();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				if (context instanceof DiagnoseActivity && !((Activity) context).isFinishing()) {
					((DiagnoseActivity) context).geterrorModer();
				}
				if (context instanceof DiagnoseSingleMoreActivity && !((Activity) context).isFinishing()) {
					((DiagnoseSingleMoreActivity) context).getErrorModers();
				}
			}
		};

		// The overridden getParams returns an empty map, so Volley adds no form parameters; every
		// value travels only through the address built above.
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/fund_follow_list_data.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Volley's policy here gives a 15 second timeout with one retry, and the multiplier of 1.0
		// keeps the retry at 15 seconds, so a dead connection fails after about 30 seconds.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		queue.add(jsonObjectRequest);

	}

}

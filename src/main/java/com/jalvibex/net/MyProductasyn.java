/*
 * Loads one page of financial products and passes them to a MyProductActivity as
 * SingleProductModel objects. postHttp sends the token, limit and page, and the success listener
 * copies six JSON fields by hand into each model. Results are added to a list field that lives as
 * long as this object, so repeated calls on one instance append each new page to the rows already
 * collected and pass the whole list on. Failures reach the activity through errorinfer, except a
 * non-zero returncode, which only shows a toast.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.MyProductActivity;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProductasyn {
	private Context context;
	/**
	 * Created once per instance and never cleared in this class, so it keeps growing with each
	 * successful response.
	 */
	private List<SingleProductModel> list = new ArrayList<SingleProductModel>();

	public MyProductasyn(Context context) {
		this.context = context;
	}

	/**
	 * limit and page are passed through as strings exactly as given; no progress dialog is shown
	 * here, although the failure paths dismiss one.
	 */
	public void postHttp(RequestQueue queue, String limit, String page, String orderType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("limit", limit);
		map.put("page", page);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// The value must already be a JSONArray object; a missing key throws
						// JSONException and is handled by the catch below.
						JSONArray array = (JSONArray) response.get("list");
						for (int i = 0; i < array.length(); i++) {
							SingleProductModel model = new SingleProductModel();
							// optString with "" turns any missing field into an empty string
							// rather than an exception, so a row with only financial_id still
							// produces a model.
							model.setAmt(array.getJSONObject(i).optString("money", ""));
							model.setMuji(array.getJSONObject(i).optString("fundraising", ""));
							model.setPeriod(array.getJSONObject(i).optString("deadline", ""));
							model.setRate0(array.getJSONObject(i).optString("expected_return", ""));
							model.setFinancial_name(array.getJSONObject(i).optString("financial_name", ""));
							model.setFinancial_id(array.getJSONObject(i).optString("financial_id", ""));
							list.add(model);
						}

						// The accumulated list, not just this page, is handed over, and only while
						// the activity is still running.
						if (context instanceof MyProductActivity && !((Activity) context).isFinishing()) {
							((MyProductActivity) context).infer(list);
						}
					} else {
						// A server-side failure only toasts returnmsg; errorinfer is not called on
						// this path.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error dismisses the shared dialog and calls errorinfer, so the
					// activity can reset its loading state.
					DensityUtil.dismissDialog();
					if (context instanceof MyProductActivity && !((Activity) context).isFinishing()) {
						((MyProductActivity) context).errorinfer();
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				if (context instanceof MyProductActivity && !((Activity) context).isFinishing()) {
					((MyProductActivity) context).errorinfer();
				}
				// Network failures always show the no-network string, whether or not the context
				// is a MyProductActivity.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/financial/financialList.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Allows one retry with a fixed 15 second timeout, as the 1.0 multiplier does not stretch
		// the second attempt.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

		queue.add(jsonObjectRequest);

	}

}

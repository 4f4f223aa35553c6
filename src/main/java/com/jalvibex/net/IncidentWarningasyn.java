/*
 * Fetches one page of event-warning entries for a fund and hands them to WarningRemindActivityTwo.
 * postHttp puts the token, page size, page and fund code into an encoded query with
 * appendParameter and queues a Volley request. The listener turns each element of the reply's list
 * into an IncidentWarningModel. A non-zero return code, a JSON error and a network error all end
 * in errorinfer1 on that activity, through notifyError or the error listener, but only when the
 * context is that activity and it is not finishing. Parsed models collect in the list field, which
 * lives as long as this object.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.model.IncidentWarningModel;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注——事件预警
 *
 */
public class IncidentWarningasyn {
	private Context context;

	public IncidentWarningasyn(Context context) {
		this.context = context;
	}

	/**
	 * Shared across calls. Each successful response appends to it and the whole list goes to
	 * infer1, so a second call on the same instance delivers the earlier page's entries followed
	 * by the new ones.
	 */
	List<IncidentWarningModel> list = new ArrayList<>();

	public void postHttp(RequestQueue volleyRequest, final String page, final String fund_code) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// Page size is fixed at 10 entries per request.
		map.put("limit", 10 + "");
		map.put("page", page);
		map.put("fund_code", fund_code);
		final String url = appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// response.get throws JSONException when returncode is absent, which lands in
					// the catch. Only the string "0" matches here, not a numeric 0.
					if ("0".equals(response.get("returncode"))) {
						JSONArray array = response.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							IncidentWarningModel model = new IncidentWarningModel();
							// optString with a default of "" keeps a missing field from throwing,
							// so an element without warn_id still yields a model with an empty id.
							model.setWarn_date(array.getJSONObject(i).optString("warn_date", ""));
							model.setHas_read(array.getJSONObject(i).optString("has_read", ""));
							model.setFund_code(array.getJSONObject(i).optString("fund_code", ""));
							model.setFund_short_name(array.getJSONObject(i).optString("fund_short_name", ""));
							model.setWarn_content(array.getJSONObject(i).optString("warn_content", ""));
							model.setWarn_status(array.getJSONObject(i).optString("warn_status", ""));
							model.setWarn_id(array.getJSONObject(i).optString("warn_id", ""));
							model.setSeq(array.getJSONObject(i).optString("seq", ""));
							list.add(model);
						}
						if (context instanceof WarningRemindActivityTwo) {
							// Skips the callback while the activity is finishing, so a late reply
							// does not update a screen being closed.
							if ((!((Activity) context).isFinishing())) {
								((WarningRemindActivityTwo) context).infer1(list);
							}
						}
					} else if ("-1".equals(response.get("returncode"))) {
						// If returnmsg is missing, getString throws before notifyError runs, and
						// the catch then calls notifyError, so the activity hears of the error
						// either way.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
						notifyError();
					} else {
						notifyError();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					notifyError();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (context instanceof WarningRemindActivityTwo) {
					if ((!((Activity) context).isFinishing())) {
						((WarningRemindActivityTwo) context).errorinfer1();
					}
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fundWarn/eventWarnList.php", url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// The timeout is 15 s with one retry. Volley grows the timeout by timeout × multiplier, so
		// the retry waits 15000 + 15000 × 1.0 = 30000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		volleyRequest.add(jsonObjectRequest);
	}

	private void notifyError() {
		if (context instanceof WarningRemindActivityTwo) {
			if ((!((Activity) context).isFinishing())) {
				((WarningRemindActivityTwo) context).errorinfer1();
			}
		}
	}

	/**
	 * Returns only the encoded query, not the base address. Params {page=2, limit=10} give a
	 * string like "page=2&limit=10", with keys in HashMap iteration order and values
	 * percent-encoded by Uri.Builder.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getEncodedQuery();
	}

}

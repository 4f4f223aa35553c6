/*
 * Loads the details of one fund for a given amount and passes them to DiagnoseActivity.join.
 * postHttp shows a progress dialog and sends the fund code, amount and token as an encoded query.
 * On a "0" return code, it copies fund_amt, fund_code, fund_label and fund_short_name from the
 * reply into the model field before calling join. Other codes show the server's message and a
 * network error shows the no-network text; both listeners close the dialog first.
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
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.model.JoinModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 分析-钓鱼-组合详情
 *
 */
public class Joinzuheasyn {
	private Context context;

	public Joinzuheasyn(Context context) {
		this.context = context;
	}

	/**
	 * There is one JoinModel per instance. Every success overwrites its four fields and hands the
	 * same object to join, so anything holding an earlier result sees it change on the next call.
	 */
	private JoinModel model = new JoinModel();

	public void postHttp(RequestQueue volleyRequest, String fund_code, final String fund_amt) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("fund_code", fund_code);
		map.put("fund_amt", fund_amt);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// Each field falls back to "" when absent, so a reply holding only
						// returncode still reaches join with an empty model.
						model.setFund_amt(response.optString("fund_amt", ""));
						model.setFund_code(response.optString("fund_code", ""));
						model.setFund_label(response.optString("fund_label", ""));
						model.setFund_short_name(response.optString("fund_short_name", ""));
						if (context instanceof DiagnoseActivity) {
							if (!((Activity) context).isFinishing()) {
								((DiagnoseActivity) context).join(model);
							}
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/get_fund_for_zhfx.php", url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// 15 s timeout and one retry; the retry waits 30000 ms since the multiplier is 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		volleyRequest.add(jsonObjectRequest);
	}

}

/*
 * Submits a sale of fund shares and tells the screen that started it how the sale ended. postHttp
 * shows a progress dialog, sends the modify time, seq, share amount and token as an encoded query,
 * and queues a request that is not retried. Return code "0" maps fund_info to a YhcjjModel with
 * Gson. FundSaleActivity then gets sell with that model, while FundSaleOverActivity or
 * WarningRemindActivityTwo gets sell with the row position. Code "-2" sends FundSaleActivity to
 * sellOver instead, and the other two screens get the same sell(position) as on success.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.FundSaleActivity;
import com.jalvibex.activity.FundSaleOverActivity;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全网钓鱼——基金卖出
 */
public class JjSellasyn {
	private Context context;

	public JjSellasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, final String modifyTime, final String seq, final String fund_sell_share, final int position) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("modifytime", modifyTime);
		map.put("seq", seq);
		map.put("fund_sell_share", fund_sell_share);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// fund_info is read as an object. A missing key throws JSONException and
						// the reply is only logged, with the dialog already closed.
						JSONObject json = (JSONObject) response.get("fund_info");
						YhcjjModel model1 = new Gson().fromJson(json.toString(), YhcjjModel.class);
						if (context instanceof FundSaleActivity) {
							if (!((Activity) context).isFinishing()) {
								((FundSaleActivity) context).sell(model1);
							}
						}
						if (context instanceof FundSaleOverActivity) {
							if (!((Activity) context).isFinishing()) {
								((FundSaleOverActivity) context).sell(position);
							}
						}
						if (context instanceof WarningRemindActivityTwo) {
							if (!((Activity) context).isFinishing()) {
								((WarningRemindActivityTwo) context).sell(position);
							}
						}
					} else if ("-2".equals(response.get("returncode"))) {
						if (context instanceof FundSaleActivity) {
							if (!((Activity) context).isFinishing()) {
								((FundSaleActivity) context).sellOver(position);
							}
						}
						if (context instanceof FundSaleOverActivity) {
							if (!((Activity) context).isFinishing()) {
								((FundSaleOverActivity) context).sell(position);
							}
						}
						if (context instanceof WarningRemindActivityTwo) {
							if (!((Activity) context).isFinishing()) {
								((WarningRemindActivityTwo) context).sell(position);
							}
						}
					} else {
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The dialog also closes on a network failure, before the no-network toast.
				DensityUtil.dismissDialog();
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/sell_fund_purchase.php", url, listener,
				errorListener, context) {

		};
		// Zero retries: a timed-out sale is reported once through the error listener and Volley
		// does not send it a second time.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		requestQueue.add(jsonObjectRequest);
	}

}

/*
 * Adds a product with its plan, unit, score and date range to a group's performance list. postHttp
 * maps its eight arguments plus the stored token onto form keys and posts them through
 * MyJsonObjectRequest on the caller's queue. Returncode 0 calls ProductCompileActivity.add if that
 * screen is still open; other codes show returnmsg, and transport or parse errors show the
 * no-network text.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.ProductCompileActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//编写绩效添加产品
public class NewAddProductasyn {
	private Context context;

	public NewAddProductasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, final String proname, final String proplan,
			final String shortterm,final String unit,final String unitscore,
			final String startDate,final String endDate,final String group_id) {
		String myurl = ConstGloble.NewAddProduct;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		p.put("token",SPFUtile.getSharePreferensFinals("token", context));
		// Form keys differ from the argument names: proname goes as pro_name, proplan as
		// pro_plan_total, shortterm as short_term and unitscore as unit_score.
		p.put("pro_name", proname);
		p.put("pro_plan_total", proplan);
		p.put("short_term", shortterm);
		p.put("unit", unit);
		p.put("unit_score", unitscore);
		// Dates are sent as given; no format check happens here.
		p.put("startDate", startDate);
		p.put("endDate", endDate);
		p.put("group_id", group_id);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// returncode must be a JSON string; a numeric 0 falls to the failure branch.
					if ("0".equals(arg0.get("returncode"))) {
						if (context instanceof ProductCompileActivity
								&& !((Activity) context).isFinishing()) {
							((ProductCompileActivity) context).add();
						}
					} else {
						String msg = arg0.getString("returnmsg") + "";
						Toast.makeText(context, msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// Reached when returncode or returnmsg is missing; the dialog is already
					// dismissed and no toast appears.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener listener2 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		
		String stringRequest = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", p);
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(myurl,
				stringRequest, listener, listener2, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> p = new HashMap<String, String>();
				return p;
			}
		};
		// 15-second initial timeout with Volley's default retry count and backoff multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsonObjectRequest);
	}
}

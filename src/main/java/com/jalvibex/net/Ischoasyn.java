/*
 * Toggles the follow state of one fund from the single-fund search screen while a progress dialog
 * is shown. postHttp opens the dialog through DensityUtil and sends the member id, fund code and
 * isfollow flag as an encoded query. Both listeners dismiss the dialog first. On a "0" return
 * code, the two TextViews and the position go back to DiagonseSingleSearchActivity.isChoose so it
 * can redraw that row; other codes show the server's message.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个基金——单个查询
 *
 */
public class Ischoasyn {
	private Context context;

	public Ischoasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue volleyRequest, final String fund_code, final String isfollow, final TextView mChooseTv, final TextView mChooseIvr, final int pos) {
		// The dialog is shown before the request is built, so every path out of the listeners must
		// call dismissDialog.
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		// Identifies the user by memid rather than the token that the sibling requests send.
		map.put("memid", SPFUtile.getSharePreferensFinals("memid", context));
		map.put("fund_code", fund_code);
		map.put("isfollow", isfollow);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before parsing, so a JSONException below still leaves the dialog
				// closed.
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						if (context instanceof DiagonseSingleSearchActivity) {
							if ((!((Activity) context).isFinishing())) {
								((DiagonseSingleSearchActivity) context).isChoose(isfollow, mChooseTv, mChooseIvr, pos);
							}
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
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
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/updatefundfollow.php", url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		volleyRequest.add(jsonObjectRequest);
	}

}

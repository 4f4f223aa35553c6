/*
 * Loads one page of a certificate's Q&A list. postHttp sends the stored token and cert_token with
 * page, cert_id and order_type to zs_getDiscussList, behind a loading dialog. On returncode "0" it
 * turns each wdlist entry into a ZSIndexModel.Wdlist. It then passes the list back to
 * ZSWDListActivity.getValues together with page, order_type and position, so the activity knows
 * which pager page and sort the rows belong to. Other codes toast returnmsg, and network errors
 * toast the no-network text.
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
import com.google.gson.Gson;
import com.renrolin.util.SPFUtile;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSWDListActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of the certificate Q&A list (sorted by order_type) for the pager page at position of ZSWDListActivity.
 */
public class ZSDiscussListasyn {
	private Context context;

	public ZSDiscussListasyn(Context context) {
		this.context = context;
	}

	/**
	 * page, order_type and position are final so the anonymous listener can echo them back to the
	 * activity along with the result.
	 */
	public void postHttp(RequestQueue requestQueue, final int page, String cert_id, final String order_type, final int position) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("token", SPFUtile.getSharePreferensFinals("token", context));
		m.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
		m.put("page", page + "");
		m.put("cert_id", cert_id);
		m.put("order_type", order_type);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						Gson gson = new Gson();
						ArrayList<ZSIndexModel.Wdlist> list = new ArrayList<ZSIndexModel.Wdlist>();
						JSONArray array = response.optJSONArray("wdlist");
						// A missing wdlist gives an empty list, which is still delivered, so an
						// empty page reaches the activity.
						for (int i = 0; array != null && i < array.length(); i++) {
							list.add(gson.fromJson(array.optJSONObject(i).toString(), ZSIndexModel.Wdlist.class));
						}
						// Nothing is delivered to a finishing screen or to a context of another
						// type.
						if (context instanceof ZSWDListActivity && !((Activity) context).isFinishing()) {
							((ZSWDListActivity) context).getValues(list, page, order_type, position);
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
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();

				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.zs_getDiscussList, requestUrl,
				listener, errorListener, context) {
			// getParams returns an empty map; all values were already placed in requestUrl.
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// At most one retry: the first try waits 15000 ms, and the retry waits 15000 + 15000 × 1.0
		// = 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
	}
}

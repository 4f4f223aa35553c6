/*
 * Loads a page of certificate exams. postHttp posts token, cert_token, page and cert_id to
 * whichever endpoint the caller passes as url, so one class serves more than one exam list. On
 * returncode "0" Gson maps the whole answer into ZSExamListModel for ZSExamListActivity.getValue.
 * On other codes and on network errors it calls overRefresh on the activity, then toasts returnmsg
 * or the no-network text.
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
import com.zenvafen.homeutil.ZSExamListActivity;
import com.zenvafen.model.ZSExamListModel;
import com.zenvafen.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of the online certificate exams (url: the zs_zxks or anti endpoint) for ZSExamListActivity.
 */
public class ZSExamGetListasyn {
	private Context context;

	public ZSExamGetListasyn(Context context) {
		this.context = context;
	}

	/**
	 * url chooses the endpoint, while page and cert_id go into the parameter string.
	 */
	public void postHttp(RequestQueue requestQueue, int page, String cert_id, String url) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("token", SPFUtile.getSharePreferensFinals("token", context));
		m.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
		m.put("page", page + "");
		m.put("cert_id", cert_id);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						Gson gson = new Gson();
						// The whole response is mapped rather than one array, so its field names
						// must match ZSExamListModel.
						ZSExamListModel model = gson.fromJson(response.toString(), ZSExamListModel.class);
						if (context instanceof ZSExamListActivity && !((Activity) context).isFinishing()) {
							((ZSExamListActivity) context).getValue(model);
						}
					} else {
						// overRefresh runs before the toast, and unlike the success path it also
						// runs when the activity is finishing.
						if (context instanceof ZSExamListActivity) {
							((ZSExamListActivity) context).overRefresh();
						}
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
						// This follows the same failure handling as a non-zero returncode, so the
						// activity gets overRefresh whichever way the request fails.
						if (context instanceof ZSExamListActivity) {
							((ZSExamListActivity) context).overRefresh();
						}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(url, requestUrl,
				listener, errorListener, context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// The first try waits 15000 ms, and the one retry waits 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
	}
}

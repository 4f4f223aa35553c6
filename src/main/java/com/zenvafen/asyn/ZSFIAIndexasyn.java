/*
 * Loads the home of a certificate class for either of two screens. postHttp posts token,
 * cert_token, class_id and cert_id to zs_class_index behind the loading dialog. On returncode "0"
 * it maps the whole answer to ZSIndexModel and hands it to FIAIndexActivity.getZSIndex or
 * AntiClassActivity.setValue, depending on the context's type. A non-zero code or a network error
 * calls getErrorZSIndex on the matching type before the toast.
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
import com.zenvafen.homeutil.AntiClassActivity;
import com.zenvafen.homeutil.FIAIndexActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the home of a certificate class (modules and grid) for FIAIndexActivity or AntiClassActivity.
 */
public class ZSFIAIndexasyn {
	private Context context;

	public ZSFIAIndexasyn(Context context) {
		this.context = context;
	}

	/**
	 * class_id and cert_id name the class whose home is loaded; both join the stored tokens in the
	 * parameter string.
	 */
	public void postHttp(RequestQueue requestQueue, String class_id, String cert_id) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("token", SPFUtile.getSharePreferensFinals("token", context));
		m.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
		m.put("class_id", class_id);
		m.put("cert_id", cert_id);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						Gson gson = new Gson();
						ZSIndexModel model = gson.fromJson(response.toString(), ZSIndexModel.class);
						// These are two separate checks: a context that is neither type gets
						// nothing, and a finishing one is skipped.
						if (context instanceof FIAIndexActivity && !((Activity) context).isFinishing()) {
							((FIAIndexActivity) context).getZSIndex(model);
						}
						if (context instanceof AntiClassActivity && !((Activity) context).isFinishing()) {
							((AntiClassActivity) context).setValue(model);
						}
					} else {
						// The error path uses else-if and skips the isFinishing test, so a
						// finishing screen still receives getErrorZSIndex.
						if (context instanceof FIAIndexActivity) {
							((FIAIndexActivity) context).getErrorZSIndex();
						} else if (context instanceof AntiClassActivity) {
							((AntiClassActivity) context).getErrorZSIndex();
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
						// A network failure mirrors the non-zero returncode path, so each screen
						// handles both cases through getErrorZSIndex.
						if (context instanceof FIAIndexActivity) {
							((FIAIndexActivity) context).getErrorZSIndex();
						} else if (context instanceof AntiClassActivity) {
							((AntiClassActivity) context).getErrorZSIndex();
						}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.zs_class_index, requestUrl,
				listener, errorListener, context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// The first try waits 15000 ms, and the single retry waits 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
	}
}

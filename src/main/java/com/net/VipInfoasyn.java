/*
 * Fetches certificate information for one id and delivers it to VipInfoActivity. postHttp shows a
 * progress dialog through DensityUtil, then queues a request to ConstGloble.getNewAuthInfo. The
 * success and error listeners both dismiss that dialog before doing anything else, so each
 * showDialog is matched by one dismissDialog however the request ends. When returncode is "0", the
 * reply is parsed with Gson into CertInfoModel and passed to getCertInfo, provided the context is
 * a VipInfoActivity that is not finishing. Otherwise the server's returnmsg is shown as a toast,
 * and a network failure shows the app_nonetwork text.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.activity.VipInfoActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 请求获取证书信息
 */

public class VipInfoasyn {
	private Context context;

	public VipInfoasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String id) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("info_id", id);
		String params = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> mResListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				if ("0".equals(arg0.optString("returncode"))) {
					// The whole reply is turned back into a string and mapped, so CertInfoModel's
					// fields are read from the reply's top-level keys.
					CertInfoModel crm = (new Gson()).fromJson(
							arg0.toString(), CertInfoModel.class);
					if (context instanceof VipInfoActivity
							&& (!((Activity) context).isFinishing())) {
						((VipInfoActivity) context).getCertInfo(crm);
					}
				} else {
					Toast.makeText(context, arg0.optString("returnmsg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mjsonArrayRequest = new MyJsonObjectRequest(
				ConstGloble.getNewAuthInfo, params, mResListener,
				mErrorListener, context);
		// 15000 ms first timeout, with Volley's default retry count and backoff.
		mjsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(mjsonArrayRequest);
	}
}

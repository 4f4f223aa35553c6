/*
 * Loads order information for one id and passes it to VipSubmitMoneyActivity.getValue. The flow
 * has the same shape as the certificate lookup. A progress dialog is shown before the request to
 * ConstGloble.zgetCertInfo is queued. Either listener dismisses the dialog, so it closes on both
 * success and failure. When returncode is "0", the full reply is mapped with Gson onto VipInfoBean
 * and delivered only if the context is a live VipSubmitMoneyActivity. Any other code toasts
 * returnmsg, and a network error toasts app_nonetwork. Unlike order creation, neither failure path
 * calls back into the activity.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.activity.VipSubmitMoneyActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.VipInfoBean;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 请求获取证书信息
 */

public class VipOrderInfoAsyn {
	private Context context;

	public VipOrderInfoAsyn(Context context) {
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
					// The reply's top-level keys are mapped directly onto VipInfoBean's fields.
					VipInfoBean vm = (new Gson()).fromJson(arg0.toString(),
							VipInfoBean.class);
					if (context instanceof VipSubmitMoneyActivity
							&& (!((Activity) context).isFinishing())) {
						((VipSubmitMoneyActivity) context).getValue(vm);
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
				ConstGloble.zgetCertInfo, params, mResListener,
				mErrorListener, context);
		mjsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(mjsonArrayRequest);
	}
}

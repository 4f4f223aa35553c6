/*
 * Changes the logged-in user's phone number, using a verification code. postHttp shows a dialog
 * and sends the token, the new number as memno and the code as vcode in the URL query. On
 * returncode "0" a success toast appears and ChangePhoneNumberActivity.submit is called; any other
 * code shows the server's returnmsg. Both listeners close the dialog first.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ChangePhoneNumberActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 * */
public class changePhoneasyn {
	private Context context;

	public changePhoneasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String memno, String vcode) {

		DensityUtil.showDialog(context);

		//创建参数
		Map<String, String> map = new HashMap<String, String>();
		// The current session token from stored preferences ties the change to the logged-in
		// account.
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// memno carries the new number; the verification code must match it on the server side.
		map.put("memno", memno);
		map.put("vcode", vcode);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		//成功回调
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {

						// The success toast is shown before the activity check, so it appears even
						// when the activity is finishing.
						Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
						// The Activity cast runs only after instanceof succeeds, so another
						// context type skips submit without a crash.
						if (context instanceof ChangePhoneNumberActivity && !((Activity) context).isFinishing()) {
							((ChangePhoneNumberActivity) context).submit();
						}
					} else {
						// Rejections such as a wrong code are shown with the server's own message.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		};

		//失败回调
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
				ConstGloble.changePhone, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// A timeout of 15000 ms and one retry at 30000 ms, because the backoff multiplier of 1
		// doubles the timeout.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		mQueue.add(jsonRequest);
	}

}

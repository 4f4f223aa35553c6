/*
 * Fetches the newest message for the stored login token and hands it to MessageActivity. postHttp
 * reads the token from preferences, posts it through a MyJsonObjectRequest on the caller's queue,
 * and branches on returncode: 0 builds a MessageModel, -1 shows the server text, -2 calls a
 * separate MessageActivity callback. Any other code only dismisses the dialog.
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
import com.zenvafen.homeutil.MessageActivity;
import com.zenvafen.model.MessageModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//我的消息asyn
public class Messageasyn {
	private Context context;

	public Messageasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue) {
		String myurl = ConstGloble.message;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		String login_token = SPFUtile.getSharePreferensFinals("token", context);
		p.put("token", login_token);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// get returns the raw JSON value, so returncode must be a string; a numeric 0
					// does not equal "0" and matches no branch, and a missing key throws
					// JSONException.
					if ("0".equals(arg0.get("returncode"))) {
						MessageModel model = new MessageModel();
						// Missing fields default to empty strings instead of failing the parse.
						model.setNewDate(arg0.optString("newDate", ""));
						model.setWarnContent(arg0.optString("warnContent", ""));
						model.setWarnType(arg0.optString("warnType", ""));
						
						if (context instanceof MessageActivity
								&& !((Activity) context).isFinishing()) {
							((MessageActivity) context).getinfor(model);
						}

					} else if ("-1".equals(arg0.get("returncode")))  {
						// getString throws when returnmsg is absent, which lands in the catch
						// without a toast.
						String msg = arg0.getString("returnmsg") + "";
						Toast.makeText(context, msg, Toast.LENGTH_SHORT)
								.show();
					} else if ("-2".equals(arg0.get("returncode"))){
						if (context instanceof MessageActivity
								&& !((Activity) context).isFinishing()) {
							((MessageActivity)context).getinfors();
						}
					}
				} catch (JSONException e) {
					
					// The dialog is already dismissed above, so a malformed reply leaves the
					// screen with no message.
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
		
		// A null token becomes an empty value inside appendParameter.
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
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsonObjectRequest);
	}
}

/*
 * Posts an operation on one question, sending token, subject_id, qstid and operate, and routes a
 * successful result back to the screen that started it. The constructor's Context is tested
 * against seven activity types in turn, and each match gets its own callback. The two New
 * wrong-title screens also receive returnmsg and the operate value. A loading dialog spans the
 * request and is dismissed in both listeners.
 */
package com.ralnenor.onlinekaoshi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectOperateasyn {
	private Context context;

	public CollectOperateasyn(Context con) {
		this.context = con;
	}

	/**
	 * operate is final because the two New wrong-title callbacks read it back when the response
	 * arrives; subject_id and qstid are used only to build the request.
	 */
	public void postHttp(RequestQueue mQueue,String subject_id,String qstid,final String operate) {

		DensityUtil.showDialog(context);
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", SPFUtile.getSharePreferensFinals("token", context));
		param.put("subject_id", subject_id);
		param.put("qstid", qstid);
		param.put("operate", operate);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", param);
		
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.collectoperate, url,
				new Response.Listener<JSONObject>() {
					// 返回的数据 串
					@Override
					public void onResponse(JSONObject content) {
						DensityUtil.dismissDialog();
						try {
							Object returncode = content.get("returncode");
							// These are independent ifs rather than else-ifs, so a context
							// matching more than one of the types would get every matching
							// callback.
							if ("0".equals(returncode)) {
								if (context instanceof MyCollectRadioActivity
										&& !((Activity) context).isFinishing()) {
									((MyCollectRadioActivity) context).quxiao();

								}
								if (context instanceof MyCollectMoreActivity
										&& !((Activity) context).isFinishing()) {
									((MyCollectMoreActivity) context).quxiaodu();

								}
								if (context instanceof MyCollectShortActivity
										&& !((Activity) context).isFinishing()) {
									((MyCollectShortActivity) context).quxiaojianda();

								}
								
								if (context instanceof WrongTitleRadioActivity
										&& !((Activity) context).isFinishing()) {
									((WrongTitleRadioActivity) context).quxiaojianda();

								}
								if (context instanceof WrongTitleMoreActivity
										&& !((Activity) context).isFinishing()) {
									((WrongTitleMoreActivity) context).quxiaojianda();

								}
								// These two screens are handed the server's returnmsg and the
								// operate value this call sent.
								if (context instanceof NewWrongTitleRadioActivity
										&& !((Activity) context).isFinishing()) {
									((NewWrongTitleRadioActivity) context).quxiaojianda(content.getString("returnmsg"),operate);
								}
								if (context instanceof NewWrongTitleMoreActivity
										&& !((Activity) context).isFinishing()) {
									((NewWrongTitleMoreActivity) context).quxiaojianda(content.getString("returnmsg"),operate);
								}
								
								
								// returnmsg is toasted on success as well as failure. If it is
								// missing, getString throws, the catch only prints the trace, and
								// callbacks that already ran are not undone.
								Toast.makeText(context, content.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, content.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// The dialog is closed before the toast, so a network error does not leave
						// it showing.
						DensityUtil.dismissDialog();
						Toast.makeText(context,
								R.string.app_nonetwork, Toast.LENGTH_SHORT)
								.show();
					}
				}, context) {
			// 传送直接的参数
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// No form fields in the body; all parameters are in the string built above.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// 15 s timeout with a single retry, as in the other helpers.
		request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(request);
	}

}

/*
 * Submits a manager-training answer sheet for a group and round, and routes the server's verdict
 * to the decision report screen. postHttp sends the answers with their columns and rows values,
 * the commit flag, the member id and the stored token. It adds is_conver only for conver_type "4".
 * The listener dismisses the progress dialog and branches on returncode and, for "-2", on
 * checkStatus. The is_commit argument decides which DecisionReportActivity method receives the
 * result, with "1" and "0" each selecting a different method. Other outcomes surface as toasts or
 * as nothing.
 */
package com.ralnenor.shapan;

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

/** 
 * 管理人员培训答案提交
 */
public class ManagePersonTrainasyn {
	
	VipModel model = new VipModel();
	private Context context;

	public ManagePersonTrainasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String group_id, String round_order, String columns, String rows, String answers,
			String is_commit, String member_id, String is_conver, String conver_type) {
		DensityUtil.showDialog(context);
		// 系统的URL
		String url = "http://route.showapi.com/213-3";
		// 请求的接口
		String action = ConstGloble.glrypxz;

		// 请求参数 Map
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("member_id", member_id);
		dataMap.put("group_id", group_id);
		dataMap.put("round_order", round_order);
		dataMap.put("columns", columns);
		dataMap.put("rows", rows);
		dataMap.put("answers", answers);
		dataMap.put("is_commit", is_commit);
		dataMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// is_conver is left out of the request unless conver_type is exactly "4"; a null
		// conver_type also leaves it out.
		if("4".equals(conver_type)){
			dataMap.put("is_conver", is_conver);
		}

		
		url = MyJsonObjectRequest.appendParameter(url, dataMap);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(jsonObject.get("returncode"))) {
						// On success, the commitStatus value (or "" when missing) is stored in the
						// model's answers slot and passed on.
						model.setAnswers(jsonObject.optString("commitStatus", ""));
						// is_commit "1" goes to success_ss_fourteen and "0" goes to
						// success_ss_fourteen_two. Any other value delivers nothing, though the
						// dialog is already closed.
						if (context instanceof DecisionReportActivity) {
							if (!((Activity) context).isFinishing() && is_commit.equals("1")) {
								((DecisionReportActivity) context).success_ss_fourteen(model);
							}
						}
						if (context instanceof DecisionReportActivity) {
							if (!((Activity) context).isFinishing() && is_commit.equals("0")) {
								((DecisionReportActivity) context).success_ss_fourteen_two(model);
							}
						}
					} else if ("-1".equals(jsonObject.get("returncode"))) {
						Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
					} else if ("-2".equals(jsonObject.get("returncode"))) {
						// For "-2", checkStatus picks the handling: "10" and "11" only toast
						// returnmsg, "01" passes returnmsg to a screen callback, and any other
						// status shows nothing. The values are compared as strings, so a numeric 1
						// would not match "01".
						if ("10".equals(jsonObject.get("checkStatus"))) {
							Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
						} else if ("11".equals(jsonObject.get("checkStatus"))) {
							Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
						} else if ("01".equals(jsonObject.get("checkStatus"))) {
							// With checkStatus "01", is_commit "0" calls success_fugai_sex and "1"
							// calls success_fugai_sex_sex, both with the server message as the
							// argument.
							if (context instanceof DecisionReportActivity) {
								if (!((Activity) context).isFinishing() && is_commit.equals("0")) {
									((DecisionReportActivity) context).success_fugai_sex(jsonObject.getString("returnmsg"));
								}
							}
							if (context instanceof DecisionReportActivity) {
								if (!((Activity) context).isFinishing() && is_commit.equals("1")) {
									((DecisionReportActivity) context).success_fugai_sex_sex(jsonObject.getString("returnmsg"));
								}
							}
						}
					} else if ("-3".equals(jsonObject.get("returncode"))) {
						// "-3" toasts just as "-1" does. A returncode outside "0", "-1", "-2" and
						// "-3" falls through every branch, and the user sees no message.
						Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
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

		// All parameters go through appendParameter above, so the request supplies an empty map
		// from getParams.
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(action, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// Sets a 15-second first timeout and one retry; the multiplier of 1 doubles the timeout to
		// 30 seconds for the retry.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
		mQueue.add(myJsonObjectRequest);
	}
}

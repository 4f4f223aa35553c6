/*
 * Submits a member's answer grid for one group and round to the endpoint in ConstGloble.ryfpb and
 * routes the server's verdict to a DecisionReportActivity. It follows the same flow as
 * ManagePersonVigorasyn: a dialog, URL parameters, and branching on returncode, checkStatus and
 * is_commit. The only differences are the constant and the callbacks it reaches (success_ss_seven,
 * success_fugai_two and their variants). Network errors show the no-network toast.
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

public class PersonAllocationSheetasyn {
	private Context context;
	/**
	 * Reused across calls; each success replaces its answers with commitStatus before the activity
	 * receives it.
	 */
	VipModel model = new VipModel();

	public PersonAllocationSheetasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only is_commit values "1" and "0" lead to a callback. type matters only for whether
	 * is_conver is sent.
	 */
	public void postHttp(RequestQueue mQueue, String group_id, String round_order,String columns,
			String rows, String answers,final String is_commit,String member_id,String isConver,final String type) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", member_id);
		map.put("group_id", group_id);
		map.put("round_order", round_order);
		map.put("columns", columns);
		map.put("rows", rows);
		map.put("answers", answers);
		map.put("is_commit", is_commit);
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		if("4".equals(type))
		{
			// Sent solely for type "4"; otherwise the server receives no is_conver key at all.
			map.put("is_conver", isConver);
			
		}
		String mJsonUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();

				try {
						

					// returncode must be the JSON string "0"; a number or a missing key fails the
					// match, and a missing key also throws into the catch.
					if ("0".equals(response.get("returncode"))) {

						model.setAnswers(response.optString("commitStatus", ""));
					
						if (context instanceof DecisionReportActivity
								&& !((Activity) context).isFinishing()&&is_commit.equals("1")) {
							((DecisionReportActivity) context)
							.success_ss_seven(model);
						}
						
						
						// This check is separate from the one above, so exactly one of the two
						// runs for "0" or "1" and neither runs for any other flag.
						if (context instanceof DecisionReportActivity
								&& !((Activity) context).isFinishing()&&is_commit.equals("0")) {
							((DecisionReportActivity) context)
							.success_ss_seven_two(model);
						}
						
					} else if ("-1".equals(response.get("returncode"))) {

						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					} else if ("-2".equals(response.get("returncode"))) {

						// checkStatus "10" and "11" both just toast returnmsg; only "01" goes to
						// the activity, split by is_commit into success_fugai_two and
						// success_fugai_two_two.
						if("10".equals(response.get("checkStatus")))
						{
							Toast.makeText(context,
									response.getString("returnmsg"),
									Toast.LENGTH_SHORT).show();
						}else if("11".equals(response.get("checkStatus")))
						{
							Toast.makeText(context,
									response.getString("returnmsg"),
									Toast.LENGTH_SHORT).show();
						}else if("01".equals(response.get("checkStatus")))
						{
							if (context instanceof DecisionReportActivity
									&& !((Activity) context).isFinishing()&&is_commit.equals("0")) {
								((DecisionReportActivity) context)
								.success_fugai_two(response.getString("returnmsg"));
							}
							
							if (context instanceof DecisionReportActivity
									&& !((Activity) context).isFinishing()&&is_commit.equals("1")) {
								((DecisionReportActivity) context)
								.success_fugai_two_two(response.getString("returnmsg"));
							}
						}
					} else if ("-3".equals(response.get("returncode"))) {

						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					} 
				} catch (JSONException e) {
					// The dialog is already gone by this point, so a parse error leaves only a log
					// entry.
					e.printStackTrace();
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				DensityUtil.dismissDialog();
				Toast.makeText(context,
						R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();

			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.ryfpb, mJsonUrl, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> hashMap = new HashMap<String, String>();
				return hashMap;
			}
		};
		// First try times out at 15000 ms; Volley's single retry gets 15000 + 15000 × 1.0 = 30000
		// ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}
}

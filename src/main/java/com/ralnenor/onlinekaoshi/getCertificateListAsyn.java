/*
 * Builds a two-level certificate tree from the server's certificateList for
 * NewExaminationTwoActivity. postHttp sends the token and class id. On success each certificate
 * becomes one group bean in list_bean, and its subjectList becomes a child list at the same index
 * in list_list. Both lists go to firstpage. Failures show either the server's returnmsg or the
 * no-network string, including when the reply cannot be parsed.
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
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新考试树
 */
public class getCertificateListAsyn {
	/**
	 * The tree is delivered only when this is a NewExaminationTwoActivity; otherwise the Context
	 * is used just for the dialog, the token and the toasts.
	 */
	private Context context;

	public getCertificateListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue,String class_id) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					Object status = arg0.get("returncode");
					if ("0".equals(status)) {
						// A missing certificateList throws JSONException, which the catch turns
						// into the no-network toast.
						JSONArray array = (JSONArray) arg0.get("certificateList");
						for (int i = 0; i < array.length(); i++) {
							// Group row: only codname and the type "0" are set; the subject fields
							// stay unset.
							getCertificateListBean b = new getCertificateListBean();
							b.setCodname(array.getJSONObject(i).optString("codname", ""));
							b.setType("0");
							
							List<getCertificateListBean> list_temp = new ArrayList<getCertificateListBean>();
							JSONArray array_0 = array.getJSONObject(i).optJSONArray("subjectList");
							// A certificate with no subjectList gets an empty child list, so
							// list_bean and list_list still grow together and keep matching
							// indexes.
							if (array_0 == null) {
								array_0 = new JSONArray();
							}
							for (int j = 0; j < array_0.length(); j++) {
								getCertificateListBean b_0 = new getCertificateListBean();
								b_0.setSubject_id(array_0.getJSONObject(j).optString("subject_id", ""));
								b_0.setSubject_name(array_0.getJSONObject(j).optString("subject_name", ""));
								b_0.setPrice(array_0.getJSONObject(j).optString("price", ""));
								b_0.setBuy_flag(array_0.getJSONObject(j).optString("buy_flag", ""));
								// Marks the last child with type "1" and the rest with "0"; for
								// three subjects the types are "0", "0", "1", and a single subject
								// gets "1".
								if(j == array_0.length() - 1)
								{
									b_0.setType("1");
								}else {
									b_0.setType("0");
								}
								
								list_temp.add(b_0);
							}
							// The group and its child list are added in the same step, so
							// list_list.get(k) always holds the children of list_bean.get(k).
							list_bean.add(b);
							list_list.add(list_temp);
						}
						if(context instanceof NewExaminationTwoActivity)
						{
							if (!((Activity) context).isFinishing()) {
								((NewExaminationTwoActivity) context).firstpage(list_bean,list_list);
							}
						}
					}else {
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed reply is reported to the user as a network problem as well as
					// printed.
					e.printStackTrace();
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// The first argument here is ConstGloble.getCertificateList; the URL still comes from
		// appendParameter.
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getCertificateList,
				url, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Empty on purpose; token and class_id are already in the URL.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout with one retry, which gets 30 s under the default backoff multiplier.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1 ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(myJsonObjectRequest);
	}
	
	/**
	 * Group beans in server order; as fields they keep entries from earlier calls on the same
	 * instance.
	 */
	List<getCertificateListBean> list_bean = new ArrayList<getCertificateListBean>();
	
	/**
	 * One child list per group, parallel to list_bean by index.
	 */
	List<List<getCertificateListBean>> list_list = new ArrayList<List<getCertificateListBean>>();
	
}

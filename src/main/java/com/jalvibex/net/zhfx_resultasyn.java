/*
 * Fetches the combined-analysis result for one portfolio, given by uuid and fund_cif_type, and
 * passes the parsed pieces to DiagnoseGroupAnalyzeActivity. postHttp shows a progress dialog, adds
 * the stored token to the parameters and queues a Volley request, and both listeners dismiss the
 * dialog first. On success the listener uses Gson to turn three JSON arrays into model lists and
 * to parse two config objects. It forwards these with several raw strings, but only when the
 * context is that activity and is not finishing.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseGroupAnalyzeActivity;
import com.jalvibex.model.DiagnosegroupModel;
import com.jalvibex.model.JjxzhlxModel;
import com.jalvibex.model.ZCPZModer;
import com.jalvibex.utils.ConstGloble_Fund;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zhfx_resultasyn {
	private Context context;
	public zhfx_resultasyn(Context context) {
		this.context=context;
	}

	public void postHttp(RequestQueue mQueue,String uuid,String fund_cif_type) {
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", uuid);
		params.put("fund_cif_type", fund_cif_type);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// A returncode other than the string "0" shows returnmsg. If returnmsg itself
					// is missing, getString throws and the catch below shows the fallback toast
					// instead.
					if ("0".equals(response.get("returncode"))) {
						ArrayList<DiagnosegroupModel> diagnosegroupModel= new ArrayList<DiagnosegroupModel>();
						// Each array is read by re-parsing the value's text, so a missing list key
						// throws and aborts the whole result, not just this list.
						JSONArray jArray = new JSONArray(response.get("list").toString());
						Gson gson = new Gson();
						for (int i = 0; i < jArray.length(); i++) {
							diagnosegroupModel.add(gson.fromJson(jArray.optJSONObject(i).toString(), DiagnosegroupModel.class));
						}

						ArrayList<JjxzhlxModel> xsdmodel= new ArrayList<JjxzhlxModel>();
						// xsdlist and xsdfootlist share one model type, JjxzhlxModel, and fill two
						// separate lists in the order the server sends them.
						JSONArray jArray1 = new JSONArray(response.get("xsdlist").toString());
						for (int i = 0; i < jArray1.length(); i++) {
							xsdmodel.add(gson.fromJson(jArray1.optJSONObject(i).toString(), JjxzhlxModel.class));
						}

						ArrayList<JjxzhlxModel> xsdmodel1= new ArrayList<JjxzhlxModel>();
						JSONArray jArray2= new JSONArray(response.get("xsdfootlist").toString());
						for (int i = 0; i < jArray2.length(); i++) {
							xsdmodel1.add(gson.fromJson(jArray2.optJSONObject(i).toString(), JjxzhlxModel.class));
						}
						// Wraps the raw yjbxMap text under its own key so the receiver gets one
						// JSON object string. For example, {"a":1} becomes {"yjbxMap":{"a":1}}.
						String Yjbx="{\"yjbxMap\":"+response.optString("yjbxMap")+"}";

						// standard_config and yyzc_config arrive as JSON objects; getString
						// returns their text, which Gson deserialises into the nested ZCPZModer
						// types.
						ZCPZModer.Standard_config sd = gson.fromJson(response.getString("standard_config"),ZCPZModer.Standard_config.class);
						ZCPZModer.Yyzc_config out = gson.fromJson(response.getString("yyzc_config"),ZCPZModer.Yyzc_config.class);
						if(context instanceof DiagnoseGroupAnalyzeActivity){
							if(!((Activity) context).isFinishing()){
								((DiagnoseGroupAnalyzeActivity)context).getValues(diagnosegroupModel,xsdmodel,xsdmodel1,response.optString("jjxrfx", ""),response.get("jjxzhlx").toString(),response.optString("zcpzhlx", "暂无数据"),Yjbx,sd,out);
							}
						}

					} else {
						ToastUtils.show(context,response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Any missing key or unparsable value in the success branch ends here. The
					// user then sees the fallback message and the activity receives nothing.
					ToastUtils.show(context, "暂无数据");
				}

			}

		};
		Response.ErrorListener errorlistener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				ToastUtils.show(context,
						context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble_Fund.zhfx_result, url, listener, errorlistener,
				context) {
		};
		myJsonObjectRequest
				.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(myJsonObjectRequest);

	}
}

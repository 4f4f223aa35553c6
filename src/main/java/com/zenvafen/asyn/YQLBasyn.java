/*
 * Loads one page of the invitation list for the stored token and invitation code and hands it to
 * YQLBActivity. postHttp shows a progress dialog and queues the request, and both listeners
 * dismiss it first. On returncode "0" each element of list becomes a YQLBModel and the list goes
 * to getinfor with invitenum and goldRicePrice as strings. On any other code, or a network error,
 * overRefresh is called and a message is toasted.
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
import com.zenvafen.homeutil.YQLBActivity;
import com.zenvafen.model.YQLBModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YQLBasyn {
	private Context context;

	public YQLBasyn(Context context) {
		this.context = context;
	}

	/**
	 * limit and page are passed on as given strings and are not checked here.
	 */
	public void postHttp(RequestQueue queue, String limit,String page) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("limit",limit);
		map.put("page", page);
		map.put("invitationcode", SPFUtile.getSharePreferensFinals("invitationcode", context));
		String answerUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Dismissing before parsing keeps a JSONException below from leaving the dialog on
				// screen.
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						List<YQLBModel>lisy=new ArrayList<YQLBModel>();
						// If list is missing, this throws and neither getinfor nor overRefresh
						// runs, so the activity is not told the load ended.
						JSONArray array = new JSONArray(response.get("list")
								.toString());
						Gson gson = new Gson();
						// Models keep the server's order, e.g. a three-item list gives three
						// models at indexes 0 to 2.
						for (int i = 0; i < array.length(); i++) {
							YQLBModel vo = gson.fromJson(array.optJSONObject(i)
									.toString(), YQLBModel.class);
							lisy.add(vo);
						}
						// The ints become strings by concatenation, e.g. invitenum 5 is passed as
						// "5".
						if (context instanceof YQLBActivity
								&& ((Activity) context).isFinishing() == false) {
							((YQLBActivity) context).getinfor(lisy,response.getInt("invitenum")+"",response.getInt("goldRicePrice")+"");
						}
						
					} else {
						// overRefresh is called without the isFinishing guard used on success, so
						// a closing screen still receives it.
						if (context instanceof YQLBActivity) {
							((YQLBActivity) context).overRefresh();
						}
						Toast.makeText(context, response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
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
				if (context instanceof YQLBActivity) {
					((YQLBActivity) context).overRefresh();
				}
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				ConstGloble.yqlb, answerUrl, listener, errorListener,
				context) {
			// getParams returns an empty map; the request data travel only in the query string
			// built above.
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		int mTimeoutMs = 15000;
		DefaultRetryPolicy policy = new DefaultRetryPolicy(mTimeoutMs, 1, 1.0f);
		request.setRetryPolicy(policy);
		queue.add(request);
	}
}

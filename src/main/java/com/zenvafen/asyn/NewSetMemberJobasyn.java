/*
 * Sends a job change for a group member and tells CompilePostActivity when the server accepts it.
 * postHttp shows a progress dialog, puts the stored token, job_id, group_id and a chosen memid
 * into the parameters, and queues a Volley request. Both listeners close the dialog first, so it
 * goes away on success, on a server error code, on a JSON error or on a network failure.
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
import com.ralnenor.performancemanage.CompilePostActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 修改成员岗位
 * 参数：token,job_id,group_id,memid
 */
public class NewSetMemberJobasyn {
	private Context context;
	public NewSetMemberJobasyn(Context context) {
		this.context = context;
	}

    /**
     * @param mQueue
     * @param group_id  修改前的组id
     * @param job_id    修改后的id
     * @param memid     成员的ID
     * @param type      11修改成员，否则使用当前登录人的memid
     */
	public void postHttp(RequestQueue mQueue,final String group_id,final String job_id,final String memid,final String type) {
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.NewSetMemberJob ;
		Map<String, String> map = new HashMap<String, String>();

		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("job_id", job_id);
		map.put("group_id", group_id);
		// Only type "11" sends the memid argument; any other type sends the memid saved for the
		// logged-in user instead. For example, type "1" with memid "42" ignores "42". type must
		// not be null, because equals is called on it.
		if (type.equals("11")){
			map.put("memid", memid);
		}else{
			map.put("memid", SPFUtile.getSharePreferensFinals("memid",context));
		}

		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					if("0".equals(response.get("returncode"))){
						// Success carries no data onward. The callback is made only for a
						// CompilePostActivity that is not finishing.
						if (context instanceof CompilePostActivity) {
							if (!((Activity) context).isFinishing())
							{
								((CompilePostActivity) context).success_ss_seven();
							}
						}
					}else{
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				// Every Volley error, including timeouts and HTTP error statuses, shows the same
				// no-network message.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				reqUrl, paramUrl, listener, errorListener, context) {
			// getParams contributes no values; the map built above travels only as paramUrl.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};
		// 15000 ms timeout with one retry. Multiplier 1.0 gives the retry 30000 ms, so a failure
		// can take about 45 s to report.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}

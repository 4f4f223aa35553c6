/*
 * Sets or clears an observer for a member of an evaluation group and passes the server's message
 * to RedactPeopleActivity. postHttp sends the stored token together with memid, group_id and type,
 * then queues a Volley request. Both listeners close the progress dialog first, so it closes
 * whatever the outcome.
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
import com.ralnenor.performancemanage.RedactPeopleActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 设置与取消观察者
 */
 
public class NewSetObserverasyn {
	private Context context;
	public NewSetObserverasyn(Context context) {
		this.context = context;
	}
   /**
     * @param mQueue
     * @param group_id    当前考评组ID
     * @param memid       人员ID
     * @param type        1设置观察者  2 取消观察者
     * @param info        返回信息的判断条件
     */
	public void postHttp(RequestQueue mQueue,final String group_id,final String memid,final String type,final String info) {
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.NewSetObserver ;
		Map<String, String> map = new HashMap<String, String>();

		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("memid", memid);
		map.put("group_id", group_id);
		// type is forwarded unchanged; the method does not check it against the two values listed
		// in its doc.
		map.put("type", type);

		// info is never sent to the server. It is held by the listener and handed back unchanged
		// with the reply.
		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					if("0".equals(response.get("returncode"))){
						// On success the activity receives returnmsg together with info, so one
						// callback can tell which action the reply belongs to. It is called only
						// while the activity is not finishing.
						if (context instanceof RedactPeopleActivity) {
							if (!((Activity) context).isFinishing())
							{
								((RedactPeopleActivity) context).getinfor(response.getString("returnmsg"),info);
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
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				reqUrl, paramUrl, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};
		// 15000 ms timeout and one retry; the retry's timeout becomes 15000 + 15000 × 1.0 = 30000
		// ms.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}

/*
 * Fetches the details of one payment and passes them to OrderDetailsActivity. postHttp shows a
 * progress dialog, sends payment_id and bus_type, and queues a Volley request. On returncode "0",
 * Gson maps the whole response object onto OrderDetailsModel. On any other code returnmsg is shown
 * in a toast, and on a Volley error a fixed no-network message.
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
import com.zenvafen.homeutil.OrderDetailsActivity;
import com.zenvafen.model.OrderDetailsModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsAsyn {
	private Context context;
	public OrderDetailsAsyn(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue mQueue,final String payment_id,final String bus_type){
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.orderInfo;
		
		Map<String, String> map = new HashMap<String, String>();
		// No token is added here; only these two values go into paramUrl.
		map.put("payment_id", payment_id);
		map.put("bus_type", bus_type);
		
		
		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					if("0".equals(response.get("returncode"))){
						Gson gson=new Gson();
						// The full response is parsed, returncode and returnmsg included, so the
						// model's fields bind to top-level keys of the reply.
						OrderDetailsModel orderDetailsModel=gson.fromJson(response.toString(), OrderDetailsModel.class);
						if (context instanceof OrderDetailsActivity) {
							// Without braces, the isFinishing check guards only the getValue call.
							// A finishing activity or another context type gets nothing.
							if (!((Activity) context).isFinishing())
								((OrderDetailsActivity) context).getValue(orderDetailsModel);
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
		// 15000 ms timeout and one retry whose timeout grows to 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}

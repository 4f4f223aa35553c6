/*
 * Asks the server to create a payment order and hands the returned payment data to the strategy
 * purchase screen. postHttp sends the saved token, pay_type, product_id and deal_type and queues a
 * MyJsonObjectRequest; unlike the sibling classes, it shows no progress dialog. On success the
 * reply is split by pay_type into WeChat-style fields or a single orderInfo string. Both a server
 * rejection and a network error call the screen's error hook. The parameter string is built by a
 * private appendParameter.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderAsyn{
    /**
     * Caller's context. It must be a GoldenricestrategyActivity for any result to reach a screen;
     * toasts show for any context.
     */
    private Context context;
   	
   	public CreateOrderAsyn(Context context){
   		this.context=context;
   	}
   	
   	/**
   	 * The three arguments are final because the anonymous listener reads pay_type after this
   	 * method has returned.
   	 */
   	public void postHttp(RequestQueue requestQueue,final String pay_type,final String product_id, final String deal_type) {
   	 	Map<String, String> paras = new HashMap<String, String>();
   		paras.put("token", SPFUtile.getSharePreferensFinals("token", context));
   		paras.put("pay_type", pay_type);
   		paras.put("product_id", product_id);
   		paras.put("deal_type", deal_type);
    	// Uses the private appendParameter below, which yields only the query part rather than a
    	// full address.
    	String mUrlString = appendParameter("http://route.showapi.com/213-3",  paras);
    	Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				try {
					if("0".equals(arg0.get("returncode"))){
						// "wx" sends five reply fields to submitWX. A missing field throws
						// JSONException and nothing is delivered.
						if(pay_type.equals("wx")){
							if(context instanceof GoldenricestrategyActivity&&!((Activity)context).isFinishing()){
								((GoldenricestrategyActivity)context).submitWX(arg0.getString("partnerid"),arg0.getString("noncestr"),arg0.getString("timestamp"),arg0.getString("prepayid")
										,arg0.getString("sign"));
							}
						}else{
							// Every pay_type other than "wx" expects a single orderInfo string in
							// the reply.
							if(context instanceof GoldenricestrategyActivity&&!((Activity)context).isFinishing()){
								((GoldenricestrategyActivity)context).submit(arg0.getString("orderInfo"));
							}
						}
					}else{
						// Rejection path: toast the server's message, then call error() so the
						// screen can leave its waiting state.
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
						if(context instanceof GoldenricestrategyActivity&&!((Activity)context).isFinishing()){
							((GoldenricestrategyActivity)context).error();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
    		
		};
		
		Response.ErrorListener ERRListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				if(context instanceof GoldenricestrategyActivity&&!((Activity)context).isFinishing()){
					((GoldenricestrategyActivity)context).error();
				}
			}
		};
		 
		// This anonymous subclass adds no form fields through getParams; all values go through
		// mUrlString.
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.createOrder, mUrlString,Listener,ERRListener,context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15000 ms first timeout, one retry at 15000 + 15000 × 1.0 = 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
		
    }  

	/**
	 * Parses the base address, appends each entry as a query parameter, and returns only the query
	 * part. For example, {pay_type=wx, product_id=7} gives "pay_type=wx&product_id=7", with the
	 * pair order set by HashMap iteration.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Uri.getQuery returns the decoded query, so the scheme, host and path of the base address
		// are dropped.
		return builder.build().getQuery();
	}
}

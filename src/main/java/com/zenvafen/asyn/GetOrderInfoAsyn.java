/*
 * Loads one page of the order list, ten rows per page, and passes it to OrderManagerActivity along
 * with the page number that was requested. Unlike the other requests in this package, it sends no
 * token and shows no progress dialog. The success listener maps the whole response into
 * OrderManagerModel with Gson and forwards only getOrderList(). Non-zero returncodes show
 * returnmsg in a toast, and network errors show app_nonetwork.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.OrderManagerActivity;
import com.zenvafen.model.OrderManagerModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单列表
 * @ClassName: GetOrderInfoAsyn
 *
 */
public class GetOrderInfoAsyn
{
	private Context context;

	public GetOrderInfoAsyn(Context context)
	{
		super();
		this.context = context;
	}

	/**
	 * page is final because the listener echoes it back to setValues, so the screen learns which
	 * page the rows belong to.
	 */
	public void postHttp(RequestQueue requestQueue, final int page)
	{
		Map<String, String> paramMap = new HashMap<String, String>();
		// String concatenation turns page 2 into "2"; limit is fixed at "10" for every page.
		paramMap.put("page", page + "");
		paramMap.put("limit",  "10");

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", paramMap);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				try
				{
					if ("0".equals(response.get("returncode")))
					{
						Gson gson = new Gson();
						OrderManagerModel model = gson.fromJson(response.toString(), OrderManagerModel.class);
						// Rows reach only an OrderManagerActivity that is still active; for any
						// other context the parsed model is dropped.
						if (context instanceof OrderManagerActivity && !((Activity) context).isFinishing())
						{
							((OrderManagerActivity) context).setValues(model.getOrderList(), page);
						}
					} else
					{
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e)
				{
					// A missing returncode or returnmsg ends here, with no toast and no callback.
					e.printStackTrace();
				}
			}

		};

		Response.ErrorListener errorListener = new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getOrderList, url, listener, errorListener, context)
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// 设置一个由于网络导致超时请求的最大连接次数和退后乘数
		int timeout = 15000; // 15s
		// One retry: 15000 ms for the first attempt, then 30000 ms for the second with the default
		// backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjectRequest.setRetryPolicy(policy);
		requestQueue.add(jsonObjectRequest);
	}

}

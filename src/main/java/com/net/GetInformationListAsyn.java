/*
 * Fetches a page of ten information items and delivers the parsed HomeBean to the
 * InformationListActivity held as context. postHttp calls DensityUtil.showDialog, builds
 * urlExchange from page and a fixed limit, and enqueues the request. Both callbacks call
 * dismissDialog before doing anything else.
 */
package com.net;

import android.content.Context;

import com.Quarovex.R;
import com.activity.InformationListActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.HomeBean;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetInformationListAsyn {
    private Context context;
    public GetInformationListAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String page) {
    	DensityUtil.showDialog(context);
    	Map<String, String> map = new HashMap<String, String>();
        map.put("page", page);
        map.put("limit", 10+"");
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	DensityUtil.dismissDialog();
            	// Only returncode "0" is handled. Any other code, including a missing one
            	// (optString gives ""), just dismisses and shows nothing, so the list screen
            	// receives no result at all.
            	if("0".equals(response.optString("returncode"))){
                    if (context instanceof InformationListActivity) {
                        HomeBean bean = new Gson().fromJson(response.toString(), HomeBean.class);
                        ((InformationListActivity) context).result(bean);
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	DensityUtil.dismissDialog();
                // Every VolleyError gives the same no-network string, including a timeout after
                // the retry policy's two attempts.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zxList, urlExchange, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The map built above is not returned here; page and limit go with the request
                // only inside urlExchange.
                return headers;
            }
        };
        //设置超时重传时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(jsonObjectRequest);
    }
}

/*
 * Loads the details of one course_id and gives the parsed InfromationDeatilsBean to the
 * InformationWebViewActivity held as context. postHttp calls DensityUtil.showDialog before
 * building the request. Both the success and error listeners call dismissDialog first, so the two
 * calls stay paired whichever callback runs. The success listener then branches on returncode:
 * "-2" toasts and closes the screen, "0" parses and delivers, "-99" does nothing, and any other
 * code toasts returnmsg.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.Quarovex.R;
import com.activity.InformationWebViewActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.InfromationDeatilsBean;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetInformationDetailsAsyn {
    private Context context;
    public GetInformationDetailsAsyn(Context context) {
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String course_id) {
    	// Must be balanced by dismissDialog; any new exit path added to the callbacks needs that
    	// call as well.
    	DensityUtil.showDialog(context);
    	Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", course_id);
		String urlExchange = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	DensityUtil.dismissDialog();
            	// "-2" is checked before "0", so it never reaches the parse; the toast appears and
            	// the screen is asked to finish afterwards.
            	if("-2".equals(response.optString("returncode"))){
            		ToastUtils.show(context, response.optString("returnmsg"));
            		// new Handler() binds to the looper of the thread running onResponse; the
            		// Runnable fires 500 ms later and skips finish() if the Activity is already
            		// finishing.
            		new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!((Activity) context).isFinishing()){
								((Activity) context).finish();
							}
						}
					}, 500);
            	}else if("0".equals(response.optString("returncode"))){
                    if (context instanceof InformationWebViewActivity) {
                        InfromationDeatilsBean bean = new Gson().fromJson(response.toString(), InfromationDeatilsBean.class);
                        ((InformationWebViewActivity) context).result(bean);
                    }
                } else if (!"-99".equals(response.optString("returncode"))){
            		ToastUtils.show(context, response.optString("returnmsg"));
            	}
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	DensityUtil.dismissDialog();
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getXXFBInfo, urlExchange, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        //设置超时重传时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(jsonObjectRequest);
    }
}

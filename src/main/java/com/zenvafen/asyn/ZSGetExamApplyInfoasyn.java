/*
 * Loads registration info for a class and certificate and delivers it to FIAIndexActivity.
 * postHttp puts both ids into the query map, shows a loading dialog and queues a Volley request to
 * ConstGloble.zs_getExamApplyInfo. Either listener closes the dialog first. When returncode is
 * "0", Gson turns the response into ZSGetExamApplyInfoModel and passes it to getExamApplyInfo; any
 * other code toasts returnmsg. A network failure toasts the app_nonetwork string instead.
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
import com.zenvafen.homeutil.FIAIndexActivity;
import com.zenvafen.model.ZSGetExamApplyInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取报名信息
 */
public class ZSGetExamApplyInfoasyn {
	private Context context;

    public ZSGetExamApplyInfoasyn(Context context) {

        this.context = context;

    }

    /**
     * Both ids are always sent, even when null or empty, because no check is made before they are
     * put into the map.
     */
    public void postHttp(RequestQueue queue, String class_id, String cert_id){
        DensityUtil.showDialog(context);

        Map<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("cert_id", cert_id);
        String murl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // A missing returncode or returnmsg throws JSONException here, which is only
                    // printed after the dialog is already gone.
                    if("0".equals(response.get("returncode"))){
                        ZSGetExamApplyInfoModel bean = new Gson().fromJson(response.toString(), ZSGetExamApplyInfoModel.class);
                        // The result is applied only while the context is a FIAIndexActivity that
                        // is not finishing; otherwise it is discarded.
                        if (context instanceof FIAIndexActivity && !((Activity) context).isFinishing()) {
                                ((FIAIndexActivity) context).getExamApplyInfo(bean);
                        }
                    }else {
                    	Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // Every Volley error, timeouts included, ends in this same generic message.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }


        };


        MyJsonObjectRequest postRequest = new MyJsonObjectRequest(ConstGloble.zs_getExamApplyInfo,
                murl, listener, errorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No fields are returned here; the values reach the server through murl.
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }

        };

        //请求超时时间
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        // Queued with a 15000 ms timeout and a single retry. The backoff multiplier of 1.0 lets
        // the retry wait 30000 ms.
        queue.add(postRequest);
    }
}

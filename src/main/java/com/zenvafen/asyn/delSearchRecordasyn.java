/*
 * Deletes a saved search record on the server and, on success, tells CaiSiCourseSearchActivity to
 * drop the matching entry through delList. The request carries the token, commentId under the key
 * class_id, and the keyword; type and position stay local and are passed to delList only after a
 * "0" returncode. Other codes show returnmsg, Volley errors show the no-network text, and both
 * paths call dismissDialog.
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
import com.zenvafen.kecheng.CaiSiCourseSearchActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除搜索纪录
 */
public  class delSearchRecordasyn {
    private Context context;
    public delSearchRecordasyn(Context context){
        this.context=context;
    }

    /**
     * commentId is sent under the key class_id; type and position never leave the device and only
     * come back through delList.
     */
    public void postHttp(RequestQueue mQueue,final String commentId,final String keyWord,final String type,final int position){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("class_id",commentId);
        map.put("keyword",keyWord);
        String param= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success ignores returnmsg; only non-"0" codes show it, and a missing
                    // returncode or returnmsg throws and is just logged.
                    if ("0".equals(response.get("returncode"))){
                        if(context instanceof CaiSiCourseSearchActivity &&!((Activity) context).isFinishing()){
                                ((CaiSiCourseSearchActivity) context).delList(type, position);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.delSearchRecord, param, listener, listenererror,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // The first try times out after 15000 ms; Volley's default single retry with multiplier 1
        // raises that to 30000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }
}

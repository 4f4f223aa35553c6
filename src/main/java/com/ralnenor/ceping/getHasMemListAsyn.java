/*
 * Fetches the members of one class from the server and hands them, parsed into getMemListBean
 * objects by Gson, to a GiveStudentScoreActivity. postHttp shows a progress dialog, builds the
 * query URL from the saved token and class_id, and queues a Volley request. The success and error
 * listeners both dismiss the dialog, so each call pairs one show with one dismiss. Results reach
 * the screen only when the Context given to the constructor is that activity and it is not
 * finishing.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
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

public class getHasMemListAsyn {
    private Context context;
    /**
     * Filled by the response listener and never cleared, so it holds every member this instance
     * has parsed, and the same list object is passed on each delivery.
     */
    List<getMemListBean> list_bean = new ArrayList<>();
    public getHasMemListAsyn(Context context){
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue, String class_id){
        DensityUtil.showDialog(context);
        Map<String, String> params_header = new HashMap<>();
        params_header.put("token",SPFUtile.getSharePreferensFinals("token",context));
        params_header.put("class_id",class_id);
        String testUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params_header);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success requires returncode to be the string "0", because a numeric 0 is not
                    // equal to it and would go to the else branch. A missing memList or returnmsg
                    // throws JSONException, which is only printed, so no callback runs.
                    if("0".equals(response.get("returncode"))){
                        JSONArray jsonArray = (JSONArray) response.get("memList");
                        Gson gson = new Gson();
                        for (int i = 0 ; i < jsonArray.length();i++){
                            // Gson matches JSON keys to the bean's field names, such as memid or
                            // to_memid; a key absent from the object leaves that field at its
                            // initial "".
                            getMemListBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(),getMemListBean.class);
                            list_bean.add(bean);
                        }
                        if (context instanceof GiveStudentScoreActivity && !((Activity) context).isFinishing()) {
                            ((GiveStudentScoreActivity) context).delScuess(list_bean);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };


        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getHasMemList,testUrl, listener, errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        //4.将请求添加进请求队列
        mQueue.add(request);
    }
}

/*
 * Loads the member's personal profile for UserInfoActivity from the same ConstGloble.getMemInfo
 * endpoint and token that GetMemInfoasyn uses. The whole response, not only a nested object, is
 * turned into MemInfoModel with Gson. On returncode "0" the model goes to UserInfoActivity;
 * otherwise returnmsg is shown. On a network error a toast appears, MainActivity is told through
 * errorAsynMy, and the dialog is closed.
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
import com.zenvafen.MainActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.model.MemInfoModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户的个人资料
 */

public class GetMemInfoasyn2 {
    private Context context;
    public GetMemInfoasyn2(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String request= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                    // optString never throws, so no try block is needed: a missing returncode
                    // reads as "" and is treated as failure.
                    if("0".equals(response.optString("returncode"))  ){
                        // The full response is converted, so MemInfoModel's fields match top-level
                        // keys of the reply.
                        MemInfoModel model=new Gson().fromJson(response.toString(),MemInfoModel.class);
                        // Only UserInfoActivity receives the model, and only while it is not
                        // finishing.
                        if(context instanceof UserInfoActivity && !((Activity)context).isFinishing()){
                            ((UserInfoActivity) context).getInfo(model);
                        }

                    }else{
                        // A missing returnmsg gives "", so the toast then shows an empty message.
                        Toast.makeText(context,response.optString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
                DensityUtil.dismissDialog();
                // The failure is reported to MainActivity even though a success is delivered only
                // to UserInfoActivity.
                if(context instanceof MainActivity && !((Activity)context).isFinishing()){
                    ((MainActivity) context).errorAsynMy();
                }
            }
        };
        MyJsonObjectRequest jsonObjectRequest=new MyJsonObjectRequest(ConstGloble.getMemInfo,request,listener,errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // The first attempt times out after 15 000 ms; one retry follows with 30 000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}

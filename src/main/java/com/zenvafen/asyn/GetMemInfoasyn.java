/*
 * Loads the signed-in member's profile with the stored token and gives it to whichever of four
 * activities made the call. The success listener converts the mem object to GetMemInfoModel with
 * Gson and calls that activity's getInfo. MainActivity also receives vip_hint. A non-"0"
 * returncode shows returnmsg. A network error shows a toast and also notifies MainActivity through
 * errorAsynMy. The dialog opened at the start is closed in both listeners.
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
import com.zenvafen.homeutil.GainKimmyActiyity;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.UserInfoMessageActivity;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户的资料信息
 */

public class GetMemInfoasyn {
    private Context context;
    public GetMemInfoasyn(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        // The only parameter is the token held in shared preferences under "token".
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String request= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    if("0".equals(response.get("returncode"))  ){
                        // getJSONObject throws JSONException if mem is absent or not an object,
                        // which skips every callback.
                        JSONObject jsonObject= response.getJSONObject("mem");
                        // Gson maps the mem object's keys onto GetMemInfoModel's fields; keys with
                        // no matching field are ignored.
                        GetMemInfoModel model=new Gson().fromJson(jsonObject.toString(),GetMemInfoModel.class);
                        // vip_hint is read only for MainActivity; if it is missing, JSONException
                        // is thrown and MainActivity gets no data.
                        if(context instanceof MainActivity && !((Activity)context).isFinishing()){
                            ((MainActivity) context).getInfo(model,response.get("vip_hint").toString());
                        }
                        // Each activity type is checked on its own and skipped when finishing.
                        if(context instanceof GainKimmyActiyity && !((Activity)context).isFinishing()){
                            ((GainKimmyActiyity) context).getInfo(model);
                        }
                        if(context instanceof UserInfoMessageActivity && !((Activity)context).isFinishing()){
                            ((UserInfoMessageActivity) context).getInfo(model);
                        }
                        if(context instanceof GoldenricestrategyActivity && !((Activity)context).isFinishing()){
                            ((GoldenricestrategyActivity) context).getInfo(model);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are logged only; no toast or callback follows.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
                DensityUtil.dismissDialog();
                // Only MainActivity learns of the failure; the other three activities just see the
                // toast.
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
        // Timeouts are 15 000 ms and then 30 000 ms for the single retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}

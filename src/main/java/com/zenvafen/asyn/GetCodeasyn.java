/*
 * Requests an SMS verification code for a phone number and tells the calling screen when the
 * server accepts it. postHttp shows a dialog, sends the phone as memno and the type as SEND_TYPE
 * to ConstGloble.smscode, and closes the dialog in both listeners. On returncode "0", the success
 * callback of whichever of three activities the context is gets called. Otherwise returnmsg is
 * shown.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ChangePhoneNumberActivity;
import com.zenvafen.main.activity.ForgetActivity;
import com.zenvafen.main.activity.SingInActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */

public class GetCodeasyn {
    private Context context;
    public GetCodeasyn(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue, String phone, String smsType){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("memno",phone);
        // smsType is passed through unchanged; this class attaches no meaning to its value.
        map.put("SEND_TYPE",smsType);
        String request= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a string "0" counts as success; any other value shows returnmsg.
                    if("0".equals(response.get("returncode"))  ){
                        // Only the sign-in screen receives the response's msg; optString gives ""
                        // when msg is missing.
                        if(context instanceof SingInActivity && !((Activity)context).isFinishing()){
                            ((SingInActivity) context).success(response.optString("msg"));
                        }
                        // The three checks are independent, and each also skips a finishing
                        // activity. A context that is none of these types gets no callback even on
                        // success.
                        if(context instanceof ForgetActivity && !((Activity)context).isFinishing()){
                            ((ForgetActivity) context).success();
                        }
                        if(context instanceof ChangePhoneNumberActivity && !((Activity)context).isFinishing()){
                            ((ChangePhoneNumberActivity) context).success();
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSONException, such as a missing returnmsg on failure, is only logged.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        // No getParams override here, so MyJsonObjectRequest's own behaviour applies.
        MyJsonObjectRequest jsonObjectRequest=new MyJsonObjectRequest(ConstGloble.smscode,request,listener,errorListener,context){
        };
        // Timeout starts at 15 000 ms with one retry at 30 000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}

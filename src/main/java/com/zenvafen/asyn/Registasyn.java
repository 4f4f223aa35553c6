/*
 * Registers an account from a mobile number, a verification code, a password and an encrypt value.
 * It hands the parsed LoginModel to SingInActivity or SingInNextActivity. postHttp shows a
 * progress dialog and takes the queue from MyApplication rather than from the caller. It then
 * queues a MyJsonObjectRequest without overriding getParams. Both listeners dismiss the dialog
 * before doing anything else.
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
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.SingInActivity;
import com.zenvafen.main.activity.SingInNextActivity;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Registasyn {
    private Context context;

    public Registasyn(Context context) {
        this.context = context;
    }

    public void postHttp(String mobile, String vcode, String password, String encrypt) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memno", mobile);//用户名或手机号码或邮箱
        params.put("vcode", vcode);//验证码
        params.put("pwd", password);//密码
        params.put("encrypt", encrypt);//验证码效验码

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                DensityUtil.dismissDialog();
                // optString converts the value to text, so "0" and a numeric 0 both count as
                // success. It does not throw on a missing key, so no try block is needed here.
                if ("0".equals(object.optString("returncode"))) {
                    // The whole reply, not a nested object, is mapped onto LoginModel.
                    LoginModel loginModel = new Gson().fromJson(object.toString(), LoginModel.class);
                    // isFinishing keeps a late reply from reaching a closing screen.
                    if (context instanceof SingInActivity && !((Activity) context).isFinishing()) {
                        ((SingInActivity) context).success(loginModel);
                    }
                    if (context instanceof SingInNextActivity && !((Activity) context).isFinishing()) {
                        ((SingInNextActivity) context).success(loginModel);
                    }
                } else {
                    Toast.makeText(context, object.optString("returnmsg"), Toast.LENGTH_SHORT).show();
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
        // The application-wide queue is used, so callers need not hold one.
        RequestQueue mQueue = MyApplication.getInstance().getRequestQueue();
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.register, url, listener, errorListener, context) {
        };
        // 15000 ms per attempt with one retry at the same timeout.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }


}

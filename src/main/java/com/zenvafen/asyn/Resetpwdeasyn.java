/*
 * Resets a password from a phone number or email, a new password, a verification code and its
 * encrypt value, plus the stored device id. postHttp shows a progress dialog, queues a
 * MyJsonObjectRequest on the caller's queue, and dismisses the dialog in both listeners. On a
 * returncode of "0" the whole reply is parsed into a LoginModel for ForgetNextActivity. Otherwise
 * returnmsg is shown in a Toast.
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
import com.zenvafen.main.activity.ForgetNextActivity;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Resetpwdeasyn {
    private Context context;

    public Resetpwdeasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String memno, String password, String vcode, String encrypt) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memno", memno);//手机号码或邮箱
        params.put("password", password);//密码
        params.put("vcode", vcode);//验证码
        params.put("encrypt", encrypt);//验证码效验码
        // Read from the value stored under "device_id", the same key the privilege-binding request
        // uses.
        params.put("deviceid", SPFUtile.getSharePreferensFinals("device_id", context));//设备id
        params.put("devicename", "Android");//设备名称
        params.put("registration_id", "");

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                DensityUtil.dismissDialog();
                try {
                    // A numeric returncode of 0 does not match; only the string "0" does.
                    if ("0".equals(object.get("returncode"))) {
                        // get throws JSONException when mem is absent, so success is never called
                        // for such a reply. The model itself is read from the whole reply on the
                        // next line.
                        JSONObject jsonObject = (JSONObject) object.get("mem");
                        LoginModel models = new Gson().fromJson(object.toString(), LoginModel.class);
                        // Only ForgetNextActivity receives the model, and only while it is not
                        // finishing.
                        if (context instanceof ForgetNextActivity && !((Activity) context).isFinishing()) {
                            ((ForgetNextActivity) context).success(models);
                        }
                    } else {
                        Toast.makeText(context, object.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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

        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.resetpwd, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // Worst case about 30 s: two attempts of 15000 ms each.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }
}

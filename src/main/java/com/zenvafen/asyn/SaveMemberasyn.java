/*
 * Saves the member's profile fields to the server and reports the outcome to
 * UserInfoMessageActivity. postHttp shows a progress dialog, puts the stored token and thirteen
 * profile values into the query, and queues a MyJsonObjectRequest on the caller's queue. Both
 * listeners dismiss the dialog first. On success the activity receives the server's returnmsg
 * text, with no parsed model. On a failure code that text is shown in a Toast instead.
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
import com.zenvafen.homeutil.UserInfoMessageActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveMemberasyn {
    private Context context;

    public SaveMemberasyn(Context context) {
        this.context = context;
    }

    /**
     * All thirteen values are positional Strings, so swapping two arguments at a call site still
     * compiles and sends them under the wrong keys.
     */
    public void postHttp(RequestQueue mQueue, String memname, String memtype, String realname, String sex, String email, String birthday, String location, String job, String startworktime, String qq, String first_branch, String organization,String dept) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        // The token is read from the value stored under "token", like the other requests in this
        // package.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("memname", memname);//登录账号
        params.put("memtype", memtype);//用户类型 1-普通 2-管理
        params.put("realname", realname);//真实姓名
        params.put("sex", sex);//性别 1-男 2-女
        params.put("email", email);//邮箱
        // The value is sent exactly as given; nothing here checks the format.
        params.put("birthday", birthday);//出生年月日 yyyy-mm-dd
        params.put("location", location);//居住地
        params.put("job", job);//职位
        params.put("startworktime", startworktime);//入职时间 格式:yyyy-mm-dd
        params.put("qq", qq);//qq
        params.put("first_branch", first_branch);//直属分公司/子公司
        params.put("organization", organization);//直属事业部
        params.put("dept", dept);//部门

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success. A missing returncode throws
                    // JSONException and is caught below.
                    if ("0".equals(object.get("returncode"))) {
                        // The success callback gets the returnmsg text and only runs while the
                        // activity is not finishing.
                        if (context instanceof UserInfoMessageActivity && !((Activity) context).isFinishing()) {
                            ((UserInfoMessageActivity) context).success(object.getString("returnmsg"));
                        }
                    } else {
                        // Failure messages come from the server's returnmsg, not from app
                        // resources.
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
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.savemember, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // One retry with an unchanged 15000 ms timeout.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }
}

/*
 * Submits an online exam registration form and, on success, tells ZSKSSQActivity to continue with
 * submit. postHttp copies about twenty form values into the query map, shows a loading dialog and
 * picks one of three endpoints from type. It then queues a Volley request whose two listeners
 * close the dialog first. Success toasts the server's msg, or its returnmsg when msg is blank, and
 * then calls submit. Any other code toasts returnmsg, and network errors toast app_nonetwork.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSKSSQActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线考试报名
 */
public class ZSGetExamApplyasyn {
	private Context context;

    public ZSGetExamApplyasyn(Context context) {

        this.context = context;

    }

    /**
     * type drives two choices: whether cert_id is sent, and which endpoint is used. All other
     * arguments are sent as they are, nulls included.
     */
    public void postHttp(RequestQueue queue, String cert_id, String img_path, String name, String pinyin_x, String pinyin_m, String nation, String education, String birthday, String phone, String telephone,
                         String card_type, String cardno, String email, String address_detail, String org_name, String org_dept, String org_job, String org_work_year, String e_name, String e_phone, String e_relation, final String type){
        DensityUtil.showDialog(context);

        Map<String, String> map = new HashMap<>();
        // cert_id is sent only for type "2" or "3". For type "1", or a null type, it is left out.
        if("2".equals(type) || "3".equals(type)) {
            map.put("cert_id", cert_id);
        }
        map.put("img_path", img_path);
        map.put("name", name);
        map.put("pinyin_x", pinyin_x);
        map.put("pinyin_m", pinyin_m);
        map.put("nation", nation);
        map.put("education", education);
        map.put("birthday", birthday);
        map.put("phone", phone);
         map.put("telephone", telephone);
        map.put("card_type", card_type);
        map.put("cardno", cardno);
        map.put("email", email);
        map.put("address_detail", address_detail);
        map.put("org_name", org_name);
        map.put("org_dept", org_dept);
        map.put("org_job", org_job);
        map.put("org_work_year", org_work_year);
        map.put("e_name", e_name);
        map.put("e_phone", e_phone);
        map.put("e_relation", e_relation);

        String murl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // Only get("returncode") can throw in this block. The optString calls return
                    // "" for missing keys instead of throwing.
                    if("0".equals(response.get("returncode"))){
                        String msg = response.optString("msg");
                        // optString gives "" when msg is absent, so a response holding only
                        // returnmsg still shows that text.
                        if(TextUtils.isEmpty(msg)){
                            msg = response.optString("returnmsg");
                        }
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        // submit runs after the toast, and only if the context is a ZSKSSQActivity
                        // that is not finishing.
                        if (context instanceof ZSKSSQActivity && !((Activity) context).isFinishing()) {
                            ((ZSKSSQActivity) context).submit();
                        }
                    }else {
                    	// A missing returnmsg yields an empty toast rather than an exception.
                    	Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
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

        String url;
        // Type "2" selects zs_getExamApply and "3" selects zs_submitFJBUserApplyInfo. Any other
        // value, null included, falls through to zs_submitUserApplyInfo.
        if("2".equals(type)){
            url = ConstGloble.zs_getExamApply;
        }else if("3".equals(type)){
            url = ConstGloble.zs_submitFJBUserApplyInfo;
        }else {
            url = ConstGloble.zs_submitUserApplyInfo;
        }
        MyJsonObjectRequest postRequest = new MyJsonObjectRequest(url,
                murl, listener, errorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields stay empty; everything collected above travels in murl.
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }

        };

        //请求超时时间
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        // Sent with a 15000 ms timeout and one retry. With a multiplier of 1.0, the retry's
        // timeout grows to 30000 ms.
        queue.add(postRequest);
    }
}

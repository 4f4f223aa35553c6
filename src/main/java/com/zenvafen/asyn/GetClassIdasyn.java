/*
 * Asks the server for class and configuration data for the stored token and reports it to one of
 * several screens. The whole reply is parsed into a ClassInfoBean and stored, together with the
 * show value, before the return code is examined. A code of "0" sends msg, code, class_id,
 * version_notice, url, force_update and the bean to the matching activity type. "-99" and "-1"
 * only notify WelcomeActivity. Every reply, whatever its code, is finally passed to
 * SkinPackageUtil.parseSkinPackage.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.ForgetNextActivity;
import com.zenvafen.main.activity.LoginActivity;
import com.zenvafen.main.activity.SingInActivity;
import com.zenvafen.main.activity.SingInNextActivity;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.welcome.WelcomeActivity;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetClassIdasyn {

    private Context context;

    public GetClassIdasyn(Context context) {
        this.context = context;
    }

    /**
     * Only the token is sent, as a query string built by the private appendParameter below.
     */
    public void postHttp(final RequestQueue mQueue) {

        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = appendParameter(
                "http://route.showapi.com/213-3", params1);
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject parse) {
                DensityUtil.dismissDialog();
                Gson gson = new Gson();
                // Gson reads the full reply text, so ClassInfoBean picks up whichever top-level
                // keys match its fields. This parse and the two putData calls run even when
                // returncode signals failure.
                ClassInfoBean bean = gson.fromJson(String.valueOf(parse), ClassInfoBean.class);
                SPUtil.putData("classInfo", bean);
                // optString without a default yields an empty string when show is absent.
                SPUtil.putData("show", parse.optString("show"));
                // optString turns numbers into text, so a numeric returncode 0 still matches "0"
                // here.
                if ("0".equals(parse.optString("returncode"))) {
                    if (context instanceof WelcomeActivity
                            && !((Activity) context).isFinishing()) {
                        ((WelcomeActivity) context).getClassId(parse.optString("msg", ""),
                                parse.optString("code", ""),
                                parse.optString("class_id", ""),
                                parse.optString("version_notice", ""),
                                parse.optString("url", ""),
                                parse.optString("force_update", ""),bean);
                    }

                    // The instanceof checks are separate ifs, not else-if. Each matching type
                    // whose activity is not finishing gets the same seven arguments.
                    if (context instanceof LoginActivity
                            && !((Activity) context).isFinishing()) {
                        ((LoginActivity) context).getClassId(parse.optString("msg", ""),
                                parse.optString("code", ""),
                                parse.optString("class_id", ""),
                                parse.optString("version_notice", ""),
                                parse.optString("url", ""),
                                parse.optString("force_update", ""),bean);
                    }
                    if (context instanceof SingInActivity
                            && !((Activity) context).isFinishing()) {
                        ((SingInActivity) context).getClassId(parse.optString("msg", ""),
                                parse.optString("code", ""),
                                parse.optString("class_id", ""),
                                parse.optString("version_notice", ""),
                                parse.optString("url", ""),
                                parse.optString("force_update", ""),bean);
                    }
                    if (context instanceof SingInNextActivity
                            && !((Activity) context).isFinishing()) {
                        ((SingInNextActivity) context).getClassId(parse.optString("msg", ""),
                                parse.optString("code", ""),
                                parse.optString("class_id", ""),
                                parse.optString("version_notice", ""),
                                parse.optString("url", ""),
                                parse.optString("force_update", ""),bean);
                    }
                    if (context instanceof ForgetNextActivity
                            && !((Activity) context).isFinishing()) {
                        ((ForgetNextActivity) context).getClassId(parse.optString("msg", ""),
                                parse.optString("code", ""),
                                parse.optString("class_id", ""),
                                parse.optString("version_notice", ""),
                                parse.optString("url", ""),
                                parse.optString("force_update", ""),bean);
                    }


                } else if ("-99".equals(parse.optString("returncode"))) {
                    // "-99" and "-1" are handled the same way. Other screens get no callback for
                    // any non-zero code, and unknown codes reach no screen at all.
                    if (context instanceof WelcomeActivity
                            && !((Activity) context).isFinishing()) {
                        ((WelcomeActivity) context).getErrorClassId();
                    }
                }else if ("-1".equals(parse.optString("returncode"))) {
                    if (context instanceof WelcomeActivity
                            && !((Activity) context).isFinishing()) {
                        ((WelcomeActivity) context).getErrorClassId();
                    }
                }
                // Runs last for every reply, success or failure.
                SkinPackageUtil.parseSkinPackage(parse);//皮肤
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures show a toast and do not call getErrorClassId, so
                // WelcomeActivity sees nothing from this path.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                DensityUtil.dismissDialog();
            }
        };

        // Posted to ConstGloble.getClassId through MyJsonObjectRequestWelcome, with the token
        // string as the second argument.
        MyJsonObjectRequestWelcome jsonArrayRequest = new MyJsonObjectRequestWelcome(ConstGloble.getClassId, url,
                listener1, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body stays empty; the token reaches the request only through url.
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };
        // 15 second first timeout, one retry at 30 seconds.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
    /**
     * Builds on the parsed base address, adding each entry as an encoded query parameter, then
     * returns only the query part, so the host and path are dropped. For {token=abc} the result is
     * token=abc. With several entries the order follows HashMap iteration, which is unspecified.
     * getQuery returns decoded text, so escapes added by appendQueryParameter are not kept in the
     * result.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}

/*
 * Uploads one picture, given as base64 text, to the ConstGloble.zs_uploadBase64 endpoint under the
 * storage path cosPath, without showing any dialog. When the returncode is "0", each of the four
 * quiz and entry activities that the context is an instance of, and that is not finishing, gets
 * submitPic with the same cosPath and Bitmap. Failures reach only ZSAddZYActivity: errorPic for a
 * rejected upload and errorSubmitPic for a transport error. Other activity types hear nothing on
 * failure.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSAddZYActivity;
import com.zenvafen.homeutil.ZSKSSQActivity;
import com.zenvafen.homeutil.ZSQuizActivity;
import com.zenvafen.homeutil.ZSQuizActivity_Mine;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPicasyn {
    private Context context;

    public SubmitPicasyn(Context context) {
        this.context = context;
    }

    /**
     * cosPath and bmp are final so the anonymous listeners can capture them and hand them back to
     * the activity after the upload.
     */
    public void postHttp(RequestQueue queue, String base64img, final String cosPath, final Bitmap bmp, String qstid) {
        Map<String, String> params = new HashMap<>();
        // Uri.encode percent-encodes every character except letters, digits and _-!.~'()*. So
        // base64's '+', '/' and '=' become %2B, %2F and %3D before appendParameter sees the value.
        params.put("base64img", Uri.encode(base64img));
        params.put("cosPath", cosPath);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

            /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_uploadBase64, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // No dialog was shown for this request, so neither callback dismisses one.
                try {
                    if("0".equals(response.get("returncode"))){
                        // These are four independent if checks, not an else-if chain: every type
                        // the context is an instance of is notified.
                        if (context instanceof ZSQuizActivity) {
                            if (!((ZSQuizActivity) context).isFinishing()) {
                                ((ZSQuizActivity) context).submitPic(cosPath, bmp);
                            }
                        }
                        if (context instanceof ZSQuizActivity_Mine) {
                            if (!((ZSQuizActivity_Mine) context).isFinishing()) {
                                ((ZSQuizActivity_Mine) context).submitPic(cosPath, bmp);
                            }
                        }
                        if (context instanceof ZSKSSQActivity) {
                            if (!((ZSKSSQActivity) context).isFinishing()) {
                                ((ZSKSSQActivity) context).submitPic(cosPath, bmp);
                            }
                        }
                        if (context instanceof ZSAddZYActivity) {
                            if (!((ZSAddZYActivity) context).isFinishing()) {
                                ((ZSAddZYActivity) context).submitPic(cosPath, bmp);
                            }
                        }
                    }else {
                        // Only ZSAddZYActivity is told about a rejected upload. The other three
                        // activities get no signal, and no toast is shown.
                        if (context instanceof ZSAddZYActivity) {
                            if (!((ZSAddZYActivity) context).isFinishing()) {
                                ((ZSAddZYActivity) context).errorPic();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing or unreadable returncode ends here, so no activity callback runs
                    // at all.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    // A network or timeout error is reported only to ZSAddZYActivity, through a
                    // different method from the rejected-upload case.
                    if (context instanceof ZSAddZYActivity) {
                        if (!((ZSAddZYActivity) context).isFinishing()) {
                            ((ZSAddZYActivity) context).errorSubmitPic();
                        }
                    }
            }
        }, context
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        //在网络异常时重试，一次重试之后不再
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}

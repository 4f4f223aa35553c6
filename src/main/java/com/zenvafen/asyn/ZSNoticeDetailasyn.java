/*
 * Loads one notice or information item from a caller-supplied url and passes it to
 * ZSWebViewtActivity together with the type. A loading dialog is shown before the request and
 * closed first in both listeners. When returncode is "0", the response is mapped onto
 * ZSNoticeModel. Other codes show returnmsg, and network failures show the no-network text.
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
import com.zenvafen.homeutil.ZSWebViewtActivity;
import com.zenvafen.model.ZSNoticeModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSNoticeDetailasyn {
    private Context context;

    public ZSNoticeDetailasyn(Context context) {
        this.context = context;
    }

    /**
     * type must be non-null, because equals is called on it after the dialog is already showing.
     * It is final so the success listener can hand it back.
     */
    public void postHttp(RequestQueue mQueue, String url, final String type, String itemid) {
        //开启加载框
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        if (type.equals("1")) params.put("notice_id", itemid);
        if (type.equals("2")) params.put("info_id", itemid);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" succeeds. A missing returncode throws JSONException,
                    // which is caught after the dialog has closed.
                    if ("0".equals(response.get("returncode"))) {
                            ZSNoticeModel zsNoticeModel = new Gson().fromJson(response.toString(), ZSNoticeModel.class);
                            // The model and the original type are delivered only to a
                            // ZSWebViewtActivity that is not finishing; otherwise they are
                            // dropped.
                            if (context instanceof ZSWebViewtActivity) {
                                if (((Activity) context).isFinishing()) {
                                    return;
                                }
                                ((ZSWebViewtActivity) context).getValue(zsNoticeModel,type);
                        }
                    } else {
                        // A missing returnmsg makes getString throw, and the toast is skipped.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 请求失败时调用
        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(url,
                data, success, error, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Supplies no form parameters; the id travels in the data string.
                return new HashMap<String, String>();
            }
        };
        // Sets a 15000 ms initial timeout with Volley's default retries and backoff.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

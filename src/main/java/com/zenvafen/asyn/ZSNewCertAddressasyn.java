/*
 * Requests the address details for one certificate and passes them to ZSAddressActivity. A loading
 * dialog opens before the request is queued, and each listener closes it first. When returncode is
 * "0", Gson maps the full response onto a ZSNewCertAddressModel. Any other code shows the server's
 * returnmsg as a toast, and a transport failure shows the no-network message.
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
import com.zenvafen.homeutil.ZSAddressActivity;
import com.zenvafen.model.ZSNewCertAddressModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSNewCertAddressasyn {
    /**
     * The context shows the dialog and toasts, and is the receiver of the model when it is a
     * ZSAddressActivity.
     */
    private Context context;

    public ZSNewCertAddressasyn(Context context) {
        this.context = context;
    }

    /**
     * cert_id is the only parameter sent. The endpoint comes from
     * ConstGloble.zs_getNewCertAddress.
     */
    public void postHttp(RequestQueue mQueue, String cert_id) {
        //开启加载框
        DensityUtil.showDialog(context);
        String url = ConstGloble.zs_getNewCertAddress;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("cert_id", cert_id);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success. A missing returncode throws
                    // JSONException, which is caught after the dialog has closed.
                    if ("0".equals(response.get("returncode"))) {
                        // Every top-level key of the response is mapped at once. Fields with no
                        // matching key keep their Java defaults.
                        ZSNewCertAddressModel zsNewCertAddressModel = new Gson().fromJson(response.toString(), ZSNewCertAddressModel.class);
                        // The result reaches the screen only when the context is a
                        // ZSAddressActivity and that activity is not finishing.
                        if (context instanceof ZSAddressActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSAddressActivity) context).getValue(zsNewCertAddressModel);
                        }
                    } else {
                        // If returnmsg is absent, getString throws and the toast is skipped.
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
                // Returns no extra form parameters, leaving the data string as the only payload.
                return new HashMap<String, String>();
            }
        };
        // 15000 ms initial timeout; retry count and backoff stay at Volley's defaults.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

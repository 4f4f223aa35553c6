/*
 * Requests order details for a certificate and order type, and passes them to
 * ZSSubmitMoneyActivity. A loading dialog is shown before queuing and closed first by whichever
 * listener runs. When returncode is "0", Gson maps the full response onto a ZSOrderInfoModel. Any
 * other code shows returnmsg, and a transport failure shows the no-network message.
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
import com.zenvafen.homeutil.ZSSubmitMoneyActivity;
import com.zenvafen.model.ZSOrderInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSOrderInfoasyn {
    /**
     * Used for the dialog and toasts, and as the receiver when it is a ZSSubmitMoneyActivity.
     */
    private Context context;

    public ZSOrderInfoasyn(Context context) {
        this.context = context;
    }

    /**
     * cert_id and order_type are sent exactly as given, to the endpoint in
     * ConstGloble.zs_orderInfo.
     */
    public void postHttp(RequestQueue mQueue, String cert_id, String order_type) {
        //开启加载框
        DensityUtil.showDialog(context);
        String url = ConstGloble.zs_orderInfo;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("cert_id", cert_id);
        params.put("order_type", order_type);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Success requires the string "0". A missing returncode throws JSONException,
                    // which is caught below.
                    if ("0".equals(response.get("returncode"))) {
                        // The whole top-level response becomes one model. Keys without a matching
                        // field are ignored by Gson.
                        ZSOrderInfoModel zsOrderInfoModel = new Gson().fromJson(response.toString(), ZSOrderInfoModel.class);
                        // The model is dropped unless the context is a ZSSubmitMoneyActivity that
                        // is not finishing.
                        if (context instanceof ZSSubmitMoneyActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSSubmitMoneyActivity) context).getValue(zsOrderInfoModel);
                        }
                    } else {
                        // If returnmsg is missing, getString throws and no toast appears.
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
                // No extra form parameters; cert_id and order_type are in the data string.
                return new HashMap<String, String>();
            }
        };
        // Sets a 15000 ms initial timeout; retries and backoff use Volley's defaults.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

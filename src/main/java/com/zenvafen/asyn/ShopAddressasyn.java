/*
 * Loads the user's saved addresses and passes them to ShopAddressListActivity. postHttp shows a
 * progress dialog and sends a request whose map is empty, so dataUrl carries no extra values. On
 * returncode "0" Gson maps the whole response onto ShopAddressModel and its address list goes to
 * the activity; otherwise returnmsg is shown. Both listeners dismiss the dialog.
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
import com.zenvafen.homeutil.ShopAddressListActivity;
import com.zenvafen.model.ShopAddressModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地址
 */
public class ShopAddressasyn {
    private Context context;

    public ShopAddressasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        // Left empty, so appendParameter has nothing to add to the base address.
        Map<String, String> map = new HashMap<String, String>();

        String dataUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(obj.get("returncode"))) {
                        Gson gson = new Gson();
                        // The whole response object is parsed, not a sub-array, so
                        // ShopAddressModel must mirror the top-level layout for getAddresslist to
                        // be filled.
                        ShopAddressModel addressModel = gson.fromJson(obj.toString(), ShopAddressModel.class);
                        if (context instanceof ShopAddressListActivity) {
                            // The list is delivered only when the context is that activity and it
                            // is not finishing; any other context ends here with nothing
                            // delivered.
                            if (!((Activity) context).isFinishing()) {
                                ((ShopAddressListActivity) context).getValue(addressModel.getAddresslist());
                            }
                        }

                    } else {
                        // getString throws when returnmsg is absent; the catch only logs it.
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.addressList, dataUrl, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        // One retry; the multiplier of 1.0 lets the retry wait up to 30 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }

}

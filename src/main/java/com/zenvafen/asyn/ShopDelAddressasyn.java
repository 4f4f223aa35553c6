/*
 * Asks the ConstGloble.delAddress endpoint, through the given Volley queue, to delete the address
 * identified by express_id, and shows a DensityUtil dialog until a reply or an error arrives. If
 * the reply's returncode is the string "0", a still-running ShopAddressListActivity is told
 * through delSuccess. Any other code shows the server's returnmsg as a toast, and a network
 * failure shows the app's no-network string.
 */
package com.zenvafen.asyn;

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
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDelAddressasyn {
    private Context context;

    public ShopDelAddressasyn(Context context) {
        this.context = context;
    }

    /**
     * position is never sent to the server; the listener keeps it and hands it back unchanged, so
     * the activity acts on the same row it asked about.
     */
    public void postHttp(RequestQueue queue, String express_id, final int position) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("express_id", express_id);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

            /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.delAddress, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before any parsing, so it also closes when the lookups
                // below throw.
                DensityUtil.dismissDialog();
                try {
                    // Only a String "0" matches, so a numeric 0 in the JSON goes to the toast
                    // branch. A missing returncode throws JSONException, which is only printed,
                    // and no callback runs.
                    if("0".equals(response.get("returncode"))){
                        // Any other kind of context gets no success callback, and a finishing
                        // activity is skipped so a closing screen is not updated.
                        if (context instanceof ShopAddressListActivity) {
                            if (!((ShopAddressListActivity) context).isFinishing()) {
                                ((ShopAddressListActivity) context).delSuccess(position);
                            }
                        }

                    }else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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

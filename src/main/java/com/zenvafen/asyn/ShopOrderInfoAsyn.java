/*
 * Fetches order and payment details for a book_id from the ConstGloble.buyBookInfo endpoint and
 * passes them to ShopSubmitMoneyActivity.getValue as a ShopPayModel. A DensityUtil dialog covers
 * the call. A returncode of "0" triggers delivery, any other code toasts returnmsg, and a network
 * failure toasts the no-network string.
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
import com.zenvafen.homeutil.ShopSubmitMoneyActivity;
import com.zenvafen.model.ShopPayModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderInfoAsyn {
    private Context context;

    public ShopOrderInfoAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, String book_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        // book_id is the only parameter. A null book_id is still put into the map, and its
        // encoding is left to appendParameter.
        params.put("book_id", book_id);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

            /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.buyBookInfo, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog closes before the returncode check, so it also closes on a
                // JSONException.
                DensityUtil.dismissDialog();
                try {
                    // The comparison needs the String "0"; the same digit sent as a JSON number
                    // would not match and would reach the toast branch.
                    if("0".equals(response.get("returncode"))){
                          Gson gson=new Gson();
                        // Gson maps the whole reply object, including returncode and returnmsg,
                        // not just a nested field. The model must therefore mirror the top-level
                        // layout of the reply.
                        ShopPayModel bean = gson.fromJson(response.toString(), ShopPayModel.class);
                        // The model is built before the context check, so it is parsed even when
                        // no ShopSubmitMoneyActivity will receive it.
                        if(context instanceof ShopSubmitMoneyActivity){
                            if (!((ShopSubmitMoneyActivity) context).isFinishing()) {
                                ((ShopSubmitMoneyActivity) context).getValue(bean);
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

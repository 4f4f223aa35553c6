/*
 * Requests a payment order for a book and hands the payment fields to ShopSubmitMoneyActivity.
 * postHttp puts pay_type, book_id, book_type and express_id into dataUrl. On returncode "0" the
 * pay_type chooses between two activity calls: the "wx" path reads five signing fields, and any
 * other value reads orderInfo. A server refusal and a network failure both end in the activity's
 * error so the screen can recover.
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
import com.zenvafen.homeutil.ShopSubmitMoneyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成支付订单
 */
public class ShopCreateOrderAsyn {
    private Context context;
    public ShopCreateOrderAsyn(Context context) {
        this.context=context;
    }
    /**
     * pay_type is final so the listener can branch on it, and it must not be null, because equals
     * is called on it.
     */
    public void postHttp(RequestQueue mQueue,String book_id,String book_type,String express_id,final String pay_type){
        Map<String, String> map = new HashMap<String, String>();
        map.put("pay_type",pay_type);
        map.put("book_id",book_id);
        map.put("book_type",book_type);
        map.put("express_id",express_id);
        String dataUrl= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                try {
                    if("0".equals(obj.get("returncode"))){

                        // Only an exact "wx" takes this path, so "WX" or any other value goes to
                        // submit with orderInfo.
                        if(pay_type.equals("wx")){

                            if(context instanceof ShopSubmitMoneyActivity){
                                // getString throws JSONException if any of the five fields is
                                // missing; that happens before submitWX runs, and the catch only
                                // logs it, so neither submitWX nor error is called.
                                if(!((Activity)context).isFinishing()){
                                    ((ShopSubmitMoneyActivity)context).submitWX(obj.getString("partnerid"),obj.getString("noncestr"),
                                            obj.getString("timestamp"),obj.getString("prepayid"),obj.getString("sign"));
                                }
                            }
                        }else{
                            if(context instanceof ShopSubmitMoneyActivity){

                                // orderInfo is read with getString too, so a missing value
                                // likewise skips both submit and error.
                                if(!((Activity)context).isFinishing()){
                                    ((ShopSubmitMoneyActivity) context).submit(obj.getString("orderInfo"));
                                }
                            }
                        }


                    }
                    else{
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        // The screen hears about a refusal through error only after the toast; the
                        // isFinishing check keeps the call off a closing activity.
                        if(context instanceof ShopSubmitMoneyActivity){
                            if(!((Activity)context).isFinishing()){
                                ((ShopSubmitMoneyActivity)context).error();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                // A network failure reaches error the same way, so both failure paths leave the
                // activity in the same state.
                if(context instanceof ShopSubmitMoneyActivity){
                    if(!((Activity)context).isFinishing()){
                        ((ShopSubmitMoneyActivity)context).error();
                    }
                }
            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.createBookOrder,dataUrl,mListener,mErrorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        // 15 s first attempt and one retry; the 1.0 multiplier gives the retry up to 30 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }

}

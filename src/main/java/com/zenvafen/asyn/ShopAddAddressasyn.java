/*
 * Creates a shipping address, or edits one when an express_id is given, and tells
 * ShopAddAddressActivity when the server accepts it. postHttp shows a progress dialog and puts the
 * address fields, plus express_id when present, into dataUrl. The same emptiness test on
 * express_id picks the add or modify endpoint. Both listeners dismiss the dialog; only success
 * with returncode "0" calls getSuccess.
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
import com.zenvafen.homeutil.ShopAddAddressActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或者修改地址
 */
public class ShopAddAddressasyn {
    private Context context;
    public ShopAddAddressasyn(Context context) {
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue,String express_id,String name,String phone,String province,String city,
                         String county,String address){
        // Both the success and error listeners dismiss this, so it never stays open after a
        // completed request.
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        // TextUtils.isEmpty is true for null and "", so for either one express_id is left out of
        // the request entirely and the request becomes an add.
        if(!TextUtils.isEmpty(express_id)){//修改
            map.put("express_id",express_id);
        }
        map.put("name",name);
        map.put("phone",phone);
        map.put("province",province);
        map.put("city",city);
        map.put("county",county);
        map.put("address",address);

        String dataUrl= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                DensityUtil.dismissDialog();
                try {
                    // Matches only a string "0"; any other code shows returnmsg, and a missing
                    // returnmsg throws into the logging catch.
                    if("0".equals(obj.get("returncode"))){

                        if(context instanceof ShopAddAddressActivity){
                            // The check keeps getSuccess from running on an activity that closed
                            // while the request was in flight.
                            if(!((Activity)context).isFinishing()){
                                ((ShopAddAddressActivity)context).getSuccess();
                            }
                        }
                    }
                    else{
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
        String url="";
        // This repeats the test at the top, so the endpoint always agrees with whether express_id
        // was sent: null or "" goes to addAddress, and "15" goes to modifyAddress.
        if(TextUtils.isEmpty(express_id)){
            url =ConstGloble.addAddress;//添加
        }else{
            url=ConstGloble.modifyAddress;//修改
        }
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(url,dataUrl,mListener,mErrorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        // 15 s timeout with one retry; Volley's multiplier of 1.0 lets the retry wait up to 30 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }


}

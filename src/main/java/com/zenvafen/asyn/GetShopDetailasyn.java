/*
 * Requests a book's details by id and hands the whole reply, mapped by Gson onto ShopDetailsModel,
 * to ShopDetailsActivity.setValue while that activity is not finishing. A loading dialog opens
 * before the request is queued and closes in both listeners. A non-zero returncode shows the
 * server's returnmsg, and a network error shows app_nonetwork.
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
import com.zenvafen.homeutil.ShopDetailsActivity;
import com.zenvafen.model.ShopDetailsModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商城详细数据
 */
public class GetShopDetailasyn {
    private Context context;

    public GetShopDetailasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue,String cou_id){

        DensityUtil.showDialog(context);

        Map<String, String> map_params = new HashMap();

        // Only book_id is sent; unlike the other requests in this package, no token is attached.
        map_params.put("book_id",cou_id);

        String getUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map_params);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject msg) {

                DensityUtil.dismissDialog();

                try {
                    // optString turns any returncode type into text, so both a numeric 0 and "0"
                    // count as success. A missing code becomes "" and takes the else branch.
                    String returncode = msg.optString("returncode");

                    if("0".equals(returncode)){

                        Gson gson = new Gson();
                        // The entire reply, returncode included, is mapped onto the model. Fields
                        // that are absent from the JSON keep the model's defaults.
                        ShopDetailsModel shopDetailsModel = gson.fromJson(msg.toString(),ShopDetailsModel.class);


                        if(context instanceof  ShopDetailsActivity&&!((Activity) context).isFinishing()){
                            ((ShopDetailsActivity)context).setValue(shopDetailsModel);
                        }
                    }else {
                        // getString throws when returnmsg is absent, so that case reaches the
                        // catch without a toast.
                        Toast.makeText(context, msg.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.bookInfo,getUrl,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued with the 15000 ms timeout and one default retry set just above.
        requestQueue.add(request);

    }
}

/*
 * Fetches one page of the shop book list, ten items per page, and passes the parsed books together
 * with the page number to ShopListActivity.setValues while that activity is not finishing. No
 * loading dialog is shown. Problems surface only as toasts with the server's returnmsg or
 * app_nonetwork, or as a printed JSON exception.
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
import com.zenvafen.homeutil.ShopListActivity;
import com.zenvafen.model.ShopListModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商城列表数据
 */
public class GetShopListAsyn {
    private Context context;

    public GetShopListAsyn(Context context) {
        this.context = context;
    }


    /**
     * page is final so the listener can capture it. It is echoed back to setValues so the activity
     * knows which page the books belong to.
     */
    public void postHttp(RequestQueue requestQueue, final int page) {


        Map<String, String> map_params = new HashMap();

        // The page number travels as text; for example, page 3 becomes "3".
        map_params.put("page", page + "");
        // The page size is fixed at 10 whatever the caller wants.
        map_params.put("limit", "10");

        String getUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map_params);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject msg) {
                try {
                    // A missing returncode throws into the catch. Only the string "0" matches the
                    // success check.
                    Object returncode = msg.get("returncode");

                    if ("0".equals(returncode)) {

                        Gson gson = new Gson();
                        // Gson maps the whole reply, but only getBookList is passed on.
                        ShopListModel shopListModel = gson.fromJson(msg.toString(),ShopListModel.class);

                        if(context instanceof  ShopListActivity&&!((Activity) context).isFinishing()){
                            ((ShopListActivity)context).setValues(shopListModel.getBookList(),page);
                        }
                    } else {
                        // getString throws when returnmsg is missing, so that case shows no toast.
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

                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getShopList, getUrl, listener, error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued with the 15000 ms timeout and one default retry set just above.
        requestQueue.add(request);
    }
}

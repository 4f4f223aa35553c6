/*
 * Deletes a product by id and, on success, tells the screen which entry to drop. postHttp sends
 * the stored token and pro_id as a query string and shows a progress dialog before queuing. The
 * response callback closes the dialog, then either calls delete with the caller's num or shows
 * returnmsg as a toast. A network failure shows a fixed no-network message.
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
import com.ralnenor.performancemanage.MessageProductSureActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除产品
 */

public class NewDeleteProductasyn {
    private Context context;
    public NewDeleteProductasyn(Context context){
        this.context=context;

    }
    /**
     * num is final so the listener can capture it and give it back untouched. For example,
     * removing the entry at index 4 leads to delete(4).
     */
    public void postHttp(RequestQueue queue, String pro_id, final int num){
        DensityUtil.showDialog(context);

        Map<String,String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("pro_id",pro_id);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // Only a returncode equal to the string "0" is success. A numeric 0 fails
                    // equals and shows returnmsg instead.
                    if ("0".equals(response.get("returncode"))) {
                        if(context instanceof MessageProductSureActivity){
                            // Skips the update when the screen is closing, because the reply may
                            // arrive after it has closed.
                            if(((Activity) context).isFinishing())
                                return ;
                            ((MessageProductSureActivity) context).delete(num);
                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing returncode or returnmsg ends here with no toast, though the dialog
                    // is already closed.
                    e.printStackTrace();

                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewDeleteProduct, url, listener, errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Sets a 15 s first timeout and one retry. The 1.0 multiplier doubles that retry's timeout
        // to 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000*15, 1, 1.0f));
        queue.add(request);
    }
}

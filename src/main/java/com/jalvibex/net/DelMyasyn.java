/*
 * Submits edited fields of one financial product to the editFinancial endpoint. On success it has
 * SingleProductAddActivity reload through getinfor(). postHttp puts the product id, name,
 * deadline, expected return, money, fundraising and token into a request string. It then shows a
 * progress dialog and queues a Volley request whose listeners dismiss the dialog and report
 * failures by toast.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.SingleProductAddActivity;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DelMyasyn {
    private Context context;

    public DelMyasyn(Context context) {
        this.context = context;
    }

    /**
     * Each argument is put into the map as given; no value is checked, trimmed or defaulted.
     */
    public void postHttp(RequestQueue queue, String id,String name,String deadline,String expected,String money,String fundraising) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("financialId", id);
        params.put("financialName", name);
        params.put("deadline", deadline);
        params.put("expectedReturn", expected);
        params.put("money", money);
        params.put("fundraising", fundraising);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // A successful edit shows no toast. The only feedback is the getinfor() call,
                    // made when the context is that activity and it is not finishing.
                    if ("0".equals(response.get("returncode"))) {
                        if(context instanceof SingleProductAddActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((SingleProductAddActivity) context).getinfor();
                            }
                        }


                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listener1 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/financial/editFinancial.php", url, listener,
                listener1, context) {
            // Returns an empty map, so this override adds no parameters to the request. The values
            // above reach it only through the string passed to the constructor.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                return headers;
            }
        };
        // The timeout is 15 s with one retry; the retry's timeout doubles to 30 s because the
        // multiplier is 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(request);
    }
}

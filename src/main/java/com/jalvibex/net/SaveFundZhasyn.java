/*
 * Saves a list of fund account beans for a named customer and, on success, asks
 * DiagnoseAnalyzeJoinManageActivity to run its next calculation. postHttp shows a progress dialog,
 * serializes the list with Gson into one parameter, builds the parameter string with the token and
 * name, and queues a single attempt. Both listeners close the dialog before doing anything else. A
 * non-zero returncode shows the server's message; a transport failure shows a no-network message.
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
import com.jalvibex.activity.DiagnoseAnalyzeJoinManageActivity;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFundZhasyn
{
    private Context context;
    /**
     * Shared by every call on this instance; it is used only to turn the bean list into JSON.
     */
    Gson gson = new Gson();

    //保存基金账户
    public SaveFundZhasyn(Context context)
    {
        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue, List<GroupFundBean> list, String fund_cif_name)
    {
        // Opened here and closed first thing in both listeners, so it goes away on any completed
        // response, even one that then fails to parse.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));// String    用户 token
        // The whole list becomes one JSON array string under fundzh; an empty list is sent as
        // "[]".
        params.put("fundzh", gson.toJson(list));
        params.put("fund_cif_name", fund_cif_name);

        //现在的URL包含参数
        String fUrl = "http://route.showapi.com/213-3"; //原始URL
        String appendParameter = MyJsonObjectRequest.appendParameter(fUrl, params); //自动拼接参数，生成新的URL
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
        {
            public void onResponse(JSONObject jsonObject)
            {
                DensityUtil.dismissDialog();
                try
                {
                    // A missing returncode throws JSONException, which is caught and printed after
                    // the dialog has already closed, so the user sees no message.
                    if ("0".equals(jsonObject.get("returncode")))
                    {
                        if (context instanceof DiagnoseAnalyzeJoinManageActivity)
                        {
                            // jisuan_two is called only while the screen is not finishing.
                            if (!((Activity) context).isFinishing())
                            {
                                ((DiagnoseAnalyzeJoinManageActivity) context).jisuan_two();
                            }
                        }
                    } else
                    {
                        Toast.makeText(context, jsonObject.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };
        String url = "http://www.fundservice.example/fund_module/fundSet/savefundzh.php";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, appendParameter, responseListener, errorListener, context)
        {
            /** 在这里设置需要post的参数  **/
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Returns a fresh empty map; the values reach the server only through the
                // parameter string built above.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // Zero retries: if there is no reply within 15 000 ms, the error listener runs once and
        // the save is not sent again.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 0, 1.0f);
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(jsonObjectRequest);
    }
}

/*
 * Fetches the user's fund search history for the single-fund search screen. postHttp sends only
 * the stored token. On returncode "0" the listener turns each element of list into a
 * SearchHistoryModel with five string fields. It appends them to the instance's model list and
 * then passes that list to DiagonseSingleSearchActivity through getinfor. Any other returncode
 * shows returnmsg as a toast; a transport failure shows a no-network message.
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
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.model.SearchHistoryModel;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryasyn
{
    private Context context;
    /**
     * Entries are appended and never cleared here, so a second postHttp on the same instance sends
     * the screen the old entries followed by the new ones.
     */
    private List<SearchHistoryModel> model = new ArrayList<>();

    //查询搜索历史记录 (单基诊断列表)
    public SearchHistoryasyn(Context context)
    {
        this.context = context;
    }

    /**
     * Shows no progress dialog; the screen gets nothing until getinfor is called, or a toast
     * appears on failure.
     */
    public void postHttp(RequestQueue requestQueue)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));// String    用户 token

        //现在的URL包含参数
        String fUrl = "http://route.showapi.com/213-3"; //原始URL
        // The token is the only parameter, carried in this string.
        String appendParameter = MyJsonObjectRequest.appendParameter(fUrl, params); //自动拼接参数，生成新的URL
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
        {
            public void onResponse(JSONObject jsonObject)
            {
                try
                {
                    if ("0".equals(jsonObject.get("returncode")))
                    {
                        // list must be a JSON array: a missing key throws JSONException, and a
                        // value of another type fails the cast outside the catch.
                        JSONArray array = (JSONArray) jsonObject.get("list");
                        for (int i = 0; i < array.length(); i++)
                        {
                            SearchHistoryModel hisModel = new SearchHistoryModel();
                            // Each optString falls back to an empty string, so a record with a
                            // missing field still becomes an entry and is never skipped.
                            hisModel.setFund_code(array.getJSONObject(i).optString("fund_code", ""));
                            hisModel.setFund_short_name(array.getJSONObject(i).optString("fund_short_name", ""));
                            hisModel.setFund_short_spell(array.getJSONObject(i).optString("fund_short_spell", ""));
                            hisModel.setFund_type(array.getJSONObject(i).optString("fund_type", ""));
                            hisModel.setIsfollow(array.getJSONObject(i).optString("isfollow", ""));
                            // If a later element is not an object, getJSONObject throws. Entries
                            // added before it stay in model, but getinfor is never called.
                            model.add(hisModel);
                        }

                        if (context instanceof DiagonseSingleSearchActivity)
                        {
                            // The list goes to the screen only while it is not finishing;
                            // otherwise the parsed entries just stay in the field.
                            if (!((Activity) context).isFinishing())
                            {
                                ((DiagonseSingleSearchActivity) context).getinfor(model);
                            }
                        }
                    } else
                    {
                        // Uses Toast directly; the other requests here use ToastUtils, but both
                        // show the server's returnmsg.
                        Toast.makeText(context, jsonObject.getString("returnmsg"), Toast.LENGTH_SHORT)
                                .show();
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };
        String url = "http://www.fundservice.example/fund_module/fund/getFundHit.php";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, appendParameter, responseListener, errorListener, context)
        {
            /** 在这里设置需要post的参数  **/
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Returns an empty map, so the token travels only in the parameter string.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        //收到请求的次数取决于 超时
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        // A 15 000 ms first try plus one retry at 30 000 ms; a read like this one gives the same
        // result if repeated.
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(jsonObjectRequest);
    }

}

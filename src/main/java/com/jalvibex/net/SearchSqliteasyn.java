/*
 * Downloads the basic fund list and hands it to MSGDBUtil for storage. postHttp shows a progress
 * dialog, sends only the stored token and queues the request. On returncode "0" the listener
 * copies six string fields from each element of list into a SearchSqliteModel and passes the whole
 * list to dbUtil.insertBySql. Any other returncode, or a transport failure, closes the dialog and
 * shows a toast. No screen is called back, so the caller must read the stored data itself.
 */
package com.jalvibex.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.db.MSGDBUtil;
import com.jalvibex.model.SearchSqliteModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSqliteasyn
{
    private Context context;
    /**
     * Held by the instance and appended to on every successful response, so reusing one instance
     * passes earlier rows to insertBySql again.
     */
    private List<SearchSqliteModel> list = new ArrayList<SearchSqliteModel>();

    //查询基金信息
    public SearchSqliteasyn(Context context)
    {
        this.context = context;
    }

    /**
     * dbUtil is captured by the listener and used only after a successful response, so it must
     * still be usable when the reply arrives.
     */
    public void postHttp(RequestQueue requestQueue, final MSGDBUtil dbUtil)
    {
        // The dialog closes first thing in both listeners, before the rows are inserted.
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));// String    用户 token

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
                    if ("0".equals(jsonObject.get("returncode")))
                    {
                        // list must be a JSON array; a missing key throws JSONException, and a
                        // value of another type fails this cast.
                        JSONArray jsonArray = (JSONArray) jsonObject.get("list");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            SearchSqliteModel model = new SearchSqliteModel();
                            // Missing fields fall back to an empty string, so every element that
                            // is an object yields one row.
                            model.setFund_code(jsonArray.getJSONObject(i).optString("fund_code", ""));
                            model.setFund_short_name(jsonArray.getJSONObject(i).optString("fund_short_name", ""));
                            model.setFund_type(jsonArray.getJSONObject(i).optString("fund_type", ""));
                            model.setServer_fund_code(jsonArray.getJSONObject(i).optString("server_fund_code", ""));
                            model.setFund_short_spell(jsonArray.getJSONObject(i).optString("fund_short_spell", ""));
                            model.setUpdate_time(jsonArray.getJSONObject(i).optString("update_time", ""));
                            list.add(model);
                        }
                        // Called once with the full list after the loop. If any element fails to
                        // parse, the JSONException skips this call, and the rows parsed so far
                        // stay in the field.
                        dbUtil.insertBySql(list);
                    } else
                    {
                        DensityUtil.dismissDialog();
                        ToastUtils.show(context, jsonObject.getString("returnmsg"));
                    }
                } catch (JSONException e)
                {
                    // The dialog is already closed, so a parse failure leaves the user with no
                    // message.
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
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }

        };
        String url = "http://www.fundservice.example/fund_module/investment/searchfundbasicdata.php";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, appendParameter, responseListener, errorListener, context)
        {
            /** 在这里设置需要post的参数  **/
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // An empty map is returned; the token reaches the server only through the
                // parameter string built above.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        //收到请求的次数取决于 超时
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        // One retry with multiplier 1.0: after a 15 000 ms timeout the download is sent again with
        // a 30 000 ms timeout.
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(jsonObjectRequest);
    }
}

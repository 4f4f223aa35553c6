/*
 * Loads one page of market items filtered by type and returns them to ZSSCJDListActivity together
 * with the request's page, type and position. A loading dialog is shown before queuing and closed
 * first in both listeners. When returncode is "0", the marketList array is turned into
 * ZSSCJDListModel objects with Gson. Other codes show returnmsg, and a network failure shows the
 * no-network text.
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
import com.zenvafen.homeutil.ZSSCJDListActivity;
import com.zenvafen.model.ZSSCJDListModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSSCJDListasyn {
    /**
     * Shows the dialog and toasts, and receives the list when it is a ZSSCJDListActivity.
     */
    private Context context;

    public ZSSCJDListasyn(Context context) {
        this.context = context;
    }

    /**
     * page, type and position are final because the success listener sends them back, so the
     * activity can tell which request a reply belongs to. position is never sent to the server.
     */
    public void postHttp(RequestQueue mQueue, final int page, final String type, final int position) {
        //开启加载框
        DensityUtil.showDialog(context);
        String url = ConstGloble.zs_getMarketList;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("page", page + "");
        // The page size is fixed at 10. The page number is sent as text, for example 3 becomes
        // "3".
        params.put("limit", "10");
        params.put("type", type);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" succeeds. A missing returncode or marketList throws
                    // JSONException, which is caught after the dialog has closed.
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<ZSSCJDListModel> contentLists = new ArrayList<>();
                        // The array is re-parsed from its text form and read in index order. Four
                        // market objects give four models in the same order, and an empty array
                        // gives an empty list.
                        JSONArray contentArray = new JSONArray(response.get("marketList").toString());
                        Gson gson = new Gson();
                        for (int i = 0; i < contentArray.length(); i++) {
                            contentLists.add(gson.fromJson(contentArray.optJSONObject(i).toString(), ZSSCJDListModel.class));
                        }
                        // The list is dropped if the context is another type or the activity is
                        // finishing.
                        if (context instanceof ZSSCJDListActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSSCJDListActivity) context).getValues(contentLists, page, type, position);
                        }
                    } else {
                        // If returnmsg is absent, getString throws and no toast appears.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 请求失败时调用
        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(url,
                data, success, error, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Adds no form parameters; page, limit and type are in the data string.
                return new HashMap<String, String>();
            }
        };
        // Sets a 15000 ms initial timeout, with retries and backoff left at Volley's defaults.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

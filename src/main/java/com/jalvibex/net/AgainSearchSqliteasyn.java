/*
 * Fetches a list of records from the getLastFund endpoint for a given time and hands them to
 * DiagonseSingleSearchActivity as SearchSqliteModel objects. postHttp builds a request string from
 * the token and time, shows a progress dialog and queues a Volley request. The success listener
 * dismisses the dialog, converts each entry of the "list" array with Gson and calls sqlites() if
 * that activity is still running. Server errors and network failures show a toast instead.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.model.SearchSqliteModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgainSearchSqliteasyn {
    private Context context;

    public AgainSearchSqliteasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, String time) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("time", time);
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a returncode equal to the string "0" is parsed; any other value shows
                    // the server's returnmsg.
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<SearchSqliteModel> list_sin = new ArrayList<>();

                        // The "list" value is turned into text and parsed again. This works
                        // whether get returned a JSONArray or a string holding one. An empty array
                        // gives an empty list, which is still passed on.
                        JSONArray lists = new JSONArray(response.get("list").toString());
                        Gson gson = new Gson();
                        for (int i = 0; i < lists.length(); i++) {
                            // Gson matches each element's keys to SearchSqliteModel field names,
                            // making one model per element in the order the server sent them.
                            SearchSqliteModel sqliteModel = gson.fromJson(lists.optJSONObject(i).toString(), SearchSqliteModel.class);
                            list_sin.add(sqliteModel);
                        }

                        if (context instanceof DiagonseSingleSearchActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagonseSingleSearchActivity) context).sqlites(list_sin);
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
        MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/investment/getLastFund.php", url, listener,
                listener1, context) {
        };
        // The timeout is 15 s with one retry. Volley adds timeout × multiplier (1.0) before
        // retrying, so the retry waits up to 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(request);
    }
}

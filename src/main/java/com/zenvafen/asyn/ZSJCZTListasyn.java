/*
 * Fetches one page of courses for a column and hands them to ZSJCZTActivity. postHttp shows a
 * loading dialog and queues a Volley request carrying page, a fixed limit of 10 and column_id.
 * Both listeners close the dialog before doing anything else. When returncode is "0", the
 * courseList array is turned into ZSCourseListModel objects with Gson. Any other code shows the
 * server's returnmsg, and a network failure shows the no-network text.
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
import com.zenvafen.homeutil.ZSJCZTActivity;
import com.zenvafen.model.ZSCourseListModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSJCZTListasyn {
    /**
     * Owns the dialog and the toasts, and receives the parsed list when it is a ZSJCZTActivity.
     */
    private Context context;

    public ZSJCZTListasyn(Context context) {
        this.context = context;
    }

    /**
     * The dialog opened here is closed only inside the two listeners below, so the request must be
     * queued for it to close.
     */
    public void postHttp(RequestQueue mQueue, int page, String column_id) {
        //开启加载框
        DensityUtil.showDialog(context);
        String url = ConstGloble.zs_courseList;
        Map<String, String> params = new HashMap<>();
        // 请求实际上的url
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("column_id", column_id);
        String data = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        // 请求成功时处理返回值
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // This matches only when returncode is the string "0". If the key is missing,
                    // get throws JSONException, which is caught below after the dialog has already
                    // closed.
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<ZSCourseListModel> courseListModels = new ArrayList<>();
                        // The value is re-parsed from its text form and read in index order, so a
                        // courseList of three objects becomes a list of three models in the same
                        // order.
                        JSONArray contentArray = new JSONArray(response.get("courseList").toString());
                        Gson gson = new Gson();
                        for (int i = 0; i < contentArray.length(); i++) {
                            courseListModels.add(gson.fromJson(contentArray.optJSONObject(i).toString(), ZSCourseListModel.class));
                        }
                        // The list is dropped if the context is another type or the activity is
                        // finishing, so no UI is touched while it is closing.
                        if (context instanceof ZSJCZTActivity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((ZSJCZTActivity) context).setValues(courseListModels);
                        }
                    } else {
                        // getString throws JSONException when returnmsg is absent, so no toast
                        // appears in that case.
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
                // An empty map means getParams supplies no extra form parameters; the encoded data
                // string is the only payload handed over.
                return new HashMap<String, String>();
            }
        };
        // Sets a 15000 ms initial timeout, keeping Volley's default retry count and backoff
        // multiplier.
        jr.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jr);
    }
}

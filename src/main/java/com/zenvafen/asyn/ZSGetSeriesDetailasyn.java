/*
 * Requests a series detail for a series id and course id, and passes the whole response to a
 * ZSWKInformationActivity after Gson parses it into ZSGetSeriesDetaillModel. postHttp calls
 * DensityUtil.showDialog before queuing. Each listener calls dismissDialog first, so the success,
 * error and parse-failure paths all pair with that one show call. Failures appear as a toast:
 * returnmsg when returncode is not "0", and app_nonetwork for network or JSON errors.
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
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//获取系列详情asyn
public class ZSGetSeriesDetailasyn {

    private Context context = null;

    public ZSGetSeriesDetailasyn(Context context) {
        this.context = context;
    }

    /**
     * Both ids go into the map as given; the method does not check them for null or empty values.
     */
    public void postHttp(RequestQueue mQueue, String series_id, String course_id) {

        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("series_id", series_id);
        map.put("course_id", course_id);

        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs before any parsing, so a JSONException below still leaves the dialog
                // dismissed.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {

                        Gson gson = new Gson();
                        // Gson maps the full response object, not a nested field, so the top-level
                        // keys such as returncode are part of the text it reads.
                        ZSGetSeriesDetaillModel zsGSDModel = gson.fromJson(response.toString(), ZSGetSeriesDetaillModel.class);
                        if (context instanceof ZSWKInformationActivity && !((Activity) context).isFinishing()) {
                            ((ZSWKInformationActivity) context).getValues(zsGSDModel);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the message-detail call, a malformed body here also shows the
                    // app_nonetwork toast.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener meErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // getParams is overridden to return a new empty map on each call; series_id and course_id
        // travel in str, built above.
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getSeriesDetail, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        // Allows one retry: the first attempt times out at 15000 ms and the retry at 30000 ms,
        // since the multiplier 1.0 doubles the timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}

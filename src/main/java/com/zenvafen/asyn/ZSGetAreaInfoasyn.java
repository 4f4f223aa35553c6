/*
 * Shows a progress dialog and posts to ConstGloble.zs_getAreaInfo. When returncode is "0", each
 * entry of the data array is turned into a JsonBean by Gson, and the list goes to
 * ZSAddAddressActivity.getCity with the TextView and id the caller gave. Any other returncode
 * shows returnmsg as a toast, and a network error shows the no-network text. Both listeners close
 * the dialog.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSAddAddressActivity;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;
import com.torratia.city.JsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the certificate-mailing area list and hands it to ZSAddAddressActivity to fill a picker.
 */
public class ZSGetAreaInfoasyn {
    private Context context;

    public ZSGetAreaInfoasyn(Context context) {
        this.context = context;
    }

    /**
     * tv and id are not used here; they are only passed on to getCity, so the picked area lands in
     * the caller's field.
     */
    public void postHttp(RequestQueue queue, final TextView tv, final int id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getAreaInfo, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closed first, so the dialog goes away whatever the returncode is and even if
                // parsing fails.
                DensityUtil.dismissDialog();
                try {

                    // Matches only the string "0": a numeric 0 is an Integer, fails equals and
                    // falls to the toast branch. A missing returncode throws JSONException, which
                    // the catch below swallows, so no toast is shown.
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<JsonBean> data = new ArrayList<>();
                        // If data is not a JSON array, the JSONException is caught below and
                        // nothing is shown.
                        JSONArray json = new JSONArray(response.get("data").toString());
                        Gson gson = new Gson();
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject j = json.optJSONObject(i);
                            JsonBean bean = gson.fromJson(j.toString(), JsonBean.class);
                            data.add(bean);
                        }
                        // The parsed list is used only when the context is a ZSAddAddressActivity
                        // that is not finishing; otherwise it is dropped.
                        if (context instanceof ZSAddAddressActivity) {
                            if (!((ZSAddAddressActivity) context).isFinishing()) {
                                ((ZSAddAddressActivity) context).getCity(data, tv, id);
                            }
                        }
                    } else {
                        // A missing returnmsg throws JSONException into the catch, so the failure
                        // passes with no message.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        }, context
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        //在网络异常时重试，一次重试之后不再
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // With a 15000 ms timeout, one retry and multiplier 1.0, Volley grows the timeout to 15000
        // + 15000 = 30000 ms for the retry, so an unreachable server reaches the error listener
        // after about 45 s.
        queue.add(myJsonObjectRequest);
    }
}

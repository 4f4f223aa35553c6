/*
 * Fetches the signed-in user's group list. postHttp shows a progress dialog, builds the request
 * URL from the stored token and queues a Volley request. When the response's returncode is the
 * string "0", each element of groupList is turned into a NewGetGroupListModel with Gson, and the
 * list goes to ContentframeActivity.righthome. Any other returncode shows the server's returnmsg
 * as a toast. A transport or server error shows the no-network string instead, and both listeners
 * dismiss the dialog before doing anything else.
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
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.model.NewGetGroupListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetGroupListasyn {

    private Context context;
    /**
     * This list is only ever appended to, so each response handled by this instance adds to
     * whatever earlier responses left in it.
     */
    private List<NewGetGroupListModel> list = new ArrayList<NewGetGroupListModel>();

    public NewGetGroupListasyn(Context context) {

        this.context = context;
    }

    public void postHttp(RequestQueue requestQueue) {

        DensityUtil.showDialog(context);
        Map<String, String> p = new HashMap<String, String>();

        // The token from shared preferences is the only parameter, and it reaches the request only
        // through the URL, because getParams below returns an empty map.
        p.put("token", SPFUtile.getSharePreferensFinals("token", context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", p);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a JSON string "0" matches. A numeric 0 arrives as an Integer, fails
                    // equals and falls through to the returnmsg toast.
                    if ("0".equals(response.get("returncode"))) {
                        // If groupList is missing, a JSONException is thrown and the catch only
                        // logs it, so no callback runs. The dialog has already been dismissed by
                        // then.
                        JSONArray array = (JSONArray) response.get("groupList");
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            NewGetGroupListModel models = gson.fromJson(array.optJSONObject(i).toString(), NewGetGroupListModel.class);
                            list.add(models);
                        }
                        // The parsed list is delivered only when the context is a
                        // ContentframeActivity; with any other context it is built and then
                        // dropped. The isFinishing check keeps the callback away from an activity
                        // that is being torn down.
                        if (context instanceof ContentframeActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((ContentframeActivity) context).righthome(list);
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

        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };

        MyJsonObjectRequest jr = new MyJsonObjectRequest(
                ConstGloble.getGroupList, url, response, error, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // The first attempt times out after 15 seconds; the retry count and backoff multiplier are
        // Volley's defaults.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jr);
    }
}

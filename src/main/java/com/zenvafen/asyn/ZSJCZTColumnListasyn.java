/*
 * Loads one page of column entries, 10 per page, for a class id and cert id, and passes them to
 * ZSJCZTListActivity.setValues. Gson maps each element of columnList into ZSIndexModel.Jcztlist,
 * so the list reuses an item type from the home data model. The dialog shown at the start is
 * dismissed first in both listeners. If returncode is not "0", returnmsg is toasted; network
 * errors toast app_nonetwork; JSON errors are only printed.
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
import com.zenvafen.homeutil.ZSJCZTListActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSJCZTColumnListasyn {

    private Context context = null;

    public ZSJCZTColumnListasyn(Context context) {
        this.context = context;
    }

    /**
     * page is an int here and turned into text below, so page 3 is sent as "3"; ZSGetWorkListAsyn
     * takes page as a String instead.
     */
    public void postHttp(RequestQueue mQueue, int page, String class_id, String cert_id) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("class_id", class_id);
        map.put("cert_id", cert_id);
        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        ArrayList<ZSIndexModel.Jcztlist> jcztlist = new ArrayList<ZSIndexModel.Jcztlist>();
                        // Reparses the text of columnList, which accepts either a JSON array value
                        // or a string holding array text; anything else throws JSONException.
                        JSONArray jsonArray = new JSONArray(response.get("columnList").toString());
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Turns each element back into text and lets Gson read it into one
                            // Jcztlist, keeping the server's order.
                            jcztlist.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), ZSIndexModel.Jcztlist.class));
                        }
                        // An empty columnList still reaches setValues, as an empty list.
                        if (context instanceof ZSJCZTListActivity && !((Activity) context).isFinishing()) {
                            ((ZSJCZTListActivity) context).setValues(jcztlist);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getColumnList, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        // Allows one retry: the timeouts are 15000 ms and then 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}

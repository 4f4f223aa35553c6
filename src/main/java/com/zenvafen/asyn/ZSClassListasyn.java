/*
 * Loads the class list for a cert_id and hands it to ZSClassChangeActivity.getClass(). postHttp
 * opens a progress dialog, appends cert_id to the URL and queues the request. On return code "0"
 * each element of the classlist array is parsed into a ClassListModel, in order. Other codes toast
 * returnmsg, and a network failure toasts the no-network string.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSClassChangeActivity;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;
import com.galrero.model.ClassListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSClassListasyn {
    private Context context;
    public ZSClassListasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String cert_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cert_id", cert_id);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so a JSONException cannot leave the dialog up.
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success.
                    if ("0".equals(response.get("returncode"))) {
                        // One Gson instance serves every element of the array.
                        Gson gson = new Gson();
                        List<ClassListModel> list = new ArrayList<>();
                        // A missing classlist throws JSONException, which is only printed. An
                        // empty array produces an empty list that is still passed to the activity.
                        JSONArray data = (JSONArray)response.get("classlist");
                        for(int i = 0; i < data.length(); i++) {
                            // Each element is turned back into text and parsed on its own, so list
                            // index i matches array index i.
                            ClassListModel model = gson.fromJson((data.optJSONObject(i)).toString(), ClassListModel.class);
                            list.add(model);
                        }
                        // The list is delivered only to a ZSClassChangeActivity that is not
                        // finishing.
                        if (context instanceof ZSClassChangeActivity && !((Activity)context).isFinishing()) {
                            ((ZSClassChangeActivity)context).getClass(list);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        // The empty subclass body overrides nothing, so getParams keeps whatever
        // MyJsonObjectRequest provides.
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getClassList, url, mListener, mErrorListener, context) {};
        // 15000 ms timeout, one retry, multiplier 1.0: two attempts at most.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(mJsonObjectRequest);
    }

}

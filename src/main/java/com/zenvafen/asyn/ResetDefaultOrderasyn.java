/*
 * Asks the server to restore the default module order for one module class, then gives the
 * returned module list to MokuaiSettingActivity. postHttp shows a progress dialog, sends the
 * stored token and class_id in the query, and queues a MyJsonObjectRequest. On a returncode of
 * "0", one Gson instance turns each element of moduleList into a ModuleListModel. Any other code
 * shows returnmsg in a Toast, and a network failure shows the app_nonetwork string.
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
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MokuaiSettingActivity;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetDefaultOrderasyn {
    private Context context;
    /**
     * Package-private and filled by the response listener, then handed whole to the activity.
     */
    List<ModuleListModel> moduleListModels = new ArrayList<>();

    public ResetDefaultOrderasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String class_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("class_id", class_id);//功能模块类型 1 用户管理(默认) 2 知识管理 3 运营管理 4 系统管理
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" passes, because get returns the raw value.
                    if ("0".equals(object.get("returncode"))) {

                        // moduleList must be present, or get throws JSONException. That is caught
                        // below after the dialog was dismissed, and the activity gets no callback.
                        JSONArray jsonArray = (JSONArray) object.get("moduleList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed on its own, so the models keep the server's
                            // order: three entries give three models.
                            ModuleListModel models = gson.fromJson(jsonArray.optJSONObject(i).toString(), ModuleListModel.class);
                            moduleListModels.add(models);
                        }
                        // The callback is skipped while the activity is finishing.
                        if (context instanceof MokuaiSettingActivity && !((Activity) context).isFinishing()) {
                            ((MokuaiSettingActivity) context).successresetDefaultOrder(moduleListModels);
                        }
                    } else {
                        Toast.makeText(context, object.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.resetDefaultOrder, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // One retry, and each attempt waits up to 15000 ms.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }
}

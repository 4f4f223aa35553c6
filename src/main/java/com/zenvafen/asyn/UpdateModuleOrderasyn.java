/*
 * Saves a new module order for one class: the ModuleListModel list is serialized to JSON and
 * posted with class_id and the stored token to the ConstGloble.updateModuleOrder endpoint. A
 * DensityUtil dialog is shown during the call. A "0" returncode calls success() on a still-running
 * MokuaiSettingActivity. Any other code toasts returnmsg, and a transport failure toasts the
 * no-network string.
 */
package com.zenvafen.asyn;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateModuleOrderasyn {
    private Context context;
    /**
     * One Gson instance is kept per request object and is used only to serialize the order list.
     */
    Gson gson=new Gson();

    public UpdateModuleOrderasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue,  String classid, List<ModuleListModel> moduleListModel) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The whole list goes out as a single JSON-array string. An empty list gives "[]", and a
        // null list gives the text "null", because Gson serializes null that way. Element order is
        // the order the server receives.
        params.put("orderJson", gson.toJson(moduleListModel));
        // The map key is class_id, while the method argument is named classid.
        params.put("class_id", classid);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

            /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.updateModuleOrder, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed first, so it closes on every reply, including ones that
                // fail to parse.
                DensityUtil.dismissDialog();
                try {
                    // Only the String "0" counts as success; a numeric 0 in the reply would fall
                    // to the toast branch.
                    if("0".equals(response.get("returncode"))){
                        if (context instanceof MokuaiSettingActivity) {
                            if (!((MokuaiSettingActivity) context).isFinishing()) {
                                ((MokuaiSettingActivity) context).success();
                            }
                        }
                    }else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply without returncode lands here, so neither success() nor a toast
                    // follows.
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
        queue.add(myJsonObjectRequest);
    }
}

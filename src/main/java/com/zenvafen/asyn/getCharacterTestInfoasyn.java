/*
 * Loads the entries of a test paper and returns them to TestInforActivity as CePingListModel
 * objects. postHttp sends the token and commentId as paper_id, and the listener converts each
 * element of resultList with Gson before calling success. The list is a field, so results are
 * appended to whatever earlier calls on the same instance collected; using one instance per load
 * keeps earlier results out. Both listeners call dismissDialog, and failures end in the no-network
 * toast.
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
import com.ralnenor.ceping.CePingListModel;
import com.ralnenor.ceping.TestInforActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
测评详情页面
 */
public class getCharacterTestInfoasyn {
    private Context context;
    /**
     * Filled only in the response listener and never cleared, so it grows with each successful
     * call.
     */
    private List<CePingListModel> list=new ArrayList<>();

    public getCharacterTestInfoasyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue,String commentId){
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("paper_id",commentId);
        DensityUtil.showDialog(context);
        String param= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // returncode is not checked. A response without resultList throws, so success
                    // is never called and the no-network toast is shown.
                    JSONArray jArray=(JSONArray) response.get("resultList");
                    CePingListModel cep;
                    Gson g=new Gson();
                    // Each element is turned back into text and parsed by Gson on its own; an
                    // empty resultList leaves the list unchanged and success is still called with
                    // it.
                    for (int i=0;i<jArray.length();i++){
                        cep=g.fromJson(jArray.optJSONObject(i).toString(), CePingListModel.class);
                        list.add(cep);
                    }
                        // success receives the same List object on every call, so the activity
                        // sees later additions unless it copies it.
                        if(context instanceof TestInforActivity &&!((Activity) context).isFinishing()){
                            ((TestInforActivity) context).success(list);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.getCharacterTestInfo, param, listener, listenererror,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // 15000 ms first timeout; Volley's default single retry with backoff 1 lets the retry run
        // to 30000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }




}

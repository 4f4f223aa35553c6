/*
 * Loads the list of available tests and hands it to the activity that created this object.
 * postHttp shows a progress dialog, sends the stored token as a query parameter, and queues a
 * Volley request. On a returncode of "0" it builds one GetCharacterListModel per characterList
 * entry and then calls getList. TestActivity and CaisiTextActivity receive only the list;
 * MainActivity and CeShiListActivity also receive the id given to postHttp, which is not sent to
 * the server.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.MainActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.CaisiTextActivity;
import com.zenvafen.homeutil.CeShiListActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCharacterListasyn {

    /**
     * Used for the dialog, toasts and token lookup, and checked against four activity types to
     * pick the callback.
     */
    private Context context;
    public GetCharacterListasyn(Context ct){
        this.context = ct;
    }
    /**
     * Since it is a field, entries from every response this instance handles are appended to the
     * same list.
     */
    private List<GetCharacterListModel> list = new ArrayList<GetCharacterListModel>();
    public void postHttp(RequestQueue queue,final String id){
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(arg0.get("returncode"))) {
                        JSONArray resultList = (JSONArray) arg0.get("characterList");// 获取JSONArray数组
                        // optString turns missing fields into empty strings, so every model field
                        // is non-null; getJSONObject still throws JSONException if an element is
                        // not an object.
                        for (int i = 0; i < resultList.length(); i++) {
                           GetCharacterListModel id = new GetCharacterListModel();
                            id.setDes(resultList.getJSONObject(i).optString("des", ""));
                            id.setHas_done(resultList.getJSONObject(i).optString("has_done", ""));
                            id.setPaper_id(resultList.getJSONObject(i).optString("paper_id", ""));
                            id.setPaper_name(resultList.getJSONObject(i).optString("paper_name", ""));
                            id.setType_code(resultList.getJSONObject(i).optString("type_code", ""));
                            id.setPaperAttention(resultList.getJSONObject(i).optString("paper_attention", ""));
                            list.add(id);
                        }

                        // Each check is an independent if, and an activity that is finishing is
                        // skipped and gets no callback.
                        if (context instanceof TestActivity) {
                            if (!((TestActivity) context).isFinishing()) {
                                ((TestActivity) context).getList(list);
                            }
                        }
                        if (context instanceof CaisiTextActivity) {
                            if (!((CaisiTextActivity) context).isFinishing()) {
                                ((CaisiTextActivity) context).getList(list);
                            }
                        }
                        // Here id is the postHttp argument again: the model variable also named id
                        // exists only inside the loop above.
                        if (context instanceof MainActivity) {
                            if (!((MainActivity) context).isFinishing()) {
                                ((MainActivity) context).getList(list,id);
                            }
                        }
                        if (context instanceof CeShiListActivity) {
                            if (!((CeShiListActivity) context).isFinishing()) {
                                ((CeShiListActivity) context).getList(list,id);
                            }
                        }

                    } else {
                        // Any code other than "0" shows the server's message and builds no list.
                        Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the dialog was already closed and no
                    // callback runs.
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        final MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.getCharacterList, url, successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            };

        };
        // 15 second timeout with Volley's default retry count and backoff multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);


    }
}

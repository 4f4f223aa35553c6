/*
 * Loads the question types for one subject, with their collected counts, and passes them to
 * PostCollectActivity. postHttp shows a progress dialog, sends the token and subject_id in the
 * query URL, and queues the request. Its success and error listeners both dismiss the dialog. Each
 * entry of quesTypeNumList becomes a GetPracQuesBean built field by field rather than through
 * Gson.
 */
package com.ralnenor.onlinekaoshi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetQuesTypeNunListasyn {
    private Context context;
    public GetQuesTypeNunListasyn(Context context){
        this.context = context;
    }
    /**
     * The list keeps growing across calls on the same instance. Each later callback receives all
     * earlier type entries plus the new ones.
     */
    List<GetPracQuesBean> list = new ArrayList<GetPracQuesBean>();

    public void postHttp(RequestQueue queue,String subject_id,String urlfull) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("subject_id", subject_id);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // get throws JSONException when quesTypeNumList is absent. The catch below
                        // turns that into the no-network toast.
                        JSONArray array = (JSONArray) response.get("quesTypeNumList");
                        for (int i = 0; i < array.length(); i++) {
                            GetPracQuesBean tm = new GetPracQuesBean();
                            // Only qsttype, qsttype_name and collect_num are copied, each as a
                            // string that is "" when absent. getJSONObject throws if an element is
                            // not an object, and that also ends in the catch.
                            tm.setQsttype(array.getJSONObject(i).optString("qsttype",""));
                            tm.setQsttype_name(array.getJSONObject(i).optString("qsttype_name",""));
                            tm.setCollect_num(array.getJSONObject(i).optString("collect_num",""));
                            list.add(tm);
                        }
                        // Only a PostCollectActivity that is not finishing receives the list.
                        // Other contexts get the dialog dismissed and nothing else.
                        if (context instanceof PostCollectActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((PostCollectActivity) context).join_shortsc(list);
                            }
                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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
        MyJsonObjectRequest jr = new MyJsonObjectRequest(urlfull,url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // The first attempt times out after 15 s, with a single retry. Volley raises that retry's
        // timeout to 30 s because the multiplier is 1.0.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jr);
    }
}

/*
 * Asks the server which exam types exist for a subject and forwards the answer to
 * TextSystenFragment. Unlike the paper loaders, it shows no loading dialog and builds its body
 * with its own appendParameter from the stored token and subject_id. On return code "0", the seven
 * has* fields go to firstpage; other codes show returnmsg as a toast, and a network failure shows
 * the no-network text.
 */
package com.ralnenor.onlinekaoshi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamFirstPageasyn {
    private Context context;

    public ExamFirstPageasyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue queue, final String subject_id, String url) {

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("subject_id", subject_id);
        // Only the query part of the result is sent; the base address just gives the parameters
        // something to attach to.
        String body = appendParameter("http://route.showapi.com/213-3", maps);
        // 成功的监听回调
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // 获取返回码字段值
                    if("0".equals(response.get("returncode"))){
                        // The cast to Activity needs this TextSystenFragment context to be an
                        // Activity; a finishing one gets nothing, and each absent flag arrives as
                        // "".
                        if(context instanceof TextSystenFragment&&!((Activity) context).isFinishing()){
                            ((TextSystenFragment)context).firstpage(response.optString("haszsks",""),response.optString("hasDuo",""),response.optString("hasDan",""),response.optString("hasmnks",""),response.optString("hasPan",""),response.optString("hasJian",""),response.optString("hasCt",""));
                        }
                    }
                    else{

                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest request = new MyJsonObjectRequest(url,
                body,
                successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // 自定义重连机制
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(request);
    }
    /**
     * Appends each entry as an encoded query parameter, then getQuery returns the query in decoded
     * form; for example {token=a b, subject_id=5} gives "token=a b&subject_id=5", in HashMap
     * iteration order, which is unspecified.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Set<Map.Entry<String, String>> entrys = params.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return builder.build().getQuery();
    }

}

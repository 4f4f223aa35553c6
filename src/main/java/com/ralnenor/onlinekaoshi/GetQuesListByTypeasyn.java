/*
 * Fetches one page of questions of a given qsttype for a subject and hands the list to whichever
 * of three collection screens started the call. postHttp shows a progress dialog, puts the token,
 * subject_id, limit, page and qsttype into the query URL, and queues the request; both listeners
 * dismiss the dialog first. quesList elements are mapped with Gson into GetQuesListByTypeBean and
 * added to the instance list. That list then goes to join, join_more or join_short, depending on
 * the context's type.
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

public class GetQuesListByTypeasyn {
    private Context context;
    public GetQuesListByTypeasyn(Context context){
        this.context = context;
    }
    /**
     * This list is never cleared. Each successful response on this instance appends to it, so
     * callers receive every page fetched so far, not just the latest one.
     */
    List<GetQuesListByTypeBean> list = new ArrayList<GetQuesListByTypeBean>();

    public void postHttp(RequestQueue queue,String subject_id,String limit,String page,String qsttype,String urlfull) {
            // The dialog is shown before the request is built. Every listener path closes it,
            // including the JSON error path.
            DensityUtil.showDialog(context);

    Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("subject_id", subject_id);
        params.put("limit", limit);
        params.put("page", page);
        params.put("qsttype", qsttype);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    DensityUtil.dismissDialog();
                    try {
                        // Only a String "0" is treated as success. Anything else, including a
                        // numeric 0, shows returnmsg.
                        if ("0".equals(response.get("returncode"))) {
                            JSONArray array = (JSONArray) response.get("quesList");
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                GetQuesListByTypeBean tm = gson.fromJson(array.optJSONObject(i).toString(),GetQuesListByTypeBean.class);
                                list.add(tm);
                            }
                            // The three checks are separate ifs, not else-if. A context that is an
                            // instance of more than one of these classes gets each matching
                            // callback, and a context of none of them gets nothing.
                            if (context instanceof MyCollectRadioActivity) {
                                // isFinishing keeps the callback from reaching an activity that is
                                // already closing.
                                if (!((Activity) context).isFinishing()) {
                                    ((MyCollectRadioActivity) context).join(list);
                                }
                            }
                            if (context instanceof MyCollectMoreActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((MyCollectMoreActivity) context).join_more(list);
                                }
                            }
                            if (context instanceof MyCollectShortActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((MyCollectShortActivity) context).join_short(list);
                                }
                            }
                        } else {
                            // getString throws when returnmsg is absent. The catch below then
                            // shows the no-network toast instead.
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
        // The first attempt times out after 15 s, and there is one retry whose timeout grows to 30
        // s with the 1.0 multiplier.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jr);
    }

}

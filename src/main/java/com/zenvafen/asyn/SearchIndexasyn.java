/*
 * Runs a paged search request through Volley and hands the parsed hits to SearchActivity. postHttp
 * shows a progress dialog and collects key, type, page, limit and the stored token into a map,
 * which appendParameter combines with the base address into dataUrl. It then queues a
 * MyJsonObjectRequest, and whichever listener fires dismisses the dialog. When returncode is "0",
 * each element of the result array is parsed with Gson and appended to the instance's list. That
 * list is passed on together with the total.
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
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchIndexasyn {
    private Context context;
    /**
     * Shared by every response this instance handles and never cleared here, so a second postHttp
     * on the same instance delivers the first page's entries followed by the second page's.
     */
    List<SearchIndexModel> indexModels=new ArrayList<>();
    public SearchIndexasyn(Context context) {
        this.context=context;
    }
    public void postHttp(RequestQueue mQueue,String key,String type,String page,String limit){
            // Shown before anything is queued, and both listeners dismiss it, so it closes on
            // success, server refusal and network failure alike.
            DensityUtil.showDialog(context);
                String token=SPFUtile.getSharePreferensFinals("token",context);

                Map<String, String> map = new HashMap<>();
                map.put("key", key);
                map.put("type", type);
                map.put("page", page);
                map.put("limit", limit);
        map.put("token", token);

        String dataUrl= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

                Response.Listener mListener = new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        DensityUtil.dismissDialog();
                        // optString yields "" when returncode is absent, so a missing code takes
                        // the else branch and shows returnmsg.
                        if("0".equals(obj.optString("returncode"))){
                            JSONArray objArr=obj.optJSONArray("result");
                            Gson gson=new Gson();
                            for (int i=0;i<objArr.length();i++){
                                // Each array element is turned back into text and parsed by Gson
                                // into a SearchIndexModel.
                                SearchIndexModel indexModel=gson.fromJson(objArr.optJSONObject(i).toString(),SearchIndexModel.class);
                                indexModels.add(indexModel);
                            }
                            if(context instanceof  SearchActivity){
                                // The response can arrive after the activity has started closing,
                                // and this check keeps success from reaching a finishing screen.
                                if(!((Activity)context).isFinishing()) {
                                    ((SearchActivity) context).success(obj.optString("total"),indexModels);
                                }
                            }
                        }else{
                            Toast.makeText(context, obj.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }

                    }
                };
                Response.ErrorListener mErrorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DensityUtil.dismissDialog();
                        Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                    }
                };
                MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.searchIndex,dataUrl,mListener,mErrorListener,context) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return new HashMap<String, String>();
                    }

                };
                // One retry, and with a backoff multiplier of 1.0 Volley's DefaultRetryPolicy adds
                // the current timeout to itself, so the retry waits up to 30 s.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
                mQueue.add(jsObjRequest);
            }
}

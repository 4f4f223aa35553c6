/*
 * Requests live-room details. postHttp collects a stored token, the live id and an optional class
 * id, passes them through MyJsonObjectRequest.appendParameter, and queues a JSON request on one
 * process-wide Volley queue. When the return code is the String "0", the response fills the model
 * bean and appends gift entries to the list, and both go to LiveStreamingActivity.infer. Any other
 * code shows the server's message and calls errorinfer. Both callbacks run only while the context
 * is a LiveStreamingActivity that is not finishing. Transport failures only show a toast.
 */
package com.weltevel.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.activity.LiveStreamingActivity;
import com.weltevel.model.GiftListModel;
import com.weltevel.model.getLiveInfoBean;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wealthVodgetLiveInfoAsyn {

    /**
     * Every response this instance handles shares this bean and the gift list below; each success
     * overwrites the bean's fields in place, and the list is only ever appended to.
     */
    private getLiveInfoBean model =new getLiveInfoBean();
    private Context context;
    private List<GiftListModel> giftListModels = new ArrayList<>();
    /**
     * One queue serves the whole process, and it is built from the application context so it does
     * not keep the first caller's activity alive.
     */
    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue(Context c) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(c.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * The context must be a LiveStreamingActivity for results to reach the screen; any other
     * context still gets toasts but no callbacks.
     */
    public wealthVodgetLiveInfoAsyn(Context mContext) {
        this.context = mContext;
    }

    public void postHttp(String live_id,String class_id){

        Map<String,String> params = new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params.put("live_id",live_id);

        // TextUtils.isEmpty covers both null and "", so an absent class id is omitted rather than
        // sent blank.
        if (!TextUtils.isEmpty(class_id)){
            params.put("class_id",class_id);
        }

        String signedUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // get throws if returncode is absent, which lands in the catch; only a String
                    // "0" matches, so a numeric 0 goes to the else branch.
                    if ("0".equals(response.get("returncode"))){
                        model.setTotal_online(response.optString("total_online","今天"));
                        model.setTitle(response.optString("title",""));
                        model.setUsername(response.optString("username",""));
                        model.setPlayurl(response.optString("playurl",""));
                        model.setNotice(response.optString("intro","暂无数据"));
                        model.setLive_status(response.optString("live_status",""));
                        model.setMemno(response.optString("memno",""));
                        model.setIs_clickgood(response.optString("is_clickgood","暂无数据"));
                        model.setDirectcode(response.optString("directcode",""));

                        model.setDevice_type(response.optString("device_type",""));
                        model.setFilepath(response.optString("filepath",""));
                        model.setCovers(response.optString("covers",""));

                        model.setBooktime(response.optString("booktime",""));
                        model.setIs_collected(response.optString("is_collected",""));
                        model.setPlay_type(response.optString("play_type",""));
                        model.setTimes(response.optString("times",""));
                        model.setGroupid(response.optString("groupid",""));
                        model.setHlsurl(response.optString("hlsurl",""));
                        // optLong yields 0 when membal is missing or not numeric.
                        model.setMembal(response.optLong("membal"));
                        model.setShareContent(response.optString("shareContent",""));
                        model.setShareImg(response.optString("shareImg",""));
                        model.setShareTitle(response.optString("shareTitle",""));
                        model.setShareUrl(response.optString("shareUrl",""));
                        // getJSONArray throws if giftList is missing or not an array, which leaves
                        // the model filled but skips infer.
                        JSONArray giftarr = response.getJSONArray("giftList");
                        for (int i=0;i<giftarr.length();i++){
                            GiftListModel giftListModel = new GiftListModel();
                            giftListModel.setGold_amt(giftarr.getJSONObject(i).optInt("gold_amt"));
                            giftListModel.setGold_type_name(giftarr.getJSONObject(i).optString("gold_type_name"));
                            giftListModels.add(giftListModel);
                        }
                        if (context instanceof LiveStreamingActivity && !((Activity) context).isFinishing()){
                            ((LiveStreamingActivity) context).infer(model,giftListModels);
                        }
                    }else{
                        // If returnmsg is missing, getString throws before errorinfer runs.
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                        if (context instanceof LiveStreamingActivity && !((Activity) context).isFinishing()){
                            ((LiveStreamingActivity) context).errorinfer();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network failures show only this toast; the activity gets neither infer nor
                // errorinfer.
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        final RequestQueue queue = getQueue(context);
        // getParams returns an empty map, so the parameters travel only inside signedUrl and not
        // as form fields.
        MyJsonObjectRequest jsonObjectRequest =  new MyJsonObjectRequest("http://www.live-backend.example/live_module/live/getLiveInfo.php",signedUrl, success, error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // The first attempt times out at 15 s and one retry is allowed; with a 1.0 backoff
        // multiplier the retry's timeout grows by 15 s, to 30 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000,1,1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        queue.add(jsonObjectRequest);

    }

}

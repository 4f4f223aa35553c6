/*
 * Asks the server for a signature string using the stored token and delivers it to whichever of
 * five activity types issued the call. Each type is checked separately and receives getSign only
 * when the context is that type and is not finishing. A context of any other type receives
 * nothing. No loading dialog is shown, and failures appear as toasts or as a printed JSON
 * exception.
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
import com.ralnenor.zuoye.UploadingDataActivity;
import com.ralnenor.zuoye.UploadingDataTwoActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.UserInfoActivity;
import com.renrolin.util.SPFUtile;
import com.weltevel.activity.SponsorLiveActivity;
import com.fenvilor.activity.MyQuizActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签名
 */
public class GetSignasyn {

    private Context context;

    public GetSignasyn(Context context) {
        this.context = context;
    }

    /**
     * The caller passes no arguments; the token from shared preferences is the only parameter
     * sent.
     */
    public void postHttp(RequestQueue requestQueue){

        Map<String, String> map_params = new HashMap();

        map_params.put("token", SPFUtile.getSharePreferensFinals("token",context));

        String getUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map_params);


        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject msg) {


                try {
                    // A missing returncode throws into the catch. Success requires the string "0".
                    Object returncode = msg.get("returncode");

                    if("0".equals(returncode)){
                        // msg.get throws when sign is absent, which skips every remaining check.
                        // toString also turns a non-string sign into text.
                        if(context instanceof  MyQuizActivity&&!((Activity) context).isFinishing()){
                            ((MyQuizActivity)context).getSign(msg.get("sign").toString());
                        }

                        // These checks are not chained with else, so a context that is an instance
                        // of more than one listed type would receive the sign once per match.
                        if(context instanceof UserInfoActivity&&!((Activity) context).isFinishing()){
                            ((UserInfoActivity)context).getSign(msg.get("sign").toString());
                        }

                        if(context instanceof UploadingDataTwoActivity&&!((Activity) context).isFinishing()){
                            ((UploadingDataTwoActivity)context).getSign(msg.get("sign").toString());
                        }

                        if(context instanceof UploadingDataActivity&&!((Activity) context).isFinishing()){
                            ((UploadingDataActivity)context).getSign(msg.get("sign").toString());
                        }

                        if(context instanceof SponsorLiveActivity&&!((Activity) context).isFinishing()){
                            ((SponsorLiveActivity)context).getSign(msg.get("sign").toString());
                        }


                    }else {

                        // getString throws when returnmsg is missing, leaving only the printed
                        // exception.
                        Toast.makeText(context, msg.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                // Every Volley failure shows the same app_nonetwork text.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getsign,getUrl,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No body parameters are supplied here; the token already travels in getUrl.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued with the 15000 ms first timeout and one default retry at 30000 ms
        // set just above.
        requestQueue.add(request);
    }
}

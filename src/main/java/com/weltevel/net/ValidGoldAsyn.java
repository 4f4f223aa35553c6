/*
 * Checks a gold cost for the stored token and tells CaisiNowLiveActivity which of two outcomes
 * came back. Every reply is first parsed into a ValidGoldBean with Gson and saved through SPUtil
 * under "validGoldBean", before returncode is looked at. Code "0" calls getType with membal and
 * "0", code "-1" calls it with membal and "-1", and any other code does nothing; a network failure
 * shows the no-network string.
 */
package com.weltevel.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.weltevel.R;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.zenvafen.found.bean.ValidGoldBean;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidGoldAsyn {

    private Context context;

    public ValidGoldAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue,String gold) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        map.put("gold_cost",gold);
        //用于给地址加"?"和"&"
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {

                    // Runs before the code check, so the saved bean is replaced even by replies
                    // carrying an error code; String.valueOf gives Gson the reply's JSON text.
                    SPUtil.putData("validGoldBean",new Gson().fromJson(String.valueOf(arg0),ValidGoldBean.class));
                    // Codes other than "0" and "-1", or codes sent as numbers, match no branch:
                    // there is no callback and no message.
                    if ("0".equals(arg0.get("returncode"))) {
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).getType(arg0.getString("membal"),"0");
                        }

                    } else if("-1".equals(arg0.get("returncode"))) {
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).getType(arg0.getString("membal"),"-1");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // No getParams override here, unlike the other requests, so whatever MyJsonObjectRequest
        // does by default applies.
        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest("http://www.example/live_module/geniifront/validGold.php", url, listener, error,context);

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}

/*
 * Loads details for one cert_id, sent without a token, and gives a Gson-built CertInfoModel to a
 * FIAActivity or AntiAboutActivity context. postHttp shows a progress dialog and queues the
 * request, and each listener dismisses the dialog before anything else. A non-zero returncode
 * shows the server's returnmsg, and a network failure shows the fixed app_nonetwork string.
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
import com.zenvafen.homeutil.AntiAboutActivity;
import com.zenvafen.homeutil.FIAActivity;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证书详情
 */
public class CertInfoasyn {

    private Context context ;

    public CertInfoasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final String cert_id) {
        DensityUtil.showDialog(context);
        Map<String ,String > params=new HashMap<>();

        params.put("cert_id", cert_id);
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" passes; a missing key throws and is only logged, with no
                    // message shown.
                    if ("0".equals(response.get("returncode"))) {
                        Gson gson = new Gson();
                        // Built from the whole response, so the model's fields are matched against
                        // top-level keys.
                        CertInfoModel model = gson.fromJson(response.toString(), CertInfoModel.class);
                        // The two checks are independent, and each skips an activity that is
                        // finishing.
                        if (context instanceof FIAActivity && !((Activity)context).isFinishing()) {
                            ((FIAActivity) context).getCertInfo(model);
                        }
                        if (context instanceof AntiAboutActivity && !((Activity)context).isFinishing()) {
                            ((AntiAboutActivity) context).getCertInfo(model);
                        }

                    }else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.certInfo_getCertInfo, url, mListener,
                errorLis, context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<>();
                return params;
            }
        };
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }
}

/*
 * Fetches a cert_token for the stored token and passes it to every CertificateFragment in the
 * context's support FragmentManager. The response has no returncode check, so whatever cert_token
 * holds, or "" if it is absent, is passed on. A network failure instead calls getErrorCertToken on
 * the same fragments. The context must be a FragmentActivity, since both listeners cast it without
 * a check.
 */
package com.zenvafen.asyn;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zenvafen.CertificateFragment;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取证书token
 */
public class CertTokenasyn {

    private Context context ;

    public CertTokenasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue) {

        Map<String ,String > params=new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        // Shown after the url is built; both listeners dismiss it before touching the fragments.
        DensityUtil.showDialog(context);

        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                // getFragments lists only fragments currently added, so a CertificateFragment that
                // is not attached yet receives nothing.
                for (Fragment f : ((FragmentActivity) context).getSupportFragmentManager().getFragments())
                    if (f instanceof CertificateFragment) ((CertificateFragment) f).getCertToken(response.optString("cert_token"));
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                // Every matching fragment is told of the failure, not just the first.
                for (Fragment f : ((FragmentActivity) context).getSupportFragmentManager().getFragments())
                    if (f instanceof CertificateFragment) ((CertificateFragment) f).getErrorCertToken();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.getCertToken, url, mListener,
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

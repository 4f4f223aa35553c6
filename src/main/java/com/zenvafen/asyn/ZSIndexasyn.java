/*
 * Loads the certificate home data and hands it to every CertificateFragment in the host activity.
 * The request carries the cert_token and token values, read through SPFUtile. The response is not
 * checked for returncode; the whole body is parsed by Gson into ZSIndexModel. A dialog shown
 * before queuing is dismissed first in both listeners.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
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
import com.google.gson.Gson;
import com.zenvafen.CertificateFragment;
import com.zenvafen.model.ZSIndexModel;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZSIndexasyn {

    /**
     * Must be a FragmentActivity, because onResponse casts it to reach the support fragment
     * manager.
     */
    private Context context = null;

    public ZSIndexasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        // Both values are read when postHttp is called, so a token saved after this call is only
        // sent by the next one.
        map.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));

        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                // Calls every attached CertificateFragment, each with its own freshly parsed
                // ZSIndexModel, because fromJson runs inside the loop. If there is no such
                // fragment, nothing happens beyond the dismissal.
                for (Fragment f : ((FragmentActivity) context).getSupportFragmentManager().getFragments())
                    if (f instanceof CertificateFragment) ((CertificateFragment) f).getZSIndex(new Gson().fromJson(response.toString(), ZSIndexModel.class));
            }
        };

        Response.ErrorListener meErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_index, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // Uses a 15 s first timeout and one retry at 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}

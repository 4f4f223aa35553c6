/*
 * Loads the sub-subject list for one kz_id and gives it to NewExaminationTwoActivity as a header
 * list plus a parallel list of child lists. postHttp opens a progress dialog, builds the query URL
 * from the stored token, kz_id and kz_name, and queues a request to ConstGloble.getKzSubjectList.
 * Both listeners close the dialog first. On success, one header bean named from the response's
 * kz_name goes into list_bean. The beans built from kzSubjectList go into list_list as a single
 * entry, so index k of each list belongs together.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取子科目列表
 *
 */
public class GetKzSubjectListAsyn {
    private Context context;
    public GetKzSubjectListAsyn(Context context){ this.context = context; }
    /**
     * list_bean and list_list grow in step, one header and its child list per successful response.
     * Neither is ever cleared, so repeat calls on one instance append further groups rather than
     * replacing them.
     */
    List<getCertificateListBean> list_bean = new ArrayList<getCertificateListBean>();
    List<List<getCertificateListBean>> list_list = new ArrayList<List<getCertificateListBean>>();
    public void postHttp(RequestQueue queue,String kz_id,String kz_name) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("kz_id", kz_id);
        params.put("kz_name", kz_name);
        String url = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params);
        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // The body runs exactly once, for j = 0, which gives one group per
                        // response. For example, a kzSubjectList of 3 entries yields one header in
                        // list_bean and one 3-item list in list_list.
                        for (int j=0; j < 1; j++){
                            getCertificateListBean bean = new getCertificateListBean();
                            // The header name comes from the response, not from the kz_name
                            // argument. getString throws if the key is missing, which lands in the
                            // catch and shows the no-network toast.
                            bean.setCodname(response.getString("kz_name"));
                            bean.setType("0");
                            List<getCertificateListBean> list = new ArrayList<getCertificateListBean>();
                            JSONArray array = (JSONArray) response.get("kzSubjectList");
                            for (int i = 0; i < array.length();i++){
                                getCertificateListBean bean_1 = new getCertificateListBean();
                                // optString with a "" default turns a missing field into an empty
                                // string instead of an exception. Every child gets type "0", the
                                // same as its header.
                                bean_1.setSubject_id(array.getJSONObject(i).optString("subject_id",""));
                                bean_1.setSubject_name(array.getJSONObject(i).optString("subject_name",""));
                                bean_1.setPrice(array.getJSONObject(i).optString("price",""));
                                bean_1.setBuy_flag(array.getJSONObject(i).optString("buy_flag",""));
                                bean_1.setType("0");
                                list.add(bean_1);
                            }
                            list_bean.add(bean);
                            list_list.add(list);
                        }


                        // Delivery happens only for a NewExaminationTwoActivity that is not
                        // finishing, and the whole accumulated pair of lists is passed.
                        if (context instanceof NewExaminationTwoActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((NewExaminationTwoActivity) context).firstpage(list_bean,list_list);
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
                // The dialog is dismissed here as well, so a failed request does not leave it
                // open.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jr = new MyJsonObjectRequest(ConstGloble.getKzSubjectList,url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // The first attempt times out after 15 s, and there is one retry. With a multiplier of
        // 1.0, the retry's timeout grows to 30 s.
        jr.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jr);
    }
}

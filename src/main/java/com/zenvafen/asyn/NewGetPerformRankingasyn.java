/*
 * Builds the data for a performance ranking table and passes four lists to
 * JixiaoCollectMoreActivity.home. postHttp opens a progress dialog, puts token, group, paging,
 * type, date and group name into the URL, and queues a Volley request. On a string returncode "0",
 * the response is parsed in three passes: column headers from proList, per-member rows from
 * performList, and a totals row from sum. Each pass puts an extra entry at index 0 for the overall
 * score, so every row lines up with the header columns. Other codes show returnmsg; Volley errors
 * show the no-network string.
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
import com.ralnenor.performancemanage.JixiaoCollectMoreActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetPerformRankingasyn {

    private Context context;
    /**
     * These are the header columns: the synthetic total column first, then one entry per proList
     * element.
     */
    private List<PerformHomaPageProListModel> list = new ArrayList<PerformHomaPageProListModel>();
    /**
     * Holds one entry per member, carrying memid, memname, sum_score as a string and the raw
     * proPerformList array.
     */
    private List<PerformHomaPageperformListModel> lists = new ArrayList<PerformHomaPageperformListModel>();
    /**
     * Holds every member's cells in one flat list, each row being the member total followed by
     * that member's per-project values. The entries carry no memid, so a member's cells can only
     * be found by position.
     */
    private List<PerformHomaPageperformListModel> modelslist = new ArrayList<PerformHomaPageperformListModel>();
    /**
     * The totals row has the same layout as the other rows: total_score first, then one entry per
     * totalProPerformList element.
     */
    private List<PerformHomaPageperformListModel> huiz = new ArrayList<PerformHomaPageperformListModel>();
    /**
     * These are scratch references that the parse loops reassign for each entry; after a parse
     * they point at the last entry built.
     */
    PerformHomaPageperformListModel model;
    PerformHomaPageProListModel proListModel;

    public NewGetPerformRankingasyn(Context context) {

        this.context = context;
    }

    /**
     * Each argument is passed through as a URL parameter; page_no and page_size go under the keys
     * page and limit.
     */
    public void postHttp(RequestQueue requestQueue, String group_id, String page_no, String page_size, String sel_type, String date, String group_name) {

        DensityUtil.showDialog(context);
        Map<String, String> p = new HashMap<String, String>();

        p.put("token", SPFUtile.getSharePreferensFinals("token", context));
        p.put("group_id", group_id);
        p.put("page", page_no);
        p.put("limit", page_size);
        p.put("type", sel_type);
        p.put("date", date);
        p.put("group_name", group_name);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", p);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // All four lists are fields that only grow. If a JSONException stops the parse
                    // partway, the entries already added stay in the lists and home is not called.
                    if ("0".equals(response.get("returncode"))) {
                        JSONArray array = (JSONArray) response.get("proList");
                        // index 0 is a synthetic "total score" column, the rest map to array[i - 1]
                        for (int i = 0; i < array.length() + 1; i++) {
                            // For example, if proList holds 2 projects the loop runs 3 times: i =
                            // 0 adds the total column, and i = 1 and 2 read array[0] and array[1].
                            if (i == 0) {

                                proListModel = new PerformHomaPageProListModel();
                                proListModel.setPro_id("");
                                // The total column has an empty pro_id and a short_term of "0", so
                                // it can be told apart from the columns built from the server's
                                // entries.
                                proListModel.setPro_name("总积分");
                                proListModel.setShort_term("0");
                                proListModel.setUnit("");

                            } else {
                                proListModel = new PerformHomaPageProListModel();
                                proListModel.setPro_id(array.getJSONObject(i - 1).optString("pro_id", ""));
                                proListModel.setPro_name(array.getJSONObject(i - 1).optString("pro_name", ""));
                                proListModel.setShort_term(array.getJSONObject(i - 1).optString("short_term", ""));
                                proListModel.setUnit(array.getJSONObject(i - 1).optString("unit", ""));
                            }
                            list.add(proListModel);

                        }
                        JSONArray array1 = (JSONArray) response.get("performList");
                        for (int i = 0; i < array1.length(); i++) {
                            PerformHomaPageperformListModel models = new PerformHomaPageperformListModel();
                            models.setMemid(array1.getJSONObject(i).optString("memid", ""));
                            models.setMemname(array1.getJSONObject(i).optString("memname", ""));
                            // optDouble gives NaN for a missing or non-numeric sum_score, which
                            // becomes the string "NaN". A value of 12 becomes "12.0".
                            models.setSum_score(array1.getJSONObject(i).optDouble("sum_score")+"");
                            models.setJsonArray(array1.getJSONObject(i).optJSONArray("proPerformList"));
                            // getJSONArray is strict here, so a member without proPerformList
                            // aborts the whole parse. The optJSONArray call just above would only
                            // have stored null.
                            JSONArray array2 = array1.getJSONObject(i).getJSONArray("proPerformList");
                            // With 2 entries in proPerformList this loop adds 3 cells to
                            // modelslist: the member's sum_score string, then both sum_perform
                            // values.
                            for (int i1 = 0; i1 < array2.length() + 1; i1++) {
                                if (i1 == 0) {
                                    model = new PerformHomaPageperformListModel();
                                    model.setSum_perform(models.getSum_score());
                                    model.setPro_id("");
                                } else {
                                    model = new PerformHomaPageperformListModel();
                                    model.setSum_perform(array2.getJSONObject(i1 - 1).optDouble("sum_perform")+"");
                                    model.setPro_id(array2.getJSONObject(i1 - 1).optString("pro_id", ""));
                                }
                                modelslist.add(model);
                            }
                            lists.add(models);
                        }
                        // If sum or totalProPerformList is missing, or a total entry lacks
                        // total_sum_perform or pro_id, getString and get throw and the callback is
                        // skipped.
                        JSONObject jsonObject = (JSONObject) response.get("sum");
                        JSONArray jsonArrays = (JSONArray) jsonObject.get("totalProPerformList");
                        for (int i2 = 0; i2 < jsonArrays.length() + 1; i2++) {
                            PerformHomaPageperformListModel models = new PerformHomaPageperformListModel();
                            if (i2 == 0) {
                                // getString turns a numeric total_score into its string form, so
                                // 30 becomes "30"; a member's sum_score is formatted by optDouble,
                                // so the same 30 becomes "30.0".
                                models.setSum_perform(jsonObject.getString("total_score"));
                                models.setPro_id("");
                            } else {
                                models.setSum_perform(jsonArrays.getJSONObject(i2 - 1).getString("total_sum_perform"));
                                models.setPro_id(jsonArrays.getJSONObject(i2 - 1).getString("pro_id"));
                            }
                            huiz.add(models);
                        }
                        // All four lists are passed only to a JixiaoCollectMoreActivity that is
                        // not finishing; for any other context they stay here unused.
                        if (context instanceof JixiaoCollectMoreActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((JixiaoCollectMoreActivity) context).home(list, lists, modelslist, huiz);
                            }

                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };

        MyJsonObjectRequest jr = new MyJsonObjectRequest(
                ConstGloble.NewGetPerformRanking, url, response, error, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        jr.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jr);
    }
}

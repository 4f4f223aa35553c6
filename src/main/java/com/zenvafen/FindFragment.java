/*
 * Builds a pull-to-refresh page from two chained network requests that share the container
 * add_view_linear. The first request sends the stored class_id; its success clears the container,
 * adds a gallery of modules and only then fires the second request. The second request sends the
 * stored token and appends a fund-list section built from the parsed rows. Swipe refresh restarts
 * the whole chain, while the fund section's own refresh repeats only the second request. Both
 * requests are tagged with the fragment, so onDestroyView can cancel whichever is still pending.
 */
package com.zenvafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.FindBean;
import com.jalvibex.model.MyChooseKingModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.GridViewGalleryFind;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.zaldeto.HomeFundListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Context context;
    CustomSwipe swipe_ly;
    ObservableScrollView scrollview;
    LinearLayout add_view_linear;
    /**
     * Reused list of parsed fund rows; cleared and refilled on each successful second response,
     * then handed to homeFundListUtils.
     */
    private List<MyChooseKingModel> model=new ArrayList<>();
    /**
     * Keeps the last fund section so a later response can detach its view before a replacement is
     * built; null until the first successful fund load.
     */
    HomeFundListUtils homeFundListUtils;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_find, null, false);
        context = getActivity();
        application = (MyApplication) context.getApplicationContext();
        mQueue = application.getRequestQueue();
        changeColorUtil = new ChangeColorUtil(context);
        initView(view);
        // The load starts only after initView, because the response callbacks read swipe_ly and
        // add_view_linear.
        postAsyn();
        return view;
    }

    public void postAsyn() {
        postHttp();
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initView(View view) {
        swipe_ly = (CustomSwipe) view.findViewById(R.id.swipe_ly);
        swipe_ly.setOnRefreshListener(this);
        scrollview = (ObservableScrollView) view.findViewById(R.id.scrollview);
        add_view_linear = (LinearLayout) view.findViewById(R.id.add_view_linear);
        // Returning false consumes nothing, so every touch still reaches the swipe layout's normal
        // handling.
        swipe_ly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is enabled only at scroll offset 0, so dragging down inside scrolled
                // content scrolls back up instead of starting a refresh.
                swipe_ly.setEnabled(scrollview.getScrollY() == 0);
            }
        });
    }

    public void successFindValues(FindBean findBean) {
        // Returns early when initView has not bound the swipe layout.
        if (swipe_ly == null) {
            return;
        }
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
        // Clearing first makes each refresh replace the sections rather than add a second copy.
        add_view_linear.removeAllViews();
        // With an empty module list no gallery is added, but the fund request below is still sent.
        if (findBean.getModuleList().size() > 0) {
            GridViewGalleryFind find = new GridViewGalleryFind(getActivity(), findBean.getModuleList(),mQueue,"0","0");
            add_view_linear.addView(find);
        }
        // The fund list is requested only after the first request succeeds; on a failure the
        // container is not cleared and the previous content stays.
        postHttp2();
    }

    @Override
    public void onRefresh() {
        postAsyn();
    }

    public void errorAsynFind() {
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
    }

    public void postHttp() {
        Map<String, String> params = new HashMap<String, String>();
        // class_id is reread from shared preferences on every call, so a changed selection takes
        // effect at the next refresh.
        params.put("class_id", SPFUtile.getSharePreferensFinals("welcome_class_id",context));
        String appendParameter = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        // The loading dialog is shown before enqueueing and dismissed by both listeners and by
        // onDestroyView.
        DensityUtil.showDialog(context);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                // Only a returncode of "0" counts as success; any other value, including a missing
                // one (optString gives ""), shows returnmsg and stops the spinner.
                if ("0".equals(response.optString("returncode"))) {
                    Gson gson = new Gson();
                    FindBean findBean = gson.fromJson(response.toString(), FindBean.class);
                    successFindValues(findBean);
                } else {
                    Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                    errorAsynFind();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                errorAsynFind();

            }
        };
        // The override returns an empty map for getParams, so this request supplies no form fields
        // beyond what appendParameter produced.
        MyJsonObjectRequest gsonRequest = new MyJsonObjectRequest(ConstGloble.zindex, appendParameter, response, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
            // Timeout of 15000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onDestroyView cancel this request with cancelAll(this).
        gsonRequest.setTag(this);
        mQueue.add(gsonRequest);
    }

    public void postHttp2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String appendParameter2 = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", params);
        // This response path shows no dialog and never stops the swipe spinner; both are handled
        // by the first request.
        Response.Listener<JSONObject> response2 = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("0".equals(response.optString("returncode"))) {
                    JSONArray list = response.optJSONArray("list");
                    Gson gson = new Gson();
                    // The list is cleared before refilling, so rows from an earlier load are not
                    // kept alongside new ones.
                    model.clear();
                    for (int i = 0; i < list.length(); i++) {
                        model.add(gson.fromJson(list.optJSONObject(i).toString(), MyChooseKingModel.class));
                    }
                    // Detaches the previous section before a new one is built, so repeated loads
                    // triggered from the section itself do not stack copies.
                    if (homeFundListUtils!=null) {
                        add_view_linear.removeView(homeFundListUtils.getView());
                    }
                    homeFundListUtils = new HomeFundListUtils(getActivity(),"优选基金");
                    // The section's own refresh repeats only this fund request, not the module
                    // request.
                    homeFundListUtils.setOnRefreshListener(new HomeFundListUtils.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            postHttp2();
                        }
                    });
                    homeFundListUtils.setDataList(model);
                    // An empty result still builds and fills the section but leaves it unattached,
                    // so nothing is shown for it.
                    if (model.size()>0) {
                        add_view_linear.addView(homeFundListUtils.getView());
                    }
                } else {
                    Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener error2 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest gsonRequest = new MyJsonObjectRequest("https://www.fundapp.example/fund_module/fund/platform_fund_follow_list_data.php", appendParameter2, response2, error2, context);
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gsonRequest.setTag(this);
        mQueue.add(gsonRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQueue != null) {
            // Both requests carry this fragment as tag, so either one still in flight is
            // cancelled; the dialog is dismissed in case the first request had not finished.
            mQueue.cancelAll(this);
        }
        DensityUtil.dismissDialog();
    }

}

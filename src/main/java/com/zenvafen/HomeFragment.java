/*
 * Home screen driven by one request whose parsed HomeBean rebuilds a header carousel and a
 * vertical list of module sections. class_id is read from shared preferences when the view is
 * created and again in intent_Class_Id, then sent with the request and passed to every section
 * built. Reloads come from pull-to-refresh, an activity result with request code 10000, and
 * intent_Class_Id. A scroll listener fades the header background and switches the title bar
 * between a transparent style and a solid white one. While the host has set isOnPause, that
 * listener does nothing.
 */
package com.zenvafen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.HomeBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.homeutil.HeaderView;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zaldeto.ClassInformationListUtils;
import com.zaldeto.ClassSeriesListUtils;
import com.zaldeto.HomeEntranceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    CustomSwipe swipe_ly;
    ObservableScrollView scrollview;
    LinearLayout add_slideshow_linear, add_view_linear;
    HeaderView headerView;
    Context context;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    /**
     * Set from outside through setOnPause; while true the scroll listener changes neither the
     * swipe state, the title styling nor the status bar.
     */
    boolean isOnPause;
    String class_id;
    MyApplication application;
    View change_team, iv_search, view_top_bg,view_title;
    View search_relative;
    TextView tv_search;
    /**
     * Pixel height of the slideshow area computed from the 750 by 360 ratio; the scroll offset at
     * which the title bar turns solid.
     */
    int height = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        context = getActivity();
        changeColorUtil = new ChangeColorUtil(context);
        application = (MyApplication) context.getApplicationContext();
        mQueue = application.getRequestQueue();
        initView(view);
        // Read after initView but before postHttp, which sends it as the class_id parameter.
        class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", context);
        postHttp();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(View view) {
        view_top_bg = view.findViewById(R.id.view_top_bg);
        iv_search = view.findViewById(R.id.iv_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        change_team = view.findViewById(R.id.change_team);
        change_team.setOnClickListener(HomeFragment.this);
        search_relative = view.findViewById(R.id.search_relative);
        search_relative.setOnClickListener(HomeFragment.this);
        swipe_ly = (CustomSwipe) view.findViewById(R.id.swipe_ly);
        swipe_ly.setOnRefreshListener(this);
        scrollview = (ObservableScrollView) view.findViewById(R.id.scrollview);
        add_slideshow_linear = (LinearLayout) view.findViewById(R.id.add_slideshow_linear);
        // Created once and reused; each successful load re-attaches its view and reopens its
        // pagers with the new cycle list.
        headerView = new HeaderView(context, DensityUtil.widthOrhighNoView(context, 750, 360, 0), application, "0");
        headerView.setView_top_bg(view_top_bg);
        height = DensityUtil.widthOrhigh(context, add_slideshow_linear, 750, 360, 0);
        add_view_linear = (LinearLayout) view.findViewById(R.id.add_view_linear);
        view_title = view.findViewById(R.id.view_title);
        // Returning false leaves every touch to the swipe layout's normal handling.
        swipe_ly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isOnPause) {
                    return;
                }
                // Refresh is allowed only at the very top, so a downward drag in scrolled content
                // scrolls instead of refreshing.
                swipe_ly.setEnabled(scrollview.getScrollY() == 0);

                // Example with height 360: at scrollY 180 the else branch sets alpha to 1 -
                // 180/360 = 0.5; from 360 on, the background is hidden and the title becomes white
                // with dark icons and light status bar mode.
                if (height > 0 && scrollview.getScrollY() >= height) {
                    view_top_bg.setVisibility(View.GONE);
                    view_title.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_search.setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
                    iv_search.setBackgroundResource(R.drawable.search_pic_black);
                    change_team.setBackgroundResource(R.drawable.img_find_scan_black);
                    search_relative.setBackgroundResource(R.drawable.shape_e5e5e5_5dp);
                    StatusBarUtil.StatusBarLightMode(getActivity());
                } else {
                    view_top_bg.setVisibility(View.VISIBLE);
                    // Alpha falls linearly from 1 at the top to 0 as scrollY approaches height.
                    float alpha = 1.0f - (float) scrollview.getScrollY() / (float) height;
                    view_top_bg.setAlpha(alpha);
                    view_title.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tv_search.setTextColor(getResources().getColor(R.color.white));
                    iv_search.setBackgroundResource(R.drawable.search_pic);
                    change_team.setBackgroundResource(R.drawable.img_find_scan);
                    search_relative.setBackgroundResource(R.drawable.shape_white_80_5dp);
                    StatusBarUtil.StatusBarWhiteMode(getActivity());
                }
            }
        });
    }

    public void setOnPause(boolean onPause) {
        isOnPause = onPause;
    }

    public void successValues(HomeBean homeBean) {
        if (swipe_ly == null) {
            return;
        }
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
        // The title bar and slideshow area are made visible here, on a successful load.
        view_title.setVisibility(View.VISIBLE);
        add_slideshow_linear.setVisibility(View.VISIBLE);
        // The container is emptied before the header view is added, because addView throws if that
        // view still has a parent.
        add_slideshow_linear.removeAllViews();
        add_slideshow_linear.addView(headerView.getView());
        headerView.openPagers(homeBean.getCycleList(), class_id);
        // Sections are rebuilt from the same HomeBean after the header.
        setMoudelList(homeBean.getModuleList(), homeBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the header to reapply its pager colours; the null check covers a resume
        // before initView.
        refreshPagerColor();
    }

    public void refreshPagerColor() {
        if (headerView != null) {
            headerView.refreshPagerColor();
        }
    }

    public void setMoudelList(List<HomeBean.ModuleListBean> moduleList, HomeBean homeBean) {
        // Clearing first makes every load replace all sections instead of adding to them.
        add_view_linear.removeAllViews();
        // The entrance section is placed first unless auth_status is exactly "1" or "2"; a null
        // status also adds it.
        if (!"1".equals(homeBean.getAuth_status()) && !"2".equals(homeBean.getAuth_status())){
            HomeEntranceUtils homeEntranceUtils = new HomeEntranceUtils(context,this,homeBean);
            add_view_linear.addView(homeEntranceUtils.getView());
        }
        for (int i = 0; i < moduleList.size(); i++) {
            // Modules appear in server order and only when display is "1"; ids other than the two
            // cases below match no case and add nothing.
            if ("1".equals(moduleList.get(i).getDisplay())) {
                switch (moduleList.get(i).getModule_id()) {
                    case "101"://基金系列
                        // This module is skipped only when both the series list and the tj list
                        // are empty; either one being non-empty builds it.
                        if (homeBean.getSeriesList().size() <= 0&&homeBean.getTjList().size()<=0) {
                            break;
                        }
                        ClassSeriesListUtils classSeriesListUtils = new ClassSeriesListUtils(context, moduleList.get(i).getModule_name(), homeBean, class_id, 0);
                        add_view_linear.addView(classSeriesListUtils.getView());
                        break;
                    case "102"://投资资讯
                        // This module is added only when the zx list has entries.
                        if (homeBean.getZxList().size() > 0) {
                            ClassInformationListUtils information = new ClassInformationListUtils(context, moduleList.get(i).getModule_name(), homeBean.getZxList(), class_id,application);
                            add_view_linear.addView(information.getView());
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10000 reloads the page with the current class_id, whatever the
        // resultCode.
        if (requestCode == 10000) {
            postHttp();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_team) {//扫描二维码
            // With camera permission the capture screen opens with extra type "2"; otherwise the
            // permission is requested with request code 2 and nothing opens on this tap.
            if (DensityUtil.hasPermission(context, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else {
                DensityUtil.requestPermission(context, 2, Manifest.permission.CAMERA);
            }
        } else if (id == R.id.search_relative) {
            startActivity(new Intent(context, SearchActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        postHttp();
    }
    /**
     * Rereads class_id from preferences and reloads, so a class changed elsewhere is shown without
     * recreating the fragment.
     */
    public void intent_Class_Id() {
        class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", context);
        postHttp();
    }
    public void errorAsyn() {
        // Returns early when initView has not bound the swipe layout.
        if (swipe_ly == null) {
            return;
        }
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
    }

    public void postHttp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        String appendParameter = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        // The dialog is shown before enqueueing; both listeners dismiss it.
        DensityUtil.showDialog(context);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                // Only a returncode of "0" is parsed; any other value, including a missing one,
                // shows returnmsg and stops the spinner.
                if ("0".equals(response.optString("returncode"))) {
                    Gson gson = new Gson();
                    HomeBean homeBean = gson.fromJson(response.toString(), HomeBean.class);
                    successValues(homeBean);
                } else {
                    Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                    errorAsyn();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                errorAsyn();
            }
        };
        // getParams returns an empty map, so this request supplies no form fields beyond what
        // appendParameter produced.
        MyJsonObjectRequest gsonRequest = new MyJsonObjectRequest(ConstGloble.zcommonIndex, appendParameter, response, error, context) {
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
        // Enqueued on the application-wide queue obtained in onCreateView, with no tag set.
        mQueue.add(gsonRequest);
    }
}

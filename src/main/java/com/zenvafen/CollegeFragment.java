/*
 * Shows a class group's home page: a header slideshow, a grid of buttons, an optional bulletin and
 * a list of configurable modules, all built from one CollegeBean. postHttp sends a single Volley
 * request that carries class_id in the URL. A returncode of "0" parses the response with Gson,
 * renders it through successValues and stores the id under "welcome_class_id"; other codes and
 * network errors show a toast and stop the refresh spinner. class_id starts from that stored value
 * and is replaced by setBanqunChange. A scroll listener fades the top background and switches the
 * title bar between transparent and white styles, except while isOnPause is set.
 */
package com.zenvafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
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
import com.bean.CollegeBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.GridViewGallery;
import com.zenvafen.homeutil.GongGaoHomeUtils;
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.homeutil.HeaderView;
import com.zenvafen.homeutil.ZuoYeUtils;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.weltevel.utils.LiveUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldeto.ClassSeriesListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollegeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    TextView user_name,logo_name;
    ImageView logo_pic;
    View view_top_bg,change_team;
    ObservableScrollView scrollview;
    CustomSwipe swipe_ly;
    LinearLayout add_slideshow_linear, gridview_linear;
    View view_title;
    LinearLayout add_view_linear;
    MyApplication application;
    RequestQueue mQueue;

    /**
     * Class group id sent with every request. It is read from shared preferences in onCreateView
     * and written back only after a successful response.
     */
    String class_id;
    ChangeColorUtil changeColorUtil;
    Context context;
    HeaderView headerView;
    GongGaoHomeUtils gaoHomeUtils;
    /**
     * Set through setOnPause; while true, the scroll listener leaves the title bar and status bar
     * untouched.
     */
    boolean isOnPause;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmet_college, null, false);
        context = getActivity();
        changeColorUtil = new ChangeColorUtil(context);
        application = (MyApplication) context.getApplicationContext();
        mQueue = application.getRequestQueue();
        initView(view);
        // The saved id is read after initView but before postHttp, because postHttp puts it into
        // the request URL.
        class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", context);
        postHttp();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(View view) {

        view_top_bg = view.findViewById(R.id.view_top_bg);

        swipe_ly = (CustomSwipe) view.findViewById(R.id.swipe_ly);
        swipe_ly.setOnRefreshListener(this);

        scrollview = (ObservableScrollView) view.findViewById(R.id.scrollview);

        user_name = (TextView) view.findViewById(R.id.user_name);
        logo_name = (TextView) view.findViewById(R.id.logo_name);
        logo_pic = (ImageView) view.findViewById(R.id.logo_pic);

        change_team = view.findViewById(R.id.change_team);
        change_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GradeChangeActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("name", "班群");
                intent.putExtra("last_class_id", class_id);
                // Started from the hosting activity with request code 3, so the result is
                // delivered to the activity rather than to this fragment. The current id is passed
                // as last_class_id.
                getActivity().startActivityForResult(intent, 3);
            }
        });
        //添加轮播图
        add_slideshow_linear = (LinearLayout) view.findViewById(R.id.add_slideshow_linear);
        // The header view is built once here and re-added on each render by successValues.
        headerView = new HeaderView(context, DensityUtil.widthOrhighNoView(context, 750, 360, 0), application, "1");
        headerView.setView_top_bg(view_top_bg);
        // height is the scroll distance at which the title bar becomes opaque, measured from the
        // slideshow container.
        height = DensityUtil.widthOrhigh(context, add_slideshow_linear, 750, 360, 0);

        //添加通知模块
        add_view_linear = (LinearLayout) view.findViewById(R.id.add_view_linear);
        gridview_linear = (LinearLayout) view.findViewById(R.id.gridview_linear);

        view_title = view.findViewById(R.id.view_title);

        swipe_ly.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isOnPause) {
                    return;
                }
                // Refresh is allowed only at the very top of the scroll view.
                swipe_ly.setEnabled(scrollview.getScrollY() == 0);
                // At or past height, the top background is hidden and the bar turns white with
                // dark text and a light status bar; below it, the background fades. For height 300
                // and scrollY 150, alpha is 1 - 150/300 = 0.5.
                if (height > 0 && scrollview.getScrollY() >= height) {
                    view_top_bg.setVisibility(View.GONE);
                    view_title.setBackgroundColor(getResources().getColor(R.color.white));
                    user_name.setTextColor(getResources().getColor(R.color.black));
                    change_team.setBackgroundResource(R.drawable.img_home_function_black);
                    StatusBarUtil.StatusBarLightMode(getActivity());
                } else {
                    view_top_bg.setVisibility(View.VISIBLE);
                    float f = 1.0f - (float) scrollview.getScrollY() / height;
                    view_top_bg.setAlpha(f);
                    view_title.setBackgroundColor(getResources().getColor(R.color.transparent));
                    user_name.setTextColor(getResources().getColor(R.color.white));
                    change_team.setBackgroundResource(R.drawable.img_home_function);
                    StatusBarUtil.StatusBarWhiteMode(getActivity());
                }
            }
        });

    }

    /**
     * Stays 0 until initView assigns it, and the scroll listener takes the opaque branch only once
     * it is positive.
     */
    int height = 0;

    public void setOnPause(boolean onPause) {
        isOnPause = onPause;
    }

    /**
     * Renders a successful response, returning early when the view has not been created. The
     * slideshow and grid containers are cleared first so a refresh replaces their content.
     */
    public void successValues(CollegeBean bean) {

        if (null == swipe_ly) {
            return;
        }
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }

        setPiFu(bean);
        user_name.setVisibility(View.VISIBLE);
        user_name.setText(bean.getMemname());
        view_title.setVisibility(View.VISIBLE);

        add_slideshow_linear.setVisibility(View.VISIBLE);
        add_slideshow_linear.removeAllViews();
        gridview_linear.removeAllViews();
        add_slideshow_linear.addView(headerView.getView());
        headerView.openPagers(bean.getCycleList(), class_id);
        //个性学院首页功能宫图
        GridViewGallery gallery = new GridViewGallery(context, bean.getButtonList(), mQueue, class_id, "");
        gridview_linear.addView(gallery);
        // A new bulletin helper is made each time, and its view is added only when the bulletin
        // text is non-empty.
        gaoHomeUtils = new GongGaoHomeUtils(context, mQueue);
        if (!TextUtils.isEmpty(bean.getBulletin())) {
            gaoHomeUtils.getValue(bean.getBulletin());
            gridview_linear.addView(gaoHomeUtils.getView());
        }
        setMoudelList(bean.getModuleList(), bean);

    }

    //添加其他模块
    public void setMoudelList(List<CollegeBean.ModuleListBean> mList, CollegeBean bean) {
        // Only modules with display "1" are shown, in list order. Ids 2, 3 and 6 each need a
        // non-empty work, series or live list, and other ids add nothing. Each helper is created
        // anew per render, after the container is emptied.
        add_view_linear.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            if ("1".equals(mList.get(i).getDisplay())) {
                switch (mList.get(i).getModule_id()) {
                    case "2":
                        if (bean.getWorkList().size() > 0) {
                            ZuoYeUtils zuoyeUtils = new ZuoYeUtils(context, mList.get(i).getModule_name(), bean.getWorkList(), class_id);
                            add_view_linear.addView(zuoyeUtils.getView());

                        }
                        break;
                    case "3":
                        if (bean.getSeriesList().size() > 0) {
                            ClassSeriesListUtils classListUtils = new ClassSeriesListUtils(context, mList.get(i).getModule_name(), bean, class_id, 1);
                            add_view_linear.addView(classListUtils.getView());
                        }
                        break;
                    case "6":
                        if (bean.getLiveList().size() > 0) {
                            LiveUtils live = new LiveUtils(context, mList.get(i).getModule_name(), bean.getLiveList(), class_id);
                            add_view_linear.addView(live.getView());
                        }
                        break;
                    default:
                        break;

                }
            }
        }

    }

    //班群名称和皮肤
    public void setPiFu(CollegeBean value) {

        // An empty logo URL shows the class name as text; otherwise the logo image is loaded and
        // the name hidden, so exactly one of the two is visible.
        if (TextUtils.isEmpty(value.getClass_info().getClass_logo())) {
            logo_pic.setVisibility(View.GONE);
            logo_name.setVisibility(View.VISIBLE);
            logo_name.setText(value.getClass_info().getClass_name());
        } else {
            logo_pic.setVisibility(View.VISIBLE);
            logo_name.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(value.getClass_info().getClass_logo(), logo_pic, application.getOptions(), null);
        }

    }

    /**
     * Switches to another class group and reloads. The new id reaches shared preferences only if
     * that load succeeds.
     */
    public void setBanqunChange(String _class_id) {

        class_id = _class_id;
        postHttp();
    }

    @Override
    public void onRefresh() {
        postHttp();
    }

    /**
     * Shared by both failure paths of postHttp. The null check covers a response that arrives
     * before the view is built.
     */
    public void errorAsyn() {

        if (null != swipe_ly && swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
    }

    public void postHttp() {

        Map<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        // class_id travels as a URL parameter, which is why getParams below returns an empty map.
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);


        // The progress dialog opened here is dismissed first thing in both the success and the
        // error listener.
        DensityUtil.showDialog(context);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                DensityUtil.dismissDialog();

                // Only returncode "0" counts as success. Any other code, including a missing one,
                // shows returnmsg and keeps the current page.
                if ("0".equals(response.optString("returncode"))) {
                    CollegeBean entity = new Gson().fromJson(response.toString(), CollegeBean.class);
                    successValues(entity);
                    HashMap<String, String> values = new HashMap<>();
                    values.put("welcome_class_id", class_id);
                    SPFUtile.saveSharePreferensFinals(values, context);
                } else {
                    Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                    errorAsyn();
                }
                // The skin package is parsed for every response, whether or not the returncode was
                // "0".
                SkinPackageUtil.parseSkinPackage(response);

            }
        };

        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                errorAsyn();
            }
        };

        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.zcustomIndex, url, listener, onError, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // A 15000 ms timeout, one retry and a backoff multiplier of 1.0 give at most two attempts.
        // The retry waits 15000 + 15000 × 1.0 = 30000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }
}

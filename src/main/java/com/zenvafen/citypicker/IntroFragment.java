/*
 * Shows a series course summary: title, serialization tag, price or free text, star rating,
 * lecturer block, view count and a brief page in a WebView. onCreateView inflates the layout and
 * binds every view through initView. setValues fills the views from a GetSeriesCourseDetailModel
 * and calls initData only when the brief path is non-empty. setValues must follow onCreateView,
 * whereas setPriceGone checks for a null view first.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IntroFragment extends Fragment implements View.OnClickListener {

    View view;
    RequestQueue mQueue;
    MyApplication application;
    TextView title, textview_moods;

    TextView add_tv;

    TextView textview_jinmi;

    /**
     * Parallel to star_id: initView fills slot i with the view whose id is star_id[i], so both
     * arrays must keep five entries in the same order.
     */
    View[] star_tv = new View[5];

    int[] star_id = {R.id.one_star, R.id.two_star, R.id.three_star,
            R.id.four_star, R.id.five_star};
    WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_introfragment, container, false);
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        initView();
        return view;
    }


    private void initView() {

        // This id resolves through butterknife's R class, so the layout's title view must use that
        // id.
        title = (TextView) view.findViewById(butterknife.R.id.title);

        add_tv = (TextView) view.findViewById(R.id.add_tv);
        add_tv.setOnClickListener(this);

        ChangeColorUtil.BitmapDra(add_tv, SkinPackageUtil.getSkin_color(),
                DensityUtil.dip2px(getActivity(), 5));

        textview_jinmi = (TextView) view.findViewById(R.id.textview_jinmi);
        // The price is always drawn in a fixed red, not the skin colour.
        textview_jinmi.setTextColor(Color.parseColor("#f4051c"));
        textview_moods = (TextView) view.findViewById(R.id.textview_moods);

        webView = (WebView) view.findViewById(com.weltevel.R.id.webview);

        webView.setFocusable(false);

        for (int i = 0; i < star_id.length; i++) {

            star_tv[i] = view.findViewById(star_id[i]);

        }

        ll_teacher = (LinearLayout) view.findViewById(R.id.ll_teacher);
        teacher_logo = (CircleImageView) view.findViewById(R.id.teacher_logo);
        teacher_name = (TextView) view.findViewById(R.id.teacher_name);
        teacher_infor = (TextView) view.findViewById(R.id.teacher_infor);
    }

    LinearLayout ll_teacher;
    CircleImageView teacher_logo;
    TextView teacher_name, teacher_infor;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initData(String url) {

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Available from API 21; compatibility mode lets an HTTPS page load some HTTP
            // subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // url is the course brief path, and the ConstGloble.url base is prepended here.
        webView.loadUrl(ConstGloble.url + url);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this WebView, and returning true keeps other apps from handling
                // them.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back goes to the previous page only while history exists; otherwise false lets
                // the activity handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) { //表示按返回键 时的操作
                    webView.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }

        });
    }

    public void setPriceGone() {
        // Before onCreateView the field is null and the call does nothing; afterwards it hides the
        // price.
        if (textview_jinmi != null)
            textview_jinmi.setVisibility(View.GONE);
    }

    public void setValues(GetSeriesCourseDetailModel getSeriesCourseDetailModel) {

        // Only "1" shows the serialization tag; any other value makes it INVISIBLE, which keeps
        // its space.
        if ("1".equals(getSeriesCourseDetailModel.getIs_serialize())) {
            add_tv.setText("连载中");
        } else {
            add_tv.setVisibility(View.INVISIBLE);
        }

        title.setText(getSeriesCourseDetailModel.getTitle());
        // 价格
        if (getSeriesCourseDetailModel.getGold_cost().equals("0")
                || getSeriesCourseDetailModel.getGold_cost().equals("0.00")) {

            // Costs "0" and "0.00" both read as free; any other string is shown after a yuan sign.
            textview_jinmi.setText("免费");
        } else {
            textview_jinmi.setText("¥" + getSeriesCourseDetailModel.getGold_cost());
        }

        // (评分/2)为星数
        for (int i = 1; i < 6; i++) {

            // Stars 1 to 5 are filled while the rounded half score reaches them. For example, a
            // score of 8 gives 4, so stars 1–4 get the filled drawable and star 5 is left as it
            // was.
            if (Math.round(getSeriesCourseDetailModel.getScore() / 2) >= i) {

                star_tv[i - 1]
                        .setBackgroundResource(R.drawable.pingfen_huang2);
            }

        }

        teacher_infor.setText(getSeriesCourseDetailModel.getTeacher_bries());
        // The text is set first, then an empty name hides the whole lecturer row.
        teacher_name.setText("主讲人:" + getSeriesCourseDetailModel.getTeacher_name());

        if (TextUtils.isEmpty(getSeriesCourseDetailModel.getTeacher_name())) {

            ll_teacher.setVisibility(View.GONE);
        } else {
            ll_teacher.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(getSeriesCourseDetailModel.getTeacher_img())) {

            // An empty image URL falls back to a bundled default avatar; otherwise ImageLoader
            // fetches the image with the application's display options and no listener.
            teacher_logo.setBackgroundResource(R.drawable.moren_touxiang);
        } else {
            ImageLoader.getInstance().displayImage(getSeriesCourseDetailModel.getTeacher_img(),
                    teacher_logo,
                    application.getOptions(),
                    null);
        }


        //人看了
        textview_moods.setText(Html.fromHtml("<font color='"
                + SkinPackageUtil.getSkin_colors() + "'>"
                + getSeriesCourseDetailModel.getClicknum()
                + "人</font>已看"));
        // An empty brief hides the WebView and skips loading; otherwise the brief is used as a URL
        // path and loaded through initData.
        if (TextUtils.isEmpty(getSeriesCourseDetailModel.getCourse_brief())) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            initData(getSeriesCourseDetailModel.getCourse_brief());
        }

    }
}

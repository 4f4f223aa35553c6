/*
 * Shows the study report: onCreate inflates and binds the views, initView sets the title, today's
 * date and the refresh listener, and initData posts the saved token to the study report endpoint.
 * The reply is parsed into StudyReportBean. Return code "0" shows either an empty-state panel or
 * the day count, one tab per theme and one StudyReportFIAFragment page per theme. Code "-99" goes
 * through the inherited reLogin, and any other code shows the server message. Pull-to-refresh
 * repeats initData.
 */
package com.zenvafen.certificate.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseAppCompatActivity;
import com.zenvafen.certificate.adapter.StudyReportFragmentAdapter;
import com.zenvafen.certificate.bean.StudyReportBean;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.renrolin.util.DateUtil;
import com.renrolin.util.FillViewPager;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Describe:学习报告
 */
public class StudyReportActivity extends BaseAppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views injected by ButterKnife.bind in onCreate through StudyReportActivity_ViewBinding; they
     * stay null before that call and are set back to null by that binding's unbind.
     */
    @BindView(R.id.sw_study_report)
    CustomSwipe swStudyReport;
    @BindView(R.id.leftBtn)
    Button leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(com.jalvibex.R.id.right_pic)
    TextView rightPic;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_date_today)
    TextView tvDateToday;
    @BindView(R.id.tv_date_linear_txt)
    TextView tvDateLinearTxt;
    @BindView(R.id.tv_study_report_total_day)
    TextView tvStudyReportTotalDay;
    @BindView(R.id.tb_study_report)
    TabLayout tbStudyReport;
    @BindView(R.id.rv_study_report_tab)
    RelativeLayout rvStudyReportTab;
    @BindView(R.id.vp_study_report)
    FillViewPager vpStudyReport;
    @BindView(R.id.rv_study_report_no_data)
    RelativeLayout rvStudyReportNoData;
    @BindView(R.id.rv_study_report_content)
    RelativeLayout rvStudyReportContent;

    /**
     * Set to this in onCreate before initView and initData, both of which use it for resources,
     * the dialog and request headers.
     */
    Context mContext;
    Gson mGson;
    StudyReportBean mStudyReportBean;
    StudyReportFragmentAdapter mFragmentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the required view lookups throw
        // when an id is not found.
        setContentView(R.layout.activity_study_report);
        ButterKnife.bind(this);
        mContext = this;
        mGson = new Gson();
        initView();
        initData();
    }


    private void initView() {
        titleText.setText("学习报告");
        tvDateToday.setTextColor(getResources().getColor(com.jalvibex.R.color.darkgray));
        // Fills the label with today's date as formatted by DateUtil, in white text over a frame
        // from ChangeColorUtil.BitmapDraS built from a transparent fill, sizes of 0 dp and 1 dp
        // converted to pixels, and the gold sign-in color.
        tvDateLinearTxt.setText(DateUtil.stringTocalendar(DateUtil.getToday()));
        tvDateLinearTxt.setTextColor(getResources().getColor(R.color.white));
        ChangeColorUtil.BitmapDraS(tvDateLinearTxt, mContext.getResources().getColor(R.color.transparent)
                , DensityUtil.dip2px(mContext, 0), DensityUtil.dip2px(mContext, 1), mContext.getResources().getColor(com.weltevel.R.color.sign_in_bg_gold));

        swStudyReport.setOnRefreshListener(this);
    }

    private void initData() {
        // Shown here and dismissed in both onError and onResponse, so every request, refreshes
        // included, ends with the dialog closed.
        DensityUtil.showDialogStyle(mContext);
        // POSTs the token saved under "token" in shared preferences, with headers from
        // OkHttpUtilsM, to ConstGloble.STUDY_REPORT_THEME.
        OkHttpUtils
                .post()
                .url(ConstGloble.STUDY_REPORT_THEME)
                .headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token",SPFUtile.getSharePreferensFinals("token", mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DensityUtil.dismissDialog();
                        if (swStudyReport.isRefreshing()) {
                            swStudyReport.setRefreshing(false);
                        }
                        e.printStackTrace();
                        ToastUtils.show(mContext, "网络请求失败，请下拉刷新重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DensityUtil.dismissDialog();
                        if (swStudyReport.isRefreshing()) {
                            swStudyReport.setRefreshing(false);
                        }
                        mStudyReportBean = mGson.fromJson(response,StudyReportBean.class);
                        if (mStudyReportBean.getReturncode().equals("0")){
                            // An empty theme list counts as success with nothing to show: the
                            // no-data panel replaces the content panel.
                            if (mStudyReportBean.getThemelist().size() == 0){
                                rvStudyReportNoData.setVisibility(View.VISIBLE);
                                rvStudyReportContent.setVisibility(View.GONE);
                            }else {
                                rvStudyReportNoData.setVisibility(View.GONE);
                                rvStudyReportContent.setVisibility(View.VISIBLE);
                                // For example, exist_day 12 gives "您来这里12天了".
                                tvStudyReportTotalDay.setText("您来这里" + mStudyReportBean.getExist_day() + "天了");
                                addTabToTabLayout(mStudyReportBean);
                                setupWithViewPager(mStudyReportBean);
                            }
                        }else if (mStudyReportBean.getReturncode().equals("-99")){
                            // Return code "-99" routes to reLogin, which in this AppCompat base
                            // clears the task and opens DialogActivity.
                            reLogin();
                        }else {
                            // Any other code shows the server's returnmsg as a toast and leaves
                            // both panels as they were.
                            ToastUtils.show(mContext,mStudyReportBean.getReturnmsg());
                        }

                    }
                });
    }

    /**
     * Chooses the tab mode from the theme count, then adds one tab per theme in list order,
     * labelled with its theme_name.
     */
    private void addTabToTabLayout(StudyReportBean bean) {
        //当tab超出4个时用“MODE_SCROLLABLE”属性
        if(bean.getThemelist().size()>4){
            // Five themes give scrollable tabs; four or fewer share the width in fixed mode.
            tbStudyReport.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            tbStudyReport.setTabMode(TabLayout.MODE_FIXED);
        }

        for (int i = 0; i < bean.getThemelist().size(); i++) {
            tbStudyReport.addTab(tbStudyReport.newTab().setText(bean.getThemelist().get(i).getTheme_name()));
        }
    }

    /**
     * Builds one StudyReportFIAFragment per theme, passing theme_id under "param" and theme_name
     * under "themeName". It then hands titles and fragments, index for index, to a new
     * StudyReportFragmentAdapter on the support fragment manager.
     */
    private void setupWithViewPager(StudyReportBean studyReportBean) {
        List<Fragment> fragments = new ArrayList<>();
        List<StudyReportBean.ThemelistBean> titles = studyReportBean.getThemelist();
        for (int i = 0; i < titles.size(); i++) {
            StudyReportFIAFragment fragment = new StudyReportFIAFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param", studyReportBean.getThemelist().get(i).getTheme_id());
            bundle.putString("themeName", studyReportBean.getThemelist().get(i).getTheme_name());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mFragmentAdapter = new StudyReportFragmentAdapter(getSupportFragmentManager());

        mFragmentAdapter.addTitlesAndFragments(titles, fragments);
        vpStudyReport.setAdapter(mFragmentAdapter);
        // The limit equals the theme count, so once a theme page is created it is not destroyed
        // while swiping; with 3 themes, all three fragments stay alive.
        vpStudyReport.setOffscreenPageLimit(titles.size());
        // Links the tabs to the pager so that selecting a tab and swiping keep each other in step.
        tbStudyReport.setupWithViewPager(vpStudyReport);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.leftBtn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

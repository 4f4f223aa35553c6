/*
 * Shows one theme's ranking screen as two tabs backed by a ViewPager of fragments. onCreate binds
 * the views, stores the context, builds the tab titles and styles the tab strip in initView, then
 * runs initData. initData reads the themeId and themeName extras, sets the title and creates one
 * fragment per title. The order matters: mContext must be set before initView because the divider
 * drawable is loaded through it, and mTabs must be filled before setupWithViewPager reads it. The
 * back button finishes the activity through onClick.
 */
package com.zenvafen.certificate.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseAppCompatActivity;
import com.zenvafen.certificate.adapter.StudyReportLookLeaderFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * description：学习报告排行榜
 **/

public class StudyReportLookLeaderActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @BindView(R.id.leftBtn)
    Button leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(com.jalvibex.R.id.right_pic)
    TextView rightPic;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tb_study_report)
    TabLayout tbStudyReport;
    @BindView(R.id.rv_study_report_tab)
    RelativeLayout rvStudyReportTab;
    @BindView(R.id.vp_study_report)
    ViewPager vpStudyReport;
    @BindView(R.id.rv_study_report_content)
    RelativeLayout rvStudyReportContent;

    /**
     * Tab titles in display order; the same list is later matched by substring to pick each page's
     * fragment and handed to the adapter as page titles.
     */
    List<String> mTabs;
    StudyReportLookLeaderFragmentAdapter mFragmentAdapter;
    Context mContext;
    Gson mGson;
    /**
     * Null when the starting intent has no "themeId" extra; both fragments get this value and skip
     * their requests when it is empty.
     */
    String mThemeId;
    String mThemeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report_look_leader);
        ButterKnife.bind(this);

        // Must be assigned before initView, because addTabToTabLayout loads its divider drawable
        // through mContext.
        mContext = this;
        mGson = new Gson();

        initView();

        initData();
    }

    private void initView() {
        //添加标题
        mTabs = new ArrayList<>();
        mTabs.add("今日时长总榜");
        mTabs.add("总时长榜单");
        addTabToTabLayout(mTabs);
    }

    private void initData() {
        mThemeId = getIntent().getStringExtra("themeId");
        mThemeName = getIntent().getStringExtra("themeName");
        // A missing themeName extra makes the title start with the text null, since string
        // concatenation renders a null reference that way.
        titleText.setText(mThemeName + "排行榜");
        setupWithViewPager(mTabs);
    }

    private void addTabToTabLayout(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            tbStudyReport.addTab(tbStudyReport.newTab().setText(list.get(i)));
        }

        // The TabLayout's first child is the strip that holds the tab views, so dividers set here
        // appear between tabs; the padding of 24 is in pixels.
        LinearLayout llTab = (LinearLayout) tbStudyReport.getChildAt(0);
        llTab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llTab.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.tablayout_center_line));
        llTab.setDividerPadding(24);

        // tablayout设置监听更改字的加粗颜色
        tbStudyReport.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks strip to tab view to its child at index 1, which must be the tab's
                // TextView; a different tab view structure would make the cast fail.
                LinearLayout ll = (LinearLayout) tbStudyReport.getChildAt(0);
                LinearLayout ll_tab = (LinearLayout) ll.getChildAt(tab.getPosition());
                TextView tv = (TextView) ll_tab.getChildAt(1);
                tv.setTextSize(18);
                // If the style defines a text size, it replaces the 18 set on the line above.
                tv.setTextAppearance(mContext,R.style.StyleStudyReportStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout) tbStudyReport.getChildAt(0);
                LinearLayout ll_tab = (LinearLayout) ll.getChildAt(tab.getPosition());
                TextView tv = (TextView) ll_tab.getChildAt(1);
                // Unselected tabs go back to 16 and the plain style, so only the current tab looks
                // emphasised.
                tv.setTextSize(16);
                tv.setTextAppearance(mContext,R.style.StyleStudyReport);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Title "今日时长总榜" contains "今日" and gets the today fragment with phtype "0"; "总时长榜单" gets the
     * total fragment with phtype "1". A title matching neither adds no fragment, leaving titles
     * and fragments of different lengths.
     */
    private void setupWithViewPager(List<String> list) {
        // 给viewpager添加相应的fragment
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("今日")) {
                StudyReportLookLeaderTodayFragment todayFragment = new StudyReportLookLeaderTodayFragment();
                Bundle bundle = new Bundle();
                bundle.putString("themeId", mThemeId);
                bundle.putString("phtype", "0");
                todayFragment.setArguments(bundle);
                fragments.add(todayFragment);

            } else if(list.get(i).contains("总时长")){
                StudyReportLookLeaderTotalFragment totalFragment = new StudyReportLookLeaderTotalFragment();
                Bundle bundle = new Bundle();
                bundle.putString("themeId", mThemeId);
                bundle.putString("phtype", "1");
                totalFragment.setArguments(bundle);
                fragments.add(totalFragment);
            }
        }
        mFragmentAdapter = new StudyReportLookLeaderFragmentAdapter(getSupportFragmentManager());
        // Titles and fragments are paired by index, so both lists must stay in the same order.
        mFragmentAdapter.addTitlesAndFragments(mTabs, fragments);

        vpStudyReport.setAdapter(mFragmentAdapter);
        //ViewPager切换tab时的预加载数目
        vpStudyReport.setOffscreenPageLimit(2);
        // Links tab selection and paging, so swiping changes the selected tab and fires the
        // listener above.
        tbStudyReport.setupWithViewPager(vpStudyReport);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick(R.id.leftBtn)
    public void onClick(View view) {
        // Any view routed here closes the screen; only leftBtn is wired to this method.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

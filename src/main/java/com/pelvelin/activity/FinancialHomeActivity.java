/*
 * Runs a financial home screen with a header and four pager pages that load on demand. The header
 * shows name, level, badge count, avatar and a progress bar, is requested in onCreate and on
 * pull-to-refresh, and is filled by result(). A page's content is requested when it is selected
 * while its container is empty, and result_utils() puts it into the matching container.
 * initContainerList fills three index-aligned lists (pages 0-3) before the adapter reads them. A
 * once-per-second tick counts viewing seconds and uploads them every 120 seconds and once more at
 * teardown.
 */
package com.pelvelin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.pelvelin.dialog.FinancialGuideDialog;
import com.pelvelin.model.FinancialHomeModel;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.pelvelin.net.FinancialHomeAsyn;
import com.pelvelin.net.FinancialHomeUtilsAsyn;
import com.pelvelin.net.FinancialUploadTimeAsyn;
import com.pelvelin.view.FinancialScrollView;
import com.pelvelin.view.FinancialViewPager;
import com.pelvelin.view.FinancialViewUtils;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinancialHomeActivity extends BaseOtherActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ObservableScrollView.ScrollViewListener {

    Context context;

    ObservableScrollView scrollView;

    FinancialViewPager viewPager;
    ViewPagerAdapter pagerAdapter;
    /**
     * Index 0-3 of the highlighted tab, set only by setSelect.
     */
    int selectPosition = 0;

    TextView tv_name;

    FrameLayout fl_pager_top;

    TextView tv_level, tv_badge, tv_time_tips, tv_time_end;

    CircleImageView civ_head;

    View view_study_report;
    View view_item1, view_item2, view_item3, view_item4;
    TextView tv_item1, tv_item2, tv_item3, tv_item4;
    View view_progress, view_progress_background;

    /**
     * progressWidth is the measured width of the progress track and stays 0 until the post in
     * initView runs, so an earlier setTopProgress yields a zero-width bar.
     */
    int progressWidth, ScreenHeight;

    /**
     * One helper per loaded page. onResume refreshes them, clearContainerList destroys and drops
     * them, and teardown destroys them.
     */
    List<FinancialViewUtils> financialViewUtils = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Seconds counted since the last upload.
     */
    int uploadTime;
    Handler handler = new Handler();
    /**
     * Counts upward from 0 and uploads on the tick after the count reaches 120, then resets. So
     * every 121st tick posts the value 120.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (uploadTime >= 120) {
                //上传时间
                new FinancialUploadTimeAsyn(context).postHttp(mQueue, uploadTime);
                uploadTime = 0;
            } else {
                uploadTime++;
            }
            // Dropping any pending copy before re-posting keeps exactly one tick queued, so the
            // count never advances faster than once a second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_home);
        context = this;

        // Must run before initView: the adapter's getCount and setSelect index into the lists this
        // fills.
        initContainerList();
        Refresh();
        initView();
        initGuide();

        ScreenHeight = DensityUtil.getScreenHeight(context);

        // Posted so it runs after layout, when the scroll view's window position and the top bar's
        // height are known. Example: screen 1920, scroll view top 300, bar 120 gives a pager
        // height of 1500.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                scrollView.getLocationInWindow(location);
                int y = location[1];
                // Casting to LinearLayout.LayoutParams requires the pager's parent in the layout
                // to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                linearParams.height = (ScreenHeight - y) - fl_pager_top.getHeight();
                viewPager.setLayoutParams(linearParams);
                viewPager.requestLayout();
            }
        });

        //第一次请求（请求上半部分的数据）
        new FinancialHomeAsyn(context).postHttp(mQueue);
        // Starts the viewing-time tick; destroy_2 cancels it.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Shows the guide only while the "financial_guide" preference is empty, then stores "true", so
     * it appears only on the first visit.
     */
    private void initGuide() {
        if (TextUtils.isEmpty((String) SPUtil.getData("financial_guide", ""))) {
            FinancialGuideDialog financialGuideDialog = new FinancialGuideDialog(context);
            financialGuideDialog.show();
            financialGuideDialog.showNextImage();
            SPUtil.putData("financial_guide","true");
        }
    }

    @SuppressLint("NewApi")
    private void initView() {

        findViewById(R.id.leftBtn).setOnClickListener(this);

        fl_pager_top = (FrameLayout) findViewById(R.id.fl_pager_top);

        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(this);

        viewPager = (FinancialViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_level.setOnClickListener(this);

        tv_badge = (TextView) findViewById(R.id.tv_badge);
        tv_badge.setOnClickListener(this);

        tv_time_tips = (TextView) findViewById(R.id.tv_time_tips);
        tv_time_end = (TextView) findViewById(R.id.tv_time_end);

        civ_head = (CircleImageView) findViewById(R.id.civ_head);

        view_study_report = findViewById(R.id.view_study_report);
        view_study_report.setOnClickListener(this);

        view_item1 = findViewById(R.id.view_item1);
        view_item1.setOnClickListener(this);
        view_item2 = findViewById(R.id.view_item2);
        view_item2.setOnClickListener(this);
        view_item3 = findViewById(R.id.view_item3);
        view_item3.setOnClickListener(this);
        view_item4 = findViewById(R.id.view_item4);
        view_item4.setOnClickListener(this);

        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        tv_item2 = (TextView) findViewById(R.id.tv_item2);
        tv_item3 = (TextView) findViewById(R.id.tv_item3);
        tv_item4 = (TextView) findViewById(R.id.tv_item4);

        view_progress_background = findViewById(R.id.view_progress_background);
        view_progress = findViewById(R.id.view_progress);

        // Width is only known after layout, hence the post.
        view_progress_background.post(new Runnable() {
            @Override
            public void run() {
                progressWidth = view_progress_background.getWidth();
            }
        });
    }

    /**
     * Pull-to-refresh empties every page and destroys its helpers before re-requesting the header.
     * Pages then reload through result() reselecting a tab, since their containers are empty
     * again.
     */
    private void Refresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                clearContainerList();
                //重新请求
                new FinancialHomeAsyn(context).postHttp(mQueue);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The four tab items switch the pager to pages 0-3. A real page change reaches setSelect
        // through onPageSelected.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            case R.id.tv_level:
                startActivity(new Intent(context, FinancialGrowActivity.class));
                break;

            case R.id.tv_badge:
                startActivity(new Intent(context, FinancialMedalActivity.class));
                break;

            case R.id.view_study_report:
                startActivity(new Intent(context, FinancialStudyReportActivity.class));
                break;

            case R.id.view_item1:
                viewPager.setCurrentItem(0);
                break;

            case R.id.view_item2:
                viewPager.setCurrentItem(1);
                break;

            case R.id.view_item3:
                viewPager.setCurrentItem(2);
                break;

            case R.id.view_item4:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    //设置选中
    private void setSelect(int position) {
        selectPosition = position;
        view_item1.setBackgroundResource(R.drawable.icon_financial_gray_item1);
        view_item2.setBackgroundResource(R.drawable.icon_financial_gray_item2);
        view_item3.setBackgroundResource(R.drawable.icon_financial_gray_item3);
        view_item4.setBackgroundResource(R.drawable.icon_financial_gray_item4);

        tv_item1.setTextColor(getResources().getColor(R.color.color_666666));
        tv_item2.setTextColor(getResources().getColor(R.color.color_666666));
        tv_item3.setTextColor(getResources().getColor(R.color.color_666666));
        tv_item4.setTextColor(getResources().getColor(R.color.color_666666));

        switch (selectPosition) {
            case 0:
                view_item1.setBackgroundResource(R.drawable.icon_financial_orange_item1);
                tv_item1.setTextColor(getResources().getColor(R.color.color_000000));
                //请求数据
                if (containerList.get(0).getChildCount() == 0) {
                    postAsyn("1");
                }
                break;

            case 1:
                view_item2.setBackgroundResource(R.drawable.icon_financial_orange_item2);
                tv_item2.setTextColor(getResources().getColor(R.color.color_000000));
                //请求数据
                if (containerList.get(1).getChildCount() == 0) {
                    postAsyn("2");
                }
                break;

            case 2:
                view_item3.setBackgroundResource(R.drawable.icon_financial_orange_item3);
                tv_item3.setTextColor(getResources().getColor(R.color.color_000000));
                //请求数据
                if (containerList.get(2).getChildCount() == 0) {
                    postAsyn("3");
                }
                break;

            case 3:
                view_item4.setBackgroundResource(R.drawable.icon_financial_orange_item4);
                tv_item4.setTextColor(getResources().getColor(R.color.color_000000));
                //请求数据
                if (containerList.get(3).getChildCount() == 0) {
                    postAsyn("4");
                }
                break;
        }

        // Reapplies the current scroll-lock state to the newly shown page's inner scroll view.
        containerScrollList.get(viewPager.getCurrentItem()).setScroll(flag_item_scroll);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Pull-to-refresh is disabled while the pager is dragging or settling and re-enabled at
        // idle, so horizontal swipes are not taken as refresh gestures.
        enableDisableSwipeRefresh(arg0 == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        setSelect(arg0);
    }

    /**
     * Enable or disable swipe refresh layout
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * Serves the four pre-inflated page roots instead of creating views. The count comes from
     * containerList.
     */
    class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter() {

        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object obj) {
            return v.equals(obj);
        }

        @Override
        public int getCount() {
            return containerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            try {
                // A view can have only one parent, so any parent it is still attached to is
                // emptied before the view is re-added.
                ViewGroup vp = (ViewGroup) containerRootList.get(position).getParent();
                if (vp != null) {
                    vp.removeAllViews();
                }
                ((ViewPager) container).addView(containerRootList.get(position), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns the page view itself as the key, which is what isViewFromObject's equals
            // check expects.
            return containerRootList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(containerRootList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page type strings "1"-"4" map to pages 0-3 in result_utils.
     */
    private void postAsyn(String postion) {
        new FinancialHomeUtilsAsyn(context).postHttp(mQueue, postion);
    }

    /**
     * Stops the refresh spinner when a request fails.
     */
    public void errorinfer() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Stops the refresh spinner, then fills the header. The avatar URL is a fixed prefix plus the
     * file path, and the badge count is shown with the suffix "枚".
     */
    public void result(FinancialHomeModel model) {
        swipeRefreshLayout.setRefreshing(false);
        tv_name.setText(model.getInfoBean().getMemname());

        tv_level.setText(model.getInfoBean().getGrade_name());

        tv_badge.setText(model.getInfoBean().getMedal_num() + "枚");

        tv_time_tips.setText(model.getInfoBean().getJdtext());

        tv_time_end.setText(model.getInfoBean().getTimeEnd());

        ImageLoader.getInstance().displayImage("http://images.example/" + model.getInfoBean().getFilepath(), civ_head);

        setTopProgress(model.getInfoBean().getTimebfb());

        // Only entries 0-3 set tab labels. An entry whose isshow is "1" becomes the selected tab;
        // if several are marked, each is selected in turn and the last stays current.
        for (int i = 0; i < model.getTypelist().size(); i++) {
            switch (i) {
                case 0:
                    tv_item1.setText(model.getTypelist().get(i).getText());
                    break;

                case 1:
                    tv_item2.setText(model.getTypelist().get(i).getText());
                    break;

                case 2:
                    tv_item3.setText(model.getTypelist().get(i).getText());
                    break;

                case 3:
                    tv_item4.setText(model.getTypelist().get(i).getText());
                    break;
            }

            if ("1".equals(model.getTypelist().get(i).getIsshow())) {
                // setCurrentItem on the page already shown fires no onPageSelected, so setSelect
                // is called directly to load the page if it is empty.
                if (i == viewPager.getCurrentItem()) {
                    //手动刷新
                    setSelect(i);
                } else {
                    // Changing the page fires onPageSelected, which runs setSelect.
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Takes a percentage string, caps it at 100 and scales the track width. Example: track 600 and
     * "45.5" give 273 px. Null or empty gives width 0, and a non-numeric string makes parseDouble
     * throw.
     */
    public void setTopProgress(String timebfb) {
        if (!TextUtils.isEmpty(timebfb)) {
            double timerate = Double.parseDouble(timebfb);
            if (timerate > 100) {
                timerate = 100;
            }
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view_progress.getLayoutParams();
            linearParams.width = (int) (progressWidth * timerate / 100);
            view_progress.setLayoutParams(linearParams);
        } else {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view_progress.getLayoutParams();
            linearParams.width = 0;
            view_progress.setLayoutParams(linearParams);
        }
    }

    /**
     * Asks every page helper to stop playback. Any exception is swallowed.
     */
    public void stopPlay() {
        try {
            for (int i = 0; i < financialViewUtils.size(); i++) {
                if (financialViewUtils.get(i) != null) {
                    financialViewUtils.get(i).stopPlay();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new helper for each response and renders it into the container for type "1"-"4".
     * The helper is kept even for other types, though no container is updated then.
     */
    public void result_utils(FinancialHomeUtilsModel model, String type) {

        FinancialViewUtils financialViewUtil = new FinancialViewUtils(context);

        if ("1".equals(type)) {
            financialViewUtil.updateView(model, containerList.get(0));

        } else if ("2".equals(type)) {
            financialViewUtil.updateView(model, containerList.get(1));
        } else if ("3".equals(type)) {
            financialViewUtil.updateView(model, containerList.get(2));

        } else if ("4".equals(type)) {
            financialViewUtil.updateView(model, containerList.get(3));
        }
        financialViewUtils.add(financialViewUtil);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < financialViewUtils.size(); i++) {
            if (financialViewUtils.get(i) != null) {
                financialViewUtils.get(i).refreshOptionFund(mQueue);
            }
        }
    }

    /**
     * destroy_2 runs both from onPause when finishing and from onDestroy. This flag limits it to
     * one run, so the remaining time is uploaded once.
     */
    boolean isDestroyed;

    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        for (int i = 0; i < financialViewUtils.size(); i++) {
            if (financialViewUtils.get(i) != null) {
                financialViewUtils.get(i).onDestroy();
            }
        }
        if (handler != null) {
            // Cancels the pending tick so the counter stops.
            handler.removeCallbacksAndMessages(null);
        }

        //上传时间
        new FinancialUploadTimeAsyn(context).postHttp(mQueue, uploadTime);

        isDestroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onDestroy() {
        destroy_2();
        super.onDestroy();
    }

    /**
     * Index-aligned lists: entry i of each belongs to page i. They are the content container, its
     * inner scroll view and the inflated root given to the pager.
     */
    List<LinearLayout> containerList = new ArrayList<>();
    List<FinancialScrollView> containerScrollList = new ArrayList<>();
    List<View> containerRootList = new ArrayList<>();

    /**
     * Inflates four page roots without a parent; the pager adapter attaches them later. Inner
     * scrolling starts locked until the outer scroll reaches the pager.
     */
    public void initContainerList() {
        for (int i = 0; i < 4; i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_financial_container, null);
            LinearLayout ll_container = v.findViewById(R.id.ll_container);
            FinancialScrollView item_scrollView = v.findViewById(R.id.item_scrollView);
            //设置不能滑动
            item_scrollView.setScroll(false);

            containerList.add(ll_container);
            containerScrollList.add(item_scrollView);
            containerRootList.add(v);
        }
    }

    /**
     * Emptying the containers is what makes setSelect's child-count check request the pages again.
     */
    public void clearContainerList() {
        for (int i = 0; i < containerList.size(); i++) {
            containerList.get(i).removeAllViews();
        }
        for (int i = 0; i < financialViewUtils.size(); i++) {
            if (financialViewUtils.get(i) != null) {
                financialViewUtils.get(i).onDestroy();
            }
        }
        financialViewUtils.clear();
    }

    //当子view滑动到一定位置时，动态设置子view的TouchEvent
    boolean flag_item_scroll = false;
    /**
     * The flag becomes true once the outer offset reaches content height minus (top bar + pager
     * height), meaning the pager is fully scrolled into view. Example: content 2500, bar 120,
     * pager 1500 gives a threshold of 880.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y >= scrollView.getChildAt(0).getMeasuredHeight() - (fl_pager_top.getHeight() + viewPager.getHeight())) {
            flag_item_scroll = true;
        } else {
            flag_item_scroll = false;
        }
        containerScrollList.get(viewPager.getCurrentItem()).setScroll(flag_item_scroll);
    }

}

/*
 * Builds a screen that pages between ExamHistoryFragment instances, one per tab label, with a
 * scrollable tab row above the ViewPager. initView looks up the views that changeColor, initPager
 * and initTab then rely on, so onCreate keeps that order. Swiping a page runs selectTab, and
 * tapping a tab moves the pager, which keeps both in step. A month picked in the time picker is
 * saved in mDate, shown in tv_time and given to each fragment in examHistoryFragments, and each
 * fragment is then asked to post its request. The adapter keeps that list pointing at the
 * fragments the pager shows.
 */
package com.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalvibex.mypicker.DateUtil;
import com.quarevex.ExamHistoryFragment;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExamHistoryActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context;
    View ll_time;
    TextView tv_time;
    HorizontalScrollView hvChannel;
    LinearLayout rgChannel;
    ViewPager viewPager;


    /**
     * Fragments in tab order, where entry i backs page i. instantiateItem may replace entries with
     * restored fragments.
     */
    List<ExamHistoryFragment> examHistoryFragments = new ArrayList<>();
    /**
     * Parallel per-tab arrays created in initTab. They are null before that, so selectTab depends
     * on initTab having run.
     */
    LinearLayout[] tab_lists;
    TextView[] tab_text_lists;
    View[] tab_line_lists;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as ExamErrorActivity, so the same view ids are looked up here.
        setContentView(R.layout.activity_exam_error);
        // Assigned first because changeColor and initTab both use it.
        context = this;
        initView();
        changeColor();

        // Page 0 comes from the first label and is the tab highlighted when the screen opens.
        List<String> strings = new ArrayList<>();
        strings.add("模拟练习");
        strings.add("正式考试");
        initPager(strings);


    }

    private void initView() {
        //返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("历史记录");


        ll_time = findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setText("选择时间");

        hvChannel = findViewById(R.id.hvChannel);
        rgChannel = findViewById(R.id.rgChannel);


        viewPager = findViewById(R.id.viewPager);



    }

    public void changeColor() {
        // Each skin string goes through Color.parseColor, which throws IllegalArgumentException if
        // the text is not a color it can parse.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        ((TextView) findViewById(R.id.tv_time)).setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.view_calendar), R.drawable.icon_calendar, Color.parseColor(SkinPackageUtil.getSkin_colors()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.view_right), R.drawable.icon_angle_white, Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    /**
     * Fragments and adapter come first, then the tabs, so tab index i always refers to page i.
     */
    private void initPager(List<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            ExamHistoryFragment ExamHistoryFragment = new ExamHistoryFragment();
            // Exact text match: the second label maps to type "1", the first to "2", and any other
            // label to "3".
            if (strings.get(i).equals("正式考试")) {
                ExamHistoryFragment.setSubject_type("1");
            } else if (strings.get(i).equals("模拟练习")) {
                ExamHistoryFragment.setSubject_type("2");
            }else{
                ExamHistoryFragment.setSubject_type("3");
            }
            examHistoryFragments.add(ExamHistoryFragment);
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTab(strings);

    }

    //初始化tab
    private void initTab(List<String> tab_list) {
        // An empty list returns early, leaving the previous row and arrays unchanged.
        if (tab_list.size() == 0) {
            return;
        }
        // Removes earlier tabs so calling this again rebuilds the row instead of adding to it.
        rgChannel.removeAllViews();

        tab_lists = new LinearLayout[tab_list.size()];
        tab_text_lists = new TextView[tab_list.size()];
        tab_line_lists = new View[tab_list.size()];

        for (int i = 0; i < tab_list.size(); i++) {
            tab_lists[i] = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_pager_title_tab, null);
            // The tab's id is its index; the click listener uses getId() as the page number.
            tab_lists[i].setId(i);

            // Beyond four tabs, each takes screen/4.5 so the row overflows and scrolls; with four
            // or fewer, tabs share the width. For 1080 px, two tabs get 540 each and five get 240
            // each.
            if (tab_list.size() > 4) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.width = (int) ((double) DensityUtil.getScreenWidth(context) / 4.5);
                tab_lists[i].setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.width = DensityUtil.getScreenWidth(context) / tab_list.size();
                tab_lists[i].setLayoutParams(lp);
            }


            tab_text_lists[i] = tab_lists[i].findViewById(R.id.tv_title);
            tab_text_lists[i].setText(tab_list.get(i));


            tab_line_lists[i] = tab_lists[i].findViewById(R.id.view_line);
            tab_line_lists[i].setBackgroundColor(SkinPackageUtil.getSkin_color());
            tab_lists[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(v.getId());
                }
            });


            rgChannel.addView(tab_lists[i]);

        }

        // Runs before layout, so setTab sees a left edge and width of 0 and scrolls toward the
        // start.
        selectTab(0);

    }

    //设置选中tab
    private void selectTab(int position) {

        // The child at position is cast to LinearLayout, so position has to be an existing tab
        // index.
        setTab(position);

        for (int i = 0; i < tab_lists.length; i++) {
            if (position == i) {
                tab_text_lists[i].setTextColor(SkinPackageUtil.getSkin_color());
                tab_text_lists[i].setTypeface(Typeface.DEFAULT_BOLD);
                tab_text_lists[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.weltevel.R.dimen.text_15dp));
                tab_line_lists[i].setVisibility(View.VISIBLE);
            } else {
                tab_text_lists[i].setTextColor(context.getResources().getColor(com.weltevel.R.color.color_333333));
                tab_text_lists[i].setTypeface(Typeface.DEFAULT);
                tab_text_lists[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.jalvibex.R.dimen.text_13dp));
                // INVISIBLE keeps the underline's space, so tabs do not change height when
                // deselected.
                tab_line_lists[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    //设置tab偏移
    private void setTab(int position) {
        LinearLayout childView = (LinearLayout) rgChannel.getChildAt(position);
        int left = childView.getLeft();
        int measuredWidth = childView.getMeasuredWidth();
        int screenWidth = DensityUtil.getScreenWidth(context);
        // The target is the tab midpoint minus half the screen. For left 540, width 540 and a 1080
        // px screen, that is 540 + 270 - 540 = 270. Negative targets are held at the start by the
        // scroll view.
        int mScrollX = left + measuredWidth / 2 - screenWidth / 2;
        hvChannel.smoothScrollTo(mScrollX, 0);
    }

    @Override
    public void onClick(View v) {
        // ll_time is the only view registered with this listener.
        if (v.equals(ll_time)) {
            selectDate();
        }
    }

    private void selectDate() {

        Calendar startData = Calendar.getInstance();
        // Zero-based month: 1 - 1 is the first month, the earliest one the picker allows.
        startData.set(1990, 1 - 1, 1);
        Calendar endData = Calendar.getInstance();
        // Calendar.MONTH from getMonth is already zero-based, matching Calendar.set. Today is both
        // the picker's opening value and its upper bound.
        endData.set(getYear(), getMonth(), getDay());
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Every fragment receives the same year-month text. The date is set before
                // postHttp so the request starts after the new month is handed over.
                mDate = DateUtil.format(date, "yyyy-MM");
                tv_time.setText(mDate);
                for (int i = 0; i < examHistoryFragments.size(); i++) {
                    examHistoryFragments.get(i).setmDate(mDate);
                    examHistoryFragments.get(i).postHttp();
                }
            }
        });
        // Only the year and month columns are on, matching the "yyyy-MM" text produced on
        // selection.
        TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, false, false,
                false, false})

                .setDate(endData)
                .setRangDate(startData, endData)
                .build();
        pvTime.show();
    }

    /**
     * Most recent month picked; null until the user picks one.
     */
    String mDate;

    public int getYear() {
        // Each getter builds its own Calendar, so year, month and day are read at separate
        // instants.
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public int getMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH);
    }

    public int getDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads pages straight from examHistoryFragments, so getItem and getCount always agree with
     * that list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return examHistoryFragments.get(i);
        }

        @Override
        public int getCount() {
            return examHistoryFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager hands back the restored fragment, so keep the list in step with it.
            ExamHistoryFragment fragment = (ExamHistoryFragment) super.instantiateItem(container, position);
            // The cast above requires every fragment returned for these positions to be an
            // ExamHistoryFragment.
            examHistoryFragments.set(position, fragment);
            return fragment;
        }

    }
}

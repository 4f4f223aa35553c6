/*
 * Shows saved items in a swipeable pager with a tab strip across the top. initData builds three
 * tab beans: "all" with an empty code, then codes "2" and "1". initPager makes one CollectFragment
 * per bean, with that code as its type, and initTab inflates a matching tab view for each. Tab
 * views, fragments and pages all share the list index, and both directions of sync depend on it.
 * Tapping a tab sets the pager item from the tab's id. A page change calls selectTab, which
 * restyles every tab and scrolls the strip to center the chosen one. A year-month picker is wired
 * to the ll_time row.
 */
package com.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bean.CollectThemeBean;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalvibex.mypicker.DateUtil;
import com.quarevex.CollectFragment;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context;
    HorizontalScrollView hvChannel;
    LinearLayout rgChannel;
    /**
     * tab_lists, tab_text_lists and tab_line_lists are parallel arrays indexed by tab position,
     * and initTab rebuilds them.
     */
    View[] tab_line_lists;
    TextView tv_time;
    TextView[] tab_text_lists;
    LinearLayout[] tab_lists;
    ViewPager viewPager;
    View ll_time;
    /**
     * initPager fills this once, in tab order, and PagerAdapter reads from it directly, so its
     * order defines the page order.
     */
    List<CollectFragment> collectFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        context = this;
        initView();
        initData();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("收藏");

        tv_time=findViewById(R.id.tv_time);
        ll_time = findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        // The row starts hidden, so the date picker can only be reached while it is visible.
        ll_time.setVisibility(View.GONE);

        tv_time = (TextView) findViewById(R.id.tv_time);
        hvChannel = (HorizontalScrollView) findViewById(R.id.hvChannel);
        rgChannel = (LinearLayout) findViewById(R.id.rgChannel);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    public void changeColor() {
        View titleLayout = findViewById(R.id.title_bar_layout);
        titleLayout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initData() {
        List<CollectThemeBean.ThemeListBean> classAllFirstLists = new ArrayList<>();

        // Display name comes first and code second; the code becomes the fragment type, so "全部"
        // passes an empty type.
        createBean("全部","",classAllFirstLists);
        createBean("课程","2",classAllFirstLists);
        createBean("资讯","1",classAllFirstLists);


        initPager(classAllFirstLists);

    }
    private void createBean(String s, String s2, List classAllFirstLists) {
        CollectThemeBean.ThemeListBean bean = new CollectThemeBean.ThemeListBean();
        bean.setCodname(s);
        bean.setCodno(s2);
        classAllFirstLists.add(bean);

    }
    private void initPager(List<CollectThemeBean.ThemeListBean> classAllFirstLists) {
        for (int i = 0; i < classAllFirstLists.size(); i++) {
            CollectFragment fragment = new CollectFragment();
            fragment.setType(classAllFirstLists.get(i).getCodno());
            collectFragments.add(fragment);
        }

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected does any work, keeping the highlighted tab in step with swipes.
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

        initTab(classAllFirstLists);
    }

    private void initTab(List<CollectThemeBean.ThemeListBean> classAllFirstLists) {
        // With no beans, the strip is left untouched and selectTab is not called, because it needs
        // the arrays built below.
        if (classAllFirstLists.size() == 0) {

            return;
        }
        // Clearing first keeps each child's index equal to its tab index, which setTab relies on
        // when it looks up children by position.
        rgChannel.removeAllViews();
        tab_lists = new LinearLayout[classAllFirstLists.size()];
        tab_text_lists = new TextView[classAllFirstLists.size()];
        tab_line_lists = new View[classAllFirstLists.size()];

        for (int i = 0; i < classAllFirstLists.size(); i++) {
            tab_lists[i] = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_pager_title_tab, null);
            // The id is the tab's index, which the click listener below reads back as the page
            // number.
            tab_lists[i].setId(i);
            // More than five tabs each get a fixed width of screen/5.5, so the strip scrolls; five
            // or fewer tabs split the screen evenly. On a 1080 px screen, three tabs are 360 px
            // each, while six tabs are 196 px each (1080 / 5.5 = 196.36, truncated).
            if (classAllFirstLists.size() > 5) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.width = (int) (DensityUtil.getScreenWidth(context) / 5.5);
                tab_lists[i].setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.width = DensityUtil.getScreenWidth(context) / classAllFirstLists.size();
                tab_lists[i].setLayoutParams(params);
            }
            tab_text_lists[i] = (TextView) tab_lists[i].findViewById(R.id.tv_title);
            tab_text_lists[i].setText(classAllFirstLists.get(i).getCodname());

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

        // This runs right after the views are added, before layout. setTab therefore sees a left
        // and width of zero, computes -540 on a 1080 px screen, and the scroll view clamps that to
        // 0.
        selectTab(0);
    }

    /**
     * Restyles every tab on each call. The selected tab gets the skin color, bold text, the
     * text_15dp size and a visible underline. The others revert to color_333333, normal weight and
     * text_13dp, with an INVISIBLE underline that still holds its space, so tab heights do not
     * change.
     */
    private void selectTab(int currentposition) {
        setTab(currentposition);
        for (int i = 0; i < tab_lists.length; i++) {
            if (currentposition == i) {
                tab_text_lists[i].setTextColor(SkinPackageUtil.getSkin_color());
                tab_text_lists[i].setTypeface(Typeface.DEFAULT_BOLD);
                tab_text_lists[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.weltevel.R.dimen.text_15dp));
                tab_line_lists[i].setVisibility(View.VISIBLE);

            } else {
                tab_text_lists[i].setTextColor(context.getResources().getColor(com.weltevel.R.color.color_333333));
                tab_text_lists[i].setTypeface(Typeface.DEFAULT);
                tab_text_lists[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.jalvibex.R.dimen.text_13dp));
                tab_line_lists[i].setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Scrolls the strip so the chosen tab's center lines up with the screen's center. A tab at
     * left 720 with width 360 on a 1080 px screen gives 720 + 180 - 540 = 360. The scroll view
     * clamps values below zero or past its end.
     */
    private void setTab(int currentposition) {
        LinearLayout rb = (LinearLayout) rgChannel.getChildAt(currentposition);
        int l = rb.getLeft();
        int width = rb.getMeasuredWidth();
        int screenWidth = DensityUtil.getScreenWidth(context);
        int d = l + width / 2 - screenWidth / 2;
        hvChannel.smoothScrollTo(d, 0);
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter first looks for a fragment
     * already in the manager, so getItem is only called when a page is first created.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return collectFragments.get(position);
        }

        @Override
        public int getCount() {

            return collectFragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(ll_time)){
            selectDate();
        }
    }


    private void selectDate() {
        // Calendar months are zero-based, so month 0 here is January and getMonth() needs no
        // adjustment before being passed to set.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(getYear(), getMonth(), getDay());

        // The picker shows only the year and month columns, opens on today and limits the choice
        // to the range above. The chosen value is written to tv_time as yyyy-MM.
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(DateUtil.format(date, "yyyy-MM"));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build();
        pickerView.show();
    }

    /**
     * 日历表的年份
     */
    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 日历表的月份
     */
    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 日历表的日
     */
    public int getDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}

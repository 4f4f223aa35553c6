/*
 * Hosts a set of tabbed course-list pages with a learned-status filter. onCreate requests the
 * theme list, and setTitleTheme then builds one AntiBaseLearnFragment per theme, labels the first
 * three tabs and installs the pager adapter. Tapping a tab or swiping keeps the tab highlight and
 * the pager in step, and selecting a page makes that fragment reload page 1. The dropdown opened
 * from tv_post_name sets course_status, which each fragment reads when it builds a request, and
 * then reloads the current page. getValues routes list replies to the fragment at the given index.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.asyn.AntiBaseLearnThemeAsyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.AntiBaseListModel;
import com.zenvafen.model.AntiBaseThemeModel;
import com.zenvafen.model.ZSIndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：反制基础知识
 */
public class AntiBaseLearnListActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    List<ZSIndexModel.Wdlist> list = new ArrayList<>();
    Context context;
    TextView new_tv;
    TextView hot_tv;
    TextView my_tv;
    LinearLayout new_linear;
    LinearLayout hot_linear;
    LinearLayout my_linear;
    TextView new_line_tv, hot_line_tv, my_line_tv;
    private ViewPager viewPager;
    List<Fragment> list_fragment = new ArrayList<>();
    private Button leftBtn;
    private TextView title;
    private TextView tv_post_name;
    TextView tv_item1, tv_item2, tv_item3;
    View view_select;
    /**
     * Filter read by the fragments: "" means all, "0" means not learned and "2" means learned,
     * matching the three dropdown items.
     */
    public String course_status = "";
    Drawable drawableDown, drawableUp;
    List<AntiBaseThemeModel.ThemelistBean> themeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state before super.onCreate stops the fragment manager
            // from restoring old pager pages; the pages are always rebuilt in setTitleTheme.
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_base_learn);
        context = this;
        initView();
        changeColor();
        // list_fragment stays empty until setTitleTheme runs, which is why the filter branches in
        // onClick check its size.
        new AntiBaseLearnThemeAsyn(context).postHttp(mQueue);
    }

    private RelativeLayout title_bar_layout;

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        // changeColorUtil and mQueue are not declared here, so they come from
        // BaseFragmentActivity.
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {

        viewPager = (ViewPager) findViewById(R.id.vpNewsList);
        viewPager.setOnPageChangeListener(this);

        new_tv = (TextView) findViewById(R.id.new_tv);
        hot_tv = (TextView) findViewById(R.id.hot_tv);
        my_tv = (TextView) findViewById(R.id.my_tv);
        new_line_tv = (TextView) findViewById(R.id.new_line_tv);
        hot_line_tv = (TextView) findViewById(R.id.hot_line_tv);
        my_line_tv = (TextView) findViewById(R.id.my_line_tv);
        new_tv.setTextColor(changeColorUtil.color());
        // All three underline bars share the tint; onClick and onPageSelected choose which one is
        // visible.
        new_line_tv.setBackgroundColor(changeColorUtil.color());
        hot_line_tv.setBackgroundColor(changeColorUtil.color());
        my_line_tv.setBackgroundColor(changeColorUtil.color());
        new_linear = (LinearLayout) findViewById(R.id.new_linear);
        hot_linear = (LinearLayout) findViewById(R.id.hot_linear);
        my_linear = (LinearLayout) findViewById(R.id.my_linear);
        new_linear.setOnClickListener(this);
        hot_linear.setOnClickListener(this);
        my_linear.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title_text);
        title.setText("基础知识");

        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);

        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name);
        drawableDown = getResources().getDrawable(R.drawable.icon_anti_base_learn_allow_down);
        // setCompoundDrawables needs explicit bounds, so each arrow is sized once to its intrinsic
        // dimensions and reused whenever the dropdown opens or closes.
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getIntrinsicHeight());
        drawableUp = getResources().getDrawable(R.drawable.icon_anti_base_learn_allow_up);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getIntrinsicHeight());
        tv_post_name.setCompoundDrawables(null, null, drawableDown, null);
        tv_post_name.setCompoundDrawablePadding(5);
        tv_post_name.setText("全部");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_post_name.setOnClickListener(this);

        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        tv_item1.setOnClickListener(this);
        tv_item2 = (TextView) findViewById(R.id.tv_item2);
        tv_item2.setOnClickListener(this);
        tv_item3 = (TextView) findViewById(R.id.tv_item3);
        tv_item3.setOnClickListener(this);
        view_select = findViewById(R.id.view_select);
        // The dropdown panel starts closed; ShowSelectView and HideSelectView toggle it.
        view_select.setVisibility(View.GONE);
        view_select.setOnClickListener(this);
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_linear:
                new_tv.setTextColor(changeColorUtil.color());
                hot_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                my_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                new_line_tv.setVisibility(View.VISIBLE);
                hot_line_tv.setVisibility(View.GONE);
                my_line_tv.setVisibility(View.GONE);
                // When the page actually changes, onPageSelected also runs, reloads that page and
                // applies the same styling again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.hot_linear:
                new_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                hot_tv.setTextColor(changeColorUtil.color());
                my_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                new_line_tv.setVisibility(View.GONE);
                hot_line_tv.setVisibility(View.VISIBLE);
                my_line_tv.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_linear:
                new_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                hot_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                my_tv.setTextColor(changeColorUtil.color());
                new_line_tv.setVisibility(View.GONE);
                hot_line_tv.setVisibility(View.GONE);
                my_line_tv.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
            case R.id.leftBtn:

                finish();
                break;
            case com.weltevel.R.id.tv_post_name:
                ShowSelectView();
                break;
            case R.id.tv_item1:
                HideSelectView();
                // course_status must be set before postAsyn, because the fragment reads it while
                // building the request.
                course_status = "";
                // The size check skips the reload while no theme pages exist yet.
                if (viewPager.getCurrentItem() < list_fragment.size()) {
                    ((AntiBaseLearnFragment)list_fragment.get(viewPager.getCurrentItem()))
                            .postAsyn();
                }
                tv_post_name.setText("全部");
                break;
            case R.id.tv_item2:
                HideSelectView();
                // Same order as above: the filter first, then the reload, then the label.
                course_status = "0";
                if (viewPager.getCurrentItem() < list_fragment.size()) {
                    ((AntiBaseLearnFragment)list_fragment.get(viewPager.getCurrentItem()))
                            .postAsyn();
                }
                tv_post_name.setText("未学");

                break;
            case R.id.tv_item3:
                HideSelectView();
                course_status = "2";
                if (viewPager.getCurrentItem() < list_fragment.size()) {
                    ((AntiBaseLearnFragment)list_fragment.get(viewPager.getCurrentItem()))
                            .postAsyn();
                }
                tv_post_name.setText("已学");
                break;
            case R.id.view_select:
                HideSelectView();
                break;
        }
    }

    /**
     * Opens the dropdown with the up arrow and tints the item that matches course_status: "2"
     * tints the third item, "0" the second and any other value the first.
     */
    private void ShowSelectView() {
        tv_post_name.setCompoundDrawables(null, null, drawableUp, null);
        view_select.setVisibility(View.VISIBLE);
        if ("2".equals(course_status)) {
            tv_item1.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
            tv_item2.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
            tv_item3.setTextColor(changeColorUtil.color());
        } else if ("0".equals(course_status)) {
            tv_item1.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
            tv_item2.setTextColor(changeColorUtil.color());
            tv_item3.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
        } else {
            tv_item1.setTextColor(changeColorUtil.color());
            tv_item2.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
            tv_item3.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
        }
    }

    /**
     * Closes the dropdown and restores the down arrow; course_status is left as it was.
     */
    private void HideSelectView() {
        view_select.setVisibility(View.GONE);
        tv_post_name.setCompoundDrawables(null, null, drawableDown, null);
    }

    /**
     * Serves the fragments in list_fragment by index, so the page order follows the theme order.
     */
    public class ProceedAdapter extends FragmentPagerAdapter {
        public ProceedAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Each page selection reloads that page from page 1 with the current filter; when the reply
     * arrives, setValues clears any extra pages loaded earlier.
     */
    @Override
    public void onPageSelected(int position) {
        ((AntiBaseLearnFragment)list_fragment.get(position)).postAsyn();
        switch (position) {
            case 0:
                new_tv.setTextColor(changeColorUtil.color());
                hot_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                my_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                new_line_tv.setVisibility(View.VISIBLE);
                hot_line_tv.setVisibility(View.GONE);
                my_line_tv.setVisibility(View.GONE);
                break;
            case 1:
                new_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                hot_tv.setTextColor(changeColorUtil.color());
                my_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                new_line_tv.setVisibility(View.GONE);
                hot_line_tv.setVisibility(View.VISIBLE);
                my_line_tv.setVisibility(View.GONE);
                break;
            case 2:
                new_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                hot_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                my_tv.setTextColor(changeColorUtil.color());
                new_line_tv.setVisibility(View.GONE);
                hot_line_tv.setVisibility(View.GONE);
                my_line_tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * A null or empty list returns before any page is built, so the pager gets no adapter.
     */
    public void setTitleTheme(List<AntiBaseThemeModel.ThemelistBean> list) {
        themeList.clear();
        if (null != list) {
            themeList.addAll(list);
        }

        if (0 == themeList.size()) {
            return;
        }

        AntiBaseLearnFragment fragment;
        // Each fragment gets its index and its theme's info_id; the index later routes its replies
        // back through getValues.
        for (int i = 0; i < themeList.size(); i++) {
            fragment = new AntiBaseLearnFragment(i, themeList.get(i).getInfo_id());
            list_fragment.add(fragment);
            // Only three tab labels exist, so themes after the third get a page but no label.
            if (i == 0) {
                new_tv.setText(themeList.get(0).getTitle());
            } else if (i == 1) {
                hot_tv.setText(themeList.get(1).getTitle());
            } else if (i == 2) {
                my_tv.setText(themeList.get(2).getTitle());
            }
        }

        // The offscreen limit equals the page count, so no page is destroyed when the user swipes
        // away from it. list cannot be null here, because themeList would then have been empty and
        // the method would have returned above.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
    }

    /**
     * Hands a reply to the fragment built with this index, which is the same position each
     * fragment sends with its requests. An index outside list_fragment throws.
     */
    public void getValues(List<AntiBaseListModel.JczsListBean> list, int page, int position) {
        AntiBaseLearnFragment fragment = (AntiBaseLearnFragment) list_fragment.get(position);
        fragment.setValues(list, page);
    }
}

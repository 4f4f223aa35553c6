/*
 * Hosts two analysis fragments, single-product and comparison, in a ViewPager with a pair of tab
 * buttons kept in step with the page in both directions, plus a title button that opens
 * MyProductActivity. initFragment must run before initView, because the pager adapter reads the
 * fragment list as soon as it is attached. infer_depth and infer pass loaded product data straight
 * to the single and comparison fragments respectively.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvibex.R;
import com.jalvibex.base.BaseFragmentActivity_Fund;
import com.jalvibex.fragment.GroupProductFragment;
import com.jalvibex.fragment.SingleProductFragment;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ProductActivity extends BaseFragmentActivity_Fund implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    Context context;
    TextView title_text, tv_right;
    View leftBtn;
    ViewPager vPager;
    TextView single_text, group_text;
    SingleProductFragment singleProductFragment;
    GroupProductFragment groupProductFragment;
    ScrollView scrollview;
    List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is dropped before super.onCreate so the FragmentManager does not
        // restore earlier fragment instances; otherwise the pager would reuse those restored
        // fragments, and the fields set in initFragment would point at fragments that are never
        // shown.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose);
        context = this;
        initFragment();
        initView();
        changeColor();
    }

    public void initFragment() {
        // The list is created lazily, but this method always appends both fragments, so it is
        // meant to run only once per activity.
        if (list == null) {
            list = new ArrayList<>();
        }
        singleProductFragment = new SingleProductFragment();
        groupProductFragment = new GroupProductFragment();
        list.add(singleProductFragment);
        list.add(groupProductFragment);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(
                Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil
                .getFund_title_fontcolor()));
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        // Gives the "我的" button a white background with a skin-colored border, sized in pixels
        // converted from dp.
        ChangeColorUtil.BitmapDraS(tv_right, Color.parseColor("#ffffff"),
                DensityUtil.dip2px(context, 5), 1, SkinPackageUtil.getSkin_color());
        tv_right.setTextColor(SkinPackageUtil.getSkin_color());
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_15dp));
        tv_right.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
    }

    public void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("我的");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("理财产品");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        vPager = (ViewPager) findViewById(R.id.diagnose_viewPager);
        vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
        vPager.setOnPageChangeListener(this);
        single_text = (TextView) findViewById(R.id.tv_single);
        single_text.setText("单个分析");
        single_text.setOnClickListener(this);
        single_text.setBackgroundColor(SkinPackageUtil.getSkin_color());
        group_text = (TextView) findViewById(R.id.tv_group);
        group_text.setText("对比分析");
        group_text.setOnClickListener(this);
        group_text.setBackgroundResource(R.drawable.diagnose_group_white);
        // A detached ScrollView from the fragment's layout, used only as a fallback target by
        // scrollToTop when the live fragment view is not a ScrollView.
        scrollview = (ScrollView) LayoutInflater.from(getApplication())
                .inflate(R.layout.activity_singlefragment, null)
                .findViewById(R.id.single_scrollview);
        group_text.setOnClickListener(this);
        // Highlights the first tab so it matches the pager's initial page 0.
        changeButton(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.tv_single) {
            scrollToTop();
            changeButton(0);
            vPager.setCurrentItem(0);
        } else if (id == R.id.tv_group) {
            scrollToTop();
            changeButton(1);
            vPager.setCurrentItem(1);
        } else if (id == R.id.tv_right) {
            startActivity(new Intent(ProductActivity.this, MyProductActivity.class));
        }
    }

    /**
     * Scrolls the single-product fragment back to the top. Its view is null before the fragment
     * creates it; in that case the check fails and the detached fallback is scrolled instead,
     * which has no visible effect.
     */
    private void scrollToTop() {
        View single = singleProductFragment.getView();
        if (single instanceof ScrollView) {
            scrollview = (ScrollView) single;
        }
        scrollview.smoothScrollTo(0, 0);
    }

    /**
     * Styles the tabs for page `num`: 0 highlights the single tab with the skin color, and any
     * other value highlights the comparison tab.
     */
    public void changeButton(int num) {
        if (num == 0) {
            single_text.setTextColor(getResources().getColor(R.color.white));
            group_text.setTextColor(getResources().getColor(R.color.black));
            ChangeColorUtil.BitmapDraSbtwo(single_text,
                    SkinPackageUtil.getSkin_color(), 12);
            group_text.setBackgroundResource(R.drawable.diagnose_group);
        } else {
            single_text.setTextColor(getResources().getColor(R.color.black));
            group_text.setTextColor(getResources().getColor(R.color.white));
            single_text.setBackgroundResource(R.drawable.diagnose_title);
            ChangeColorUtil.BitmapDraSbthree(group_text,
                    SkinPackageUtil.getSkin_color(), 12);
        }
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {

    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

    }

    /**
     * Keeps the tab styling in step when the page changes by swiping rather than by tapping a tab.
     */
    @Override
    public void onPageSelected(int num) {
        switch (num) {
            case 0:
                changeButton(0);
                break;
            case 1:
                changeButton(1);
                break;
            default:
                break;

        }
    }

    /**
     * Serves fragments from `list` by index, so the page count is whatever initFragment added: two
     * pages here.
     */
    public class DiagnoseAdapter extends FragmentPagerAdapter {
        public DiagnoseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int paramInt) {
            return list.get(paramInt);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Sends data to the single-product fragment; it must be called after onCreate has created that
     * fragment.
     */
    public void infer_depth(SingleProductModel sp, List<SingleProductModel> hisproduct) {
        singleProductFragment.infor(sp, hisproduct);
    }

    /**
     * Sends data to the comparison fragment under the same condition as infer_depth.
     */
    public void infer(SingleProductModel sp, List<SingleProductModel> hisproduct) {

        groupProductFragment.infor(sp, hisproduct);
    }
}

/*
 * Hosts two fund diagnosis pages, single fund and fund group, in a ViewPager under a tab header
 * whose bold text, color and underline follow the selected page. Both fragments are built once and
 * kept in fields, so the forwarding methods at the end can pass network results and calls straight
 * to them. An Intent extra joingroup of 1 opens the group page and hands it the name and code
 * extras. A result code of 1 makes the single-fund page reload.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvibex.R;
import com.jalvibex.base.BaseFragmentActivity_Fund;
import com.jalvibex.fragment.GroupFundFragment;
import com.jalvibex.fragment.SingleFundFragment;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.model.JoinModel;
import com.jalvibex.model.MyChooseKingModel;
import com.jalvibex.model.MyChooseModel;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseActivity extends BaseFragmentActivity_Fund implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    TextView single_text, group_text;
    View leftBtn, vDiagnose1, vDiagnose2;
    ViewPager vPager;
    Context context;
    List<Fragment> list = new ArrayList<Fragment>();
    SingleFundFragment singleFundFragment;
    GroupFundFragment groupFundFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the fragment manager from recreating old
        // fragments. The pager then shows the instances made in initFragment, and the forwarding
        // methods reach the fragments on screen.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_list);
        context = this;
        // The fragments must exist before initView sets the pager adapter, and the views must
        // exist before changeColor colors them.
        initFragment();
        initView();
        changeColor();
        String name = getIntent().getStringExtra("name");
        String code = getIntent().getStringExtra("code");
        int model = getIntent().getIntExtra("joingroup", 0);
        // Any value other than 1, including the default 0 for a missing extra, stays on the
        // single-fund page.
        switch (model) {
            case 1://基金组合
                vPager.setCurrentItem(1);
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("code", code);
                // Only the group fragment gets arguments, and only in this case.
                groupFundFragment.setArguments(bundle);
                break;
            default://单支基金
                break;
        }
    }

    /**
     * List order fixes the tabs: index 0 is the single-fund page and index 1 the group page.
     */
    public void initFragment() {
        singleFundFragment = new SingleFundFragment();
        groupFundFragment = new GroupFundFragment();
        list.add(singleFundFragment);
        list.add(groupFundFragment);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        vDiagnose1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        vDiagnose2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    public void initView() {
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        vPager = findViewById(R.id.diagnose_viewPager);
        vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
        // Swipes call onPageSelected, which restyles the tabs.
        vPager.setOnPageChangeListener(this);
        single_text = findViewById(R.id.tv_single);
        single_text.setOnClickListener(this);
        group_text = findViewById(R.id.tv_group);
        group_text.setOnClickListener(this);
        group_text.setOnClickListener(this);
        vDiagnose1 = findViewById(R.id.v_diagnose_1);
        vDiagnose2 = findViewById(R.id.v_diagnose_2);
        // Starts with the single-fund tab styled as selected.
        changeButton(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.tv_single) {
            changeButton(0);
            vPager.setCurrentItem(0);
        } else if (id == R.id.tv_group) {
            changeButton(1);
            vPager.setCurrentItem(1);
        }
    }

    /**
     * 0 selects the single tab and any other value the group tab. The selected tab gets bold text,
     * the check color and a visible underline; the other gets plain text and the font color.
     */
    public void changeButton(int i) {
        if (i == 0) {
            vDiagnose1.setVisibility(View.VISIBLE);
            vDiagnose2.setVisibility(View.INVISIBLE);
            single_text.setTypeface(Typeface.DEFAULT_BOLD);
            single_text
                    .setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
            group_text.setTypeface(Typeface.DEFAULT);
            group_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        } else {
            vDiagnose1.setVisibility(View.INVISIBLE);
            vDiagnose2.setVisibility(View.VISIBLE);
            single_text.setTypeface(Typeface.DEFAULT);
            single_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
            group_text.setTypeface(Typeface.DEFAULT_BOLD);
            group_text
                    .setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public class DiagnoseAdapter extends FragmentPagerAdapter {

        public DiagnoseAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for an item only when it has no fragment for that position,
         * and it receives the prebuilt instance.
         */
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by result code; only 1 is handled, reloading the single-fund list if that
        // fragment exists.
        switch (resultCode) {
            case 1:
                if (singleFundFragment != null) {
                    singleFundFragment.asyn();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab header in step with swipes; positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                changeButton(0);
                break;
            case 1:
                changeButton(1);
                break;
        }
    }


    // fragment调用的方法
    public void getModer(List<MyChooseModel> l) {
        singleFundFragment.getModer(l);
    }

    /**
     * Like the other forwarders, this passes straight through. getModer, getKingModer, isChoose,
     * updateFundTop and geterrorModer go to the single-fund fragment; infer, join and zhfx go to
     * the group fragment.
     */
    public void getKingModer(List<MyChooseKingModel> l) {
        singleFundFragment.getKingModer(l);
    }

    public void isChoose(int type, String fundid) {
        singleFundFragment.isChoose(type, fundid);
    }

    public void infer(List<GroupFundBean> l, String information) {
        groupFundFragment.infer(l, information);
    }

    public void join(JoinModel joinModel) {
        groupFundFragment.join(joinModel);
    }

    public void zhfx(String s) {
        groupFundFragment.zhfx(s);
    }

    public void updateFundTop() {
        singleFundFragment.updateFundTop();
    }

    public void geterrorModer() {
        singleFundFragment.geterrorModer();
    }
}

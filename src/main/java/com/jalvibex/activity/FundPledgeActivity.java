/*
 * Hosts two swipeable pages, single-fund and group-fund pledge, under a two-tab header whose bold
 * text and underline follow the selected page. Fresh fragment instances are built before the pager
 * is set up. Tapping a tab and swiping both go through changeButton, so the header stays in step
 * with the pager either way. The fund code and name from the launching intent go to the
 * single-fund page, and time and jisuan_two pass data on to the matching fragment.
 */
package com.jalvibex.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvibex.R;
import com.jalvibex.base.BaseFragmentActivity_Fund;
import com.jalvibex.fragment.FundpledgeGroupFundFragment;
import com.jalvibex.fragment.FundpledgeSingleFundFragment;
import com.jalvibex.model.GroupFundCountBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金质押
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FundPledgeActivity extends BaseFragmentActivity_Fund implements View.OnClickListener, ViewPager.OnPageChangeListener {
    Context context;

    FundpledgeSingleFundFragment singleFundFragment;
    FundpledgeGroupFundFragment groupFundFragment;

    List<Fragment> list;
    //顶部标签栏  左右
    TextView single_text;
    TextView group_text;
    //线
    View v_diagnose_1;
    View v_diagnose_2;
    View leftBtn;

    //滑动组件
    ViewPager vPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is dropped before super.onCreate restores it. Otherwise the
        // fragment manager would recreate the old fragments, and the pager adapter would find and
        // show those instead of the new instances the fields point to.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose2);
        context = this;
        // The order matters: the pager adapter reads the fragment list, changeColor and
        // changeButton use views found in initView, and initData needs the single-fund fragment to
        // exist.
        initFragment();
        initView();
        changeColor();
        initData();

    }

    public void initFragment() {
        // Filled once per activity instance, so it holds exactly two pages: index 0 is single-fund
        // and index 1 is group-fund.
        if (list == null) {
            list = new ArrayList<Fragment>();
        }
        //单支基金
        singleFundFragment = new FundpledgeSingleFundFragment();
        //组合基金
        groupFundFragment = new FundpledgeGroupFundFragment();

        list.add(singleFundFragment);
        list.add(groupFundFragment);
    }


    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        v_diagnose_1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        v_diagnose_2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }


    public void initView() {
        //返回按钮
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        //viewPager
        vPager = (ViewPager) findViewById(R.id.diagnose_viewPager);
        vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
        vPager.setOnPageChangeListener(this);

        //左标题  单支基金
        single_text = (TextView) findViewById(R.id.tv_single);
        single_text.setText("单支基金");
        single_text.setOnClickListener(this);

        //右标题  组合基金
        group_text = (TextView) findViewById(R.id.tv_group);
        group_text.setText("组合基金");
        group_text.setOnClickListener(this);

        //左线
        v_diagnose_1 = findViewById(R.id.v_diagnose_1);

        //右线
        v_diagnose_2 = findViewById(R.id.v_diagnose_2);

        // Selects the left tab at start; it must run after both underline views are found.
        changeButton(0);

    }

    private void initData(){
        String fundCode = getIntent().getStringExtra("fund_code");
        String name = getIntent().getStringExtra("name");
        // Extras are passed on as read, so a missing key reaches the fragment as null.
        singleFundFragment.setData(fundCode,name);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {//返回按钮
            finish();
        } else if (id == R.id.tv_single) {//单支基金
            changeButton(0);
            vPager.setCurrentItem(0);
        } else if (id == R.id.tv_group) {//组合基金
            changeButton(1);
            vPager.setCurrentItem(1);
        }
    }

    /**
     * Only tv_type "1" goes to the single-fund page; any other value, including null, goes to the
     * group-fund page.
     */
    public void time(String tag, String mString, String tv_type) {
        if (("1").equals(tv_type)) {
            singleFundFragment.time(tag, mString);
        } else {
            groupFundFragment.time(tag, mString);
        }
    }

    /**
     * 0 selects the left tab, and any other value selects the right one. The selected title is
     * bold in the check colour, while the other is plain in the font colour.
     */
    public void changeButton(int num) {
        if (num == 0) {
            v_diagnose_1.setVisibility(View.VISIBLE);
            v_diagnose_2.setVisibility(View.GONE);

            single_text.setTypeface(Typeface.DEFAULT_BOLD);
            single_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
            group_text.setTypeface(Typeface.DEFAULT);
            group_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        } else {
            v_diagnose_2.setVisibility(View.VISIBLE);
            v_diagnose_1.setVisibility(View.GONE);

            single_text.setTypeface(Typeface.DEFAULT);
            single_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
            group_text.setTypeface(Typeface.DEFAULT_BOLD);
            group_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
        }
    }

    /**
     * Pages are the fragments built in initFragment, returned by index rather than created here.
     */
    public class DiagnoseAdapter extends FragmentPagerAdapter {
        public DiagnoseAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the header in step when the user swipes; indexes other than 0 and 1 change
        // nothing.
        switch (index) {
            case 0:
                changeButton(0);
                break;
            case 1:
                changeButton(1);
                break;
        }
    }

    //赋值
    public void jisuan_two(List<GroupFundCountBean> error_msg) {
        groupFundFragment.jisuan_two(error_msg);
    }
}

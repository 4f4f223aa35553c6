/*
 * Shows a two-page screen: page 0 holds an EarningsWarningFragment and page 1 an
 * IncidentWarningFragment, inside a ViewPager with two tab labels and an underline view for each.
 * onCreate fills the page list, then binds the views and the adapter, then applies skin colors;
 * that order matters because the adapter and changeColer use what the earlier steps set up. The
 * intent extra "type" picks the starting page and which fragment receives the intent's "value",
 * "name" and "code" extras. The public forwarding methods pass calls straight to the two fragment
 * fields, and the back key and back button both finish with result code 1.
 */
package com.jalvibex.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvibex.R;
import com.jalvibex.base.BaseFragmentActivity_Fund;
import com.jalvibex.fragment.EarningsWarningFragment;
import com.jalvibex.fragment.IncidentWarningFragment;
import com.jalvibex.model.EarningsWarningModel;
import com.jalvibex.model.IncidentWarningModel;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WarningRemindActivityTwo extends BaseFragmentActivity_Fund implements View.OnClickListener, ViewPager.OnPageChangeListener {

    TextView single_text, group_text;
    ViewPager diagnose_viewPager1;
    View v_diagnose_1, v_diagnose_2;
    Context context;
    View leftBtn;

    /**
     * Page order comes from this list: index 0 is the earnings fragment and index 1 the incident
     * fragment, matching the tab indexes used by changeButton and onPageSelected.
     */
    List<Fragment> list = new ArrayList<>();

    /**
     * These two instances are the pages the adapter serves and the targets of every forwarding
     * method below, so calls reach the fragments on screen only while the pager shows these same
     * objects.
     */
    EarningsWarningFragment earningwaWarningFragment = new EarningsWarningFragment();
    IncidentWarningFragment incidentWarningFragment = new IncidentWarningFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing the saved fragment state before super.onCreate means the fragment manager
            // restores no old fragments. FragmentPagerAdapter then creates its pages from the
            // fresh fields through getItem, rather than reusing restored copies that the
            // forwarding methods would not reach.
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundmanage_warningremind);
        context = this;
        // The page list must be filled before initView sets the adapter, whose getCount reads it.
        initFragment();
        initView();
        // Runs after initView because it colors leftBtn and the underline views, which are still
        // null before they are looked up there.
        changeColer();
    }

    private void initFragment() {
        list.add(earningwaWarningFragment);
        list.add(incidentWarningFragment);
    }

    /**
     * Colors the title bar with the skin background color, and tints the back arrow and both
     * underline views with the skin title font color.
     */
    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        v_diagnose_1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        v_diagnose_2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        diagnose_viewPager1 = (ViewPager) findViewById(R.id.diagnose_viewPager1);
        diagnose_viewPager1.setAdapter(new WarningAdapter(getSupportFragmentManager()));
        // Swipes reach onPageSelected through this listener, which keeps the tab styling in step
        // with the page shown.
        diagnose_viewPager1.setOnPageChangeListener(this);

        single_text = (TextView) findViewById(R.id.tv_single);
        single_text.setOnClickListener(this);
        group_text = (TextView) findViewById(R.id.tv_group);
        group_text.setOnClickListener(this);
        group_text.setOnClickListener(this);
        v_diagnose_1 = findViewById(R.id.v_diagnose_1);
        v_diagnose_2 = findViewById(R.id.v_diagnose_2);

        // When "type" is "two" the screen opens on page 1 and only the incident fragment gets
        // "value" and "name". For any other value, including a missing extra, it stays on page 0
        // and the earnings fragment also gets "code".
        if ("two".equals(getIntent().getStringExtra("type"))) {
            diagnose_viewPager1.setCurrentItem(1);
            Bundle bundle = new Bundle();
            bundle.putString("value", getIntent().getStringExtra("value"));
            bundle.putString("name", getIntent().getStringExtra("name"));
            incidentWarningFragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("value", getIntent().getStringExtra("value"));
            bundle.putString("name", getIntent().getStringExtra("name"));
            bundle.putString("code", getIntent().getStringExtra("code"));
            earningwaWarningFragment.setArguments(bundle);
        }

        // Applies the tab styling for the starting page; this covers the default page 0, where no
        // page change happens to trigger onPageSelected.
        changeButton(diagnose_viewPager1.getCurrentItem());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 1 and finishes, like the back button. The method returns false for
        // every key, so it does not mark any key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            setResult(1);
            finish();
        } else if (id == R.id.tv_single) {
            // The tab is styled at once; setCurrentItem then fires onPageSelected, which applies
            // the same styling again when the page actually changes.
            changeButton(0);
            diagnose_viewPager1.setCurrentItem(0);
        } else if (id == R.id.tv_group) {
            changeButton(1);
            diagnose_viewPager1.setCurrentItem(1);
        }
    }

    /**
     * Index 0 shows the first underline and makes single_text bold in the skin check color. Any
     * other value, not just 1, selects the second tab's style, and the unselected label goes back
     * to the normal typeface and the font color.
     */
    public void changeButton(int i) {
        if (i == 0) {
            v_diagnose_1.setVisibility(View.VISIBLE);
            v_diagnose_2.setVisibility(View.GONE);
            single_text.setTypeface(Typeface.DEFAULT_BOLD);
            single_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
            group_text.setTypeface(Typeface.DEFAULT);
            group_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        } else {
            v_diagnose_1.setVisibility(View.GONE);
            v_diagnose_2.setVisibility(View.VISIBLE);
            single_text.setTypeface(Typeface.DEFAULT);
            single_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
            group_text.setTypeface(Typeface.DEFAULT_BOLD);
            group_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_checkcolor()));
        }
    }

    /**
     * Serves the pages straight from the activity's list, so getItem hands back the same two
     * fragment instances each time.
     */
    public class WarningAdapter extends FragmentPagerAdapter {

        public WarningAdapter(FragmentManager fm) {
            super(fm);
        }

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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int state) {
        // Only pages 0 and 1 exist; any other index leaves the tab styling unchanged.
        switch (state) {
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

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A list of incidents goes to the incident fragment's infer1.
     */
    public void infer1(List<IncidentWarningModel> list) {
        incidentWarningFragment.infer1(list);
    }

    public void infer2(List<EarningsWarningModel> list) {
        earningwaWarningFragment.infer2(list);
    }

    /**
     * Goes to the earnings fragment's no-argument infer1, while errorinfer1 below goes to the
     * incident fragment's no-argument infer2.
     */
    public void errorinfer() {
        earningwaWarningFragment.infer1();
    }

    public void errorinfer1() {
        incidentWarningFragment.infer2();
    }

    public void isred(int pos) {
        incidentWarningFragment.isred(pos);
    }

    /**
     * This int overload of infer1 goes to the earnings fragment's sellValues, not to either
     * fragment's infer1.
     */
    public void infer1(int item) {
        earningwaWarningFragment.sellValues(item);
    }

    public void openWarning(int item) {
        earningwaWarningFragment.openWarning(item);
    }

    public void closeWarning(int item) {
        earningwaWarningFragment.closeWarning(item);
    }

    public void sell(int item) {
        earningwaWarningFragment.sell(item);
    }

    /**
     * Deletion by item index is forwarded to the incident fragment; openWarning, closeWarning and
     * sell above all go to the earnings fragment.
     */
    public void delWarn(int item) {
        incidentWarningFragment.delWarn(item);
    }
}

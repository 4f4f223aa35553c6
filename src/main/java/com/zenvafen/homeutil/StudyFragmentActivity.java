/*
 * Hosts two pages in a ViewPager, a StudyKechengFragment at index 0 and a StudyZhiboFragment at
 * index 1, under a two-tab header whose text colour and underline follow the selected page.
 * onCreate stores the "class_id" and "mon" extras on MyApplication, then builds the fragment list
 * before the pager adapter reads it. List data and load errors arrive through
 * successValues/errorAsyn and successZbValues/errorzbAsyn, each forwarding to its fragment. A
 * non-exported receiver for "state" passes course status changes to the kecheng fragment.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseFragmentActivity;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class StudyFragmentActivity extends BaseFragmentActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager vPager;// 页卡内容
    private List<Fragment> list;// Tab页面列表
    private TextView title;// 页卡头标
    private TextView kecheng_tv;// 页卡头标
    private TextView zhibo_tv;// 页卡头标
    private Button leftBtn;
    /**
     * These fields are what the public callbacks and the receiver forward to, so they must refer
     * to the fragments the pager actually shows.
     */
    StudyKechengFragment kechengFragment;
    StudyZhiboFragment zhiboFragment;
    private RelativeLayout title_bar_layout;

    private TextView left_line;
    private TextView right_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stady_fragment);
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("state");
        ContextCompat.registerReceiver(this, myBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Stored on MyApplication before initFragment and initView run.
        MyApplication.getInstance().setClass_id(getIntent().getStringExtra("class_id"));
        MyApplication.getInstance().setMon(getIntent().getStringExtra("mon"));
        // initFragment must run before initView because the adapter's getItem and getCount read
        // list.
        initFragment();
        initView();
        changeColor();
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        // changeColorUtil is not declared here, so it comes from BaseFragmentActivity.
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }


    MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unregistering a receiver that was never created.
        if (myBroadcastReceiver != null)
            unregisterReceiver(myBroadcastReceiver);
    }

    public void initFragment() {
        if (list == null)
            list = new ArrayList<>();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; after
        // recreation the manager restores them under these tags, so reusing them keeps the fields
        // pointing at the fragments on screen instead of unattached new ones.
        Fragment restoredKecheng = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        Fragment restoredZhibo = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        kechengFragment = restoredKecheng instanceof StudyKechengFragment
                ? (StudyKechengFragment) restoredKecheng : new StudyKechengFragment();
        zhiboFragment = restoredZhibo instanceof StudyZhiboFragment
                ? (StudyZhiboFragment) restoredZhibo : new StudyZhiboFragment();
        // The order of adds sets the page index: 0 is kecheng and 1 is zhibo, matching changeClick
        // and onPageSelected.
        list.add(kechengFragment);
        list.add(zhiboFragment);
    }

    public void initView() {
        vPager = (ViewPager) findViewById(R.id.viewPager);
        vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
        // Swipes reach onPageSelected through this listener, keeping the header in step with the
        // page.
        vPager.setOnPageChangeListener(this);


        title = (TextView) findViewById(R.id.title_text);
        title.setText("课程");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        zhibo_tv = (TextView) findViewById(R.id.zhibo_tv);
        zhibo_tv.setOnClickListener(this);
        kecheng_tv = (TextView) findViewById(R.id.kecheng_tv);
        kecheng_tv.setOnClickListener(this);
        left_line = (TextView) findViewById(R.id.left_line);
        right_line = (TextView) findViewById(R.id.right_line);

        // Starts with the kecheng tab highlighted, matching page 0 shown first.
        kecheng_tv.setTextColor(changeColorUtil.color());
        left_line.setBackgroundColor(changeColorUtil.color());
    }

    // 顶部栏的监听事件
    @SuppressLint("NewApi")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            case R.id.kecheng_tv:
                // Updates the header immediately; setCurrentItem also fires onPageSelected when
                // the page changes, which applies the same state again.
                changeClick(0);
                vPager.setCurrentItem(0);
                break;
            case R.id.zhibo_tv:
                changeClick(1);
                vPager.setCurrentItem(1);
                break;
        }
    }

    @SuppressLint("NewApi")
    public void changeClick(int num) {
        // 0 highlights the kecheng tab and its underline; any other value highlights the zhibo
        // side.
        if (num == 0) {
            kecheng_tv.setTextColor(changeColorUtil.color());
            zhibo_tv.setTextColor(getResources().getColor(R.color.text));
            left_line.setVisibility(View.VISIBLE);
            left_line.setBackgroundColor(changeColorUtil.color());
            right_line.setBackgroundColor(getResources().getColor(R.color.six_d));
        } else {
            kecheng_tv.setTextColor(getResources().getColor(R.color.text));
            zhibo_tv.setTextColor(changeColorUtil.color());
            right_line.setVisibility(View.VISIBLE);
            right_line.setBackgroundColor(changeColorUtil.color());
            left_line.setBackgroundColor(getResources().getColor(R.color.six_d));
        }
    }

    public class DiagnoseAdapter extends FragmentPagerAdapter {
        public DiagnoseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragments, so the same instances receive data through
            // successValues and successZbValues.
            return list.get(position);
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
    public void onPageSelected(int arg0) {
        // Only positions 0 and 1 exist, so other values are ignored.
        switch (arg0) {
            case 0:
                changeClick(0);
                break;
            case 1:
                changeClick(1);
                break;
            default:
                break;
        }
    }


    /*
     *
     * 读取列表
     */
    public void successValues(List<LiveListModel> liveListModels) {
        // Forwards the list to the kecheng page; relies on initFragment having set
        // kechengFragment.
        kechengFragment.getkecheng(liveListModels);
    }

    public void errorAsyn() {
        kechengFragment.errorkecheng();
    }

    public void successZbValues(List<LiveListModel> liveListModels) {
        // Forwards the list to the zhibo page.
        zhiboFragment.getkecheng(liveListModels);
    }

    public void errorzbAsyn() {
        zhiboFragment.errorkecheng();
    }


    /**
     * 课件状态改变的广播
     */

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // course_id and course_status extras are passed through unchanged; the null check
            // covers broadcasts arriving before initFragment.
            if (intent.getAction().equals("state")) {
                if (kechengFragment != null) {
                    kechengFragment.setState(intent.getStringExtra("course_id"), intent.getStringExtra("course_status"));
                }
            }
        }

    }

}

/*
 * Shows a 我的收藏 screen whose ViewPager holds a single KechengFragment, with a back button and a
 * hidden right button in the title bar. onCreate sets the layout, then initView builds the views
 * and the pager, then changeColor tints the title bar. getkecheng, errorkecheng, delkecheng and a
 * result with request code 1 all pass on to that one fragment, so they rely on initView having run
 * first.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.adapter.MainFragmentPagerAdapter;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.CourseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCoolActivity extends BaseFragmentActivity implements View.OnClickListener {

    ViewPager mycool_viewPager;

    private TextView title;
    private Button leftBtn;
    private Button rightBtn;

    private MainFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Created in initView and used by the forwarding methods and onActivityResult; it is null
     * until initView runs.
     */
    public KechengFragment kechengFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycool);
        initView();
        // Runs after setContentView because it looks up title_bar_layout in the inflated layout.
        changeColor();
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    public void initView() {
        fragmentsList = new ArrayList<Fragment>();

        title = (TextView) findViewById(R.id.title_text);
        title.setText("我的收藏");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);

        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);


        mycool_viewPager = (ViewPager) findViewById(R.id.mycool_viewPager);
        kechengFragment = new KechengFragment();
        fragmentsList.add(kechengFragment);

        // The adapter gets a list with exactly one fragment, so the pager has a single page.
        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentsList);

        mycool_viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the pager's child views and detaches its adapter before the base class tears the
        // activity down.
        mycool_viewPager.removeAllViews();
        mycool_viewPager.setAdapter(null);

        super.onDestroy();
    }

    public void getkecheng(List<CourseListModel> grinModels) {
        kechengFragment.getkecheng(grinModels);
    }

    public void errorkecheng() {
        kechengFragment.errorkecheng();
    }

    public void delkecheng() {
        kechengFragment.delkecheng();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; it calls setAsyn on the fragment, and any other code
        // does nothing here.
        switch (requestCode) {
            case 1:
                kechengFragment.setAsyn();
                break;

        }
    }
}

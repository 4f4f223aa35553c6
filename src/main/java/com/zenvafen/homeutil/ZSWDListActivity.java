/*
 * Hosts three ZSWDFragment pages in a ViewPager, built with order types "1", "2" and "3" and their
 * page indexes. Header tabs change their colours and underline bars to follow the selected page.
 * Header clicks move the pager, and onPageSelected restyles the headers on each page change. List
 * replies arrive through getValues keyed by page index, and delDiscuss forwards a deletion to all
 * three pages. The tv_post_name button opens ZSQuizActivity for a result, which can reload the
 * third page.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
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
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.ZSIndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @module 问答
 */
public class ZSWDListActivity extends BaseFragmentActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private Button leftBtn;
    private TextView title, tv_post_name;

    TextView new_tv, hot_tv, my_tv, new_line_tv, hot_line_tv, my_line_tv;
    LinearLayout new_linear, hot_linear, my_linear;
    private RelativeLayout title_bar_layout;
    List<ZSIndexModel.Wdlist> list = new ArrayList<ZSIndexModel.Wdlist>();

    /**
     * Read from the launching intent and passed to every fragment and to ZSQuizActivity.
     */
    String cert_id = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_zswd_list);
        // getStringExtra returns null when the extra is missing, and that null replaces the empty
        // default.
        cert_id = getIntent().getStringExtra("cert_id");
        initView();
        // Runs after initView; it tints the title bar with the same colour the tab headers use.
        changeColor();
    }

    public void changeColor() {
        title_bar_layout = findViewById(R.id.title_bar_layout);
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
        // Only the first header text is highlighted, because page 0 shows first; every underline
        // bar gets the colour, and the handlers toggle which bar is visible.
        new_tv.setTextColor(changeColorUtil.color());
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
        String titleStr = getIntent().getStringExtra("title");
        title.setText(titleStr);

        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);

        // This id comes from com.weltevel.R, unlike the other views; the matching case in onClick
        // uses the same class.
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name);
        tv_post_name.setText("我要提问");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_post_name.setOnClickListener(this);
        // type is declared further down, but field initialisers run before onCreate, so type[i] is
        // already set; page i gets order type type[i] and position i.
        for (int i = 0; i < 3; i++) {
            ZSWDFragment agenda = new ZSWDFragment(type[i], i, cert_id);
            list_fragment.add(agenda);
        }
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
    }

    /**
     * The index in this list equals the pager page and the position each fragment sends with its
     * requests, which getValues and onActivityResult rely on.
     */
    List<Fragment> list_fragment = new ArrayList<Fragment>();

    /**
     * Serves the prebuilt fragments in order, so the page count is the size of list_fragment,
     * three here.
     */
    public class ProceedAdapter extends FragmentPagerAdapter {
        public ProceedAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return list_fragment.get(index);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }

    @Override
    public void onClick(View v) {
        // Each header case highlights its own text and underline, then moves the pager; moving to
        // another page also fires onPageSelected, which repeats the styling.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case com.weltevel.R.id.tv_post_name:
                Intent intent_wenda = new Intent(this, ZSQuizActivity.class);
                intent_wenda.putExtra("cert_id", cert_id);
                // Request code 1; onActivityResult checks only the result code and type_name, not
                // this code.
                startActivityForResult(intent_wenda, 1);
                break;
            case R.id.new_linear:
                new_tv.setTextColor(changeColorUtil.color());
                hot_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                my_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                new_line_tv.setVisibility(View.VISIBLE);
                hot_line_tv.setVisibility(View.GONE);
                my_line_tv.setVisibility(View.GONE);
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
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Order type per page index; "3" is the type under which ZSWDFragment allows deletion by long
     * press.
     */
    String[] type = {"1", "2", "3"};
    /**
     * Set to "3" only when the third page is selected and never cleared in this class, so
     * onActivityResult reloads that page even after the user moves back to another tab.
     */
    String type_name = "";

    @Override
    public void onPageSelected(int index) {
        switch (index) {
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
                type_name = "3";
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, when ZSQuizActivity returns result code 1 and the third tab has been opened
        // before, page 2 of the pager reloads from its first page; otherwise nothing is refreshed.
        if (resultCode == 1 && type_name.equals("3")) {
            ((ZSWDFragment) list_fragment.get(2)).setAsyn();
        }
    }

    /**
     * Routes a page of results to the fragment at position; the cast holds because every entry in
     * list_fragment is a ZSWDFragment.
     */
    public void getValues(ArrayList<ZSIndexModel.Wdlist> list_new, int page, String order_type, int position) {
        ((ZSWDFragment) list_fragment.get(position)).setValues(list_new, page, order_type);
    }

    /**
     * Sends the id to all three fragments, so the entry disappears from every page whose list
     * holds it.
     */
    public void delDiscuss(String discuss_id) {
        for (int i = 0; i < list_fragment.size(); i++) {
            ((ZSWDFragment) list_fragment.get(i)).delDiscuss(discuss_id);
        }
    }
}

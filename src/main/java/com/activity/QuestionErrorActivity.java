/*
 * Shows a previously answered paper for review: record_id and isExam from the intent go to the
 * fetch, and result builds one pager page per question, each marked with setError(true). Pages get
 * no scroll listener and page changes do nothing, so swiping is never gated here. There is no hint
 * button and no submission, and the back arrow closes the screen at once. The answer card dialog
 * opens with setExam(true) and moves the pager through setCurrentItem.
 */
package com.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.bean.QuestionBean;
import com.dialog.QuestionCardDialog;
import com.quarevex.QuestionFillBlankFragment;
import com.quarevex.QuestionMoreFragment;
import com.quarevex.QuestionSingleFragment;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.renrolin.util.Util;
import com.weltevel.barlibrary.ImmersionBar;
import com.net.GetQuestionErrorAsyn;
import com.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionErrorActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context;
    ControlScrollViewPager viewPager;
    View tv_right;
    View view_card;
    List<Fragment> mFragments = new ArrayList<Fragment>();
    List<QuestionBean.PaperListBean> list = new ArrayList<>();
    /**
     * Both come from the intent; isExam is false when the extra is absent, and both are passed
     * unchanged to the fetch.
     */
    String record_id;
    boolean isExam;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Nulling the saved fragment state before super.onCreate stops the fragment manager
            // from restoring old pager pages, which never get their question; the pages are
            // always rebuilt from the list fetched in initData.
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // The system bars are configured right after super.onCreate and before the layout is set:
        // white status bar, black navigation bar, fitted system windows and keyboard handling
        // enabled.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#ffffff")
                .navigationBarColor(R.color.black).keyboardEnable(true).init();
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_question);

        context = this;
        record_id = getIntent().getStringExtra("record_id");
        isExam = getIntent().getBooleanExtra("isExam", false);

        // initView must run before initData so the pager exists by the time a fetched result fills
        // it.
        initView();
        initData();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes directly without a confirmation dialog; this screen holds no answers to
                // submit.
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("");

        // Only tv_right is hidden, and no hint button is wired on this screen.
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);

        view_card = findViewById(R.id.view_card);
        view_card.setOnClickListener(QuestionErrorActivity.this);

        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
    }

    public void changeColor() {
        // Fixed white and black resource colours are used here instead of skin package colours.
        findViewById(R.id.title_bar_layout)
                .setBackgroundColor(getResources().getColor(R.color.white));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back,
                getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.tv_title))
                .setTextColor(getResources().getColor(R.color.black));
    }

    private void initData() {
        // No pages exist until result is called with the fetched paper.
        new GetQuestionErrorAsyn(context).postHttp(mQueue, record_id, isExam);
    }

    /**
     * 获取成功
     *
     * @param questionBean
     */
    public void result(QuestionBean questionBean) {
        // Replaces the list, then initPager appends pages to mFragments, which starts empty.
        list = questionBean.getPaperList();
        initPager();
    }

    /**
     * 设置viewpager
     */
    private void initPager() {
        for (int i = 0; i < list.size(); i++) {
            // Types "1" and "4" share the single-choice page, "2" gets the multi-choice page, and
            // any other value, including null, gets the fill-blank page.
            if ("1".equals(list.get(i).getQsttype()) || "4".equals(list.get(i).getQsttype())) {
                //单选/判断
                QuestionSingleFragment fragment = new QuestionSingleFragment();
                // An empty subject id is passed, because this screen is driven by record_id alone.
                fragment.setPosition(i, list.size(), "");
                fragment.setValue(list.get(i));
                // Each page is put into error mode before it is added, and unlike the answering
                // screen no scroll listener is set.
                fragment.setError(true);
                mFragments.add(fragment);
            } else if ("2".equals(list.get(i).getQsttype())) {
                //多选
                QuestionMoreFragment fragment = new QuestionMoreFragment();
                fragment.setPosition(i, list.size(), "");
                fragment.setValue(list.get(i));
                fragment.setError(true);
                mFragments.add(fragment);
            } else {
                //填空
                QuestionFillBlankFragment fragment = new QuestionFillBlankFragment();
                fragment.setPosition(i, list.size(), "");
                fragment.setValue(list.get(i));
                fragment.setError(true);
                mFragments.add(fragment);
            }
        }

        // The adapter reads mFragments, so it is attached only after every page has been built.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The callbacks are empty, so page changes neither lock swiping nor hide the keyboard.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCurrentItem(int position) {
        // Ignores indexes outside the built pages, such as a card selection made before the fetch
        // returns.
        if (viewPager != null && position >= 0 && position < mFragments.size()) {
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the answer card view is routed here.
        if (v.equals(view_card)) {
            //题卡
            showQuestionCardDialog();
        }
    }

    private void showQuestionCardDialog() {
        QuestionCardDialog dialog = new QuestionCardDialog(context);
        dialog.setValue(list, viewPager.getCurrentItem());
        // setExam(true) is passed every time, whatever the isExam extra held.
        dialog.setExam(true);
        dialog.setOnSelectQuestionListener(new QuestionCardDialog.OnSelectQuestionListener() {
            @Override
            public void select(int index) {
                setCurrentItem(index);
            }
        });
        dialog.show();
    }

    /**
     * Serves the prebuilt pages by position, and the page count follows the size of mFragments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

/*
 * Runs a daily question paper: subject_id and daily_id from the intent drive a fetch, result turns
 * the returned paper list into one pager page per question, and commitPager sends every answer
 * back as JSON. The list field is shared state, so the pages, the answer card, the hint dialog and
 * the submission all read the same PaperListBean objects. Swiping is gated on whether the current
 * question has an answer, and every page receives the shared scroll listener, which toggles that
 * gate. isCommit blocks overlapping submissions until result_commit_error or result_commit clears
 * it.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dialog.QuestionTipsDialog;
import com.dialog.TipsSelectDialog;
import com.quarevex.QuestionFillBlankFragment;
import com.quarevex.QuestionMoreFragment;
import com.quarevex.QuestionSingleFragment;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.net.CommitDailyPaperAsyn;
import com.net.GetQuestionDayAsyn;
import com.utils.KeyboardUtils;
import com.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context;
    ControlScrollViewPager viewPager;
    View tv_right, tv_right2;
    View view_card;
    /**
     * Both ids are read from the intent in onCreate and go to the fetch and commit requests;
     * subject_id is also handed to every page.
     */
    String subject_id, daily_id;
    List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Starts empty so the hint dialog's bounds check holds before the fetch returns; with an empty
     * list commitPager finds no answers to check and posts "{}".
     */
    List<QuestionBean.PaperListBean> list = new ArrayList<>();

    /**
     * Set at the start of commitPager and cleared by a missing answer, result_commit_error or
     * result_commit; while it is true, further commitPager calls return at once.
     */
    boolean isCommit;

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
        setContentView(R.layout.activity_question);

        context = this;
        subject_id = getIntent().getStringExtra("subject_id");
        daily_id = getIntent().getStringExtra("daily_id");

        // initView has to run first, because the pager and click targets must already be found
        // when the fetch started in initData delivers a result that fills the pager.
        initView();
        initData();
        changeColor();
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the system back key share the same confirmation dialog.
                showBackDialog();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("");


        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        // tv_right2 acts as the hint button and is routed through onClick, while tv_right stays
        // hidden.
        tv_right2 = findViewById(R.id.tv_right2);
        tv_right2.setVisibility(View.VISIBLE);
        tv_right2.setOnClickListener(QuestionActivity.this);

        view_card = findViewById(R.id.view_card);
        view_card.setOnClickListener(QuestionActivity.this);

        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
    }

    public void changeColor() {
        // Colours come from skin package strings; Color.parseColor throws IllegalArgumentException
        // for any string it cannot parse, such as an empty one.
        findViewById(R.id.title_bar_layout)
                .setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title))
                .setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initData() {
        // The request runs on the base activity's mQueue; no pages exist until result is called.
        new GetQuestionDayAsyn(context).postHttp(mQueue, subject_id, daily_id);
    }

    /**
     * 获取成功
     *
     * @param questionBean
     */
    public void result(QuestionBean questionBean) {
        // Replaces the list rather than merging into it; initPager then appends pages to
        // mFragments, which starts empty.
        list = questionBean.getPaperList();
        initPager();
    }

    /**
     * 设置viewpager
     */
    private void initPager() {
        // Types "1" and "4" share the single-choice page, "2" gets the multi-choice page, and any
        // other value, including null, falls through to the fill-blank page.
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getQsttype()) || "4".equals(list.get(i).getQsttype())) {
                //单选/判断
                QuestionSingleFragment fragment = new QuestionSingleFragment();
                // Each page gets its index and the total; for example, the third of ten questions
                // gets (2, 10, subject_id).
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setListener(onViewPagerCanScrollListener);
                mFragments.add(fragment);
            } else if ("2".equals(list.get(i).getQsttype())) {
                //多选
                QuestionMoreFragment fragment = new QuestionMoreFragment();
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setListener(onViewPagerCanScrollListener);
                mFragments.add(fragment);
            } else {
                //填空
                QuestionFillBlankFragment fragment = new QuestionFillBlankFragment();
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setListener(onViewPagerCanScrollListener);
                mFragments.add(fragment);
            }
        }

        // The adapter reads mFragments directly, so it must be attached only after the loop has
        // filled that list.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //回答过后才能滑动
                if (TextUtils.isEmpty(list.get(position).getMyAnswer()))
                    viewPager.setScrollable(false);
                else
                    viewPager.setScrollable(true);

                // Hides any keyboard left open by a fill-blank page when the user moves to another
                // page.
                KeyboardUtils.hideKeyboard(QuestionActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCurrentItem(int position) {
        // Ignores indexes outside the built pages, such as any card selection made before the
        // pages exist.
        if (viewPager != null && position >= 0 && position < mFragments.size()) {
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(view_card)) {
            //题卡
            showQuestionCardDialog();
        } else if (v.equals(tv_right2)) {
            //提示
            showQuestionTipsDialog();
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    private void showBackDialog() {
        TipsSelectDialog tipsSelectDialog = new TipsSelectDialog(context);
        tipsSelectDialog.setValue("确定要退出答题？退出后作答历史将不会保存");
        tipsSelectDialog.setOnClickListener(new TipsSelectDialog.OnClickListener() {
            @Override
            public void clickLeft() {
                tipsSelectDialog.dismiss();
                finish();
            }

            @Override
            public void clickRight() {
                tipsSelectDialog.dismiss();
            }
        });
        tipsSelectDialog.show();
    }

    /**
     * 提交问卷
     */
    public void commitPager() {
        // Stops a second tap from posting the paper again while the first request is still
        // pending.
        if (isCommit) return;
        isCommit = true;

        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            QuestionBean.PaperListBean bean = list.get(i);
            // The first empty answer aborts the whole submission before anything is sent, and it
            // clears the flag so the user can retry.
            if (TextUtils.isEmpty(bean.getMyAnswer())) {
                ToastUtils.show(context, "请答完所有题后再提交");
                isCommit = false;
                return;
            } else {
                try {
                    // Answers are keyed by question id, so a bean with qstid "7" and answer "A"
                    // adds "7":"A"; two beans with the same id leave only the later answer.
                    jsonObject.put(bean.getQstid(), bean.getMyAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The flag stays set here and is cleared only by one of the two result callbacks.
        new CommitDailyPaperAsyn(context).postHttp(mQueue, subject_id, daily_id, jsonObject.toString());
    }

    /**
     * 提交失败
     */
    public void result_commit_error() {
        isCommit = false;
    }

    /**
     * 提交成功
     */
    public void result_commit(String success_num, String success_rate, String use_time, String error_num, String score) {
        // On success, the flag is cleared and the five score strings are passed as extras to the
        // finish screen.
        isCommit = false;
        Intent intent = new Intent(context, HomeQuestionFinishActivity.class);
        intent.putExtra("success_num", success_num);
        intent.putExtra("success_rate", success_rate);
        intent.putExtra("use_time", use_time);
        intent.putExtra("error_num", error_num);
        intent.putExtra("score", score);
        startActivity(intent);
        // Result code 1 is set before finish, so a caller that started this screen for a result
        // receives it.
        setResult(1);
        finish();
    }

    private void showQuestionCardDialog() {
        QuestionCardDialog dialog = new QuestionCardDialog(context);
        // The dialog gets the shared list and the current page index, and a selection comes back
        // through setCurrentItem with its bounds check.
        dialog.setValue(list, viewPager.getCurrentItem());
        dialog.setOnSelectQuestionListener(new QuestionCardDialog.OnSelectQuestionListener() {
            @Override
            public void select(int index) {
                setCurrentItem(index);
            }
        });
        dialog.show();
    }

    private void showQuestionTipsDialog() {
        int index = viewPager.getCurrentItem();
        // Before the fetch returns, the list is empty while getCurrentItem still gives 0, so this
        // check keeps the dialog from reading a missing question.
        if (index < 0 || index >= list.size()) return;
        QuestionTipsDialog dialog = new QuestionTipsDialog(context);
        dialog.setValue(list.get(index).getAnalysis());
        dialog.show();
    }

    public interface OnViewPagerCanScrollListener {
        void canScroll(boolean canScroll);
    }

    /**
     * Handed to every page so the page can lift or restore the swipe lock; it checks viewPager for
     * null before using it.
     */
    OnViewPagerCanScrollListener onViewPagerCanScrollListener = new OnViewPagerCanScrollListener() {
        @Override
        public void canScroll(boolean canScroll) {
            if (viewPager != null)
                viewPager.setScrollable(canScroll);
        }
    };

    /**
     * Serves the prebuilt pages from mFragments by position, and the page count follows that
     * list's size.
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

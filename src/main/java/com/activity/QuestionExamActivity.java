/*
 * Runs a timed exam for one subject, whose id and type come from the launching intent. initData
 * requests the paper, and result receives it: result merges any answers saved locally for this
 * token and subject, builds one pager page per question and starts the countdown. The answers are
 * read back from the beans in list. keepPager sends them with the remaining seconds to save
 * progress, and commitPager submits them when the user confirms or when time runs out.
 * result_commit then clears the local copy and opens the finish screen, and until that happens
 * onPause writes the list to shared preferences.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.bean.QuestionBean;
import com.dialog.QuestionCardDialog;
import com.dialog.TipsSelectDialog;
import com.quarevex.QuestionFillBlankFragment;
import com.quarevex.QuestionMoreFragment;
import com.quarevex.QuestionSingleFragment;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.google.gson.Gson;
import com.weltevel.barlibrary.ImmersionBar;
import com.net.CommitExamPaperAsyn;
import com.net.GetQuestionExamAsyn;
import com.net.KeepExamPaperAsyn;
import com.utils.KeyboardUtils;
import com.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionExamActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context;
    ControlScrollViewPager viewPager;
    List<Fragment> mFragments = new ArrayList<>();
    String subject_id;
    String subject_type;
    /**
     * Question beans shared with the pages; every save, submit and unanswered count reads myAnswer
     * from these objects.
     */
    List<QuestionBean.PaperListBean> list = new ArrayList<>();

    View view_card, tv_right;
    TextView tv_time;
    /**
     * Entry flag for the first paper request; showTipsDialog asks again with "1" or "2" instead.
     */
    String enter = "";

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
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#ffffff").navigationBarColor(R.color.black).keyboardEnable(true).init();
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_question);
        context = this;
        subject_id = getIntent().getStringExtra("subject_id");
        subject_type = getIntent().getStringExtra("subject_type");
        initView();
        initData();

        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepPager();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("");
        tv_time = ((TextView) findViewById(R.id.tv_time));
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        view_card = findViewById(R.id.view_card);
        view_card.setOnClickListener(this);
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
    }

    /**
     * 颜色变换
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(getResources().getColor(R.color.white));
        Util.newColorPicIV(context, ((ImageView) findViewById(R.id.iv_back)), R.drawable.img_back, getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
    }


    private void initData() {
        new GetQuestionExamAsyn(context).postHttp(mQueue, subject_id, enter);
    }

    public void result(QuestionBean bean) {
        // The key is the stored token value joined with subject_id, the same key that onPause
        // writes and result_commit clears.
        String answer = SPFUtile.getSharePreferensFinals(SPFUtile.getSharePreferensFinals("token", context) + subject_id, context);
        list = bean.getPaperList();
        if (!TextUtils.isEmpty(answer)) {
            // onPause stores a bare JSON array of beans, so it is wrapped under "paperList" to let
            // Gson parse it as a QuestionBean.
            List<QuestionBean.PaperListBean> list_local = new Gson().fromJson("{\"paperList\":" + answer + "}", QuestionBean.class).getPaperList();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < list_local.size(); i++) {
                // If a qstid repeats, the last saved answer wins.
                map.put(list_local.get(i).getQstid(), list_local.get(i).getMyAnswer());
            }
            for (int i = 0; i < list.size(); i++) {
                // Locally saved answers replace the server's; a question with no saved entry gets
                // null here.
                list.get(i).setMyAnswer(map.get(list.get(i).getQstid()));
            }
        }
        Log.e("lz RemainTime", bean.getRemainTime());
        // Remaining seconds for the countdown; a value that is not an integer throws
        // NumberFormatException.
        time = Integer.parseInt(bean.getRemainTime());
        initPager();

        // Pages are built before the countdown starts, so the timer never runs over an empty
        // pager.
        startDownTime();
    }

    /**
     * Left keeps going with enter "1", right starts over with "2"; both dismiss first and then
     * request the paper again.
     */
    public void showTipsDialog(String tip) {
        TipsSelectDialog tipsSelectDialog = new TipsSelectDialog(context);
        tipsSelectDialog.setValue(tip);
        tipsSelectDialog.setCancelable();
        tipsSelectDialog.setLeftText("继续答题");
        tipsSelectDialog.setRightText("重新答题");
        tipsSelectDialog.setOnClickListener(new TipsSelectDialog.OnClickListener() {
            @Override
            public void clickLeft() {
                tipsSelectDialog.dismiss();
                new GetQuestionExamAsyn(context).postHttp(mQueue, subject_id, "1");
            }

            @Override
            public void clickRight() {
                tipsSelectDialog.dismiss();
                new GetQuestionExamAsyn(context).postHttp(mQueue, subject_id, "2");
            }
        });
        tipsSelectDialog.show();
    }


    /**
     * Wall-clock start of the countdown; keepPager and commitPager subtract the elapsed whole
     * seconds from time.
     */
    long startTime;
    int time = 0;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pending posts before reposting keeps a single tick in the queue.
            handler.removeCallbacks(runnable);
            long curTime = System.currentTimeMillis();
            // Remaining time comes from the wall clock, not from a count of ticks, so a late tick
            // does not drift. With time=600 and 125.4 s elapsed, the integer division gives 125
            // and the display shows "00:07:55". Once elapsed reaches time*1000 ms the paper is
            // submitted.
            if (curTime - startTime < time * 1000) {
                handler.postDelayed(runnable, 1000);
                tv_time.setText(parseTime(time - (curTime - startTime) / 1000));
            } else {
                commitPager();
            }
        }
    };

    private void startDownTime() {
        startTime = System.currentTimeMillis();
        tv_time.setText(parseTime(time));
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds; for example, 3725 gives h=1,
     * m=2, s=5 and "01:02:05". Hours of 100 or more are printed in full.
     */
    private String parseTime(long time) {
        int h = (int) (time / 3600);
        int m = (int) (time / 60 % 60);
        int s = (int) (time % 60);
        String timeStr = "";
        if (h == 0) {
            timeStr = "00:";
        } else if (h < 10) {
            timeStr = "0" + h + ":";
        } else {
            timeStr = h + ":";
        }
        if (m == 0) {
            timeStr = timeStr + "00:";
        } else if (m < 10) {
            timeStr = timeStr + "0" + m + ":";
        } else {
            timeStr = timeStr + m + ":";
        }
        if (s == 0) {
            timeStr = timeStr + "00";
        } else if (s < 10) {
            timeStr = timeStr + "0" + s;
        } else {
            timeStr = timeStr + s;
        }
        return timeStr;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped after a commit so the cleared entry is not rewritten, and skipped while no paper
        // has arrived yet.
        if (!isCommit && !list.isEmpty()) {
            String userId = SPFUtile.getSharePreferensFinals("token", context);
            HashMap<String, String> answer = new HashMap<>();
            answer.put(userId + subject_id, new Gson().toJson(list));
            SPFUtile.saveSharePreferensFinals(answer, QuestionExamActivity.this);
        }
    }

    private void initPager() {
        for (int i = 0; i < list.size(); i++) {
            // qsttype "1" or "4" uses the single-choice page, "2" the multi-choice page, and any
            // other value, null included, the fill-blank page.
            if ("1".equals(list.get(i).getQsttype()) || "4".equals(list.get(i).getQsttype())) {
                QuestionSingleFragment fragment = new QuestionSingleFragment();
                // Each page gets its index, the total count and the subject, plus its own bean and
                // the exam flag.
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setExam(true);
                mFragments.add(fragment);
            } else if ("2".equals(list.get(i).getQsttype())) {
                QuestionMoreFragment fragment = new QuestionMoreFragment();
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setExam(true);
                mFragments.add(fragment);
            } else {
                QuestionFillBlankFragment fragment = new QuestionFillBlankFragment();
                fragment.setPosition(i, list.size(), subject_id);
                fragment.setValue(list.get(i));
                fragment.setExam(true);
                mFragments.add(fragment);
            }
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the soft keyboard on every page change, so a keyboard opened on one page
                // is not left over the next.
                KeyboardUtils.hideKeyboard(QuestionExamActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions and a missing pager are ignored; a valid one scrolls smoothly.
        if (viewPager != null && position >= 0 && position < mFragments.size()) {
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(view_card)) {
            showQuestionCardDialog();
        } else if (v.equals(tv_right)) {
            clickCommitPager();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly; it only sends the
        // progress save.
        keepPager();
    }

    /**
     * 暂时保存考试状态
     */
    private void keepPager() {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            QuestionBean.PaperListBean paperListBean = list.get(i);
            try {
                // Answers are keyed by qstid. org.json removes a key whose value is null, so
                // unanswered questions are left out, and a null qstid throws JSONException, which
                // is logged and skipped.
                jsonObject.put(paperListBean.getQstid(), paperListBean.getMyAnswer());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long curTime = System.currentTimeMillis();
        // Remaining seconds are sent as a string; with time=600 and 90.7 s elapsed, this is "510".
        new KeepExamPaperAsyn(context).postHttp(mQueue, subject_id, jsonObject.toString(), "" + (time - (curTime - startTime) / 1000));
    }


    public void finishExam() {
        finish();
    }


    int notAnswerNum = 0;

    private void clickCommitPager() {
        // The counter is reset because the same field is reused on every tap.
        notAnswerNum = 0;
        // A new confirmation may submit again, e.g. after a failed submit.
        isSubmitting = false;
        for (int i = 0; i < list.size(); i++) {
            // Both null and empty answers count as unanswered; for example, three of them give the
            // message "还有3题没做，确定要交卷吗".
            if (TextUtils.isEmpty(list.get(i).getMyAnswer())) {
                notAnswerNum++;
            }
        }
        TipsSelectDialog tipsSelectDialog = new TipsSelectDialog(context);
        if (notAnswerNum == 0) {
            tipsSelectDialog.setValue("确定要交卷吗");
        } else {
            tipsSelectDialog.setValue("还有" + notAnswerNum + "题没做，确定要交卷吗");
        }
        tipsSelectDialog.setOnClickListener(new TipsSelectDialog.OnClickListener() {
            @Override
            public void clickLeft() {
                // Left confirms the submission, and right only closes the dialog.
                commitPager();
                tipsSelectDialog.dismiss();
            }

            @Override
            public void clickRight() {
                tipsSelectDialog.dismiss();
            }
        });
        tipsSelectDialog.show();
    }

    boolean isSubmitting;

    private void commitPager() {
        // The flag blocks a second submission when both the timeout and the dialog trigger one.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        // Stops the countdown so it cannot submit again while the request is pending.
        handler.removeCallbacks(runnable);
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            QuestionBean.PaperListBean paperListBean = list.get(i);
            try {
                jsonObject.put(paperListBean.getQstid(), paperListBean.getMyAnswer());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long curTime = System.currentTimeMillis();
        // After a timeout the elapsed time has already reached time, so the value sent is zero or
        // slightly below it.
        new CommitExamPaperAsyn(context).postHttp(mQueue, subject_id, jsonObject.toString(), "" + (time - (curTime - startTime) / 1000));
    }

    private void showQuestionCardDialog() {
        QuestionCardDialog questionCardDialog = new QuestionCardDialog(context);
        questionCardDialog.setValue(list, viewPager.getCurrentItem());
        questionCardDialog.setExam(true);
        questionCardDialog.setOnSelectQuestionListener(new QuestionCardDialog.OnSelectQuestionListener() {
            @Override
            public void select(int position) {
                setCurrentItem(position);
            }
        });
        questionCardDialog.show();
    }

    boolean isCommit;

    public void result_commit(String success_num, String success_rate, String use_time, String error_num, String ispass) {
        String userId = SPFUtile.getSharePreferensFinals("token", context);
        HashMap<String, String> answer = new HashMap<>();
        // An empty string makes result treat the next attempt as having no saved answers.
        answer.put(userId + subject_id, "");
        SPFUtile.saveSharePreferensFinals(answer, QuestionExamActivity.this);

        // Set before finish so that the onPause that follows does not store the answers again.
        isCommit = true;
        Intent intent = new Intent(context, HomeExamFinishActivity.class);
        intent.putExtra("success_num", success_num);
        intent.putExtra("success_rate", success_rate);
        intent.putExtra("use_time", use_time);
        intent.putExtra("error_num", error_num);
        intent.putExtra("ispass", ispass);
        startActivity(intent);
        // Result code 1 tells the caller the exam was submitted.
        setResult(1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping every queued callback stops the countdown from submitting after the screen
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Serves the prebuilt pages from mFragments, so the page count always matches what initPager
     * added.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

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

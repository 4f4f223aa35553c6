/*
 * Runs a DISC questionnaire one question at a time and submits the chosen options. onCreate
 * requests the question list for the paper_id extra and wires the title bar and four option views;
 * getList receives the questions and shows the first. Each tap goes through changeBac, which
 * records the option under the current 1-based question number in answer, highlights it, and after
 * 200 ms shows the next question, or asks for confirmation on the last one. Confirming sends the
 * answers through CommitDISCasyn, whose success callback calls submit to open DISCResultActivity
 * and close this screen.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DISCActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView title;
    private Button leftBtn;
    private Button rightBtn;
    private RelativeLayout title_bar_layout;
    /**
     * Option views, filled in initView from the ids in tv_int at the same index; index j holds
     * option j+1.
     */
    private TextView[] tv = new TextView[4];
    private int[] tv_int = new int[]{R.id.disc_one, R.id.disc_two, R.id.disc_three, R.id.disc_four};
    private TextView num_tv;

    /**
     * Maps the question number as a string to the chosen option 1–4 as a string, e.g.
     * {"1":"3","2":"1"}; a repeated tap on the same question overwrites its entry.
     */
    HashMap<String, String> answer = new HashMap<>();

    /**
     * Created on the UI thread along with the activity, so runnables posted here run on that
     * thread and may update views.
     */
    Handler handler = new Handler();
    /**
     * 1-based number of the question being answered; it is also the key written into answer.
     */
    private int addNum = 1;

    /**
     * 题目集合
     */
    List<GetCharacterQuesListTwoModel> characterQuesListTwoModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disc);
        initView();
        changeColor();
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        //接口
        GetCharacterQuesListasyn getCharacterQuesListasyn = new GetCharacterQuesListasyn(this);
        // Loads the questions for the paper chosen by the caller's paper_id extra.
        getCharacterQuesListasyn.postHttp(mQueue, getIntent().getStringExtra("paper_id"));

        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);

        for (int i = 0; i < 4; i++) {
            tv[i] = (TextView) findViewById(tv_int[i]);
            tv[i].setOnClickListener(this);
        }
        num_tv = (TextView) findViewById(R.id.num_tv);
    }


    public void chooseImage(TextView textView, int src) {
        Drawable drawable = getResources().getDrawable(
                src);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * @param i 用户选择第*项
     */
    public void changeBac(int i) {
        // This also ignores taps before questions arrive: with an empty list, addNum 1 > 0 returns
        // at once.
        if (addNum > characterQuesListTwoModels.size()) {
            return;
        }
        answer.put(addNum + "", i + "");
        for (int j = 0; j < 4; j++) {
            // i is 1-based and j is 0-based, so option 2 highlights tv[1] and the other three get
            // the plain background.
            if (j == i - 1) {
                chooseImage(tv[j], R.drawable.red_s_bac);
            } else {
                chooseImage(tv[j], R.drawable.m_red_bac);
            }
        }
        // On the last question addNum is not advanced, so another tap rewrites the last answer and
        // opens the dialog again.
        if (addNum == characterQuesListTwoModels.size()) {
            dialog("试题已完成,是否确认提交?", answer);
        } else {
            // Runs 200 ms later, after the addNum++ below, so addNum - 1 then indexes the next
            // question. Example with 3 questions: on question 1 a tap on option 2 stores "1"→"2",
            // addNum becomes 2, and the runnable shows list item 1, which is question 2.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (addNum <= characterQuesListTwoModels.size()) {
                        for (int j = 0; j < 4; j++) {
                            chooseImage(tv[j], R.drawable.m_red_bac);
                        }
                    }
                    // Shows the question's qsno followed by the total count in brackets.
                    num_tv.setText(characterQuesListTwoModels.get(addNum - 1).getQsno() + "(" + characterQuesListTwoModels.size() + ")");
                    tv[0].setText(characterQuesListTwoModels.get(addNum - 1).getOption1());
                    tv[1].setText(characterQuesListTwoModels.get(addNum - 1).getOption2());
                    tv[2].setText(characterQuesListTwoModels.get(addNum - 1).getOption3());
                    tv[3].setText(characterQuesListTwoModels.get(addNum - 1).getOption4());
                }
            }, 200);
            addNum++;
        }
    }

    /**
     * Cancel leaves the test without sending anything; OK sends the recorded answers through
     * CommitDISCasyn, which shows its own progress dialog and calls submit on success.
     */
    public void dialog(String title, final HashMap<String, String> mem_answers) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(
                DISCActivity.this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(title);
        // Touching outside does not close the dialog, so the user has to pick one of its two
        // buttons.
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("放弃测试");
        alertDialogBase
                .setCancleListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                        finish();
                    }
                });
        alertDialogBase.setOK("提交试题");
        alertDialogBase
                .setOkListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        CommitDISCasyn commitDISCasyn = new CommitDISCasyn(
                                DISCActivity.this);
                        commitDISCasyn.postHttp(mQueue, answer);
                        alertDialogBase.dismiss();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Maps the four option views to option numbers 1 to 4 for changeBac; the back button
        // closes the test without a prompt.
        switch (v.getId()) {
            case R.id.disc_one:
                changeBac(1);
                break;
            case R.id.disc_two:
                changeBac(2);
                break;
            case R.id.disc_three:
                changeBac(3);
                break;
            case R.id.disc_four:
                changeBac(4);
                break;
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据，刷新问题
     *
     * @param characterQuesListTwoModels
     */
    public void getList(List<GetCharacterQuesListTwoModel> characterQuesListTwoModels) {
        // The list is stored even when it is empty, which keeps changeBac ignoring taps.
        this.characterQuesListTwoModels = characterQuesListTwoModels;
        if (characterQuesListTwoModels.size() <= 0) {
            return;
        }
        num_tv.setText(characterQuesListTwoModels.get(0).getQsno() + "(" + characterQuesListTwoModels.size() + ")");
        tv[0].setText(characterQuesListTwoModels.get(0).getOption1());
        tv[1].setText(characterQuesListTwoModels.get(0).getOption2());
        tv[2].setText(characterQuesListTwoModels.get(0).getOption3());
        tv[3].setText(characterQuesListTwoModels.get(0).getOption4());
    }

    /**
     * Same layout as the submit dialog, but OK only closes it so the test goes on; cancel still
     * finishes the activity.
     */
    public void dialog(String title) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(
                DISCActivity.this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(title);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("放弃测试");
        alertDialogBase
                .setCancleListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                        finish();
                    }
                });
        alertDialogBase.setOK("继续测试");
        alertDialogBase
                .setOkListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                    }
                });

    }

    /**
     * Called by CommitDISCasyn on success. The result page gets the paper id, the title and the
     * server's times value as firstTime, and this screen finishes so Back does not return to the
     * answered test.
     */
    public void submit(List<CommitDISCModel> commitCharModel, String times) {
        Intent intent = new Intent(DISCActivity.this,
                DISCResultActivity.class);
        intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("firstTime",times);
        startActivity(intent);
        finish();
    }
}

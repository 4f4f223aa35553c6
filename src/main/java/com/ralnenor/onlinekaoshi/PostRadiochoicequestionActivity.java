/*
 * Drives a practice screen for single-choice and true/false questions: it requests a question from
 * one of two endpoint families chosen by the "zs" extra, shows it through join (or shows a message
 * through joinstring when there is none), lets the user pick one of up to six options, submits the
 * pick and shows the outcome through commit. The fields num, qstid, sure and flag carry state
 * between these steps: the picked option number, the loaded question id, whether the question has
 * been submitted, and whether it is in favourites. The steps form a cycle: loading a question sets
 * sure to "2", a submission sets it to "1" and unlocks the favourite button, and tapping next
 * clears the selection and result panel before requesting another question. join, commit and
 * joinstring are public entry points that receive the server's data.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单项选择题/判断题练习
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PostRadiochoicequestionActivity extends BaseActivity implements View.OnClickListener {
    Context mContext;
    TextView tv_post_number, tv_post_sure, tv_post_next, tv_post_pattern_content, tv_post_choose_one, tv_post_choose_two, tv_post_choose_three, tv_post_choose_four, tv_post_choose_five, tv_post_choose_sex, tv_post_analysis, tv_post_analysis_content;
    String analysis_content = "";
    TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f;
    ImageView imageview;
    LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f, linearlayout, linear_my;
    ScrollView scrollView;
    View gone_view;
    /**
     * Backgrounds for the option markers: index 0 is the unselected marker used to reset every
     * option, and index 3 marks the correct option when a submitted answer is wrong.
     */
    int[] drawable = {R.drawable.register_radiobuttons, R.drawable.register_radiobutton, R.drawable.dui_three, R.drawable.cuo_three};
    /**
     * Number of the picked option, "1" to "6" in the order A to F, or empty when nothing is
     * picked; commit parses it as an int and submits it as given.
     */
    String num = "";
    /**
     * Submission state of the current question: "1" after commit has run, "2" after join loads a
     * question, empty before any load; the favourite toggle only works on "1".
     */
    String sure = "";
    TextView tv_my, tv_mywrong, tv_mywrongimage, tv_no;
    Button leftBtn, rightBtnfour;

    private RelativeLayout title_bar_layout;
    TextView title_text;

    /**
     * Inflates the layout, binds views and starts the first question request in initView, then
     * applies the theme color; changeColor must come after initView because it styles tv_post_sure
     * and tv_post_next, which initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postradiochoicequestion);
        mContext = this;
        initView();
        changeColor();
    }

    /**
     * Applies changeColorUtil's color to the title bar and to the submit and next buttons, so
     * these match the theme color also used for option markers in onClick and commit.
     */
    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(tv_post_sure, changeColorUtil.color(), 20);
        ChangeColorUtil.BitmapDra(tv_post_next, changeColorUtil.color(), 20);
    }

    /**
     * Starts the question request and then looks up every view; join and joinstring write to these
     * fields, so the response must be delivered after this method returns.
     */
    private void initView() {
        // A "zs" extra of "2" selects the zs_ endpoint; any other value uses the plain endpoint,
        // and the same choice is repeated for next, submit and favourite calls. A missing "zs"
        // extra makes this equals call throw.
        if (getIntent().getStringExtra("zs").equals("2")) {
            new PostRadiochoicequesttionasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("subject_type"), PostRadiochoicequestionActivity.this, ConstGloble.zs_getPracQues);
        } else {
            new PostRadiochoicequesttionasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("subject_type"), PostRadiochoicequestionActivity.this, ConstGloble.getPracQues);
        }
        scrollView = (ScrollView) findViewById(R.id.sl);
        post_isshow_ll = (LinearLayout) findViewById(R.id.post_isshow_ll);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_no = (TextView) findViewById(R.id.tv_no);
        // subject_type "1" titles the screen as single choice; every other value, including a
        // true/false type, shows the true/false title.
        if (getIntent().getStringExtra("subject_type").equals("1")) {
            title_text.setText("单项选择题");
        } else {
            title_text.setText("判断题");
        }
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        imageview = (ImageView) findViewById(R.id.imageview);
        rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
        rightBtnfour.setOnClickListener(this);
        gone_view = findViewById(R.id.gone_view);
        tv_my = (TextView) findViewById(R.id.tv_my);
        linear_my = (LinearLayout) findViewById(R.id.linear_my);
        tv_post_number = (TextView) findViewById(R.id.tv_post_number);
        tv_post_pattern_content = (TextView) findViewById(R.id.tv_post_pattern_content);
        tv_post_choose_one = (TextView) findViewById(R.id.tv_post_choose_one);
        tv_post_choose_two = (TextView) findViewById(R.id.tv_post_choose_two);
        tv_post_choose_three = (TextView) findViewById(R.id.tv_post_choose_three);
        tv_post_choose_four = (TextView) findViewById(R.id.tv_post_choose_four);
        tv_post_choose_five = (TextView) findViewById(R.id.tv_post_choose_five);
        tv_post_choose_sex = (TextView) findViewById(R.id.tv_post_choose_sex);

        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_e = (TextView) findViewById(R.id.tv_e);
        tv_f = (TextView) findViewById(R.id.tv_f);

        linear_a = (LinearLayout) findViewById(R.id.linear_a);
        linear_b = (LinearLayout) findViewById(R.id.linear_b);
        linear_c = (LinearLayout) findViewById(R.id.linear_c);
        linear_d = (LinearLayout) findViewById(R.id.linear_d);
        linear_e = (LinearLayout) findViewById(R.id.linear_e);
        linear_f = (LinearLayout) findViewById(R.id.linear_f);

        linear_a.setOnClickListener(this);
        linear_b.setOnClickListener(this);
        linear_c.setOnClickListener(this);
        linear_d.setOnClickListener(this);
        linear_e.setOnClickListener(this);
        linear_f.setOnClickListener(this);

        tv_post_sure = (TextView) findViewById(R.id.tv_post_sure);
        tv_post_analysis = (TextView) findViewById(R.id.tv_post_analysis);
        tv_post_analysis_content = (TextView) findViewById(R.id.tv_post_analysis_content);
        tv_post_next = (TextView) findViewById(R.id.tv_post_next);
        tv_post_sure.setOnClickListener(this);
        tv_post_next.setOnClickListener(this);
        // The list order A to F matters: commit maps list index j to option number j + 1, so index
        // 0 is option "1".
        list_textview.add(tv_a);
        list_textview.add(tv_b);
        list_textview.add(tv_c);
        list_textview.add(tv_d);
        list_textview.add(tv_e);
        list_textview.add(tv_f);

        // Every marker starts in the unselected state before any question arrives.
        for (int i = 0; i < list_textview.size(); i++) {
            list_textview.get(i).setBackgroundResource(drawable[0]);
        }
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        tv_mywrongimage = (TextView) findViewById(R.id.tv_mywrongimage);
        tv_mywrong = (TextView) findViewById(R.id.tv_mywrong);
    }

    /**
     * Treats the back key like the left title button, finishing with result code 1000 so the
     * caller gets the same result either way; false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            setResult(1000);
            finish();
        }
        return false;
    }

    /**
     * Handles option picks, the favourite toggle, next and submit; option taps stay possible only
     * until commit disables the option rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                setResult(1000);
                finish();
                break;
            // Each option tap tints the tapped marker with the theme color and resets the other
            // five, so exactly one marker looks selected, and records the option number in num.
            // For example, tapping row C sets num to "3".
            case R.id.linear_a:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_a, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "1";
                break;

            case R.id.linear_b:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_b, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "2";
                break;
            case R.id.linear_c:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_c, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "3";
                break;

            case R.id.linear_d:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_d, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "4";
                break;

            case R.id.linear_e:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_e, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "5";
                break;
            case R.id.linear_f:
                Util.newColorPic(PostRadiochoicequestionActivity.this, tv_f, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                num = "6";
                break;
            // Favourite toggle: only works once the current question is submitted, and it flips
            // flag and the button image right away without waiting for the server reply.
            case com.weltevel.R.id.rightBtnfour:
                if (sure.equals("1")) {
                    // When flag is true the question is already a favourite, so "0" is sent to
                    // remove it; otherwise "1" is sent to add it.
                    if (flag) {
                        if (getIntent().getStringExtra("zs").equals("2")) {
                            new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "0");
                        } else {
                            new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "0");
                        }
                        rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
                        flag = false;
                    } else {
                        if (getIntent().getStringExtra("zs").equals("2")) {
                            new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "1");
                        } else {
                            new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "1");
                        }
                        rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
                        flag = true;
                    }
                } else {
                    // Before a submission sure is "2" or empty, so the user is asked to submit an
                    // answer first.
                    Toast.makeText(this, "请先选择答案进行提交后再收藏", Toast.LENGTH_LONG).show();
                }
                break;
            // Resets the screen for a new question: clears the favourite state, the pick in num,
            // every marker, the analysis and the result panel, swaps next back to submit and makes
            // the option rows clickable again before requesting the next question.
            case R.id.tv_post_next://下一题
                rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
                flag = false;
                num = "";
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                tv_post_analysis.setVisibility(View.GONE);
                tv_post_analysis_content.setVisibility(View.GONE);
                tv_post_analysis_content.setText("");
                tv_my.setText("");
                linear_my.setVisibility(View.GONE);
                tv_post_next.setVisibility(View.GONE);
                tv_post_sure.setVisibility(View.VISIBLE);
                linear_a.setClickable(true);
                linear_b.setClickable(true);
                linear_c.setClickable(true);
                linear_d.setClickable(true);
                linear_e.setClickable(true);
                linear_f.setClickable(true);
                // Same endpoint choice as in initView; the reply reaches join, which fills the
                // cleared views.
                if (getIntent().getStringExtra("zs").equals("2")) {
                    new PostRadiochoicequesttionasyn(PostRadiochoicequestionActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("subject_type"), PostRadiochoicequestionActivity.this, ConstGloble.zs_getPracQues);
                } else {
                    new PostRadiochoicequesttionasyn(PostRadiochoicequestionActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("subject_type"), PostRadiochoicequestionActivity.this, ConstGloble.getPracQues);
                }
                break;
            // Submits the picked option number with the current qstid; without a pick nothing is
            // sent and a toast asks for a choice.
            case R.id.tv_post_sure://提交
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请选择答案", Toast.LENGTH_LONG).show();
                } else {
                    if (getIntent().getStringExtra("zs").equals("2")) {
                        new CommitPracQuesasyn(PostRadiochoicequestionActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, num, PostRadiochoicequestionActivity.this, ConstGloble.zs_commitPracQues);
                    } else {
                        new CommitPracQuesasyn(PostRadiochoicequestionActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, num, PostRadiochoicequestionActivity.this, ConstGloble.commitPracQues);
                    }
                }
                break;
        }
    }

    /**
     * Option markers in order A to F, filled in initView and walked by index in commit.
     */
    List<TextView> list_textview = new ArrayList<TextView>();
    int image_id[] = {R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two};
    /**
     * True when the current question is in favourites; set from the server in join and flipped by
     * the favourite toggle.
     */
    boolean flag = false; //是否收藏
    /**
     * Id of the question on screen, taken from join and sent with both the submission and the
     * favourite calls.
     */
    String qstid = "";
    String jjText = "";
    int pageIndex = 0;
    LinearLayout post_isshow_ll;
    /**
     * "1" marks the last question of the round; join then shows the dialog saying a new round has
     * started.
     */
    String isLastQues = ""; //1:是最后一题

    /**
     * Shows one question from the server bean: the text, up to six options, an optional picture
     * and the favourite state, and it resets sure to "2" so the question cannot be added to
     * favourites before it is submitted.
     */
    public void join(GetPracQuesBean content) {
        isLastQues = content.getIsLastQues();
        rightBtnfour.setVisibility(View.VISIBLE);
        // The "postradio" preference is written right after the guide dialog is shown, so the
        // guide appears only while that preference is empty, normally on the first question ever
        // loaded.
        String s = SPFUtile.getSharePreferensFinals("postradio", this);
        if (TextUtils.isEmpty(s)) {
            new DialogLeader(1, this, "0", "100").show();
            HashMap<String, String> pragrames = new HashMap<String, String>();
            pragrames.put("postradio", "true");
            SPFUtile.saveSharePreferensFinals(pragrames, this);
        }
        sure = "2";//未提交，暂不能收藏
        scrollView.setVisibility(View.VISIBLE);
        tv_post_pattern_content.setText(content.getQstdesc().toString());
        // An option with empty text hides its whole row and clears its label, so a question shows
        // only the options it has; the label is cleared so text from the previous question does
        // not remain.
        if (TextUtils.isEmpty(content.getOption1().toString())) {
            linear_a.setVisibility(View.GONE);
            tv_post_choose_one.setText("");
        } else {
            tv_post_choose_one.setText(content.getOption1().toString());
            linear_a.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.getOption2().toString())) {
            linear_b.setVisibility(View.GONE);
            tv_post_choose_two.setText("");
        } else {
            tv_post_choose_two.setText(content.getOption2().toString());
            linear_b.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.getOption3().toString())) {
            linear_c.setVisibility(View.GONE);
            tv_post_choose_three.setText("");
        } else {
            tv_post_choose_three.setText(content.getOption3().toString());
            linear_c.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.getOption4().toString())) {
            linear_d.setVisibility(View.GONE);
            tv_post_choose_four.setText("");
        } else {
            tv_post_choose_four.setText(content.getOption4().toString());
            linear_d.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.getOption5().toString())) {
            linear_e.setVisibility(View.GONE);
            tv_post_choose_five.setText("");
        } else {
            tv_post_choose_five.setText(content.getOption5().toString());
            linear_e.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.getOption6().toString())) {
            linear_f.setVisibility(View.GONE);
            tv_post_choose_sex.setText("");
        } else {
            tv_post_choose_sex.setText(content.getOption6().toString());
            linear_f.setVisibility(View.VISIBLE);
        }
        // The picture is shown only if its path is not empty once blanks are removed; a blank path
        // hides the image view.
        if (TextUtils.isEmpty(Util.removeBlanks(content.getQstpic().toString()))) {
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
            // The picture URL is the fixed base plus the path from the bean, and a tap opens the
            // same URL full screen in ImgDetailsActivity.
            ImageLoader.getInstance().displayImage("http://cos.example/" + content.getQstpic(), imageview, MyApplication.getInstance().getOptions(), null);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://cos.example/" + content.getQstpic());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });
        }
        linearlayout.setVisibility(View.VISIBLE);
        analysis_content = content.getAnalysis().toString();
        qstid = content.getQstid().toString();
        // Only an is_collect of "0" counts as not collected; any other value, including null,
        // shows the question as already a favourite.
        if ("0".equals(content.getIs_collect())) {
            flag = false;
            rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
        } else {
            flag = true;
            rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
        }
        if (isLastQues.equals("1")) dialogs();
    }

    String myself = "", correct = "";
    int correctIndex = 0;

    /**
     * Shows the result of a submission: it colors the markers, shows the analysis, locks the
     * options, swaps submit for next, sets sure to "1" and writes a line with the correct letter
     * and the picked one.
     */
    public void commit(String isRight, String correctAnswer) {
        // Nothing happens without a pick, or when the correct answer is empty or longer than one
        // character, so only single-character answers reach the parsing below; a non-digit
        // character would still make Integer.valueOf throw.
        if (TextUtils.isEmpty(num)) return;
        if (TextUtils.isEmpty(correctAnswer)) return;
        if (correctAnswer.length() > 1) return;
        int i = Integer.parseInt(num);
        correctIndex = Integer.valueOf(correctAnswer);
        // Marker coloring. If the pick is right, only the picked marker gets the tick image tinted
        // with the theme RGB. If it is wrong, the correct marker gets drawable[3] and the picked
        // marker keeps its tinted selection. For example, num "2" with correctAnswer "4" gives
        // index 3 drawable[3], index 1 the tinted marker and the other four the default.
        for (int j = 0; j < list_textview.size(); j++) {
            if (correctAnswer.equals(num)) {//答案与选择相符合
                if (j == i - 1) {
                    Drawable drawable_re = Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]);
                    list_textview.get(j).setBackground(drawable_re);
                } else {
                    list_textview.get(j).setBackgroundResource(drawable[0]);
                }
            } else {
                if (j == correctIndex - 1) {
                    list_textview.get(j).setBackgroundResource(drawable[3]);
                } else if (j == i - 1) {
                    Util.newColorPic(PostRadiochoicequestionActivity.this, list_textview.get(j), R.drawable.register_radiobutton, changeColorUtil.color());
                } else {
                    list_textview.get(j).setBackgroundResource(drawable[0]);
                }
            }
        }

        // Without analysis text from the question, a fixed placeholder saying there is no analysis
        // is shown.
        if (TextUtils.isEmpty(analysis_content)) {
            tv_post_analysis_content.setText("暂无解析");
        } else {
            tv_post_analysis_content.setText(analysis_content);
        }
        // The options are locked so num cannot change after the submission; the next-question
        // handler unlocks them.
        linear_a.setClickable(false);
        linear_b.setClickable(false);
        linear_c.setClickable(false);
        linear_d.setClickable(false);
        linear_e.setClickable(false);
        linear_f.setClickable(false);
        tv_post_sure.setVisibility(View.GONE);
        tv_post_analysis.setVisibility(View.VISIBLE);
        tv_post_analysis_content.setVisibility(View.VISIBLE);
        tv_post_next.setVisibility(View.VISIBLE);
        // From here the favourite toggle in onClick works for this question.
        sure = "1";
        // Maps option numbers "1" to "6" to the letters A to F used in the result line; for
        // example num "3" gives "C".
        if (num.equals("1")) {
            myself = "A";
        } else if (num.equals("2")) {
            myself = "B";
        } else if (num.equals("3")) {
            myself = "C";
        } else if (num.equals("4")) {
            myself = "D";
        } else if (num.equals("5")) {
            myself = "E";
        } else if (num.equals("6")) {
            myself = "F";
        }
        if (correctAnswer.equals("1")) {
            correct = "A";
        } else if (correctAnswer.equals("2")) {
            correct = "B";
        } else if (correctAnswer.equals("3")) {
            correct = "C";
        } else if (correctAnswer.equals("4")) {
            correct = "D";
        } else if (correctAnswer.equals("5")) {
            correct = "E";
        } else if (correctAnswer.equals("6")) {
            correct = "F";
        }
        tv_my.setText("正确答案是" + correct + ",您的选项是" + myself);
        // An isRight of "0" shows the wrong-answer styling with the correct letter in green and
        // the picked letter in red; any other value shows the right-answer styling with both
        // letters in green.
        if (isRight.equals("0")) {
            tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
            tv_mywrong.setText("回答错误");
            linear_my.setBackgroundResource(R.drawable.newexam_wong);
            tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + correct + "</font> ,您的选项是 <font color='#ff3434'>" + myself + "</font>"));
        } else {
            tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
            tv_mywrong.setText("回答正确");
            linear_my.setBackgroundResource(R.drawable.newexam_right);
            tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + correct + "</font>, 您的选项是 <font color='#64ba62'>" + myself + "</font>"));
        }
        linear_my.setVisibility(View.VISIBLE);
    }

    /**
     * 无题目时显示提示语
     *
     * @param content 提示语
     */
    public void joinstring(String content) {
        // Hides the question area and bottom bar and the favourite button, so no submit or
        // favourite call can be made while only the message is shown.
        scrollView.setVisibility(View.GONE);
        post_isshow_ll.setVisibility(View.GONE);
        tv_no.setVisibility(View.VISIBLE);
        tv_no.setText(content);
        rightBtnfour.setVisibility(View.GONE);
    }

    /**
     * 类型练习最后一题做完了的提示框
     */
    public void dialogs() {
        // Dialog type 2 with the notice that this practice type is finished and a new round has
        // started, called from join when isLastQues is "1".
        AlertDialogUtil.dialogShow(PostRadiochoicequestionActivity.this, 2, "此类型练习题做完了，新的一轮已经开始!",
                "提示", "确定");
    }


}

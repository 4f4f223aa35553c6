/*
 * A fragment that shows one practice question at a time, takes a single-option answer, shows the
 * result and lets the user bookmark the question. onCreateView inflates the layout once and then
 * applies any question that join received before the views existed. Option taps store the chosen
 * index in num. The submit button posts num with the question id, and commit later marks the
 * options and shows the analysis. The next button resets the screen and requests another question,
 * which comes back through join. The string field sure tracks the phase: empty before any
 * question, "2" once a question is shown, and "1" after commit.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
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
 * The answer-marking step calls View.setBackground, which was added in API level 16. The
 * annotation lets the class use it without lint errors.
 */
@TargetApi(16)
public class QuesCheckSingleFragment extends Fragment implements View.OnClickListener {

    /**
     * The hosting activity, captured in onCreateView. join and the image click listener cast it to
     * Activity, so it must stay the fragment's activity.
     */
    Context mContext;

    /**
     * Inflated only once, so a recreated view hierarchy reuses the same bound fields and
     * listeners.
     */
    View rootView;
    private RelativeLayout title_bar_layout;
    Button leftBtn;
    TextView title_text;
    Button rightBtnfour;


    ScrollView sl;

    /**
     * The six option title views (tv_a to tv_f) and the six option text views (tv_post_choose_one
     * to tv_post_choose_sex) pair up in the same A to F order as linear_a to linear_f.
     */
    TextView tv_post_number, tv_post_pattern_content,// 题目,类型,题干
            tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_post_choose_one,// ABC选项
            tv_post_choose_two, tv_post_choose_three,
            tv_post_choose_four, tv_post_choose_five, tv_post_choose_sex,
            tv_post_sure, tv_post_next, tv_post_analysis,
            tv_post_analysis_content, tv_mywrongimage, tv_mywrong, tv_my;

    LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f,
            linearlayout, linear_my;
    /**
     * The analysis text of the current question, saved by join and shown only after commit.
     */
    String analysis_content = "";
    /**
     * Index 0 is the plain option background that every reset uses. Index 3 marks the correct
     * option when the user answered wrongly. Indexes 1 and 2 are not read here, since the selected
     * and correct states are tinted at run time instead.
     */
    int[] drawable = {R.drawable.register_radiobuttons,
            R.drawable.register_radiobutton, R.drawable.dui_three,
            R.drawable.cuo_three};
    /**
     * Filled in A to F order by initView, so position i matches option number i + 1 as stored in
     * num.
     */
    List<TextView> list_textview = new ArrayList<TextView>();
    /**
     * The selected option number, "1" to "6", or empty when nothing is chosen. Submit and commit
     * both refuse to act when it is empty.
     */
    String num = "";
    /**
     * Holds only "", "2" or "1". Bookmarking is allowed only at "1", which commit sets.
     */
    String sure = "";
    MyApplication application;

    RequestQueue mQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and its state survive while the fragment instance lives, so this setup runs
        // only the first time. initView must run before changeColor because changeColor tints
        // tv_post_sure and tv_post_next.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ques_check_single,
                    null);
            mContext = getActivity();
            changeColorUtil = new ChangeColorUtil(getActivity());

            application = (MyApplication) getActivity().getApplicationContext();
            mQueue = application.getRequestQueue();

            initView();
            changeColor();

            // Set only after all views are bound. A question passed to join before this point is
            // replayed here.
            isInit = true;
            if (getPracQuesBean != null) {
                join(getPracQuesBean);
            }
        }
        return rootView;
    }

    //颜色改变
    public void changeColor() {
        // Tints the title bar and both action buttons with the same theme colour from
        // changeColorUtil. The 20.0F value is passed through to BitmapDra unchanged.
        title_bar_layout = (RelativeLayout) rootView.findViewById(R.id.title_bar_layout);//头部局部布局
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        //两个按钮颜色
        ChangeColorUtil.BitmapDra(tv_post_sure, changeColorUtil.color(), 20.0F);
        ChangeColorUtil.BitmapDra(tv_post_next, changeColorUtil.color(), 20.0F);

    }

    ChangeColorUtil changeColorUtil;

    LinearLayout post_isshow_ll;
    TextView tv_no;
    ImageView imageview;

    View gone_view;

    /**
     * Binds every view and registers this fragment as the click listener for the back, bookmark,
     * option, submit and next controls. It then puts all six options on the unselected background.
     */
    private void initView() {


        sl = (ScrollView) rootView.findViewById(R.id.sl);
        post_isshow_ll = (LinearLayout) rootView.findViewById(R.id.post_isshow_ll);
        title_text = (TextView) rootView.findViewById(R.id.title_text);
        tv_no = (TextView) rootView.findViewById(R.id.tv_no);

        leftBtn = (Button) rootView.findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);


        imageview = (ImageView) rootView.findViewById(R.id.imageview);


        // This view id and the bookmark images in image_id come from a different R class than the
        // rest of the layout. The matching switch case in onClick uses that same R class.
        rightBtnfour = (Button) rootView.findViewById(com.weltevel.R.id.rightBtnfour);
        rightBtnfour.setOnClickListener(this);

        gone_view = rootView.findViewById(R.id.gone_view);
        tv_my = (TextView) rootView.findViewById(R.id.tv_my);
        linear_my = (LinearLayout) rootView.findViewById(R.id.linear_my);

        tv_post_number = (TextView) rootView.findViewById(R.id.tv_post_number);
        tv_post_pattern_content = (TextView) rootView
                .findViewById(R.id.tv_post_pattern_content);
        tv_post_choose_one = (TextView) rootView
                .findViewById(R.id.tv_post_choose_one);
        tv_post_choose_two = (TextView) rootView
                .findViewById(R.id.tv_post_choose_two);
        tv_post_choose_three = (TextView) rootView
                .findViewById(R.id.tv_post_choose_three);
        tv_post_choose_four = (TextView) rootView
                .findViewById(R.id.tv_post_choose_four);
        tv_post_choose_five = (TextView) rootView
                .findViewById(R.id.tv_post_choose_five);
        tv_post_choose_sex = (TextView) rootView
                .findViewById(R.id.tv_post_choose_sex);

        tv_a = (TextView) rootView.findViewById(R.id.tv_a);
        tv_b = (TextView) rootView.findViewById(R.id.tv_b);
        tv_c = (TextView) rootView.findViewById(R.id.tv_c);
        tv_d = (TextView) rootView.findViewById(R.id.tv_d);
        tv_e = (TextView) rootView.findViewById(R.id.tv_e);
        tv_f = (TextView) rootView.findViewById(R.id.tv_f);

        linear_a = (LinearLayout) rootView.findViewById(R.id.linear_a);
        linear_b = (LinearLayout) rootView.findViewById(R.id.linear_b);
        linear_c = (LinearLayout) rootView.findViewById(R.id.linear_c);
        linear_d = (LinearLayout) rootView.findViewById(R.id.linear_d);
        linear_e = (LinearLayout) rootView.findViewById(R.id.linear_e);
        linear_f = (LinearLayout) rootView.findViewById(R.id.linear_f);
        linear_a.setOnClickListener(this);
        linear_b.setOnClickListener(this);
        linear_c.setOnClickListener(this);
        linear_d.setOnClickListener(this);
        linear_e.setOnClickListener(this);
        linear_f.setOnClickListener(this);

        tv_post_sure = (TextView) rootView.findViewById(R.id.tv_post_sure);
        tv_post_analysis = (TextView) rootView
                .findViewById(R.id.tv_post_analysis);
        tv_post_analysis_content = (TextView) rootView
                .findViewById(R.id.tv_post_analysis_content);
        tv_post_next = (TextView) rootView.findViewById(R.id.tv_post_next);
        tv_post_sure.setOnClickListener(this);
        tv_post_next.setOnClickListener(this);


        list_textview.add(tv_a);
        list_textview.add(tv_b);
        list_textview.add(tv_c);
        list_textview.add(tv_d);
        list_textview.add(tv_e);
        list_textview.add(tv_f);

        for (int i = 0; i < list_textview.size(); i++) {
            list_textview.get(i).setBackgroundResource(
                    drawable[0]);
        }
        linearlayout = (LinearLayout) rootView
                .findViewById(R.id.linearlayout);

        tv_mywrongimage = (TextView) rootView
                .findViewById(R.id.tv_mywrongimage);
        tv_mywrong = (TextView) rootView.findViewById(R.id.tv_mywrong);
    }

    int[] image_id = {R.drawable.yisc_tao,
            com.weltevel.R.drawable.sc_two};
    /**
     * True when the current question is bookmarked. join sets it from the question's is_collect
     * value, a toggle flips it, and the next button clears it.
     */
    boolean flag = false;

    /**
     * The current question's id, set by join and sent with both the commit request and the
     * bookmark request.
     */
    String qstid = "";//题id
    String jj = "";//是否收藏1.收藏，0.不收藏

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.leftBtn:
                getActivity().finish();
                break;
            case com.weltevel.R.id.rightBtnfour:


                // A bookmark toggle is ignored with a toast until an answer has been committed.
                // Example: right after join, sure is "2", so the toast shows. After commit it is
                // "1", so the toggle runs.
                if (sure.equals("1")) {  //用户选择答案后才可以收藏

                    // The last argument is the new bookmark state: "0" removes the bookmark and
                    // "1" adds it. The icon and flag change right away, without waiting for the
                    // request result.
                    if (flag) {
                        new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1", qstid, "0");
                        rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
                        flag = false;
                    } else {
                        new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1", qstid, "1");
                        rightBtnfour.setBackgroundResource(R.drawable.new_examscy);

                        flag = true;
                    }


                } else {
                    Toast.makeText(mContext, "请先选择答案进行提交后再收藏", Toast.LENGTH_LONG).show();
                }


                break;
            // Each option case tints its own title view as selected, resets the other five to
            // drawable[0] and records its 1-based number. For example, tapping C stores "3".
            // Tapping another option before submitting just replaces the choice.
            case R.id.linear_a:
                Util.newColorPic(mContext, tv_a, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "1";
                break;
            case R.id.linear_b:
                Util.newColorPic(mContext, tv_b, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "2";
                break;
            case R.id.linear_c:
                Util.newColorPic(mContext, tv_c, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "3";
                break;
            case R.id.linear_d:
                Util.newColorPic(mContext, tv_d, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "4";
                break;
            case R.id.linear_e:
                Util.newColorPic(mContext, tv_e, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_f.setBackgroundResource(drawable[0]);
                num = "5";
                break;
            case R.id.linear_f:
                Util.newColorPic(mContext, tv_f, R.drawable.register_radiobutton, changeColorUtil.color());
                tv_a.setBackgroundResource(drawable[0]);
                tv_b.setBackgroundResource(drawable[0]);
                tv_c.setBackgroundResource(drawable[0]);
                tv_d.setBackgroundResource(drawable[0]);
                tv_e.setBackgroundResource(drawable[0]);
                num = "6";
                break;
            // Returns the screen to the unanswered state before the next question arrives: no
            // selection, no bookmark, analysis and result hidden, submit shown and options
            // clickable again. sure stays "1" until join sets it back to "2", so the bookmark
            // toggle still acts on the old qstid until then.
            case R.id.tv_post_next:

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


                // Asks for another practice question. The response is expected to arrive through
                // join, or through joinstring when there is nothing to show.
                new AntiGetQuseAsyn(mContext).postHttp(mQueue, "0", mContext, ConstGloble.anti_getPracQues);


                break;
            case R.id.tv_post_sure:
                // Submitting needs a chosen option. The server's verdict then reaches commit.
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(mContext, "请选择答案", Toast.LENGTH_LONG).show();
                    return;
                }
                new CommitPracQuesasyn(mContext).postHttp(mQueue, "", qstid, num, mContext, ConstGloble.anti_commitPracQues);

                break;
        }
    }

    int n = 0;
    boolean isInit = false;
    GetPracQuesBean getPracQuesBean;

    /**
     * Shows a question. If the views are not ready yet, the bean is only stored, and onCreateView
     * calls this method again. Otherwise the stored bean is cleared, so it is not applied twice.
     */
    public void join(GetPracQuesBean getPracQuesBean) {

        if (!isInit) {
            this.getPracQuesBean = getPracQuesBean;
            return;
        } else {
            this.getPracQuesBean = null;
        }

        // A qsttype of "1" is titled as single choice. Any other value, including null, gets the
        // true/false title.
        if ("1".equals(getPracQuesBean.getQsttype())) {
            title_text.setText("单项选择题");
        } else {
            title_text.setText("判断题");
        }

        isLastQues = getPracQuesBean.getIsLastQues();
        rightBtnfour.setVisibility(View.VISIBLE);


        // The guide dialog appears only while the shared preference "postradio" is empty. Saving
        // "true" right after ensures it is shown once per install, not once per question.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("postradio", mContext))) {

            new DialogLeader(1, mContext, "0", "100").show();
            HashMap<String, String> posttypes = new HashMap<String, String>();
            posttypes.put("postradio", "true");
            SPFUtile.saveSharePreferensFinals(posttypes,
                    mContext);
        }

        // Marks a new question as shown but not yet answered, which keeps bookmarking disabled
        // until commit.
        sure = "2";
        sl.setVisibility(View.VISIBLE);
        tv_post_pattern_content.setText(getPracQuesBean.getQstdesc());// 题干
        // Each option row is hidden and its text cleared when the bean's option is empty. A
        // true/false question with only two options therefore shows just rows A and B, and the
        // hidden rows cannot be tapped.
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption1())) {
            linear_a.setVisibility(View.GONE);
            tv_post_choose_one.setText("");
        } else {
            tv_post_choose_one.setText(getPracQuesBean.getOption1());
            linear_a.setVisibility(View.VISIBLE);

        }
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption2())) {
            linear_b.setVisibility(View.GONE);
            tv_post_choose_two.setText("");
        } else {
            tv_post_choose_two.setText(getPracQuesBean.getOption2());
            linear_b.setVisibility(View.VISIBLE);
        }
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption3())) {
            linear_c.setVisibility(View.GONE);

            tv_post_choose_three.setText("");
        } else {
            tv_post_choose_three.setText(getPracQuesBean.getOption3());
            linear_c.setVisibility(View.VISIBLE);
        }
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption4())) {
            linear_d.setVisibility(View.GONE);

            tv_post_choose_four.setText("");
        } else {
            tv_post_choose_four.setText(getPracQuesBean.getOption4());
            linear_d.setVisibility(View.VISIBLE);
        }
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption5())) {
            linear_e.setVisibility(View.GONE);
            tv_post_choose_five.setText("");
        } else {
            tv_post_choose_five.setText(getPracQuesBean.getOption5());
            linear_e.setVisibility(View.VISIBLE);
        }
        if (TextUtils
                .isEmpty(getPracQuesBean.getOption6())) {
            linear_f.setVisibility(View.GONE);
            tv_post_choose_sex.setText("");
        } else {
            tv_post_choose_sex.setText(getPracQuesBean.getOption6());
            linear_f.setVisibility(View.VISIBLE);
        }


        // Util.removeBlanks runs first, so a picture value made only of blanks counts as no
        // picture. Otherwise the same relative path is joined to the base URL for both the
        // thumbnail and the full-screen viewer.
        if (TextUtils.isEmpty(Util.removeBlanks(getPracQuesBean.getQstpic()))) {//如果题目图片没有
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://question-images.example/" +
                    getPracQuesBean.getQstpic(), imageview, MyApplication.getInstance().getOptions(), null);


            // The listener reads the field getPracQuesBean, not the parameter. join has already
            // set that field to null on this path, so the click depends on the field holding a
            // bean when the tap happens.
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://question-images.example/" + getPracQuesBean.getQstpic());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });


        }


        linearlayout.setVisibility(View.VISIBLE);
        analysis_content = getPracQuesBean.getAnalysis();

        qstid = getPracQuesBean.getQstid();
        // Only an is_collect of exactly "0" shows the question as not bookmarked. Any other value,
        // including null, shows it as bookmarked.
        if ("0".equals(getPracQuesBean.getIs_collect())) {
            flag = false;
            rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
        } else {
            flag = true;

            rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
        }

        // A value of "1" means the pool for this question type was used up and a new round
        // started, so the notice dialog is shown.
        if (isLastQues.equals("1")) {  //提示最后一次0没有提示1有提示

            dialogs();
        }

    }


    String myself = "";
    String correct = "";
    String isLastQues = "";

    /**
     * The correct option number parsed from answer. The marking loop compares it 1-based against
     * list positions.
     */
    int correctIndex = 0;

    /**
     * sure为0表示回答错误，否则回答正确；answer是正确答案的选项序号
     */
    public void commit(String sure, String answer) {
        // The guards drop the call unless an option is chosen and answer is a single character.
        // That keeps the parses below to one digit, as num only ever holds "1" to "6".
        if (TextUtils.isEmpty(num)) {
            return;
        }
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        if (answer.length() > 1) {
            return;
        }

        int index = Integer.parseInt(num);

        correctIndex = Integer.valueOf(answer);


        // On a right answer, only the chosen option gets the colour-tinted icon. On a wrong one,
        // the correct option gets drawable[3] and the chosen one keeps the tinted selected look.
        // Example: num "2", answer "4" marks positions 3 and 1, and the rest are reset to
        // drawable[0].
        for (int i = 0; i < list_textview.size(); i++) {
            if (answer.equals(num)) {//答对了
                if (i == index - 1) {
                    list_textview.get(i).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                } else {
                    list_textview.get(i).setBackgroundResource(
                            drawable[0]);
                }
            } else {//答错了
                if (i == correctIndex - 1) {//正确答案
                    list_textview.get(i).setBackgroundResource(
                            drawable[3]);
                } else if (i == index - 1) {//错误答案答案
                    Util.newColorPic(mContext, list_textview.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
                } else {
                    list_textview.get(i).setBackgroundResource(
                            drawable[0]);
                }
            }
        }

        // With no analysis from join, a fixed placeholder text is shown instead.
        if (TextUtils.isEmpty(analysis_content)) {
            tv_post_analysis_content.setText("暂无解析");
        } else {
            tv_post_analysis_content.setText(analysis_content);

        }
        // Freezes the options and swaps submit for next, so the same answer cannot be changed or
        // posted again.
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

        // This sets the field through this.sure, while the verdict check further down reads the
        // parameter of the same name. The field becomes "1" whatever the verdict, which enables
        // bookmarking.
        this.sure = "1";
        // Maps the 1-based numbers to letters: "3" gives "C". The myself and correct fields are
        // not cleared first, so a digit outside 1 to 6 leaves the previous letter in place.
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

        if (answer.equals("1")) {
            correct = "A";
        } else if (answer.equals("2")) {
            correct = "B";
        } else if (answer.equals("3")) {
            correct = "C";
        } else if (answer.equals("4")) {
            correct = "D";
        } else if (answer.equals("5")) {
            correct = "E";
        } else if (answer.equals("6")) {
            correct = "F";
        }

        // Both branches below replace this plain text with coloured HTML. Example: answer "1" and
        // num "2" with sure "0" gives A in the right-answer colour and B in the wrong-answer
        // colour.
        tv_my.setText("正确答案是" + correct + ",您的选项是"
                + myself);
        // Only a sure argument of "0" shows the wrong-answer icon, label and background. Any other
        // value is treated as correct.
        if (sure.equals("0")) {
            tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);//答错
            tv_mywrong.setText("回答错误");
            linear_my.setBackgroundResource(R.drawable.newexam_wong);

            tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + correct
                    + "</font> " + ",您的选项是 <font color='#ff3434'>" + myself + "</font>"));
        } else {
            tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);//答对
            tv_mywrong.setText("回答正确");
            linear_my.setBackgroundResource(R.drawable.newexam_right);

            tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + correct
                    + "</font>" + ", 您的选项是 <font color='#64ba62'>" + myself + "</font>"));
        }
        linear_my.setVisibility(View.VISIBLE);


    }


    /**
     * @param text 显示文本
     */
    public void joinstring(String text) {
        // Hides the question area and the bookmark button and shows the given message instead, for
        // when there is no question to display. join makes the scroll view and bookmark button
        // visible again, but not post_isshow_ll.
        sl.setVisibility(View.GONE);
        post_isshow_ll.setVisibility(View.GONE);
        tv_no.setVisibility(View.VISIBLE);
        tv_no.setText(text);

        rightBtnfour.setVisibility(View.GONE);
    }


    /**
     * Shows a fixed notice that this exercise type is finished and a new round has begun. join
     * calls it when isLastQues is "1".
     */
    public void dialogs() {
        AlertDialogUtil.dialogShow(mContext, 2, "此类型练习题做完了，新的一轮已经开始!", "提示", "确定");
    }


}

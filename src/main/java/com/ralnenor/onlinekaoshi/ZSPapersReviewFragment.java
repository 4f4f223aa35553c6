/*
 * Shows one question of a reviewed exam paper as read-only: its options, the member's answer
 * against the correct one, and the analysis text. The data constructor stores the index text, the
 * type code, the question bean and the total count. onCreateView inflates the layout once and
 * calls initView, which fills every view from the bean. Answers are digit codes "1" to "6" that
 * map to letters A to F and to positions in the list of six option markers. Type "0" or "3" is
 * handled as single choice, "1" as multiple choice with comma-separated codes, and "2" as short
 * answer.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSGetDajxModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("ValidFragment")
public class ZSPapersReviewFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the bean's analysis text, or the placeholder "暂无解析" when the analysis is empty.
     */
    TextView tv_checkmore_analysis_content;
    /**
     * tv_a to tv_f are the option markers; initView adds them to list in order A to F, so list
     * index i stands for answer code i + 1.
     */
    TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_proceed_title, tv_proceed_short_content, exercise_number,
            tv_mywrong,// 回答正确或者错误。
            tv_mywrongimage;
    ImageView imageview, imageviewtwo;
    LinearLayout content_lineat;
    LinearLayout linear_select;// 选择显示、隐藏的布局
    LinearLayout linear_short;// 简答显示、隐藏的布局

    TextView tv_proceed_choose_one;
    TextView tv_proceed_choose_two;
    TextView tv_proceed_choose_three;
    TextView tv_proceed_choose_four;
    TextView tv_proceed_choose_five;
    TextView tv_proceed_choose_sex;
    TextView et_proceed_content;
    TextView tv_textview;// 正确或者错误的显示
    LinearLayout linear_my;// 正确与错误的答案显示背景

    TextView exercise_type;
    LinearLayout linear_a;
    LinearLayout linear_b;
    LinearLayout linear_c;
    LinearLayout linear_d;
    LinearLayout linear_e;
    LinearLayout linear_f;

    ChangeColorUtil changeColorUtil;
    /**
     * Zero-based question index as text; it is the first title and is parsed with Integer.parseInt
     * for the counter, so it must be numeric.
     */
    String string;
    /**
     * Question type code that picks which branch of initView fills the view.
     */
    String type;

    public ZSPapersReviewFragment() {

    }

    MyApplication application;

    View view;

    /**
     * Single-choice backgrounds: index 0 resets every marker, and index 3 marks the correct option
     * when the member answered wrongly or not at all.
     */
    int[] drawable = {R.drawable.register_radiobuttons, R.drawable.register_radiobutton,
            R.drawable.dui_three, R.drawable.cuo_three};

    /**
     * Multiple-choice backgrounds: index 0 resets every marker, and index 2 marks correct options
     * the member did not pick.
     */
    int[] drawable_two = {R.drawable.duo_mothree, R.drawable.duo_dui_three,
            R.drawable.duo_aa_three, R.drawable.duo_cuo_three, R.drawable.lvse};

    /**
     * The data is kept only in fields, not in fragment arguments, so an instance built with the
     * no-argument constructor has null string and type, which initView needs.
     */
    @SuppressLint("ValidFragment")
    public ZSPapersReviewFragment(String string, String type, ZSGetDajxModel.QuesList gBean, int total_number) {
        this.string = string;
        this.type = type;
        this.gBean = gBean;
        this.total_number = total_number;

    }

    /**
     * Denominator of the "current/total" counter.
     */
    int total_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so ChangeColorUtil, inflation and initView run
        // only on the first call for this instance.
        if (this.view == null) {
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = (MyApplication) getActivity().getApplicationContext();
            this.view = inflater.inflate(R.layout.paperreviewfragment, null);
            initView(this.view);
        } else {
            // A reused view may still be attached to its old container, and a view can have only
            // one parent, so it is detached before it is returned and added again.
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        }
        return this.view;
    }

    boolean flag = false;
    boolean flag_two = false;
    boolean flag_three = false;
    boolean flag_four = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView(View view) {
        imageview = (ImageView) view.findViewById(R.id.imageview);
        imageviewtwo = (ImageView) view.findViewById(R.id.imageviewtwo);
        tv_mywrongimage = (TextView) view.findViewById(R.id.tv_mywrongimage);

        exercise_type = (TextView) view.findViewById(R.id.exercise_type);
        exercise_number = (TextView) view.findViewById(R.id.exercise_number);
        content_lineat = (LinearLayout) view.findViewById(R.id.content_lineat);
        content_lineat.setVisibility(View.VISIBLE);
        tv_checkmore_analysis_content = (TextView) view.findViewById(R.id.tv_checkmore_analysis_content);
        tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
        tv_textview = (TextView) view.findViewById(R.id.tv_textview);

        linear_select = (LinearLayout) view.findViewById(R.id.linear_select);
        linear_short = (LinearLayout) view.findViewById(R.id.linear_short);

        tv_proceed_title = (TextView) view.findViewById(R.id.tv_proceed_title);
        tv_proceed_short_content = (TextView) view.findViewById(R.id.tv_proceed_short_content);
        et_proceed_content = (TextView) view.findViewById(R.id.et_proceed_content);
        // This index title stays when a branch returns early on an empty correct answer; the
        // choice and short-answer branches replace it with row number and description.
        tv_proceed_title.setText(string);

        tv_proceed_choose_one = (TextView) view.findViewById(R.id.tv_proceed_choose_one);
        tv_proceed_choose_two = (TextView) view.findViewById(R.id.tv_proceed_choose_two);
        tv_proceed_choose_three = (TextView) view.findViewById(R.id.tv_proceed_choose_three);
        tv_proceed_choose_four = (TextView) view.findViewById(R.id.tv_proceed_choose_four);
        tv_proceed_choose_five = (TextView) view.findViewById(R.id.tv_proceed_choose_five);
        tv_proceed_choose_sex = (TextView) view.findViewById(R.id.tv_proceed_choose_sex);

        linear_my = (LinearLayout) view.findViewById(R.id.linear_my);

        tv_mywrongimage = (TextView) view.findViewById(R.id.tv_mywrongimage);
        tv_mywrong = (TextView) view.findViewById(R.id.tv_mywrong);

        linear_a = (LinearLayout) view.findViewById(R.id.linear_a);
        linear_b = (LinearLayout) view.findViewById(R.id.linear_b);
        linear_c = (LinearLayout) view.findViewById(R.id.linear_c);
        linear_d = (LinearLayout) view.findViewById(R.id.linear_d);
        linear_e = (LinearLayout) view.findViewById(R.id.linear_e);
        linear_f = (LinearLayout) view.findViewById(R.id.linear_f);

        linear_a.setOnClickListener(this);
        linear_b.setOnClickListener(this);
        linear_c.setOnClickListener(this);
        linear_d.setOnClickListener(this);
        linear_e.setOnClickListener(this);
        linear_f.setOnClickListener(this);

        tv_a = (TextView) view.findViewById(R.id.tv_a);
        tv_b = (TextView) view.findViewById(R.id.tv_b);
        tv_c = (TextView) view.findViewById(R.id.tv_c);
        tv_d = (TextView) view.findViewById(R.id.tv_d);
        tv_e = (TextView) view.findViewById(R.id.tv_e);
        tv_f = (TextView) view.findViewById(R.id.tv_f);

        // The order here fixes the code-to-marker mapping: code "3" gives index 2, which is tv_c.
        list.add(tv_a);
        list.add(tv_b);
        list.add(tv_c);
        list.add(tv_d);
        list.add(tv_e);
        list.add(tv_f);

        // my_answer is the member's answer code(s) and ss the correct code(s); every branch below
        // reads them.
        my_answer = gBean.getMem_answer().toString();
        ss = gBean.getAnswer();
        // Each option row is hidden when its text is empty, but list still holds all six markers,
        // so indexes keep matching codes.
        if(TextUtils.isEmpty(gBean.getOption1().toString())){
            linear_a.setVisibility(View.GONE);
        }else{
            tv_proceed_choose_one.setText(gBean.getOption1().toString());
            linear_a.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(gBean.getOption2().toString())){
            linear_b.setVisibility(View.GONE);
        }else{
            tv_proceed_choose_two.setText(gBean.getOption2().toString());
            linear_b.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(gBean.getOption3().toString())){
            linear_c.setVisibility(View.GONE);
        }else{
            tv_proceed_choose_three.setText(gBean.getOption3().toString());
            linear_c.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(gBean.getOption4().toString())){
            linear_d.setVisibility(View.GONE);
        }else{
            tv_proceed_choose_four.setText(gBean.getOption4().toString());
            linear_d.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(gBean.getOption5())){
            linear_e.setVisibility(View.VISIBLE);
            tv_proceed_choose_five.setText(gBean.getOption5());
        }else{
            linear_e.setVisibility(View.GONE);
            tv_proceed_choose_five.setText("");
        }
        if(!TextUtils.isEmpty(gBean.getOption6())){
            linear_f.setVisibility(View.VISIBLE);
            tv_proceed_choose_sex.setText(gBean.getOption6());
        }else{
            linear_f.setVisibility(View.GONE);
            tv_proceed_choose_sex.setText("");
        }
        // Example: string "4" and total_number 20 give "5/20", with the 5 in the theme colour.
        exercise_type.setTextColor(changeColorUtil.color());
        exercise_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>"
                + (Integer.parseInt(string) + 1) + "</font>/" + total_number));
        // Single choice. If the correct answer is empty, the method returns before any verdict,
        // analysis or marker styling.
        if (type.equals("0") || type.equals("3")) {
            if(TextUtils.isEmpty(ss)){
                return;
            }
            // Codes outside "1" to "6" leave myself as its initial "", which the verdict below
            // reports as not answered.
            if (my_answer.equals("1")) {
                myself = "A";
            } else if (my_answer.equals("2")) {
                myself = "B";
            } else if (my_answer.equals("3")) {
                myself = "C";
            } else if (my_answer.equals("4")) {
                myself = "D";
            } else if (my_answer.equals("5")) {
                myself = "E";
            } else if (my_answer.equals("6")) {
                myself = "F";
            }

            if (this.ss.equals("1")) {
                correct = "A";
            } else if (this.ss.equals("2")) {
                correct = "B";
            } else if (this.ss.equals("3")) {
                correct = "C";
            } else if (this.ss.equals("4")) {
                correct = "D";
            } else if (this.ss.equals("5")) {
                correct = "E";
            } else if (this.ss.equals("6")) {
                correct = "F";

            }

            imageviewtwo.setVisibility(View.GONE);
            // Compares letters, not raw codes: answer "2" and member "2" both map to "B" and give
            // the correct verdict in green.
            if (correct.equals(myself)) {
                tv_mywrongimage
                        .setBackgroundResource(R.drawable.new_examdui);
                tv_mywrong.setText("回答正确");
                linear_my.setBackgroundResource(R.drawable.newexam_right);
                tv_textview.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                        + correct + "</font>, 您的选项是 <font color='#64ba62'>"
                        + myself + "</font>"));
            } else {
                // An empty letter means no recognised choice, so the text says the question was
                // not done instead of naming a red option.
                if(TextUtils.isEmpty(myself)){
                    tv_textview.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                            + correct + "</font> ,您此题未做 "));
                }else{
                    tv_textview.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                            + correct + "</font> ,您的选项是 <font color='#ff3434'>"
                            + myself + "</font>"));}
                tv_mywrongimage
                        .setBackgroundResource(R.drawable.new_examcuo);
                tv_mywrong.setText("回答错误");
                linear_my.setBackgroundResource(R.drawable.newexam_wong);
            }
            tv_textview.setVisibility(View.VISIBLE);

            tv_proceed_title.setText(gBean.getRow_num() + "."
                    + gBean.getQstdesc());
            if (TextUtils.isEmpty(gBean.getAnalysis())) {
                tv_checkmore_analysis_content.setText("暂无解析");
            } else {
                tv_checkmore_analysis_content.setText(gBean.getAnalysis());
            }
            // Every marker is reset first, so only the markers painted below stand out.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setBackgroundResource(drawable[0]);
            }
            if (TextUtils.isEmpty(ss)) {
                return;
            }
            // On a correct answer only the correct marker is repainted, with the dui_three bitmap
            // tinted by the theme RGB. Example: code "2" repaints index 1, tv_b.
            if (my_answer.equals(ss)) {
                for (int i = 0; i < list.size(); i++) {
                    if ((Integer.parseInt(gBean.getAnswer().toString()) - 1) == i) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.dui_three);
                        list.get(i).setBackground(Util.ChangeBitmap(bmp, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                    }

                }
            } else {
                // Unanswered: only the correct marker gets drawable[3]. Integer.parseInt needs the
                // stored answer to be a plain digit.
                if (TextUtils.isEmpty(my_answer)) {
                    for (int i = 0; i < list.size(); i++) {
                        if ((Integer.parseInt(gBean.getAnswer().toString()) - 1) == i) {
                            list.get(i).setBackgroundResource(drawable[3]);

                        }
                    }
                } else {
                    // Wrong answer: the correct marker gets drawable[3] and the member's marker
                    // gets register_radiobutton tinted with the theme colour. Example: answer "1"
                    // and member "3" style tv_a and tv_c.
                    for (int i = 0; i < list.size(); i++) {
                        if ((Integer.parseInt(gBean.getAnswer().toString()) - 1) == i) {
                            list.get(i).setBackgroundResource(drawable[3]);

                        }
                        if ((Integer.parseInt(gBean.getMem_answer().toString()) - 1) == i) {
                            Util.newColorPic(getContext(), list.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
                        }
                    }
                }
            }

            if (type.equals("4")) {
                exercise_type.setText("判断题");
            } else {
                exercise_type.setText("单项选择题");
            }
        } else if (type.equals("1")) {
            exercise_type.setText("多项选择题");
            if (TextUtils.isEmpty(ss)) {
                return;
            }
            // Letters are appended by digit containment in fixed A to F order, so "3,1" and "1,3"
            // both give "A、C、" and compare equal below.
            if (my_answer.contains("1")) {
                sb_my_answer.append("A、");
            }
            if (my_answer.contains("2")) {
                sb_my_answer.append("B、");
            }
            if (my_answer.contains("3")) {
                sb_my_answer.append("C、");
            }
            if (my_answer.contains("4")) {
                sb_my_answer.append("D、");
            }
            if (my_answer.contains("5")) {
                sb_my_answer.append("E、");
            }
            if (my_answer.contains("6")) {
                sb_my_answer.append("F、");
            }
            // 正确答案
            if (ss.contains("1")) {
                sb_ss.append("A、");
            }
            if (ss.contains("2")) {
                sb_ss.append("B、");
            }
            if (ss.contains("3")) {
                sb_ss.append("C、");
            }
            if (ss.contains("4")) {
                sb_ss.append("D、");
            }
            if (ss.contains("5")) {
                sb_ss.append("E、");
            }
            if (ss.contains("6")) {
                sb_ss.append("F、");
            }
            imageviewtwo.setVisibility(View.GONE);
            // The trailing "、" is cut with substring for display. Example: "A、C、" is shown as
            // "A、C".
            if (sb_ss.toString().equals(sb_my_answer.toString())) {
                tv_mywrongimage
                        .setBackgroundResource(R.drawable.new_examdui);
                tv_mywrong.setText("回答正确");
                linear_my.setBackgroundResource(R.drawable.newexam_right);

                tv_textview.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                        + sb_ss.substring(0, sb_ss.length() - 1)
                        + "</font>, 您的选项是 <font color='#64ba62'>"
                        + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
            } else {
                tv_mywrongimage
                        .setBackgroundResource(R.drawable.new_examcuo);
                tv_mywrong.setText("回答错误");
                linear_my.setBackgroundResource(R.drawable.newexam_wong);
                // An empty letter buffer means none of the member's codes matched 1 to 6, which is
                // reported as not answered.
                if (TextUtils.isEmpty(sb_my_answer)) {
                    tv_textview.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                            + sb_ss.substring(0, sb_ss.length() - 1)
                            + "</font> ,您此题未做 "));
                } else {
                    tv_textview
                            .setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
                                    + sb_ss.substring(0, sb_ss.length() - 1)
                                    + "</font> ,您的选项是 <font color='#ff3434'>"
                                    + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
                }
            }
            tv_textview.setVisibility(View.VISIBLE);
            tv_proceed_title.setText(gBean.getRow_num() + "."
                    + gBean.getQstdesc());

            if (TextUtils.isEmpty(gBean.getAnalysis().toString())) {
                tv_checkmore_analysis_content.setText("暂无解析");
            } else {
                tv_checkmore_analysis_content.setText(gBean.getAnalysis());
            }
            // All markers are reset to drawable_two[0] before the per-code styling.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setBackgroundResource(drawable_two[0]);
            }
            // The correct answer is split on commas, and each part must parse as a code from 1 to
            // 6 to index list.
            String[] ss_array = gBean.getAnswer().toString().split(",");
            // Unanswered: every correct option is marked with drawable_two[2].
            if (TextUtils.isEmpty(gBean.getMem_answer().toString())) {
                for (int h = 0; h < ss_array.length; h++) {
                    list.get(Integer.parseInt(ss_array[h]) - 1).setBackgroundResource(drawable_two[2]);
                }
            } else {
                String[] my_array = gBean.getMem_answer().toString().split(",");

                // Each picked code is checked with a substring test on the whole correct answer:
                // found codes get the tinted duo_cuo_three bitmap, others get duo_dui_three tinted
                // via newColorPic.
                for (int k = 0; k < my_array.length; k++) {
                    if (gBean.getAnswer().toString().contains(my_array[k])) {
                        Bitmap bmps = BitmapFactory.decodeResource(getResources(), R.drawable.duo_cuo_three);
                        list.get(Integer.parseInt(my_array[k]) - 1).setBackground(Util.ChangeBitmap(bmps, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                    } else {
                        Util.newColorPic(getContext(),
                                list.get(Integer.parseInt(my_array[k]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
                    }
                }
                // Correct codes missing from the member's answer get drawable_two[2]. Example:
                // answer "1,3" and member "1,4" give index 0 tinted duo_cuo_three, index 3 tinted
                // duo_dui_three, and index 2 drawable_two[2].
                for (int i = 0; i < ss_array.length; i++) {

                    if (!gBean.getMem_answer().toString()
                            .contains(ss_array[i])) {
                        list.get(Integer.parseInt(ss_array[i]) - 1).setBackgroundResource(drawable_two[2]);
                    }
                }
            }
        } else if (type.equals("2")) {
            tv_mywrongimage.setVisibility(View.GONE);
            exercise_type.setText("简答题");
            tv_proceed_short_content.setVisibility(View.GONE);
            tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
            linear_select.setVisibility(View.GONE);
            linear_short.setVisibility(View.VISIBLE);
            tv_proceed_title.setText(gBean.getRow_num() + "."
                    + gBean.getQstdesc());
            if (TextUtils.isEmpty(gBean.getMem_answer().toString())) {
                // An empty member answer is shown as blank text.
                et_proceed_content.setText("");
            } else {
                et_proceed_content.setText(gBean.getMem_answer());
            }
            imageview.setVisibility(View.GONE);

            if (TextUtils.isEmpty(gBean.getAnalysis().toString())) {
                tv_checkmore_analysis_content.setText("暂无解析");
            } else {
                tv_checkmore_analysis_content.setText(gBean.getAnalysis());
            }
        }

    }

    /**
     * The fields below are set at construction, before onCreateView, so initView can use them even
     * though they are declared after it.
     */
    String ss;
    String my_answer;
    List<TextView> list = new ArrayList<TextView>();
    /**
     * A default bean, which the data constructor replaces; the no-argument constructor keeps it.
     */
    ZSGetDajxModel.QuesList gBean = new ZSGetDajxModel.QuesList();
    /**
     * myself and correct start as "", so unmatched single-choice codes compare as empty strings.
     */
    String myself = "";
    String correct = "";
    /**
     * Appended only in initView, which runs once per instance while view is null, so letters are
     * not added twice.
     */
    StringBuffer sb_my_answer = new StringBuffer();

    /**
     * Letters of the correct multiple-choice answer, built in the same A to F order as
     * sb_my_answer so the two strings compare directly.
     */
    StringBuffer sb_ss = new StringBuffer();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}

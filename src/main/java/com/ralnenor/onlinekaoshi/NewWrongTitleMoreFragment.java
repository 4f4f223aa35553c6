/*
 * Shows one multiple-choice question from a wrong-answer list as a read-only review page. The
 * constructor stores the question bean, its position and the total count. onCreateView inflates
 * the layout and passes it to initView, which fills in the question text, up to six options, an
 * optional image and the analysis. It then turns the user's answer and the correct answer (option
 * numbers 1 to 6) into letter lists and compares them to show a right or wrong banner. Finally it
 * recolours each option badge to mark chosen, correct and missed options, and sets the header from
 * the theme colour.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
@SuppressLint("ValidFragment")
public class NewWrongTitleMoreFragment extends Fragment {

    View view;
    TextView tv_collectradio_name;
    TextView tv_collectmore_number;
    TextView tv_my;
    TextView tv_collectmore_pattern_content;
    TextView tv_collectmore_choose_one;
    TextView tv_collectmore_choose_two;
    TextView tv_collectmore_choose_three;
    TextView tv_collectmore_choose_four;
    TextView tv_collectmore_choose_five;
    TextView tv_checkmore_choose_sex;
    TextView tv_a;
    TextView tv_b;
    TextView tv_c;
    TextView tv_d;
    TextView tv_e;
    TextView tv_f;
    LinearLayout linear_my;
    LinearLayout linear_a;
    LinearLayout linear_b;
    LinearLayout linear_c;
    LinearLayout linear_d;
    LinearLayout linear_e;
    LinearLayout linear_f;
    ImageView imageview;
    TextView tv_collectmore_analysis_content;
    LinearLayout jiexi_linear;
    LinearLayout content_lineat;
    TextView tv_mywrong;
    MyApplication application;
    /**
     * Badge backgrounds: index 0 resets all six options, index 3 is decoded and tinted for options
     * that were chosen and correct, and index 2 marks correct options that were missed; only
     * indexes 0, 2 and 3 are read through this array.
     */
    int[] drawable = {R.drawable.duo_mothree, R.drawable.duo_dui_three, R.drawable.duo_aa_three, R.drawable.duo_cuo_three, R.drawable.lvse};
    getWrongListByTypeBean type_bean = new getWrongListByTypeBean();
    /**
     * Zero-based position of this question; the header shows it plus one.
     */
    int tihao;
    int total_number;
    TextView tv_mywrongimage;
    /**
     * Option badges in order A to F, so option number n is at index n - 1; initView relies on this
     * to map parsed answer numbers to views.
     */
    List<TextView> list_textview = new ArrayList<TextView>();
    /**
     * Both buffers hold letters each followed by "、", e.g. "A、C、"; sb_ss holds the correct answer.
     */
    StringBuffer sb_my_answer = new StringBuffer();
    StringBuffer sb_ss = new StringBuffer();
    ChangeColorUtil changeColorUtil;

    @SuppressLint("ValidFragment")
    public NewWrongTitleMoreFragment(getWrongListByTypeBean type_bean, int tihao, int total_number) {
        this.type_bean = type_bean;
        this.tihao = tihao;
        this.total_number = total_number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mycollectmorefragment, null);
        changeColorUtil = new ChangeColorUtil(getActivity());
        // The application object supplies the image loader display options used for the question
        // picture.
        application = (MyApplication) getActivity().getApplicationContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        imageview = (ImageView) view.findViewById(R.id.imageview);
        tv_collectradio_name = (TextView) view.findViewById(R.id.tv_collectradio_name);
        tv_collectmore_number = (TextView) view.findViewById(R.id.tv_collectmore_number);
        tv_my = (TextView) view.findViewById(R.id.tv_my);
        tv_collectmore_pattern_content = (TextView) view.findViewById(R.id.tv_collectmore_pattern_content);
        tv_collectmore_choose_one = (TextView) view.findViewById(R.id.tv_collectmore_choose_one);
        tv_collectmore_choose_two = (TextView) view.findViewById(R.id.tv_collectmore_choose_two);
        tv_collectmore_choose_three = (TextView) view.findViewById(R.id.tv_collectmore_choose_three);
        tv_collectmore_choose_four = (TextView) view.findViewById(R.id.tv_collectmore_choose_four);
        tv_collectmore_choose_five = (TextView) view.findViewById(R.id.tv_collectmore_choose_five);
        tv_checkmore_choose_sex = (TextView) view.findViewById(R.id.tv_checkmore_choose_sex);

        linear_my = (LinearLayout) view.findViewById(R.id.linear_my);
        tv_a = (TextView) view.findViewById(R.id.tv_a);
        tv_b = (TextView) view.findViewById(R.id.tv_b);
        tv_c = (TextView) view.findViewById(R.id.tv_c);
        tv_d = (TextView) view.findViewById(R.id.tv_d);
        tv_e = (TextView) view.findViewById(R.id.tv_e);
        tv_f = (TextView) view.findViewById(R.id.tv_f);

        linear_a = (LinearLayout) view.findViewById(R.id.linear_a);
        linear_b = (LinearLayout) view.findViewById(R.id.linear_b);
        linear_c = (LinearLayout) view.findViewById(R.id.linear_c);
        linear_d = (LinearLayout) view.findViewById(R.id.linear_d);
        linear_e = (LinearLayout) view.findViewById(R.id.linear_e);
        linear_f = (LinearLayout) view.findViewById(R.id.linear_f);

        // The list and buffers are fields that outlive the view, while initView runs on every
        // onCreateView; without resetting them the list would grow past six entries and the
        // letters would be appended twice.
        list_textview.clear();
        sb_my_answer.setLength(0);
        sb_ss.setLength(0);
        list_textview.add(tv_a);
        list_textview.add(tv_b);
        list_textview.add(tv_c);
        list_textview.add(tv_d);
        list_textview.add(tv_e);
        list_textview.add(tv_f);
        tv_mywrongimage = (TextView) view.findViewById(R.id.tv_mywrongimage);
        tv_mywrong = (TextView) view.findViewById(R.id.tv_mywrong);
        content_lineat = (LinearLayout) view.findViewById(R.id.content_lineat);

        tv_collectmore_analysis_content = (TextView) view.findViewById(R.id.tv_collectmore_analysis_content);

        tv_collectmore_pattern_content.setText(type_bean.getQstdesc());//题目描述
        jiexi_linear = (LinearLayout) view.findViewById(R.id.jiexi_linear);//解析部分

        // Options 1 to 4 are hidden when null or empty, and each visible option gets its text.
        if (TextUtils.isEmpty(type_bean.getOption1())) {
            linear_a.setVisibility(View.GONE);
        } else {
            tv_collectmore_choose_one.setText(type_bean.getOption1());//一
            linear_a.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(type_bean.getOption2())) {
            linear_b.setVisibility(View.GONE);
        } else {
            tv_collectmore_choose_two.setText(type_bean.getOption2());//二
            linear_b.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(type_bean.getOption3())) {
            linear_c.setVisibility(View.GONE);
        } else {
            tv_collectmore_choose_three.setText(type_bean.getOption3());//三
            linear_c.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(type_bean.getOption4())) {
            linear_d.setVisibility(View.GONE);
        } else {
            tv_collectmore_choose_four.setText(type_bean.getOption4());//四
            linear_d.setVisibility(View.VISIBLE);
        }

        // Options 5 and 6 are compared with equals(""), so their getters must return a non-null
        // string.
        if (type_bean.getOption5().equals("")) {
            linear_e.setVisibility(View.GONE);
        } else {
            linear_e.setVisibility(View.VISIBLE);
            tv_collectmore_choose_five.setText(type_bean.getOption5());//五
        }

        if (type_bean.getOption6().equals("")) {
            linear_f.setVisibility(View.GONE);
        } else {
            linear_f.setVisibility(View.VISIBLE);
            tv_checkmore_choose_sex.setText(type_bean.getOption6());//六
        }

        // The picture name is checked with blanks removed; if anything remains, the image is
        // loaded from the fixed base URL plus the raw name, and tapping it opens the detail screen
        // with the same URL.
        if (TextUtils.isEmpty(Util.removeBlanks(type_bean.getQstpic()))) {
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://question-images.example/" + type_bean.getQstpic(), imageview, application.getOptions(), null);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://question-images.example/" + NewWrongTitleMoreFragment.this.type_bean.getQstpic());//图片的url
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });
        }
        if (TextUtils.isEmpty(type_bean.getAnalysis())) {
            tv_collectmore_analysis_content.setText("暂无解析");
        } else {
            tv_collectmore_analysis_content.setText(type_bean.getAnalysis());//解析
        }

        //开始判断正确答案和用户的答案
        for (int i = 0; i < list_textview.size(); i++) {
            // Every badge is set back to the default before marking, so marks from a reused view
            // do not carry over.
            list_textview.get(i).setBackgroundResource(drawable[0]);
        }
        // mem_answer must be non-null, because contains is called on it below.
        String mem_answer = type_bean.getMem_answer();//用户的答案
        String answer = type_bean.getAnswer();//正确答案


        // With no correct answer the method stops here, leaving the banner, analysis panel and
        // header unset.
        if (TextUtils.isEmpty(answer)) {
            return;
        }

        // Letters come from contains checks in a fixed A to F order, so input order and duplicates
        // do not matter: "3,1" and "1,3" both give "A、C、", and the comparison below is effectively
        // set equality.
        if (mem_answer.contains("1")) {
            sb_my_answer.append("A、");
        }
        if (mem_answer.contains("2")) {
            sb_my_answer.append("B、");
        }
        if (mem_answer.contains("3")) {
            sb_my_answer.append("C、");
        }
        if (mem_answer.contains("4")) {
            sb_my_answer.append("D、");
        }
        if (mem_answer.contains("5")) {
            sb_my_answer.append("E、");
        }
        if (mem_answer.contains("6")) {
            sb_my_answer.append("F、");
        }

        if (answer.contains("1")) {
            sb_ss.append("A、");
        }
        if (answer.contains("2")) {
            sb_ss.append("B、");
        }
        if (answer.contains("3")) {
            sb_ss.append("C、");
        }
        if (answer.contains("4")) {
            sb_ss.append("D、");
        }
        if (answer.contains("5")) {
            sb_ss.append("E、");
        }
        if (answer.contains("6")) {
            sb_ss.append("F、");
        }

        // Example: answer "1,3" and mem_answer "1" give "A、C、" against "A、", so the wrong banner
        // is shown.
        if (!sb_ss.toString().equals(sb_my_answer.toString())) {
            tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examcuo));
            tv_mywrong.setText("回答错误");
            linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_wong));
            if (TextUtils.isEmpty(mem_answer)) {
                // The substring drops the trailing "、"; this requires the correct answer to
                // contain at least one digit from 1 to 6, so that sb_ss is not empty.
                tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font><font color='#ff3434'>,此题您未做</font>"));
            } else {
                tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font> ,您的选项是 <font color='#ff3434'>" + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
            }
        } else {
            // Equal letter lists mean the user chose exactly the correct set; because sb_ss is
            // non-empty here, sb_my_answer is non-empty too.
            tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examdui));
            tv_mywrong.setText("回答正确");
            linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_right));
            tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font>, 您的选项是 <font color='#64ba62'>" + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
        }
        if (!TextUtils.isEmpty(mem_answer)) {
            // Each chosen number is checked against the whole answer string: a match gets the
            // tinted badge and a miss gets the recoloured alternative. Each entry must parse to a
            // number from 1 to 6 to index the badge list.
            String[] ss = mem_answer.split(",");
            String[] ss1 = answer.split(",");
            for (int i = 0; i < ss.length; i++) {
                if (answer.contains(ss[i])) {
                    list_textview.get(Integer.parseInt(ss[i]) - 1).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), drawable[3]), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                } else {
                    Util.newColorPic(getContext(), list_textview.get(Integer.parseInt(ss[i]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
                }
            }
            // Correct options the user did not choose are marked with badge index 2. If the user
            // gave no answer, this block is skipped and all badges stay at the default.
            for (int i = 0; i < ss1.length; i++) {
                if (!mem_answer.contains(ss1[i])) {
                    list_textview.get(Integer.parseInt(ss1[i]) - 1).setBackgroundResource(drawable[2]);
                }
            }
        }


        //开始显示解析
        content_lineat.setVisibility(View.VISIBLE);
        jiexi_linear.setVisibility(View.VISIBLE);
        tv_collectradio_name.setText("多项选择题");
        // For example, tihao 0 and total_number 20 show "1/20", with the 1 in the theme colour.
        tv_collectmore_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (tihao + 1) + "</font>/" + total_number));
        tv_collectradio_name.setTextColor(changeColorUtil.color());
    }

}

/*
 * Shows one single-choice or true/false question from a member's wrong-question list in review
 * mode, with every answer already known. The constructor stores the question bean and its
 * position. onCreateView inflates the layout, creates the theme-color helper and takes the
 * application object, then hands off to initView. initView binds the views and shows only the
 * options that have text. It loads the optional question picture and compares the member's answer
 * with the correct one, both 1-based option numbers held as strings. From that comparison it marks
 * the letter badges, shows the analysis and the right/wrong banner, and sets the type label and
 * the position counter.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("ValidFragment")
public class NewWrongTitleRadioFragment extends Fragment {
    TextView tv_collectradio_name;
    TextView tv_collectradio_number;
    TextView tv_answer;
    ChangeColorUtil changeColorUtil;

    ImageView imageview;
    TextView tv_collectradio_pattern_content;
    LinearLayout linearl,linear_sure;
    TextView tv_collectradio_choose_one;
    TextView tv_collectradio_choose_two;
    TextView tv_collectradio_choose_three;
    TextView tv_collectradio_choose_four;
    TextView tv_collectradio_choose_five;
    TextView tv_collectradio_choose_sex;

    TextView tv_post_sure;
    TextView look;
    TextView doti;
    TextView tv_collectradio_analysis;
    TextView tv_collectradio_analysis_content;
    LinearLayout jiexi_linear;

    TextView tv_a,tv_b,tv_c,tv_d,tv_e,tv_f;

    LinearLayout linear_a,linear_b,linear_c,linear_d,linear_e,linear_f;

    /**
     * Badge backgrounds indexed by position: index 0 is the neutral badge every option starts
     * with, and index 3 marks the correct option when the member answered correctly.
     */
    int drawable[]={
            R.drawable.register_radiobuttons,
            R.drawable.register_radiobutton,
            R.drawable.dui_three,
            R.drawable.cuo_three,

    };
    LinearLayout content_lineat;

    /**
     * Letter badges A to F in option order, so list index i matches option number i+1.
     */
    List<TextView> listtextview =new ArrayList<>();
    List<TextView> listtextviewtwo =new ArrayList<>();

    String tihao;
    String type;
    int total_number;


    /**
     * Keeps the question data in fields rather than in an arguments bundle, and initView reads
     * them from there. tihao is a zero-based position held as a string, and name_type selects the
     * type label.
     */
    public NewWrongTitleRadioFragment(String tihao,String type,getWrongListByTypeBean bean,int total_number,String name_type) {
        this.tihao=tihao;
        this.type=type;
        this.bean=bean;
        this.name_type=name_type;
        this.total_number=total_number;
    }
    getWrongListByTypeBean bean;
    String name_type;
    MyApplication application;
    LinearLayout linear_my;
    TextView tv_mywrong;
    TextView tv_mywrongimage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        View view = inflater.inflate(R.layout.fragment_wrongtitleradio, null);

        changeColorUtil=new ChangeColorUtil(getActivity());

        // The application object supplies the display options passed to the image loader for the
        // question picture.
        application= (MyApplication) getActivity().getApplicationContext();

        initView(view);
        return view;
    }

    /*
     * 初始化控键
     */
    public void initView(View view) {
        imageview= (ImageView) view.findViewById(R.id.imageview);
        tv_collectradio_name = (TextView) view.findViewById(R.id.tv_collectradio_name);
        tv_collectradio_number = (TextView) view.findViewById(R.id.tv_collectradio_number);
        tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        linearl= (LinearLayout) view.findViewById(R.id.linearl);
        linear_sure= (LinearLayout) view.findViewById(R.id.linear_sure);


        // These two views are looked up in the hosting activity's layout, not in this fragment's
        // view, using ids from com.weltevel.R.
        look= (TextView)getActivity().findViewById(com.weltevel.R.id.look);
        doti= (TextView)getActivity().findViewById(com.weltevel.R.id.doti);
        tv_collectradio_pattern_content = (TextView) view.findViewById(R.id.tv_collectradio_pattern_content);
        tv_collectradio_choose_one = (TextView) view.findViewById(R.id.tv_collectradio_choose_one);
        tv_collectradio_choose_two = (TextView) view.findViewById(R.id.tv_collectradio_choose_two);
        tv_collectradio_choose_three = (TextView) view.findViewById(R.id.tv_collectradio_choose_three);
        tv_collectradio_choose_four = (TextView) view.findViewById(R.id.tv_collectradio_choose_four);
        tv_collectradio_choose_five = (TextView) view.findViewById(R.id.tv_collectradio_choose_five);
        tv_collectradio_choose_sex = (TextView) view.findViewById(R.id.tv_collectradio_choose_sex);
        tv_post_sure= (TextView) view.findViewById(R.id.tv_post_sure);
        tv_collectradio_analysis = (TextView) view.findViewById(R.id.tv_collectradio_analysis);
        tv_collectradio_analysis_content = (TextView) view.findViewById(R.id.tv_collectradio_analysis_content);
        jiexi_linear= (LinearLayout) view.findViewById(R.id.jiexi_linear);


        tv_a= (TextView) view.findViewById(R.id.tv_a);
        tv_b= (TextView) view.findViewById(R.id.tv_b);
        tv_c= (TextView) view.findViewById(R.id.tv_c);
        tv_d= (TextView) view.findViewById(R.id.tv_d);
        tv_e= (TextView) view.findViewById(R.id.tv_e);
        tv_f= (TextView) view.findViewById(R.id.tv_f);
        linear_a= (LinearLayout) view.findViewById(R.id.linear_a);
        linear_b= (LinearLayout) view.findViewById(R.id.linear_b);
        linear_c= (LinearLayout) view.findViewById(R.id.linear_c);
        linear_d= (LinearLayout) view.findViewById(R.id.linear_d);
        linear_e= (LinearLayout) view.findViewById(R.id.linear_e);
        linear_f= (LinearLayout) view.findViewById(R.id.linear_f);

        // The list is a field that outlives one view, so it is emptied before being refilled with
        // this view's badges; otherwise a recreated view would add six more entries after the old
        // ones.
        listtextview.clear();
        listtextview.add(tv_a);
        listtextview.add(tv_b);
        listtextview.add(tv_c);
        listtextview.add(tv_d);
        listtextview.add(tv_e);
        listtextview.add(tv_f);

        // Every badge is reset to the neutral drawable before the answer marking below changes one
        // or two of them.
        for (int i=0;i<listtextview.size();i++){
            listtextview.get(i).setBackgroundResource(drawable[0]);
        }

        content_lineat= (LinearLayout) view.findViewById(R.id.content_lineat);



        linear_my= (LinearLayout) view.findViewById(R.id.linear_my);

        tv_mywrongimage= (TextView) view.findViewById(R.id.tv_mywrongimage);
        tv_mywrong= (TextView) view.findViewById(R.id.tv_mywrong);




        // Each of the six options follows the same rule: an empty option hides its whole row and
        // clears its text, and a non-empty one is shown. A true/false question with only option1
        // and option2 filled therefore shows just rows A and B.
        if (TextUtils.isEmpty(bean.getOption1())){
            linear_a.setVisibility(View.GONE);
            tv_collectradio_choose_one.setText("");
        }else {
            tv_collectradio_choose_one.setText(bean.getOption1());
            linear_a.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getOption2())){
            linear_b.setVisibility(View.GONE);
            tv_collectradio_choose_two.setText("");
        }else {
            tv_collectradio_choose_two.setText(bean.getOption2());
            linear_b.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getOption3())) {
            linear_c.setVisibility(View.GONE);
            tv_collectradio_choose_three.setText("");
        }else {
            tv_collectradio_choose_three.setText(bean.getOption3());
            linear_c.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getOption4())){
            linear_d.setVisibility(View.GONE);
            tv_collectradio_choose_four.setText("");
        }else {
            tv_collectradio_choose_four.setText(bean.getOption4());
            linear_d.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getOption5())){
            linear_e.setVisibility(View.GONE);
            tv_collectradio_choose_five.setText("");
        }else {
            tv_collectradio_choose_five.setText(bean.getOption5());
            linear_e.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getOption6())){
            linear_f.setVisibility(View.GONE);
            tv_collectradio_choose_sex.setText("");
        }else {
            tv_collectradio_choose_sex.setText(bean.getOption6());
            linear_f.setVisibility(View.VISIBLE);
        }


        // The picture path is passed through Util.removeBlanks first, and the image view is hidden
        // when the result is empty.
        if (TextUtils.isEmpty(Util.removeBlanks(bean.getQstpic()))){
            imageview.setVisibility(View.GONE);
        }else {
            imageview.setVisibility(View.VISIBLE);
            // Loads the picture with Universal Image Loader from a fixed storage prefix joined to
            // the bean's path, using the application's display options and no listener.
            ImageLoader.getInstance().displayImage(
                    "http://zhlcs-1251596877.cos.ap-shanghai.myqcloud.com/"+bean.getQstpic(), imageview,
                    application.getOptions(), null);

            // Tapping the picture opens ImgDetailsActivity with the same full URL in the "imgPath"
            // extra and plays the centered in/out transition.
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://zhlcs-1251596877.cos.ap-shanghai.myqcloud.com/"+bean.getQstpic());

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_activity_center_in,
                            R.anim.anim_activity_center_out);
                }
            });
        }

        tv_collectradio_pattern_content.setText(bean.getQstdesc());


        String mem_answer= bean.getMem_answer();

        String answer=bean.getAnswer();

        // With no correct answer the method returns here, so the analysis, the banner,
        // content_lineat's visibility, the type label and the counter are never set and keep their
        // layout defaults.
        if (TextUtils.isEmpty(answer)){
            return;
        }else {
            // Correct case: only the badge at answer-1 gets drawable[3]. For example, answer "3"
            // marks index 2, tv_c.
            if (mem_answer.equals(answer)){
                for(int i=0;i<listtextview.size();i++){
                    if (Integer.parseInt(bean.getAnswer())-1==i){
                        listtextview.get(i).setBackgroundResource(drawable[3]);
                    }
                }
            }else {
                // Wrong case: the correct option's badge stays neutral, and the member's own
                // choice goes to Util.newColorPic with the radio drawable and the theme color. For
                // example, answer "2" with member answer "4" leaves tv_b neutral and passes tv_d.
                for(int i=0;i<listtextview.size();i++){
                    if (Integer.parseInt(bean.getAnswer())-1==i){
                        listtextview.get(i).setBackgroundResource(drawable[0]);
                    }
                    if (!TextUtils.isEmpty(bean.getMem_answer())){
                        if (Integer.parseInt(bean.getMem_answer())-1==i){
                            Util.newColorPic(getContext(),listtextview.get(i),R.drawable.register_radiobutton,changeColorUtil.color());
                        }
                    }
                }
            }


            // The analysis panel is shown for every question that has an answer, with fallback
            // text when the analysis is empty.
            if (TextUtils.isEmpty(bean.getAnalysis())){
                tv_collectradio_analysis_content.setText("暂无解析");
            }else {
                tv_collectradio_analysis_content.setText(bean.getAnalysis());
            }
            jiexi_linear.setVisibility(View.VISIBLE);

            // Turns option numbers 1 to 6 into letters A to F. Any other value leaves myself, and
            // likewise correct below, at its previous value.
            if (mem_answer.equals("1")){
                myself="A";
            }else if (mem_answer.equals("2")){
                myself="B";
            }else if (mem_answer.equals("3")){
                myself="C";
            }else if (mem_answer.equals("4")){
                myself="D";
            }else if (mem_answer.equals("5")){
                myself="E";
            }else if (mem_answer.equals("6")){
                myself="F";
            }

            if (answer.equals("1")){
                correct="A";
            }else if (answer.equals("2")){
                correct="B";
            }else if (answer.equals("3")){
                correct="C";
            }else if (answer.equals("4")){
                correct="D";
            }else if (answer.equals("5")){
                correct="E";
            }else if (answer.equals("6")){
                correct="F";
            }

            // The right/wrong decision uses the letter forms, and it sets the banner icon, text
            // and background together. When the answer is right, both letters are shown in green.
            if (correct.equals(myself)){
                tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
                tv_mywrong.setText("回答正确");
                linear_my.setBackgroundResource(R.drawable.newexam_right);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct
                        +"</font>, 您的选项是 <font color='#64ba62'>"+myself+"</font>"));
            }else {
                tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
                tv_mywrong.setText("回答错误");
                linear_my.setBackgroundResource(R.drawable.newexam_wong);

                // An empty member answer replaces the letter with an "not answered" suffix shown
                // in red. Otherwise the member's wrong letter is shown in red beside the green
                // correct letter.
                if (TextUtils.isEmpty(mem_answer)){
                    myself=",此题您未做";
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct
                            + "</font>"+"<font color='#ff3434'>"+myself + "</font>"));
                }else {
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct
                            +"</font> ,您的选项是 <font color='#ff3434'>"+myself+"</font>"));
                }
            }
        }


        content_lineat.setVisibility(View.VISIBLE);


        // name_type "4" gets the true/false label, and every other value gets the single-choice
        // label.
        if (name_type.equals("4")){
            tv_collectradio_name.setText("判断题");
        }else {
            tv_collectradio_name.setText("单项选择题");
        }

        // The position is shown 1-based in the theme color, followed by the total. For example,
        // tihao "0" with total_number 20 shows "1/20".
        tv_collectradio_number.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"
                +(Integer.parseInt(tihao)+1)+"</font>/"+total_number));
        tv_collectradio_name.setTextColor(changeColorUtil.color());
    }
    String number="";
    /**
     * Letter forms of the member's and the correct answer, filled in by initView. Both start as
     * empty strings.
     */
    String myself="";
    String correct="";

}

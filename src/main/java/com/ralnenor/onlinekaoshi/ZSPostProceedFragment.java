/*
 * Renders one exam question as a ViewPager page and reports every answer change to the host
 * activity through CallBackValue.SendMessage. The data-carrying constructor supplies the
 * zero-based question index as text, a type code ("0" single choice, "1" multiple choice, "2"
 * short answer, "3" true/false, going by the labels initView sets), the question bean, the total
 * count and the adapter of the question grid. onCreateView inflates the page once and calls
 * initView. initView binds views, fills the options through setoption and restores a saved answer
 * held in nuhhh. onClick then handles option taps and the confirm button, keeping the
 * multiple-choice state in the flag fields and the aStr array in step.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSGetExamQuestionModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the non-default constructor. The fields initView relies on are
 * filled only when that constructor built the instance. With the no-arg constructor, string and
 * type stay null, so the parseInt and equals calls in initView would throw.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("ValidFragment")
public class ZSPostProceedFragment extends Fragment implements View.OnClickListener {

    /**
     * This is the host activity that receives every answer. It is set in onAttach and used by the
     * text watchers, the restore paths and onClick, so all of them need the fragment attached
     * first.
     */
    CallBackValue callBackValue;

    public interface CallBackValue {
        /**
         * value is an option number, a comma-joined list of option numbers, or typed text. It is
         * followed by the question index string, the type code and a flag. That flag is "1" on the
         * restore paths in initView and "0" for user input. Then come the question bean and a
         * control value, which is "2" on restore and "1" for user input.
         */
        public void SendMessage(String value, String picition, String type, String position, ZSGetExamQuestionModel.QuesList bean, String controlValue);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes attachment fail with ClassCastException unless the activity hosting this
        // fragment implements CallBackValue.
        callBackValue = (CallBackValue) getActivity();
    }

    TextView tv_proceed_title, tv_proceed_short_content, tv_proceed_sure;
    TextView tv_proceed_choose_one, tv_proceed_choose_two, tv_proceed_choose_three, tv_proceed_choose_four;
    TextView tv_proceed_choose_five, tv_proceed_choose_f, tv_proceed_choose_g;
    TextView tv_proceed_choose_h, tv_proceed_choose_i, tv_proceed_choose_j;
    LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f, linear_g, linear_h, linear_i, linear_j;
    //选择对错的背景图片
    int[] drawable = new int[]{R.drawable.register_radiobuttons, R.drawable.register_radiobutton,
            R.drawable.dui_three, R.drawable.cuo_three};
    /**
     * Index 0 is the unselected multiple-choice background that initView and onClick reset markers
     * to. The selected look comes from R.drawable.duo_dui_three applied through Util.newColorPic.
     */
    int[] drawable_two = new int[]{R.drawable.duo_mothree, R.drawable.duo_dui_three,
            R.drawable.duo_aa_three, R.drawable.duo_cuo_three};

    ImageView imageview, imageviewtwo;
    EditText et_proceed_content;
    LinearLayout linear_short, linear_select;
    /**
     * This default is replaced by the constructor's bean. initView and setoption call its getters
     * without null checks.
     */
    ZSGetExamQuestionModel.QuesList bean = new ZSGetExamQuestionModel.QuesList();
    /**
     * string is the zero-based question index kept as text and parsed with Integer.parseInt
     * wherever a position is needed. type is the question type code, always compared with equals.
     */
    String string, type, exam_id = "";
    TextView exercise_type, exercise_number;
    LinearLayout linearlayout, linear;
    View view;
    MyApplication application;
    ViewPager viewpager;
    /**
     * Total number of questions. It is the denominator of the counter and is used to detect the
     * last question.
     */
    int number;
    GridView postpop_gridview;
    //判断多选题，十个选项的选择状态
    boolean flag, flag_two, flag_three, flag_four, flag_five, flag_sex, flag_seven, flag_eight, flag_night, flag_ten;
    //存放选择项的list
    List<TextView> list_textview = new ArrayList<>();
    PostPopWindowAdapter windowAdapter;
    ChangeColorUtil changeColorUtil;
    /**
     * There is one slot per option A–J. "0" means unselected; otherwise the slot holds its own
     * 1-based option number as text, so slot 2 holds "3" while C is chosen. Joining the non-"0"
     * slots in order gives the multiple-choice answer.
     */
    String[] aStr = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
    /**
     * This is a previously saved answer; initView restores it only when it is non-empty. For types
     * "0" and "3" it must be one number from 1 to 10. For type "1" it is comma-separated numbers
     * such as "1,3,", and for type "2" it is the typed text.
     */
    String nuhhh = "";

    public ZSPostProceedFragment() {
    }

    /**
     * The question index arrives as a string and must parse as an int, since initView and onClick
     * both call Integer.parseInt on it.
     */
    public ZSPostProceedFragment(String strings, String types, ZSGetExamQuestionModel.QuesList beans, int numbers, PostPopWindowAdapter windowAdapter, String exam_ids) {
        string = strings;
        type = types;
        bean = beans;
        number = numbers;
        exam_id = exam_ids;
        this.windowAdapter = windowAdapter;
    }

    /**
     * The inflated view is cached in the field, so coming back to this page in the ViewPager
     * reuses it. That keeps the chosen markers, typed text and listeners, and initView runs only
     * once per instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // ChangeColorUtil is built from the activity and supplies the highlight color used for
            // markers, the counter and the confirm button.
            changeColorUtil = new ChangeColorUtil(getActivity());
            // The cast requires the application object to be a MyApplication, or it throws
            // ClassCastException.
            application = (MyApplication) getActivity().getApplicationContext();
            view = inflater.inflate(R.layout.postproceedfragment, null);
            initView(view);
        } else {
            // A cached view may still be attached to the container from the previous creation.
            // Removing it first avoids the IllegalStateException that Android raises when a view
            // that already has a parent is added again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }


    /**
     * Binds every view, sets up the confirm button and counter, then takes one of the type
     * branches below. The type checks are separate ifs, so a type outside "0"–"3" leaves the
     * layout's default texts and visibility apart from the counter and confirm button.
     */
    private void initView(View v_proceed) {
        // These two lookups search the host activity's layout, not the inflated page, so they
        // resolve only when the activity content holds these ids. viewpager is needed later by the
        // confirm click.
        postpop_gridview = (GridView) getActivity().findViewById(R.id.postpop_gridview);
        viewpager = (ViewPager) getActivity().findViewById(R.id.proceed_viewpager);
        imageview = (ImageView) v_proceed.findViewById(R.id.imageview);
        imageviewtwo = (ImageView) v_proceed.findViewById(R.id.imageviewtwo);
        tv_proceed_sure = (TextView) v_proceed.findViewById(R.id.tv_proceed_sure);
        tv_proceed_sure.setOnClickListener(this);
        linear = (LinearLayout) v_proceed.findViewById(R.id.linear);
        exercise_type = (TextView) v_proceed.findViewById(R.id.exercise_type);
        exercise_number = (TextView) v_proceed.findViewById(R.id.exercise_number);
        linear_select = (LinearLayout) v_proceed.findViewById(R.id.linear_select);
        linear_short = (LinearLayout) v_proceed.findViewById(R.id.linear_short);
        tv_proceed_title = (TextView) v_proceed.findViewById(R.id.tv_proceed_title);
        tv_proceed_short_content = (TextView) v_proceed.findViewById(R.id.tv_proceed_short_content);
        et_proceed_content = (EditText) v_proceed.findViewById(R.id.et_proceed_content);
        // This watcher is attached for every question type. For type "2" a second watcher is added
        // further down that also reports cleared text and toggles the confirm button.
        et_proceed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field sends nothing from this watcher.
                // Any non-empty edit is reported with the user-input flags.
                if (s.toString().length() > 0) {
                    callBackValue.SendMessage(s.toString(), string, type, "0", bean, "1");
                }
            }
        });
        tv_proceed_choose_one = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_one);
        tv_proceed_choose_two = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_two);
        tv_proceed_choose_three = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_three);
        tv_proceed_choose_four = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_four);
        tv_proceed_choose_five = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_five);
        tv_proceed_choose_f = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_f);
        tv_proceed_choose_g = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_g);
        tv_proceed_choose_h = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_h);
        tv_proceed_choose_i = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_i);
        tv_proceed_choose_j = (TextView) v_proceed.findViewById(R.id.tv_proceed_choose_j);
        linear_a = (LinearLayout) v_proceed.findViewById(R.id.linear_a);
        linear_b = (LinearLayout) v_proceed.findViewById(R.id.linear_b);
        linear_c = (LinearLayout) v_proceed.findViewById(R.id.linear_c);
        linear_d = (LinearLayout) v_proceed.findViewById(R.id.linear_d);
        linear_e = (LinearLayout) v_proceed.findViewById(R.id.linear_e);
        linear_f = (LinearLayout) v_proceed.findViewById(R.id.linear_f);
        linear_g = (LinearLayout) v_proceed.findViewById(R.id.linear_g);
        linear_h = (LinearLayout) v_proceed.findViewById(R.id.linear_h);
        linear_i = (LinearLayout) v_proceed.findViewById(R.id.linear_i);
        linear_j = (LinearLayout) v_proceed.findViewById(R.id.linear_j);
        linear_a.setOnClickListener(this);
        linear_b.setOnClickListener(this);
        linear_c.setOnClickListener(this);
        linear_d.setOnClickListener(this);
        linear_e.setOnClickListener(this);
        linear_f.setOnClickListener(this);
        linear_g.setOnClickListener(this);
        linear_h.setOnClickListener(this);
        linear_i.setOnClickListener(this);
        linear_j.setOnClickListener(this);
        // tv_a–tv_j are the markers for options A–J, whose backgrounds onClick changes. The rows
        // linear_a–linear_j are what receive the taps.
        tv_a = (TextView) v_proceed.findViewById(R.id.tv_a);
        tv_b = (TextView) v_proceed.findViewById(R.id.tv_b);
        tv_c = (TextView) v_proceed.findViewById(R.id.tv_c);
        tv_d = (TextView) v_proceed.findViewById(R.id.tv_d);
        tv_e = (TextView) v_proceed.findViewById(R.id.tv_e);
        tv_f = (TextView) v_proceed.findViewById(R.id.tv_f);
        tv_g = (TextView) v_proceed.findViewById(R.id.tv_g);
        tv_h = (TextView) v_proceed.findViewById(R.id.tv_h);
        tv_i = (TextView) v_proceed.findViewById(R.id.tv_i);
        tv_j = (TextView) v_proceed.findViewById(R.id.tv_j);
        // Order matters: index i in list_textview is option number i+1. The restore loops rely on
        // this when they map a saved "3" to list_textview.get(2).
        list_textview.add(tv_a);
        list_textview.add(tv_b);
        list_textview.add(tv_c);
        list_textview.add(tv_d);
        list_textview.add(tv_e);
        list_textview.add(tv_f);
        list_textview.add(tv_g);
        list_textview.add(tv_h);
        list_textview.add(tv_i);
        list_textview.add(tv_j);
        // This must come after setOnClickListener above, which marks the view clickable. A
        // non-clickable view does not run its listener on touch, so the button stays inert until
        // an answer exists.
        tv_proceed_sure.setClickable(false);
        // For example, string "9" with number 10 gives 9 + 1 == 10, so the last question shows the
        // last-question text in R.color.text. Any earlier index gets the confirm text in
        // changeColorUtil's color.
        if (Integer.parseInt(string)+1==number){
            tv_proceed_sure.setText("已是最后一道题");
            ChangeColorUtil.BitmapDra(tv_proceed_sure, getResources().getColor(R.color.text), 20.0F);
        }else {
            tv_proceed_sure.setText("确定");
            ChangeColorUtil.BitmapDra(tv_proceed_sure, changeColorUtil.color(), 20.0F);
        }
        exercise_type.setTextColor(changeColorUtil.color());
        // The counter shows the 1-based position in the getColors() color over the total. string
        // "2" with number 10 renders as 3/10 with the 3 colored.
        exercise_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (Integer.parseInt(string) + 1) + "</font>/" + number));
        // Single choice ("0") and true/false ("3") share one layout. The confirm button is hidden
        // because a tap on an option already reports the answer.
        if (type.equals("0") || type.equals("3")) {
            if (type.equals("0")) {
                exercise_type.setText("单项选择题");
            } else {
                exercise_type.setText("判断题");
            }
            // All ten markers get the unselected single-choice background, including rows that
            // setoption may hide.
            for (int i = 0; i < list_textview.size(); i++) {
                list_textview.get(i).setBackgroundResource(drawable[0]);
            }
            tv_proceed_sure.setVisibility(View.GONE);
            // The title is the bean's row number, a dot and the description; row 5 gives "5."
            // followed by the question text.
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            setoption();
            // Restores a saved single answer. Integer.parseInt(nuhhh) - 1 is compared with each
            // index, so "3" highlights list_textview.get(2) and reports once. A number outside
            // 1–10 matches nothing and sends nothing; a non-numeric value throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(nuhhh)) {
                for (int i = 0; i < list_textview.size(); i++) {
                    if (Integer.parseInt(nuhhh) - 1 == i) {
                        Util.newColorPic(getContext(), list_textview.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
                        callBackValue.SendMessage(nuhhh, string, type, "1", bean, "2");
                    }
                }
            }
        }
        // Multiple choice shows the confirm button, so the user moves on explicitly after picking
        // one or more options.
        if (type.equals("1")) {//多选题
            for (int i = 0; i < list_textview.size(); i++) {
                list_textview.get(i).setBackgroundResource(drawable_two[0]);
            }
            exercise_type.setText("多项选择题");
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            setoption();
            tv_proceed_sure.setVisibility(View.VISIBLE);
            // Restoring enables confirm right away, since a saved selection is non-empty.
            if (!TextUtils.isEmpty(nuhhh)) {
                tv_proceed_sure.setClickable(true);
                // String.split drops trailing empty strings, so "1,3," yields ["1","3"]. Markers 0
                // and 2 are colored, flag and flag_three are set, and aStr[0] = "1" and aStr[2] =
                // "3", so later taps toggle them off correctly. Each part must be a number from 1
                // to 10, or parseInt or get throws.
                String[] str = nuhhh.split(",");
                for (int i = 0; i < str.length; i++) {
                    // "10" maps to index 9, the last marker. The if-chain below mirrors the same
                    // number into its flag and aStr slot.
                    Util.newColorPic(getContext(), list_textview.get(Integer.parseInt(str[i]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
                    if (str[i].equals("1")) {
                        flag = true;
                        aStr[0] = "1";
                    } else if (str[i].equals("2")) {
                        flag_two = true;
                        aStr[1] = "2";
                    } else if (str[i].equals("3")) {
                        flag_three = true;
                        aStr[2] = "3";
                    } else if (str[i].equals("4")) {
                        flag_four = true;
                        aStr[3] = "4";
                    } else if (str[i].equals("5")) {
                        flag_five = true;
                        aStr[4] = "5";
                    } else if (str[i].equals("6")) {
                        flag_sex = true;
                        aStr[5] = "6";
                    } else if (str[i].equals("7")) {
                        flag_seven = true;
                        aStr[6] = "7";
                    } else if (str[i].equals("8")) {
                        flag_eight = true;
                        aStr[7] = "8";
                    } else if (str[i].equals("9")) {
                        flag_night = true;
                        aStr[8] = "9";
                    } else if (str[i].equals("10")) {
                        flag_ten = true;
                        aStr[9] = "10";
                    }
                }
                // The saved string is reported unchanged, once, after the loop, however many
                // options it lists.
                callBackValue.SendMessage(nuhhh, string, type, "1", bean, "2");
            }
        }
        // Short answer swaps the option list for the text field and shows the confirm button.
        if (type.equals("2")) {//简答题
            exercise_type.setText("简答题");
            tv_proceed_sure.setVisibility(View.VISIBLE);
            tv_proceed_short_content.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            linear_short.setVisibility(View.VISIBLE);
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            imageview.setVisibility(View.GONE);
            // setText fires the watcher attached earlier in initView, which reports the non-empty
            // text with "0","1". The explicit call then reports the same text with the restore
            // flags "1","2".
            if (!TextUtils.isEmpty(nuhhh)) {
                tv_proceed_sure.setClickable(true);
                et_proceed_content.setText(nuhhh);
                callBackValue.SendMessage(nuhhh, string, type, "1", bean, "2");
            }
            // Added after the restore above so that setText does not reach it. It reports every
            // change, including an emptied field, and keeps the confirm button clickable only
            // while text is present.
            et_proceed_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, so each keystroke sends the whole current text rather
                    // than a change.
                    callBackValue.SendMessage(s.toString(), string, type, "0", bean, "1");
                    if (TextUtils.isEmpty(s.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * Bound in initView; each marker pairs with the row linear_a–linear_j of the same letter.
     */
    TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_g, tv_h, tv_i, tv_j;

    /**
     * Every option case follows one pattern with its own slot. For type "1" it toggles that
     * option's flag and aStr slot, rebuilds the comma list and reports it. For any other type it
     * selects the option as the single answer, resets the other nine markers and reports the
     * option number. Type "2" hides linear_select, so its rows are not tapped there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_proceed_sure://确定--下一题
                // Moves the pager to the next question and highlights that cell in the grid
                // adapter. On the last question the index equals number, and ViewPager clamps a
                // target past its adapter count to the last page.
                viewpager.setCurrentItem(Integer.parseInt(string) + 1);
                windowAdapter.setSelectItem(Integer.parseInt(string)+1);
                windowAdapter.notifyDataSetChanged();
                break;
            case R.id.linear_a://选项A
                // flag mirrors whether aStr[0] is non-"0". Both are flipped together so the next
                // tap on A undoes this one.
                if (type.equals("1")) {
                    if (flag) {
                        tv_a.setBackgroundResource(drawable_two[0]);
                        aStr[0] = "0";
                        flag = false;
                    } else {
                        Util.newColorPic(getContext(), tv_a, R.drawable.duo_dui_three, changeColorUtil.color());
                        aStr[0] = "1";
                        flag = true;
                    }
                    // Example: with A and C selected, aStr is ["1","0","3","0",…] and the result
                    // is "1,3,". The trailing comma is part of the reported value and is what the
                    // restore path in initView splits.
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    // An empty list means every option was deselected, so confirm is disabled
                    // again until something is picked.
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    // Reported with the user-input flags ("0","1"), never the restore ones.
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    // Single answer: colors A as selected, clears the nine other markers to
                    // drawable[0], then reports "1".
                    Util.newColorPic(getContext(), tv_a, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    // 1 + "" turns the option number into the text value SendMessage expects.
                    callBackValue.SendMessage(1 + "", string, type, "0", bean, "1");
                }
                break;
            // Option B uses slot 1 and value "2"; the single-answer branch reports "2".
            case R.id.linear_b://选项B
                if (type.equals("1")) {
                    if (flag_two) {
                        aStr[1] = "0";
                        tv_b.setBackgroundResource(drawable_two[0]);
                        flag_two = false;
                    } else {
                        aStr[1] = "2";
                        Util.newColorPic(getContext(), tv_b, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_two = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_b, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(2 + "", string, type, "0", bean, "1");
                }
                break;
            // Option C uses slot 2 and value "3". Throughout, the stored value is the slot index
            // plus one.
            case R.id.linear_c://选项C
                if (type.equals("1")) {
                    if (flag_three) {
                        aStr[2] = "0";
                        tv_c.setBackgroundResource(drawable_two[0]);
                        flag_three = false;
                    } else {
                        aStr[2] = "3";
                        Util.newColorPic(getContext(), tv_c, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_three = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_c, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(3 + "", string, type, "0", bean, "1");
                }
                break;
            // Option D uses slot 3 and value "4". The single-answer reset lists the other markers
            // in a different order, but the same nine are cleared.
            case R.id.linear_d://选项D
                if (type.equals("1")) {
                    if (flag_four) {
                        aStr[3] = "0";
                        tv_d.setBackgroundResource(drawable_two[0]);
                        flag_four = false;
                    } else {
                        aStr[3] = "4";
                        Util.newColorPic(getContext(), tv_d, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_four = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_d, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(4 + "", string, type, "0", bean, "1");
                }
                break;
            // Option E uses slot 4 and value "5".
            case R.id.linear_e://选项E
                if (type.equals("1")) {
                    if (flag_five) {
                        aStr[4] = "0";
                        tv_e.setBackgroundResource(drawable_two[0]);
                        flag_five = false;
                    } else {
                        aStr[4] = "5";
                        Util.newColorPic(getContext(), tv_e, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_five = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_e, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(5 + "", string, type, "0", bean, "1");
                }
                break;
            // flag_sex holds the multiple-choice state of option F (slot 5, value "6").
            case R.id.linear_f://选项F
                if (type.equals("1")) {
                    if (flag_sex) {
                        aStr[5] = "0";
                        tv_f.setBackgroundResource(drawable_two[0]);
                        flag_sex = false;
                    } else {
                        aStr[5] = "6";
                        Util.newColorPic(getContext(), tv_f, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_sex = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_f, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(6 + "", string, type, "0", bean, "1");
                }
                break;
            // Option G uses slot 6 and value "7".
            case R.id.linear_g://选项G
                if (type.equals("1")) {
                    if (flag_seven) {
                        aStr[6] = "0";
                        tv_g.setBackgroundResource(drawable_two[0]);
                        flag_seven = false;
                    } else {
                        aStr[6] = "7";
                        Util.newColorPic(getContext(), tv_g, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_seven = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_g, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(7 + "", string, type, "0", bean, "1");
                }
                break;
            // Option H uses slot 7 and value "8".
            case R.id.linear_h://选项h
                if (type.equals("1")) {
                    if (flag_eight) {
                        aStr[7] = "0";
                        tv_h.setBackgroundResource(drawable_two[0]);
                        flag_eight = false;
                    } else {
                        aStr[7] = "8";
                        Util.newColorPic(getContext(), tv_h, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_eight = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_h, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(8 + "", string, type, "0", bean, "1");
                }
                break;
            // flag_night holds the state of option I (slot 8, value "9").
            case R.id.linear_i://选项i
                if (type.equals("1")) {
                    if (flag_night) {
                        aStr[8] = "0";
                        tv_i.setBackgroundResource(drawable_two[0]);
                        flag_night = false;
                    } else {
                        aStr[8] = "9";
                        Util.newColorPic(getContext(), tv_i, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_night = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_i, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    tv_j.setBackgroundResource(drawable[0]);
                    callBackValue.SendMessage(9 + "", string, type, "0", bean, "1");
                }
                break;
            // Option J uses slot 9, whose value "10" is the only two-digit one. Because entries
            // are comma-separated, "10" stays distinct from "1" in the reported list.
            case R.id.linear_j://选项j
                if (type.equals("1")) {
                    if (flag_ten) {
                        aStr[9] = "0";
                        tv_j.setBackgroundResource(drawable_two[0]);
                        flag_ten = false;
                    } else {
                        aStr[9] = "10";
                        Util.newColorPic(getContext(), tv_j, R.drawable.duo_dui_three, changeColorUtil.color());
                        flag_ten = true;
                    }
                    StringBuffer str = new StringBuffer();
                    for (int x = 0; x < aStr.length; x++) {
                        if (!"0".equals(aStr[x])) {
                            str.append(aStr[x] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(str.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(str.toString(), string, type, "0", bean, "1");
                } else {
                    Util.newColorPic(getContext(), tv_j, R.drawable.register_radiobutton, changeColorUtil.color());
                    tv_a.setBackgroundResource(drawable[0]);
                    tv_c.setBackgroundResource(drawable[0]);
                    tv_b.setBackgroundResource(drawable[0]);
                    tv_d.setBackgroundResource(drawable[0]);
                    tv_f.setBackgroundResource(drawable[0]);
                    tv_g.setBackgroundResource(drawable[0]);
                    tv_h.setBackgroundResource(drawable[0]);
                    tv_i.setBackgroundResource(drawable[0]);
                    tv_e.setBackgroundResource(drawable[0]);
                    // Reports "10"; the restore path maps it back with parseInt("10") - 1 = 9.
                    callBackValue.SendMessage(10 + "", string, type, "0", bean, "1");
                }
                break;
        }
    }


    /**
     * Shows a row only when its option text is non-empty and copies the text into it. Only options
     * 1–6 are handled, so rows G–J keep the visibility the layout gives them. It is called only
     * from the choice-type branches.
     */
    public void setoption() {
        // Options 1–4 are converted with toString() before the emptiness test. A bean with only
        // option1 and option2 filled therefore shows rows A and B only.
        if (!TextUtils.isEmpty(bean.getOption1().toString())) {
            tv_proceed_choose_one.setText(bean.getOption1().toString());
            linear_a.setVisibility(View.VISIBLE);
        } else {
            linear_a.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getOption2().toString())) {
            tv_proceed_choose_two.setText(bean.getOption2().toString());
            linear_b.setVisibility(View.VISIBLE);
        } else {
            linear_b.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getOption3().toString())) {
            tv_proceed_choose_three.setText(bean.getOption3().toString());
            linear_c.setVisibility(View.VISIBLE);
        } else {
            linear_c.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getOption4().toString())) {
            tv_proceed_choose_four.setText(bean.getOption4().toString());
            linear_d.setVisibility(View.VISIBLE);
        } else {
            linear_d.setVisibility(View.GONE);
        }
        // Options 5 and 6 go straight to TextUtils.isEmpty, which treats null like an empty
        // string, so a missing option hides its row.
        if (!TextUtils.isEmpty(bean.getOption5())) {
            linear_e.setVisibility(View.VISIBLE);
            tv_proceed_choose_five.setText(bean.getOption5().toString());
        } else {
            linear_e.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getOption6())) {
            linear_f.setVisibility(View.VISIBLE);
            tv_proceed_choose_f.setText(bean.getOption6().toString());
        } else {
            linear_f.setVisibility(View.GONE);
        }
    }

}

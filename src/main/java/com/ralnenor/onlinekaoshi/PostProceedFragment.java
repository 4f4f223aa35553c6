/*
 * Renders one exam question as a pager page and reports every answer change to the host activity
 * through CallBackValue.SendMessage. The full constructor supplies the question bean, its
 * zero-based position as a string, a type code and the total count. onCreateView inflates the
 * layout once, and initView lays it out as single-answer (types 0 and 3), multiple choice (type 1)
 * or short answer (type 2). initView then restores a stored answer from per-exam SharedPreferences
 * or the bean. Option taps go through onClick and text edits through TextWatchers; the confirm
 * button advances the pager and the activity's question grid together.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the non-default constructor below; question data is kept only in
 * fields set there, never in the fragment's argument Bundle.
 */
@SuppressLint("ValidFragment")
@TargetApi(16)
public class PostProceedFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated once and returned again on later onCreateView calls instead of being
     * rebuilt, so selections already drawn on it stay in place.
     */
    View view;
    LinearLayout linear;

    /**
     * Toggle state for options A to J in multiple-choice mode, kept in step with aStr: each flag
     * is true exactly when its matching aStr slot holds the option number instead of "0", both on
     * restore and on every tap.
     */
    boolean flag = false;
    boolean flag_two = false;
    boolean flag_three = false;
    boolean flag_four = false;
    boolean flag_five = false;
    boolean flag_sex = false;
    boolean flag_seven = false;
    boolean flag_eight = false;
    boolean flag_night = false;
    boolean flag_ten = false;

    TextView tv_proceed_title;
    TextView tv_proceed_short_content;
    EditText et_proceed_content;
    TextView tv_proceed_choose_one;
    TextView tv_proceed_choose_two;
    TextView tv_proceed_choose_three;
    TextView tv_proceed_choose_four;
    TextView tv_proceed_choose_five;
    TextView tv_proceed_choose_f;
    TextView tv_proceed_choose_g;
    TextView tv_proceed_choose_h;
    TextView tv_proceed_choose_i;
    TextView tv_proceed_choose_j;
    /**
     * Confirm button that moves to the next question; it is hidden for single-answer types and
     * clickable only while an answer exists.
     */
    TextView tv_proceed_sure;

    /**
     * Tappable rows for options A to J; setoption hides a row whose option text is empty, and
     * onClick dispatches on their ids.
     */
    LinearLayout linear_a;
    LinearLayout linear_b;
    LinearLayout linear_c;
    LinearLayout linear_d;
    LinearLayout linear_e;
    LinearLayout linear_f;
    LinearLayout linear_g;
    LinearLayout linear_h;
    LinearLayout linear_i;
    LinearLayout linear_j;
    /**
     * Swapped for short-answer questions: linear_select (the option list) is hidden and
     * linear_short (the text entry block) is shown.
     */
    LinearLayout linear_select;
    LinearLayout linear_short;

    /**
     * Indicator views for options A to J whose background shows whether the option is selected.
     */
    TextView tv_a;
    TextView tv_b;
    TextView tv_c;
    TextView tv_d;
    TextView tv_e;
    TextView tv_f;
    TextView tv_g;
    TextView tv_h;
    TextView tv_i;
    TextView tv_j;

    /**
     * imageview carries the question picture for choice questions and imageviewtwo for
     * short-answer questions; each layout hides the other one.
     */
    ImageView imageview;
    ImageView imageviewtwo;

    /**
     * Obtained by casting the application context; supplies the image display options passed to
     * ImageLoader.
     */
    MyApplication application;

    /**
     * Zero-based position of this question, kept as a string; it is parsed for the counter, the
     * last-question check and navigation, and passed back through SendMessage. number is the total
     * question count.
     */
    String string;
    int number;

    GridView postpop_gridview;

    /**
     * exercise_type shows the question-type label in the theme color; exercise_number shows the
     * position counter.
     */
    TextView exercise_type;
    TextView exercise_number;

    LinearLayout linearlayout;

    /**
     * Question type code: "0" and "3" render with radio backgrounds and one answer, "1" with
     * checkbox backgrounds and several answers, "2" as free text; any other value leaves the
     * layout as inflated.
     */
    String type;

    /**
     * Pager that belongs to the host activity, found through getActivity() rather than this page's
     * view.
     */
    ViewPager viewpager;

    /**
     * Only index 0 of each array is read here, as the unselected background; the selected look is
     * painted by Util.newColorPic using the theme color.
     */
    int[] drawable = {R.drawable.register_radiobuttons, R.drawable.register_radiobutton, R.drawable.dui_three, R.drawable.cuo_three};

    int[] drawable_two = {R.drawable.duo_mothree, R.drawable.duo_dui_three, R.drawable.duo_aa_three, R.drawable.duo_cuo_three};

    /**
     * Option indicators in order A to J, so index i stands for answer number i + 1; filled once in
     * initView.
     */
    List<TextView> list_textview = new ArrayList<>();

    /**
     * Question data replaced by the constructor argument; its getters supply row number, text,
     * options, picture, question id and the stored member answer.
     */
    GetQuesListByTypeBean bean = new GetQuesListByTypeBean();

    /**
     * Host activity cast in onAttach; every answer change and every restore is forwarded through
     * it.
     */
    CallBackValue callBackValue;

    /**
     * Adapter of the activity's question-number grid; onClick moves its highlighted item to the
     * next index.
     */
    PostPopWindowAdapter windowAdapter;

    /**
     * Opened in onCreateView and only read here, keyed by the question id from the bean.
     */
    SharedPreferences preferences;

    /**
     * Supplies the theme color both as an int for painting views and as a string for the HTML
     * counter.
     */
    ChangeColorUtil changeColorUtil;

    /**
     * Multiple-choice answer state: slot i holds "0" while option i + 1 is off, otherwise that
     * option's number as text, so picking C puts "3" in slot 2. Joining the non-"0" slots in order
     * gives the answer string.
     */
    String[] aStr = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};

    /**
     * exam_id and subject_id only feed the SharedPreferences file name. savedAnswer holds the saved
     * answer being restored.
     */
    String exam_id = "";
    String savedAnswer = "";
    String subject_id = "";

    /**
     * Instances made through this constructor leave string and type null, and initView parses
     * string, so only the full constructor produces a page that can render.
     */
    public PostProceedFragment() {
    }

    /**
     * idOne becomes exam_id and idTwo becomes subject_id; both are used only to name the
     * preferences file.
     */
    public PostProceedFragment(String string, String tip, GetQuesListByTypeBean bean, int number, PostPopWindowAdapter windowAdapter, String idOne, String idTwo) {
        this.string = string;
        this.type = tip;
        this.bean = bean;
        this.number = number;
        exam_id = idOne;
        subject_id = idTwo;
        this.windowAdapter = windowAdapter;
    }

    /**
     * Casting here makes implementing CallBackValue a requirement for the host; any other activity
     * fails with ClassCastException on attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callBackValue = (CallBackValue) getActivity();
    }

    /**
     * The first call builds and fills the view; later calls, for example when the pager recreates
     * the page, return the cached view after detaching it from its old parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            // The color helper, application and preferences must exist before initView runs,
            // because it reads all three.
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = (MyApplication) getActivity().getApplicationContext();
            // Inflated with a null root, so the XML root's layout params are not resolved against
            // the container.
            view = inflater.inflate(R.layout.postproceedfragment, null);
            // File name is the concatenation of subject id, exam id and the value stored under
            // memid, e.g. "12", "7" and "300" give "127300".
            preferences = getActivity().getSharedPreferences(subject_id + exam_id + SPFUtile.getSharePreferensFinals("memid", getActivity()), Context.MODE_PRIVATE);
            initView(view);
        } else {
            // Detaching is required because ViewGroup.addView throws IllegalStateException for a
            // child that still has a parent.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    /**
     * Runs once per cached root view, so listeners are attached once and list_textview is never
     * filled twice. It binds views, lays out the question for its type and then restores any saved
     * answer.
     */
    private void initView(View view) {
        // These two ids are looked up in the activity, not in this page, because the grid and the
        // pager sit outside the fragment.
        postpop_gridview = getActivity().findViewById(R.id.postpop_gridview);
        viewpager = getActivity().findViewById(R.id.proceed_viewpager);
        imageview = view.findViewById(R.id.imageview);
        imageviewtwo = view.findViewById(R.id.imageviewtwo);
        tv_proceed_sure = view.findViewById(R.id.tv_proceed_sure);
        tv_proceed_sure.setOnClickListener(this);
        linear = view.findViewById(R.id.linear);
        exercise_type = view.findViewById(R.id.exercise_type);
        exercise_number = view.findViewById(R.id.exercise_number);
        linear_select = view.findViewById(R.id.linear_select);
        linear_short = view.findViewById(R.id.linear_short);
        tv_proceed_title = view.findViewById(R.id.tv_proceed_title);
        tv_proceed_short_content = view.findViewById(R.id.tv_proceed_short_content);
        et_proceed_content = view.findViewById(R.id.et_proceed_content);
        // General text listener for every type: it forwards the text with the live-edit markers
        // "0" and "1", but only when the text is non-empty.
        et_proceed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    callBackValue.SendMessage(s.toString(), string, type, "0", bean, "1");
                }
            }
        });
        tv_proceed_choose_one = view.findViewById(R.id.tv_proceed_choose_one);
        tv_proceed_choose_two = view.findViewById(R.id.tv_proceed_choose_two);
        tv_proceed_choose_three = view.findViewById(R.id.tv_proceed_choose_three);
        tv_proceed_choose_four = view.findViewById(R.id.tv_proceed_choose_four);
        tv_proceed_choose_five = view.findViewById(R.id.tv_proceed_choose_five);
        tv_proceed_choose_f = view.findViewById(R.id.tv_proceed_choose_f);
        tv_proceed_choose_g = view.findViewById(R.id.tv_proceed_choose_g);
        tv_proceed_choose_h = view.findViewById(R.id.tv_proceed_choose_h);
        tv_proceed_choose_i = view.findViewById(R.id.tv_proceed_choose_i);
        tv_proceed_choose_j = view.findViewById(R.id.tv_proceed_choose_j);
        linear_a = view.findViewById(R.id.linear_a);
        linear_b = view.findViewById(R.id.linear_b);
        linear_c = view.findViewById(R.id.linear_c);
        linear_d = view.findViewById(R.id.linear_d);
        linear_e = view.findViewById(R.id.linear_e);

        linear_f = view.findViewById(R.id.linear_f);
        linear_g = view.findViewById(R.id.linear_g);
        linear_h = view.findViewById(R.id.linear_h);
        linear_i = view.findViewById(R.id.linear_i);
        linear_j = view.findViewById(R.id.linear_j);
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
        tv_a = view.findViewById(R.id.tv_a);
        tv_b = view.findViewById(R.id.tv_b);
        tv_c = view.findViewById(R.id.tv_c);
        tv_d = view.findViewById(R.id.tv_d);
        tv_e = view.findViewById(R.id.tv_e);
        tv_f = view.findViewById(R.id.tv_f);
        tv_g = view.findViewById(R.id.tv_g);
        tv_h = view.findViewById(R.id.tv_h);
        tv_i = view.findViewById(R.id.tv_i);
        tv_j = view.findViewById(R.id.tv_j);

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
        // Start disabled. This must come after setOnClickListener above, which makes a view
        // clickable again.
        tv_proceed_sure.setClickable(false);
        // Last-question check: index "9" with number 10 gives 9 + 1 == 10, so the button gets the
        // last-question label and the plain text color instead of the theme color.
        if (Integer.parseInt(string) + 1 == number) {
            tv_proceed_sure.setText("已是最后一道题");
            ChangeColorUtil.BitmapDra(tv_proceed_sure, getResources().getColor(R.color.text), 20.0F);
        } else {
            tv_proceed_sure.setText("确定");
            ChangeColorUtil.BitmapDra(tv_proceed_sure, changeColorUtil.color(), 20.0F);
        }
        exercise_type.setTextColor(changeColorUtil.color());
        // Counter built as HTML so only the current number is tinted, e.g. index "3" of 20 shows a
        // colored 4 followed by /20.
        exercise_number.setText(Html.fromHtml("<font color=" + "'" + changeColorUtil.getColors() + "'" + ">" + (Integer.parseInt(string) + 1) + "</font>/" + number));
        // A non-empty answer saved locally under the question id wins; otherwise the member answer
        // carried in the bean is used, which may itself be empty.
        if (TextUtils.isEmpty(preferences.getString(bean.getQstid(), ""))) {
            savedAnswer = bean.getMem_answer();
        } else {
            savedAnswer = preferences.getString(bean.getQstid(), "");
        }
        // Types "0" and "3" share one rendering and differ only in the label text.
        if (type.equals("0") || type.equals("3")) {
            if (type.equals("0")) {
                exercise_type.setText("单项选择题");
            } else {
                exercise_type.setText("判断题");
            }
            // Clear all ten indicators to the unselected radio background before any restore
            // paints one.
            for (int i = 0; i < list_textview.size(); i++) {
                list_textview.get(i).setBackgroundResource(drawable[0]);
            }
            // Single-answer questions have no confirm button; a choice is sent as soon as it is
            // tapped.
            tv_proceed_sure.setVisibility(View.GONE);
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            setoption();

            // Saved answer must be a plain number; "3" matches i = 2 and colors option C. The
            // restore is reported once, with markers "1" and "2" instead of the live-edit pair.
            if (!TextUtils.isEmpty(savedAnswer)) {
                for (int i = 0; i < list_textview.size(); i++) {
                    if (Integer.parseInt(savedAnswer) - 1 == i) {
                        Util.newColorPic(getContext(), list_textview.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
                        callBackValue.SendMessage(savedAnswer, string, type, "1", bean, "2");
                    }
                }
            }
        }
        // Multiple choice uses checkbox backgrounds and shows the confirm button.
        if (type.equals("1")) {
            for (int i = 0; i < list_textview.size(); i++) {
                list_textview.get(i).setBackgroundResource(drawable_two[0]);
            }
            exercise_type.setText("多项选择题");
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            setoption();
            tv_proceed_sure.setVisibility(View.VISIBLE);
            // Restore a comma-separated answer such as "2,4,": split drops the trailing empty
            // piece, giving "2" and "4". These color B and D and set aStr[1], aStr[3] and their
            // flags, so later taps toggle from the restored state. Each piece must parse to a
            // number from 1 to 10.
            if (!TextUtils.isEmpty(savedAnswer)) {
                tv_proceed_sure.setClickable(true);
                String[] ss = savedAnswer.split(",");
                for (int i = 0; i < ss.length; i++) {
                    Util.newColorPic(getContext(), list_textview.get(Integer.parseInt(ss[i]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
                    if (ss[i].equals("1")) {
                        flag = true;
                        aStr[0] = "1";
                    } else if (ss[i].equals("2")) {
                        flag_two = true;
                        aStr[1] = "2";
                    } else if (ss[i].equals("3")) {
                        flag_three = true;
                        aStr[2] = "3";
                    } else if (ss[i].equals("4")) {
                        flag_four = true;
                        aStr[3] = "4";
                    } else if (ss[i].equals("5")) {
                        flag_five = true;
                        aStr[4] = "5";
                    } else if (ss[i].equals("6")) {
                        flag_sex = true;
                        aStr[5] = "6";
                    } else if (ss[i].equals("7")) {
                        flag_seven = true;
                        aStr[6] = "7";
                    } else if (ss[i].equals("8")) {
                        flag_eight = true;
                        aStr[7] = "8";
                    } else if (ss[i].equals("9")) {
                        flag_night = true;
                        aStr[8] = "9";
                    } else if (ss[i].equals("10")) {
                        flag_ten = true;
                        aStr[9] = "10";
                    }
                }
                // Reported once after all pieces are applied, with the saved string passed through
                // unchanged.
                callBackValue.SendMessage(savedAnswer, string, type, "1", bean, "2");

            }
        }
        // Short-answer layout: options hidden, text box shown, picture in imageviewtwo. imageview
        // is hidden here because setoption, which would otherwise handle it, is not called for
        // this type.
        if (type.equals("2")) {
            exercise_type.setText("简答题");
            tv_proceed_sure.setVisibility(View.VISIBLE);
            tv_proceed_short_content.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            linear_short.setVisibility(View.VISIBLE);
            tv_proceed_title.setText(bean.getRow_num().toString() + "." + bean.getQstdesc().toString());
            imageview.setVisibility(View.GONE);
            // A picture name that is empty after Util.removeBlanks hides the image view.
            if (TextUtils.isEmpty(Util.removeBlanks(bean.getQstpic()))) {
                imageviewtwo.setVisibility(View.GONE);
            } else {
                imageviewtwo.setVisibility(View.VISIBLE);
                // Loaded through Universal Image Loader with the application's display options; a
                // tap opens ImgDetailsActivity with the same full path under the imgPath extra.
                ImageLoader.getInstance().displayImage("http://images.example/" + bean.getQstpic(), imageviewtwo, application.getOptions(), null);
                imageviewtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ImgDetailsActivity.class);
                        intent.putExtra("imgPath", "http://images.example/" + bean.getQstpic());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                    }
                });
            }
            // setText fires the general watcher registered earlier, so the text is sent once with
            // the live-edit markers before the restore message below is sent.
            if (!TextUtils.isEmpty(savedAnswer)) {
                tv_proceed_sure.setClickable(true);
                et_proceed_content.setText(savedAnswer);
                callBackValue.SendMessage(savedAnswer, string, type, "1", bean, "2");
            }
            // Registered after the restore so setText above does not trigger it. Unlike the
            // general watcher, which keeps running alongside it, this one also reports empty text,
            // and it enables the button only while text remains.
            et_proceed_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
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
     * Single dispatcher for the confirm button and the ten option rows. A multiple-choice tap
     * toggles one option and resends the whole set; a single-answer tap selects one option, clears
     * the other nine and sends its number.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Pager and grid move to the same next index so the grid highlights the page now
            // shown; notifyDataSetChanged makes the grid redraw.
            case R.id.tv_proceed_sure:
                viewpager.setCurrentItem(Integer.parseInt(string) + 1);
                windowAdapter.setSelectItem(Integer.parseInt(string) + 1);
                windowAdapter.notifyDataSetChanged();
                break;
            // Option A. The nine cases after it repeat this pattern with their own flag, aStr
            // slot, indicator and number.
            case R.id.linear_a:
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
                    // Rebuilt from every slot, not just the tapped one, e.g. A and C selected give
                    // "1,3,". An empty result disables the confirm button.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    // Sent even when empty, so the host also learns that the last option was
                    // deselected.
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
                } else {
                    // Single answer: tapping the selected option again keeps it selected, since
                    // there is no flag check here; the answer sent for A is "1".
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
                    callBackValue.SendMessage("1", string, type, "0", bean, "1");
                }
                break;
            // Option B: slot 1 holds "2" while selected.
            case R.id.linear_b:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("2", string, type, "0", bean, "1");
                }
                break;
            // Option C: slot 2 holds "3" while selected.
            case R.id.linear_c:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("3", string, type, "0", bean, "1");
                }
                break;
            // Option D: slot 3 holds "4"; the single-answer branch lists the other indicators in a
            // different order but still clears the same nine.
            case R.id.linear_d:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("4", string, type, "0", bean, "1");
                }
                break;
            // Option E: slot 4 holds "5" while selected.
            case R.id.linear_e:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("5", string, type, "0", bean, "1");
                }
                break;
            // Option F: slot 5 holds "6"; its flag is flag_sex.
            case R.id.linear_f:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("6", string, type, "0", bean, "1");
                }
                break;
            // Option G: slot 6 holds "7" while selected.
            case R.id.linear_g:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("7", string, type, "0", bean, "1");
                }
                break;
            // Option H: slot 7 holds "8" while selected.
            case R.id.linear_h:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("8", string, type, "0", bean, "1");
                }
                break;
            // Option I: slot 8 holds "9"; its flag is flag_night.
            case R.id.linear_i:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("9", string, type, "0", bean, "1");
                }
                break;
            // Option J: slot 9 holds "10", the only two-digit value, matching the "10" branch used
            // when restoring.
            case R.id.linear_j:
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
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < aStr.length; i++) {
                        if (!"0".equals(aStr[i])) {
                            buffer.append(aStr[i] + ",");
                        }
                    }
                    if (TextUtils.isEmpty(buffer.toString())) {
                        tv_proceed_sure.setClickable(false);
                    } else {
                        tv_proceed_sure.setClickable(true);
                    }
                    callBackValue.SendMessage(buffer.toString(), string, type, "0", bean, "1");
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
                    callBackValue.SendMessage("10", string, type, "0", bean, "1");
                }
                break;
        }
    }

    /**
     * Shows one row for each non-empty option text and hides the rest, so a question with only two
     * option texts shows just A and B. Options 1 to 4 go through toString before the check;
     * options 5 to 10 go straight to TextUtils.isEmpty, which treats null as empty. It then puts
     * the question picture in imageview.
     */
    public void setoption() {
        if (TextUtils.isEmpty(bean.getOption1().toString())) {
            linear_a.setVisibility(View.GONE);
        } else {
            tv_proceed_choose_one.setText(bean.getOption1().toString());
            linear_a.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getOption2().toString())) {
            linear_b.setVisibility(View.GONE);
        } else {
            tv_proceed_choose_two.setText(bean.getOption2().toString());
            linear_b.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getOption3().toString())) {
            linear_c.setVisibility(View.GONE);
        } else {
            tv_proceed_choose_three.setText(bean.getOption3().toString());
            linear_c.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getOption4().toString())) {
            linear_d.setVisibility(View.GONE);
        } else {
            tv_proceed_choose_four.setText(bean.getOption4().toString());
            linear_d.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getOption5())) {
            linear_e.setVisibility(View.GONE);
        } else {
            linear_e.setVisibility(View.VISIBLE);
            tv_proceed_choose_five.setText(bean.getOption5().toString());
        }
        if (TextUtils.isEmpty(bean.getOption6())) {
            linear_f.setVisibility(View.GONE);
        } else {
            linear_f.setVisibility(View.VISIBLE);
            tv_proceed_choose_f.setText(bean.getOption6().toString());
        }
        if (TextUtils.isEmpty(bean.getOption7())) {
            linear_g.setVisibility(View.GONE);
        } else {
            linear_g.setVisibility(View.VISIBLE);
            tv_proceed_choose_g.setText(bean.getOption7().toString());
        }
        if (TextUtils.isEmpty(bean.getOption8())) {
            linear_h.setVisibility(View.GONE);
        } else {
            linear_h.setVisibility(View.VISIBLE);
            tv_proceed_choose_h.setText(bean.getOption8().toString());
        }
        if (TextUtils.isEmpty(bean.getOption9())) {
            linear_i.setVisibility(View.GONE);
        } else {
            linear_i.setVisibility(View.VISIBLE);
            tv_proceed_choose_i.setText(bean.getOption9().toString());
        }
        if (TextUtils.isEmpty(bean.getOption10())) {
            linear_j.setVisibility(View.GONE);
        } else {
            linear_j.setVisibility(View.VISIBLE);
            tv_proceed_choose_j.setText(bean.getOption10().toString());
        }
        // imageviewtwo belongs to the short-answer layout, so choice questions always hide it.
        imageviewtwo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(Util.removeBlanks(bean.getQstpic()))) {
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://images.example/" + bean.getQstpic(), imageview, application.getOptions(), null);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://images.example/" + bean.getQstpic());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });
        }
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; it receives every
     * answer change and restore from the page.
     */
    public interface CallBackValue {
        /**
         * Arguments in order: answer text, zero-based question index, type code, a marker that is
         * "1" on restore and "0" on live edits, the question bean, and a second marker that is "2"
         * on restore and "1" on edits.
         */
        public void SendMessage(String string, String number, String type, String nuber, GetQuesListByTypeBean bean, String saw);
    }

}

/*
 * Shows wrong-answer single-choice questions one at a time, and lets the user step through them,
 * answer them, collect them and delete them. Each list request passes the current page, and
 * sp_classlist fills the question text, four option rows, counter and analysis from the first bean
 * of the list it is given. The field or picks the mode: "2" (the default) is review mode, which
 * marks the stored answer against the correct one and shows the analysis, while "1" is answer
 * mode, which enables the options and the submit row. quxiaojianda, delScuess and commit_short
 * apply collect, delete and submit outcomes to the shared state listbean, page, total and number.
 * Every request uses the zs_ endpoint constants when the intent extra zs is "2", and the plain
 * ones otherwise.
 */
package com.ralnenor.onlinekaoshi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class WrongTitleRadioActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_radionext, tv_radioabove, tv_shoucang, tv_shanchu, tv_shoucangtwo, tv_no;
    LinearLayout linear_sure, jiexi_linear, total_linear, wrongdo;
    RelativeLayout linear_radioselect_ti, relative_look;
    LinearLayout post_isshow_ll;
    private RelativeLayout title_bar_layout;
    ViewPager viewPager;
    MyViewPager wrongradio_viewpager, wrongradiodo_viewpager;
    Button leftBtn;
    /**
     * Collect icons: index 0 is shown while the current bean's collect_flag is "1", index 1
     * otherwise, both through setimage.
     */
    int[] image_id = {R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two};
    TextView tv_collectradio_number, tv_collectradio_pattern_content,
            tv_collectradio_choose_one, tv_collectradio_choose_two, tv_collectradio_choose_three, tv_collectradio_choose_four,
            tv_collectradio_analysis, tv_collectradio_analysis_content, tv_post_sure, look, doti;
    MyCollectRadioActivity.RadioAdapter radioAdapter;
    boolean flag = false;
    int n, count;
    List<getWrongListByTypeBean> listbean = new ArrayList<getWrongListByTypeBean>();
    List<getWrongListByTypeBean> listbeantwo = new ArrayList<getWrongListByTypeBean>();
    List<Fragment> list_fragment = new ArrayList<Fragment>();
    List<Fragment> list_twofragment = new ArrayList<Fragment>();
    boolean flagtwo = true;
    /**
     * page is the 1-based position of the shown question and is sent as the page argument of each
     * list request; total starts from the collect_num extra and drops by one on each successful
     * delete.
     */
    int page = 1, total;
    List<TextView> listtextview = new ArrayList<TextView>();
    /**
     * Option marks by index: 0 is the neutral option icon, 1 marks the current pick, 2 marks the
     * correct answer, and 3 marks a wrong stored or submitted answer.
     */
    int[] drawable = {R.drawable.register_radiobuttons, R.drawable.register_radiobutton, R.drawable.dui_three, R.drawable.cuo_three};
    WrongTitleRadioFragment radiofragment;
    /**
     * Holds the picked option as "1" to "4", or "" when nothing is picked; the submit handler
     * refuses to send while it is empty.
     */
    String number = "";
    int num, limit = 1;
    int correctIndex;
    String analysis_content = "";
    boolean flagthree = true;
    String type = "1";
    /**
     * Mode switch read by sp_classlist: "1" sets up answering, and any other value sets up review.
     */
    String or = "2";
    /**
     * myself and correct receive the letters A to D for the stored and the right answer in review
     * mode; codes outside 1 to 4 leave the previous letters in place.
     */
    String myself = "";
    String correct = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongtitleradio);
        // initView must run before changeColor, because look is only assigned in initView and
        // changeColor colours it.
        initView();
        changeColor();
    }

    /**
     * Applies the colour from changeColorUtil to the title bar and the look tab text, and gives
     * the previous, next and submit buttons a background in that colour with radius argument 10.
     */
    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        look.setTextColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(tv_radionext, changeColorUtil.color(), 10);
        ChangeColorUtil.BitmapDra(tv_radioabove, changeColorUtil.color(), 10);
        ChangeColorUtil.BitmapDra(tv_post_sure, changeColorUtil.color(), 10);
    }

    private void initView() {
        // The collect_num extra must hold an integer string, because it is parsed with
        // Integer.parseInt and any other text throws NumberFormatException.
        total = Integer.parseInt(getIntent().getStringExtra("collect_num"));
        // Requests page 1 right away; the zs extra must be present, because it is compared with
        // equals on every request path.
        if (getIntent().getStringExtra("zs").equals("2"))
            new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.zs_getWrongListByType);
        else
            new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.getWrongListByType);
        tv_no = (TextView) findViewById(R.id.tv_no);
        total_linear = (LinearLayout) findViewById(R.id.total_linear);
        // The look/doti tab bar and the collect button come from com.weltevel.R, while the rest of
        // the layout ids come from com.Quarovex.R.
        relative_look = (RelativeLayout) findViewById(com.weltevel.R.id.relative_look);
        relative_look.setVisibility(View.VISIBLE);
        look = (TextView) findViewById(com.weltevel.R.id.look);
        doti = (TextView) findViewById(com.weltevel.R.id.doti);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        look.setOnClickListener(this);
        doti.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        tv_shanchu = (TextView) findViewById(R.id.tv_shanchu);
        tv_shanchu.setOnClickListener(this);
        tv_shoucang = (TextView) findViewById(com.weltevel.R.id.tv_shoucang);
        tv_shoucang.setVisibility(View.VISIBLE);
        tv_shoucang.setOnClickListener(this);
        tv_radioabove = (TextView) findViewById(R.id.tv_radioabove);
        tv_radionext = (TextView) findViewById(R.id.tv_radionext);
        tv_radioabove.setOnClickListener(this);
        tv_radionext.setOnClickListener(this);
        tv_collectradio_number = (TextView) findViewById(R.id.tv_collectradio_number);
        tv_collectradio_pattern_content = (TextView) findViewById(R.id.tv_collectradio_pattern_content);
        tv_collectradio_choose_one = (TextView) findViewById(R.id.tv_collectradio_choose_one);
        tv_collectradio_choose_two = (TextView) findViewById(R.id.tv_collectradio_choose_two);
        tv_collectradio_choose_three = (TextView) findViewById(R.id.tv_collectradio_choose_three);
        tv_collectradio_choose_four = (TextView) findViewById(R.id.tv_collectradio_choose_four);
        linear_radioselect_ti = (RelativeLayout) findViewById(R.id.linear_radioselect_ti);
        linear_radioselect_ti.setVisibility(View.VISIBLE);
        linear_sure = (LinearLayout) findViewById(R.id.linear_sure);
        linear_sure.setVisibility(View.GONE);
        jiexi_linear = (LinearLayout) findViewById(R.id.jiexi_linear);
        jiexi_linear.setVisibility(View.VISIBLE);
        tv_post_sure = (TextView) findViewById(R.id.tv_post_sure);
        tv_post_sure.setOnClickListener(this);
        tv_collectradio_analysis = (TextView) findViewById(R.id.tv_collectradio_analysis);
        tv_collectradio_analysis_content = (TextView) findViewById(R.id.tv_collectradio_analysis_content);
        // With a single question there is nothing to page through, so the previous/next row is
        // hidden from the start.
        if (getIntent().getStringExtra("collect_num").equals("1"))
            linear_radioselect_ti.setVisibility(View.GONE);
        else linear_radioselect_ti.setVisibility(View.VISIBLE);
        wrongdo = (LinearLayout) findViewById(R.id.wrongdo);
        // The order of listtextview defines the answer codes: position i stands for code i + 1, so
        // code "3" maps to tv_collectradio_choose_three.
        listtextview.add(tv_collectradio_choose_one);
        listtextview.add(tv_collectradio_choose_two);
        listtextview.add(tv_collectradio_choose_three);
        listtextview.add(tv_collectradio_choose_four);
        // Every option gets this activity as its click listener and starts with the neutral mark.
        for (int i = 0; i < listtextview.size(); i++) {
            listtextview.get(i).setOnClickListener(this);
            leftimage(drawable[0], listtextview.get(i));
        }

    }

    /**
     * Puts the given icon above the collect button's text and sets the label; quxiaojianda and
     * sp_classlist choose which icon from collect_flag.
     */
    public void setimage(int image_id, String string) {
        Drawable drawable = getResources().getDrawable(image_id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_shoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tv_shoucang.setText(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.weltevel.R.id.tv_shoucang:
                // Sends the opposite of the current collect_flag: "1" sends "0", and anything else
                // sends "1". The local flag and icon are only flipped later, in quxiaojianda.
                if (listbean.get(0).getCollect_flag().equals("1"))
                    new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "0");
                else
                    new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "1");
                break;
            case R.id.tv_radioabove:
                linear_radioselect_ti.setVisibility(View.VISIBLE);
                // Steps back one question. On reaching page 1 the previous button is hidden and
                // type goes back to "1"; the next button is shown again because at least one later
                // question now exists.
                page--;
                if (page == 1) {
                    tv_radioabove.setVisibility(View.GONE);
                    type = "1";
                } else {
                    tv_radioabove.setVisibility(View.VISIBLE);
                }

                tv_radionext.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("zs").equals("2"))
                    new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.zs_getWrongListByType);
                else
                    new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.getWrongListByType);
                break;
            case R.id.tv_radionext:
                // Clears the pick so the next question does not start with the last answer. When
                // page reaches total, for example page 7 of 7, the next button is hidden.
                number = "";
                page++;
                linear_sure.setVisibility(View.GONE);

                if (page == total) {
                    tv_radionext.setVisibility(View.GONE);
                }
                if (getIntent().getStringExtra("zs").equals("2"))
                    new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.zs_getWrongListByType);
                else
                    new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "1", "1", WrongTitleRadioActivity.this, ConstGloble.getWrongListByType);
                break;
            // Each option case marks only the tapped row with the pick icon, resets the other
            // three to neutral, and records its 1-based code in number.
            case R.id.tv_collectradio_choose_one:
                leftimage(drawable[1], tv_collectradio_choose_one);
                leftimage(drawable[0], tv_collectradio_choose_two);
                leftimage(drawable[0], tv_collectradio_choose_three);
                leftimage(drawable[0], tv_collectradio_choose_four);
                number = "1";
                break;
            case R.id.tv_collectradio_choose_two:
                leftimage(drawable[0], tv_collectradio_choose_one);
                leftimage(drawable[1], tv_collectradio_choose_two);
                leftimage(drawable[0], tv_collectradio_choose_three);
                leftimage(drawable[0], tv_collectradio_choose_four);
                number = "2";
                break;
            case R.id.tv_collectradio_choose_three:
                leftimage(drawable[0], tv_collectradio_choose_one);
                leftimage(drawable[0], tv_collectradio_choose_two);
                leftimage(drawable[1], tv_collectradio_choose_three);
                leftimage(drawable[0], tv_collectradio_choose_four);
                number = "3";
                break;
            case R.id.tv_collectradio_choose_four:
                leftimage(drawable[0], tv_collectradio_choose_one);
                leftimage(drawable[0], tv_collectradio_choose_two);
                leftimage(drawable[0], tv_collectradio_choose_three);
                leftimage(drawable[1], tv_collectradio_choose_four);
                number = "4";
                break;
            case R.id.tv_post_sure:
                // Submitting with no pick only shows a toast; otherwise number and the current
                // question's qstid go to the commit endpoint that zs selects.
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(this, "请选择答案", Toast.LENGTH_LONG).show();
                } else {
                    if (getIntent().getStringExtra("zs").equals("2"))
                        new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), number, this, ConstGloble.zs_commitPracQues);
                    else
                        new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), number, this, ConstGloble.commitPracQues);


                }
                break;
            case R.id.tv_shanchu:
                // On the last question, page is moved back first, so after the list shrinks page
                // does not exceed the new total. For example, deleting at 5 of 5 reloads at 4 of
                // 4, while deleting at 3 of 5 keeps page 3.
                if (page == total)
                    page--;
                if (getIntent().getStringExtra("zs").equals("2"))
                    new deleteWrongRecordAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, listbean.get(0).getWrong_id(), WrongTitleRadioActivity.this, 1, ConstGloble.zs_deleteWrongRecord);
                else
                    new deleteWrongRecordAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, listbean.get(0).getWrong_id(), WrongTitleRadioActivity.this, 1, ConstGloble.deleteWrongRecord);
                break;
            case com.weltevel.R.id.look:

                // Switches to review mode for the question already loaded, without a new request.
                // It repeats the marking done by sp_classlist's review branch, and also resets the
                // question text, but does not update the collect icon or the letter fields.
                or = "2";
                look.setTextColor(changeColorUtil.color());
                look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
                doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
                doti.setTextColor(getResources().getColor(R.color.white));
                leftimage(drawable[0], tv_collectradio_choose_one);
                leftimage(drawable[0], tv_collectradio_choose_two);
                leftimage(drawable[0], tv_collectradio_choose_three);
                leftimage(drawable[0], tv_collectradio_choose_four);
                tv_collectradio_choose_one.setClickable(false);
                tv_collectradio_choose_two.setClickable(false);
                tv_collectradio_choose_three.setClickable(false);
                tv_collectradio_choose_four.setClickable(false);
                String id2 = listbean.get(0).getMem_answer().toString();
                String pano2 = listbean.get(0).getAnswer().toString();
                // An empty correct answer ends the handler here, leaving the options neutral and
                // not clickable, and leaving navigation and analysis as they were.
                if (TextUtils.isEmpty(pano2))
                    return;
                // The codes are compared as strings. When they match, only the correct row gets
                // the correct mark; otherwise the correct row gets mark 2 and the stored answer's
                // row gets mark 3, so stored "1" with correct "3" marks rows one and three.
                if (id2.equals(pano2)) {
                    for (int i = 0; i < listtextview.size(); i++) {
                        if (Integer.parseInt(listbean.get(0).getAnswer().toString()) - 1 == i) {
                            leftimage(drawable[2], listtextview.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < listtextview.size(); i++) {
                        if (Integer.parseInt(listbean.get(0).getAnswer().toString()) - 1 == i) {
                            leftimage(drawable[2], listtextview.get(i));
                        }
                        if (Integer.parseInt(listbean.get(0).getMem_answer().toString()) - 1 == i) {
                            leftimage(drawable[3], listtextview.get(i));
                        }
                    }

                }


                linear_sure.setVisibility(View.GONE);
                // Navigation visibility follows total and page: it is hidden entirely for a single
                // question, the next button is hidden on the last page and the previous button on
                // page 1. The next button is never re-shown here.
                if (total == 1)
                    linear_radioselect_ti.setVisibility(View.GONE);
                else {
                    linear_radioselect_ti.setVisibility(View.VISIBLE);
                    if (page == total) {
                        tv_radionext.setVisibility(View.GONE);
                    }
                    if (page == 1) {
                        tv_radioabove.setVisibility(View.GONE);
                    } else {
                        tv_radioabove.setVisibility(View.VISIBLE);
                    }
                }
                jiexi_linear.setVisibility(View.VISIBLE);
                tv_collectradio_pattern_content.setText(listbean.get(0).getQstdesc().toString());
                // An empty analysis is replaced by a fixed placeholder text, so the analysis area
                // is never left blank in review mode.
                if (TextUtils.isEmpty(listbean.get(0).getAnalysis()))
                    tv_collectradio_analysis_content.setText("暂无解析");
                else tv_collectradio_analysis_content.setText(listbean.get(0).getAnalysis());


                break;
            case com.weltevel.R.id.doti:
                // Switches to answer mode. The pick is cleared and the options re-enabled; the
                // analysis and navigation are hidden and only the submit row is shown, so the user
                // cannot page away until commit_short restores navigation.
                or = "1";
                number = "";
                doti.setTextColor(changeColorUtil.color());
                doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
                look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
                look.setTextColor(getResources().getColor(R.color.white));
                leftimage(drawable[0], tv_collectradio_choose_one);
                leftimage(drawable[0], tv_collectradio_choose_two);
                leftimage(drawable[0], tv_collectradio_choose_three);
                leftimage(drawable[0], tv_collectradio_choose_four);
                jiexi_linear.setVisibility(View.GONE);
                linear_radioselect_ti.setVisibility(View.GONE);
                linear_sure.setVisibility(View.VISIBLE);
                tv_collectradio_choose_one.setClickable(true);
                tv_collectradio_choose_two.setClickable(true);
                tv_collectradio_choose_three.setClickable(true);
                tv_collectradio_choose_four.setClickable(true);
                break;
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    /**
     * Renders the first bean of a loaded list and replaces listbean with the given list; the list
     * must hold at least one bean, because every access uses index 0. All four marks are reset
     * before the mode branch applies its own.
     */
    public void sp_classlist(List<getWrongListByTypeBean> list) {
        listbean.clear();
        listbean = list;
        wrongdo.setVisibility(View.VISIBLE);
        leftimage(drawable[0], tv_collectradio_choose_one);
        leftimage(drawable[0], tv_collectradio_choose_two);
        leftimage(drawable[0], tv_collectradio_choose_three);
        leftimage(drawable[0], tv_collectradio_choose_four);
        // An option with empty text is hidden and its text blanked, so a question with only
        // option1 and option2 filled shows two rows.
        if (TextUtils.isEmpty(list.get(0).getOption1())) {
            tv_collectradio_choose_one.setVisibility(View.GONE);
            tv_collectradio_choose_one.setText("");
        } else {
            tv_collectradio_choose_one.setText(list.get(0).getOption1());
            tv_collectradio_choose_one.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(list.get(0).getOption2())) {
            tv_collectradio_choose_two.setVisibility(View.GONE);
            tv_collectradio_choose_two.setText("");
        } else {
            tv_collectradio_choose_two.setText(list.get(0).getOption2());
            tv_collectradio_choose_two.setVisibility(View.VISIBLE);

        }
        if (TextUtils.isEmpty(list.get(0).getOption3())) {
            tv_collectradio_choose_three.setVisibility(View.GONE);
            tv_collectradio_choose_three.setText("");
        } else {
            tv_collectradio_choose_three.setText(list.get(0).getOption3());
            tv_collectradio_choose_three.setVisibility(View.VISIBLE);

        }
        if (TextUtils.isEmpty(list.get(0).getOption4())) {
            tv_collectradio_choose_four.setVisibility(View.GONE);
            tv_collectradio_choose_four.setText("");
        } else {
            tv_collectradio_choose_four.setText(list.get(0).getOption4());
            tv_collectradio_choose_four.setVisibility(View.VISIBLE);

        }
        tv_collectradio_pattern_content.setText(listbean.get(0).getQstdesc().toString());
        // The counter shows position over remaining count, for example "3/7".
        tv_collectradio_number.setText(page + "/" + total);

        // Answer mode leaves the options neutral and clickable, shows the submit row and hides the
        // navigation and analysis until an answer is checked.
        if (or.equals("1")) {

            tv_collectradio_choose_one.setClickable(true);
            tv_collectradio_choose_two.setClickable(true);
            tv_collectradio_choose_three.setClickable(true);
            tv_collectradio_choose_four.setClickable(true);
            linear_sure.setVisibility(View.VISIBLE);
            linear_radioselect_ti.setVisibility(View.GONE);
            jiexi_linear.setVisibility(View.GONE);
            if (listbean.get(0).getCollect_flag().equals("1")) {
                setimage(image_id[0], "取消收藏");
            } else {
                setimage(image_id[1], "收藏");

            }


        } else {

            tv_collectradio_choose_one.setClickable(false);
            tv_collectradio_choose_two.setClickable(false);
            tv_collectradio_choose_three.setClickable(false);
            tv_collectradio_choose_four.setClickable(false);
            String id2 = listbean.get(0).getMem_answer().toString();
            String pano2 = listbean.get(0).getAnswer().toString();
            // When the correct answer is empty, the method returns here, skipping navigation,
            // collect icon, analysis and the letter mapping for this question.
            if (TextUtils.isEmpty(pano2))
                return;
            if (id2.equals(pano2)) {
                for (int i = 0; i < listtextview.size(); i++) {
                    if (Integer.parseInt(listbean.get(0).getAnswer().toString()) - 1 == i) {
                        leftimage(drawable[2], listtextview.get(i));
                    }
                }
            } else {
                for (int i = 0; i < listtextview.size(); i++) {
                    if (Integer.parseInt(listbean.get(0).getAnswer().toString()) - 1 == i) {
                        leftimage(drawable[2], listtextview.get(i));
                    }
                    if (Integer.parseInt(listbean.get(0).getMem_answer().toString()) - 1 == i) {
                        leftimage(drawable[3], listtextview.get(i));
                    }
                }

            }


            linear_sure.setVisibility(View.GONE);
            if (total == 1)
                linear_radioselect_ti.setVisibility(View.GONE);
            else {
                linear_radioselect_ti.setVisibility(View.VISIBLE);
                if (page == total) {
                    tv_radionext.setVisibility(View.GONE);
                }
                if (page == 1) {
                    tv_radioabove.setVisibility(View.GONE);
                } else {
                    tv_radioabove.setVisibility(View.VISIBLE);
                }
            }
            jiexi_linear.setVisibility(View.VISIBLE);
            if (listbean.get(0).getCollect_flag().equals("1")) {
                setimage(image_id[0], "取消收藏");
            } else {
                setimage(image_id[1], "收藏");

            }
            if (TextUtils.isEmpty(listbean.get(0).getAnalysis()))
                tv_collectradio_analysis_content.setText("暂无解析");
            else tv_collectradio_analysis_content.setText(listbean.get(0).getAnalysis());

            // Maps answer codes 1 to 4 to letters A to D; no letter is reset first, so an
            // unmatched code keeps the letter from an earlier question.
            if (id2.equals("1"))
                myself = "A";
            else if (id2.equals("2"))
                myself = "B";
            else if (id2.equals("3"))
                myself = "C";
            else if (id2.equals("4"))
                myself = "D";

            if (pano2.equals("1"))
                correct = "A";
            else if (pano2.equals("2"))
                correct = "B";
            else if (pano2.equals("3"))
                correct = "C";
            else if (pano2.equals("4"))
                correct = "D";
        }
    }

    /**
     * Flips collect_flag on the current bean and swaps the icon and label to match, keeping the
     * local state in step with the toggle that was sent from the collect button.
     */
    public void quxiaojianda() {
        if (listbean.get(0).getCollect_flag().equals("1")) {
            setimage(image_id[1], "收藏");
            listbean.get(0).setCollect_flag("0");

        } else {
            setimage(image_id[0], "取消收藏");
            listbean.get(0).setCollect_flag("1");
        }

    }


    /**
     * Applies a successful delete: total drops by one, and when it reaches zero the empty view
     * replaces the question area and the collect and delete buttons. Otherwise the counter is
     * updated and the question at the current page, already moved back by the delete click if it
     * was the last one, is requested again.
     */
    public void delScuess() {
        total--;

        leftimage(drawable[0], tv_collectradio_choose_one);
        leftimage(drawable[0], tv_collectradio_choose_two);
        leftimage(drawable[0], tv_collectradio_choose_three);
        leftimage(drawable[0], tv_collectradio_choose_four);
        if (total == 0) {
            tv_no.setVisibility(View.VISIBLE);
            total_linear.setVisibility(View.GONE);
            tv_shoucang.setVisibility(View.GONE);
            tv_shanchu.setVisibility(View.GONE);

        } else {

            tv_collectradio_number.setText(page + "/" + total);
            if (getIntent().getStringExtra("zs").equals("2"))
                new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "", "1", WrongTitleRadioActivity.this, ConstGloble.zs_getWrongListByType);
            else
                new getWrongListByTypeAsyn(WrongTitleRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page + "", "", "1", WrongTitleRadioActivity.this, ConstGloble.getWrongListByType);


        }

    }

    /**
     * Checks a submitted answer against pano, the correct code; the id parameter is not read. When
     * either number or pano is empty the method returns without changing the screen, but flagthree
     * has already been set to false.
     */
    public void commit_short(String id, String pano) {

        flagthree = false;
        if (TextUtils.isEmpty(number))
            return;
        if (TextUtils.isEmpty(pano))
            return;
        int ina = Integer.parseInt(number);

        // The submitted pick is stored as the bean's mem_answer, so a later switch to review mode
        // marks this answer.
        listbean.get(0).setMem_answer(number);
        correctIndex = Integer.valueOf(pano);
        // When the pick matches pano, only the picked row gets the correct mark. Otherwise the
        // correct row gets mark 2 and the picked row mark 3: with number "2" and pano "4", row
        // four is marked correct, row two wrong and rows one and three neutral.
        for (int i = 0; i < listtextview.size(); i++) {

            if (pano.equals(number)) {
                if (i == ina - 1) {

                    leftimage(drawable[2], listtextview.get(i));

                } else {
                    leftimage(drawable[0], listtextview.get(i));
                }
            } else if (i == correctIndex - 1) {
                leftimage(drawable[2], listtextview.get(i));
            } else if (i == ina - 1) {
                leftimage(drawable[3], listtextview.get(i));
            } else {
                leftimage(drawable[0], listtextview.get(i));
            }
        }
        // Navigation is restored by the same total and page rules as in review mode, since answer
        // mode hid it.
        if (total == 1)
            linear_radioselect_ti.setVisibility(View.GONE);
        else {
            linear_radioselect_ti.setVisibility(View.VISIBLE);
            if (page == total) {
                tv_radionext.setVisibility(View.GONE);
            }
            if (page == 1) {
                tv_radioabove.setVisibility(View.GONE);
            } else {
                tv_radioabove.setVisibility(View.VISIBLE);
            }
        }
        linear_sure.setVisibility(View.GONE);
        jiexi_linear.setVisibility(View.VISIBLE);
        // The analysis text is set as given, with no placeholder for an empty value, and the
        // options are locked so the answer cannot change after checking.
        tv_collectradio_analysis_content.setText(listbean.get(0).getAnalysis());
        tv_collectradio_choose_one.setClickable(false);
        tv_collectradio_choose_two.setClickable(false);
        tv_collectradio_choose_three.setClickable(false);
        tv_collectradio_choose_four.setClickable(false);
        linear_sure.setVisibility(View.GONE);

    }


    /**
     * Sets the option mark on the left of the text view at a fixed 20 dp square through
     * DensityUtil, so every mark is drawn at the same size whatever the drawable's own size.
     */
    public void leftimage(int image_id, TextView tv) {
        Drawable drawable = getResources().getDrawable(image_id);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}

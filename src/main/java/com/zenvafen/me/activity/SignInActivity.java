/*
 * Shows a sign-in screen. On creation it posts the stored token to the sign-in info endpoint and
 * parses the JSON reply into a SignInInfoBean; on return code "0" it fills the screen through
 * initData. initData draws the total day count as one image per digit, sets the amount and note
 * texts, then has setCalenderGrid build 42-cell grids for the current month and the months before
 * it. list, list_bean and nowPosition are shared state: onClick moves nowPosition and
 * cutLeftOrRight shows the grid at that index, so the arrows only show a grid once the response
 * has filled those lists.
 */
package com.zenvafen.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivitySecond;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.me.adapter.CalenderGridAdapter;
import com.zenvafen.me.bean.DateBean;
import com.zenvafen.me.bean.SignInInfoBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 签到
 **/


public class SignInActivity extends BaseActivitySecond implements View.OnClickListener {
    @BindView(R.id.leftBtn)
    Button leftBtn;
    @BindView(com.jalvibex.R.id.right_pic)
    TextView rightPic;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.iv_sign_in_unit)
    ImageView ivSignInUnit;
    @BindView(R.id.lv_sign_in_unit)
    LinearLayout lvSignInUnit;
    @BindView(R.id.iv_sign_in_ten)
    ImageView ivSignInTen;
    @BindView(R.id.lv_sign_in_ten)
    LinearLayout lvSignInTen;
    @BindView(R.id.iv_sign_in_hundred)
    ImageView ivSignInHundred;
    @BindView(R.id.lv_sign_in_hundred)
    LinearLayout lvSignInHundred;
    @BindView(R.id.iv_sign_in_thousand)
    ImageView ivSignInThousand;
    @BindView(R.id.lv_sign_in_thousand)
    LinearLayout lvSignInThousand;
    @BindView(R.id.tv_content_jm)
    TextView tvContentJm;
    @BindView(R.id.tv_content_jm_today)
    TextView tvContentJmToday;
    @BindView(R.id.rv_sign_in_sign)
    RelativeLayout rvSignInSign;
    @BindView(R.id.rv_sign_in_calender_title)
    RelativeLayout rvSignInCalenderTitle;
    @BindView(R.id.lv_sign_in_content)
    LinearLayout lvSignInContent;
    @BindView(R.id.rv_sign_in_calender_title_left)
    RelativeLayout rvSignInCalenderTitleLeft;
    @BindView(R.id.iv_sign_in_calender_title_left)
    ImageView ivSignInCalenderTitleLeft;
    @BindView(R.id.tv_sign_in_calender_title_center)
    TextView tvSignInCalenderTitleCenter;
    @BindView(R.id.rv_sign_in_calender_title_right)
    RelativeLayout rvSignInCalenderTitleRight;
    @BindView(R.id.iv_sign_in_calender_title_right)
    ImageView ivSignInCalenderTitleRight;
    @BindView(R.id.lv_sign_in_calender_week)
    LinearLayout lvSignInCalenderWeek;
    @BindView(R.id.gv_sign_in)
    GridView gvSignIn;
    @BindView(R.id.rv_sign_in_calender)
    RelativeLayout rvSignInCalender;
    @BindView(R.id.tv_sign_in_hint_txt)
    TextView tvSignInHintTxt;

    Context mContext;
    SignInInfoBean mSignInInfoBean;
    Gson mGson;
    CalenderGridAdapter mCalenderGridAdapter;
    /**
     * Reset to now in setCalenderGrid, then moved to the first of each listed month while its grid
     * is built.
     */
    Calendar mCalendar;
    int year;
    /**
     * Zero-based as returned by Calendar.MONTH, so January is 0; the +1 in later strings makes it
     * one-based.
     */
    int month;
    int day;
    /**
     * Today as year + "年" + one-based month + "月" + day, without zero padding; passed to every
     * adapter.
     */
    String nowtime = "";
    /**
     * Today as year-month-day with no zero padding, so it does not match the yyyy-MM-dd form used
     * in the cells' dateStr.
     */
    String nowtimetwo = "";

    /**
     * The months to display, oldest first, each DateBean carrying a year and a one-based month.
     */
    List<DateBean> list = new ArrayList<>();
    /**
     * Cell list of the month currently being built; replaced for each month and kept in list_bean.
     */
    List<DateBean> liststring;
    int numbertime = 0;
    /**
     * Day of week of the first of each month, in the same order as list.
     */
    List<Integer> list_int = new ArrayList<>();
    /**
     * One 42-cell list per month, index-aligned with list, so list.get(n) titles list_bean.get(n).
     */
    List<List<DateBean>> list_bean = new ArrayList<>();
    /**
     * Index into list and list_bean of the month on screen; starts at the newest of the three
     * months.
     */
    int nowPosition = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must follow setContentView so the @BindView fields find their views; initView uses them
        // right away.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * 加载签到信息.
     */
    private void initView() {
        titleText.setText("签到");
        mGson = new Gson();
        DensityUtil.showDialogStyle(mContext);
        // A loading dialog is shown first and both callbacks dismiss it, so it closes on success
        // and on failure.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ConstGloble.SIGN_IN_INFO)
                .headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a failed request only the stack trace is logged; the screen keeps its
                        // layout defaults.
                        e.printStackTrace();
                        DensityUtil.dismissDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DensityUtil.dismissDialog();
                        // The reply is decoded on the callback without a check, so a body Gson
                        // cannot map throws here.
                        mSignInInfoBean = mGson.fromJson(s, SignInInfoBean.class);
                        if (mSignInInfoBean.getReturncode().equals("0")) {
                            initData(mSignInInfoBean);
                        } else if (mSignInInfoBean.getReturncode().equals("-99")) {
                            reLogin();
                        } else {
                            ToastUtils.show(mContext, mSignInInfoBean.getReturnmsg());
                        }
                    }
                });
    }

    /**
     * 日历.
     */
    private void setCalenderGrid(SignInInfoBean beanStr) {
        // mCalendar is walked month by month below, while get is a scratch calendar reset for
        // every cell.
        mCalendar = Calendar.getInstance();
        Calendar get = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        // For month index 2 and day 5 this gives year + "年3月5" and year + "-3-5".
        nowtime = year + "年" + (month + 1) + "月" + day;
        nowtimetwo = "" + year + "-" + (month + 1) + "-" + day;

        // 当前月及之前两个月
        if (month < 2) {
            for (int i = 12 - (3 - (month + 1)); i < 12; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setYear(year - 1);
                dateBean.setMonth(i + 1);
                list.add(dateBean);
            }
            for (int i = 0; i < month + 1; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setYear(year);
                dateBean.setMonth(i + 1);
                list.add(dateBean);
            }
        } else {
            // For May (month 4) i runs 2..4, giving one-based months 3, 4 and 5 of this year.
            for (int i = month - 2; i < month + 1; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setYear(year);
                dateBean.setMonth(i + 1);
                list.add(dateBean);
            }
        }

        // Server records of days already signed, matched against cell dates further down.
        List<SignInInfoBean.RecordBean> record = beanStr.getRecord();
        for (int jj = 0; jj < list.size(); jj++) {
            liststring = new ArrayList<>();
            // 先置为1号，避免切换到较短的月份时日期溢出到下个月
            mCalendar.set(Calendar.DATE, 1);
            mCalendar.set(Calendar.YEAR, list.get(jj).getYear());
            mCalendar.set(Calendar.MONTH, (list.get(jj).getMonth()) - 1);
            // Number of days in the month just selected, e.g. 28 or 29 for February depending on
            // the year.
            int maxDate = mCalendar.getActualMaximum(Calendar.DATE);
            mCalendar.set(Calendar.DATE, 1);
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so day_of_week - 1 leading cells
            // give a Sunday-first grid; a month starting on Wednesday (4) gets 3 cells from the
            // previous month.
            int day_of_week = mCalendar.get(Calendar.DAY_OF_WEEK);
            list_int.add(day_of_week);
            // temp is the same object as mCalendar, not a copy; every cell copies its time into
            // get, so mCalendar itself is never moved here.
            Calendar temp = mCalendar;
            // 上月补位日期
            for (int i = 0; i < day_of_week - 1; i++) {
                get.setTime(temp.getTime());
                get.set(Calendar.DATE, 1);
                // With day_of_week 4, i = 0, 1, 2 gives offsets -3, -2, -1, filling the row with
                // the last three days of the previous month in order.
                get.add(Calendar.DAY_OF_MONTH, -(day_of_week - 1 - i));
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                String date = s.format(get.getTime());
                String[] dateone = date.split("-");
                DateBean dateBean = new DateBean();
                // Leading cells take their label from the formatted date's day part, are flagged
                // last and have an empty type, unlike the "0" of other cells.
                dateBean.setOne(dateone[2]);
                dateBean.setLast(true);
                dateBean.setType("");
                dateBean.setDateStr(date);
                liststring.add(dateBean);
            }
            // 本月日期
            for (int i = 0; i < maxDate; i++) {
                get.setTime(temp.getTime());
                get.set(Calendar.DATE, 1);
                get.add(Calendar.DAY_OF_MONTH, i);
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                String date = s.format(get.getTime());
                DateBean dateBean = new DateBean();
                // Current-month cells are labelled 1 to maxDate, and dateStr holds the full
                // yyyy-MM-dd string used for matching records.
                dateBean.setOne((i + 1) + "");
                dateBean.setType("0");
                dateBean.setDateStr(date);
                liststring.add(dateBean);
            }
            // 下月补位日期，补满6行
            int listdate = liststring.size();
            for (int i = 0; i < (7 * 6) - listdate; i++) {
                get.setTime(temp.getTime());
                get.set(Calendar.DATE, 1);
                get.add(Calendar.MONTH, 1);
                get.add(Calendar.DATE, i);
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                String date = s.format(get.getTime());
                DateBean dateBean = new DateBean();
                dateBean.setOne((i + 1) + "");
                dateBean.setNext(true);
                dateBean.setType("0");
                dateBean.setDateStr(date);
                liststring.add(dateBean);
            }


            // 标记已签到的日期
            for (int i = 0; i < liststring.size(); i++) {
                for (int j = 0; j < record.size(); j++) {
                    String trantime = record.get(j).getTrantime();
                    if (liststring.get(i).getDateStr().equals(trantime)) {
                        String[] dateone = trantime.split("-");
                        liststring.get(i).setOne(dateone[2]);
                        liststring.get(i).setIsSign("1");
                        liststring.get(i).setJm((int) record.get(j).getTranamt() + "");
                    }
                }
            }
            // Added in the same order as list, keeping the two lists index-aligned.
            list_bean.add(liststring);
        }

        // Opens on the newest month, index 2 given the three months built above.
        nowPosition = list.size() - 1;
        tvSignInCalenderTitleCenter.setText(list.get(nowPosition).getYear() + "年" + list.get(nowPosition).getMonth() + "月");
        // The adapter gets the month's cells, today's two strings, the title text and the shown
        // year and month as strings.
        mCalenderGridAdapter = new CalenderGridAdapter(mContext, list_bean.get(nowPosition),
                nowtime, tvSignInCalenderTitleCenter.getText().toString(), list.get(nowPosition).getYear() + "", list.get(nowPosition).getMonth() + "", nowtimetwo);
        gvSignIn.setAdapter(mCalenderGridAdapter);

    }

    /**
     * 拆值.
     */
    private void initData(SignInInfoBean bean) {
        int sumdays = bean.getSumdays();
        // A total above 999 shows the thousands group and fills four digit images; otherwise that
        // group is hidden and three digits are shown.
        if (sumdays > 999) {
            lvSignInThousand.setVisibility(View.VISIBLE);
            setThousandData(sumdays);
        } else {
            lvSignInThousand.setVisibility(View.GONE);
            setHundredData(sumdays);
        }

        tvContentJmToday.setText(bean.getJm() + "");
        tvContentJm.setText(bean.getSum_jm() + "");
        tvSignInHintTxt.setText(bean.getNotes());

        // The calendar is built after the header figures, so those show even if building the grid
        // throws.
        setCalenderGrid(bean);

    }

    /**
     * 四位数赋值.
     */
    private void setThousandData(int cost) {
        String newStr = String.valueOf(cost);
        // substring(0, 1) is the thousands digit. 1234 sends 1, 2, 3, 4 to the thousand, hundred,
        // ten and unit images.
        String thousandStr = newStr.substring(0, 1);
        String hundredStr = newStr.substring(1, 2);
        String tenStr = newStr.substring(2, 3);
        String unitStr = newStr.substring(3, 4);

        setThousand(thousandStr);
        setHundred(hundredStr);
        setTen(tenStr);
        setUnit(unitStr);
    }

    /**
     * 三位数赋值，不足三位补0.
     */
    private void setHundredData(int cost) {
        String newStr = String.valueOf(cost);

        // Both checks apply below 10: 7 becomes "007" and 42 becomes "042", so the three
        // substrings always exist for values 0 to 999.
        if (cost < 100) {
            newStr = "0" + newStr;
        }
        if (cost < 10) {
            newStr = "0" + newStr;
        }

        String hundredStr = newStr.substring(0, 1);
        String tenStr = newStr.substring(1, 2);
        String unitStr = newStr.substring(2, 3);

        setHundred(hundredStr);
        setTen(tenStr);
        setUnit(unitStr);
    }

    /**
     * 千位.
     */
    private void setThousand(String str) {
        // Maps one digit character to its drawable. There is no "0" case, as this runs only for
        // totals above 999 whose leading digit is 1 to 9. A string matching no case leaves the
        // background as it was.
        switch (str) {
            case "1":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_one);
                break;
            case "2":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_two);
                break;
            case "3":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_three);
                break;
            case "4":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_four);
                break;
            case "5":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_five);
                break;
            case "6":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_six);
                break;
            case "7":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_seven);
                break;
            case "8":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_eight);
                break;
            case "9":
                ivSignInThousand
                        .setBackgroundResource(R.drawable.img_nine);
                break;
        }
    }

    /**
     * 百位.
     */
    private void setHundred(String str) {
        // Same digit-to-drawable mapping, including "0" because setHundredData pads small totals
        // with zeros.
        switch (str) {
            case "0":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_zero);
                break;
            case "1":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_one);
                break;
            case "2":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_two);
                break;
            case "3":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_three);
                break;
            case "4":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_four);
                break;
            case "5":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_five);
                break;
            case "6":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_six);
                break;
            case "7":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_seven);
                break;
            case "8":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_eight);
                break;
            case "9":
                ivSignInHundred
                        .setBackgroundResource(R.drawable.img_nine);
                break;
        }
    }

    /**
     * 十位.
     */
    private void setTen(String str) {
        // Same mapping for the tens image, "0" included.
        switch (str) {
            case "0":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_zero);
                break;
            case "1":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_one);
                break;
            case "2":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_two);
                break;
            case "3":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_three);
                break;
            case "4":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_four);
                break;
            case "5":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_five);
                break;
            case "6":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_six);
                break;
            case "7":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_seven);
                break;
            case "8":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_eight);
                break;
            case "9":
                ivSignInTen
                        .setBackgroundResource(R.drawable.img_nine);
                break;
        }
    }

    /**
     * 个位.
     */
    private void setUnit(String str) {
        // Same mapping for the units image; a character outside 0 to 9 leaves the image unchanged.
        switch (str) {
            case "0":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_zero);
                break;
            case "1":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_one);
                break;
            case "2":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_two);
                break;
            case "3":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_three);
                break;
            case "4":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_four);
                break;
            case "5":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_five);
                break;
            case "6":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_six);
                break;
            case "7":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_seven);
                break;
            case "8":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_eight);
                break;
            case "9":
                ivSignInUnit
                        .setBackgroundResource(R.drawable.img_nine);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks on these three views here; the arrows change nowPosition and
     * redraw through cutLeftOrRight.
     */
    @OnClick({R.id.leftBtn, R.id.rv_sign_in_calender_title_left, R.id.rv_sign_in_calender_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rv_sign_in_calender_title_left:
                // The left arrow steps to an older month, clamped at 0. At 0 the left arrow turns
                // gray. Otherwise the right arrow turns black, as a newer month is now available.
                nowPosition = nowPosition - 1;
                if (nowPosition < 0) {
                    nowPosition = 0;
                }
                if (nowPosition == 0) {
                    ivSignInCalenderTitleLeft.setBackgroundResource(R.drawable.img_sign_in_calender_left_gray);
                } else {
                    ivSignInCalenderTitleRight.setBackgroundResource(R.drawable.img_sign_in_calender_right_black);
                }
                cutLeftOrRight();
                break;
            case R.id.rv_sign_in_calender_title_right:
                // The right arrow steps to a newer month, clamped at 2, the index of the current
                // month among the three built. Reaching it grays the right arrow, otherwise the
                // left arrow turns black.
                nowPosition = nowPosition + 1;
                if (nowPosition > 2) {
                    nowPosition = 2;
                }
                if (nowPosition == 2) {
                    ivSignInCalenderTitleRight.setBackgroundResource(R.drawable.img_sign_in_calender_right_gray);
                } else {
                    ivSignInCalenderTitleLeft.setBackgroundResource(R.drawable.img_sign_in_calender_left_black);
                }
                cutLeftOrRight();
                break;
        }
    }

    /**
     * 切换.
     */
    private void cutLeftOrRight() {
        // Builds a fresh adapter for the month at nowPosition. Pressing an arrow before the
        // response has filled list makes list.get throw; the catch logs this and leaves the grid
        // unchanged.
        try {
            tvSignInCalenderTitleCenter.setText(list.get(nowPosition).getYear() + "年" + list.get(nowPosition).getMonth() + "月");
            mCalenderGridAdapter = new CalenderGridAdapter(mContext, list_bean.get(nowPosition),
                    nowtime, tvSignInCalenderTitleCenter.getText().toString(), list.get(nowPosition).getYear() + "", list.get(nowPosition).getMonth() + "", nowtimetwo);
            gvSignIn.setAdapter(mCalenderGridAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

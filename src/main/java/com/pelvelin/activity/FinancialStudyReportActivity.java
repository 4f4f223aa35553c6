/*
 * Shows a monthly study report made of a calendar grid for one month, summary texts, and four
 * horizontal bars drawn against a six-step hour scale. nowPosition holds the month offset from the
 * current month, which is 0 or negative. The title arrows change it, and each change, like
 * onCreate, sends a request through FinancialStudyReportAsyn with that offset. result then takes
 * the response model, rebuilds the calendar through initCalender, and sizes the bars using
 * scale_width, which the runnable posted in initView measures once.
 */
package com.pelvelin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.adapter.StudyReportCalenderAdapter;
import com.pelvelin.model.FinancialStudyReportModel;
import com.pelvelin.net.FinancialStudyReportAsyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.me.bean.DateBean;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FinancialStudyReportActivity extends BaseOtherActivity implements View.OnClickListener{

    ImageView ivSignInCalenderTitleLeft;
    TextView tvSignInCalenderTitleCenter;
    ImageView ivSignInCalenderTitleRight;
    TextView tv_time;
    TextView tv_day;
    TextView tv_total_time;
    TextView tv_level;

    View ll_scale;
    TextView tv_scale_item0;
    TextView tv_scale_item1;
    TextView tv_scale_item2;
    TextView tv_scale_item3;
    TextView tv_scale_item4;
    TextView tv_scale_item5;
    TextView tv_scale_item6;
    TextView tv_scale_item7;

    View view_progress1;
    View view_progress2;
    View view_progress3;
    View view_progress4;
    /**
     * Pixel width of the hour scale, 40dp narrower than ll_scale. It stays 0 until the posted
     * runnable runs, and bar widths are fractions of it.
     */
    int scale_width;

    int nowPosition = 0;/**区别当前的月份*/
    /**
     * Year and one-based month pairs for which grids are built; initCalender appends three entries
     * per call and never clears the list.
     */
    List<DateBean> list = new ArrayList<>();

    MyGridView gvSignIn;
    StudyReportCalenderAdapter mStudyReportAdapter;
    Context context;

    Calendar mCalendar;
    /**
     * Day cells of the grid built most recently; the list is replaced for each entry of list, so
     * the adapter receives the one built last.
     */
    List<DateBean> liststring;
    /**
     * Target year and zero-based month, recomputed by initCalender from the current date plus
     * nowPosition.
     */
    int year, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_study_report);
        context = this;

        initView();

        new FinancialStudyReportAsyn(context).postHttp(mQueue,nowPosition);
    }

    private void initView() {
        findViewById(R.id.leftBtn).setOnClickListener(this);

        tvSignInCalenderTitleCenter = (TextView) findViewById(R.id.tv_sign_in_calender_title_center);
        ivSignInCalenderTitleLeft = (ImageView) findViewById(R.id.iv_sign_in_calender_title_left);
        findViewById(R.id.rv_sign_in_calender_title_left).setOnClickListener(this);
        ivSignInCalenderTitleRight = (ImageView) findViewById(R.id.iv_sign_in_calender_title_right);
        findViewById(R.id.rv_sign_in_calender_title_right).setOnClickListener(this);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        tv_level = (TextView) findViewById(R.id.tv_level);

        ll_scale = findViewById(R.id.ll_scale);
        tv_scale_item0 = (TextView) findViewById(R.id.tv_scale_item0);
        tv_scale_item1 = (TextView) findViewById(R.id.tv_scale_item1);
        tv_scale_item2 = (TextView) findViewById(R.id.tv_scale_item2);
        tv_scale_item3 = (TextView) findViewById(R.id.tv_scale_item3);
        tv_scale_item4 = (TextView) findViewById(R.id.tv_scale_item4);
        tv_scale_item5 = (TextView) findViewById(R.id.tv_scale_item5);
        tv_scale_item6 = (TextView) findViewById(R.id.tv_scale_item6);
        tv_scale_item7 = (TextView) findViewById(R.id.tv_scale_item7);

        view_progress1 = findViewById(R.id.view_progress1);
        view_progress2 = findViewById(R.id.view_progress2);
        view_progress3 = findViewById(R.id.view_progress3);
        view_progress4 = findViewById(R.id.view_progress4);

        // Posting defers the measurement until ll_scale has been laid out, when getWidth returns
        // its real size instead of 0.
        ll_scale.post(new Runnable() {
            @Override
            public void run() {
                scale_width = ll_scale.getWidth() - DensityUtil.dip2px(context,40);
                // The scale has six equal steps; item0 gets half a step and item7, which shows the
                // unit, one full step. Example: ll_scale 760px with 40dp = 80px gives scale_width
                // 680, item_width 113 and item0 56.
                int item_width = scale_width / 6;
                setWidth(tv_scale_item0,item_width / 2);
                setWidth(tv_scale_item1,item_width);
                setWidth(tv_scale_item2,item_width);
                setWidth(tv_scale_item3,item_width);
                setWidth(tv_scale_item4,item_width);
                setWidth(tv_scale_item5,item_width);
                setWidth(tv_scale_item6,item_width);

                setWidth(tv_scale_item7,item_width);
            }
        });

        gvSignIn = (MyGridView) findViewById(R.id.gv_sign_in);

        mStudyReportAdapter = new StudyReportCalenderAdapter(context);
        gvSignIn.setAdapter(mStudyReportAdapter);
    }

    private void setWidth(View view,int width){
        // The cast means every view passed here must sit directly in a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn: {
                finish();
                break;
            }
            // Going back has no lower bound: each tap lowers the offset, shows both arrows dark,
            // and requests that month.
            case R.id.rv_sign_in_calender_title_left: {//上一月
                nowPosition--;
                ivSignInCalenderTitleLeft.setBackgroundResource(R.drawable.img_sign_in_calender_left_black);
                ivSignInCalenderTitleRight.setBackgroundResource(R.drawable.img_sign_in_calender_right_black);

                new FinancialStudyReportAsyn(context).postHttp(mQueue,nowPosition);
                break;
            }
            case R.id.rv_sign_in_calender_title_right: {//下一月
                // Offset 0 is the current month, the newest one allowed, so tapping right there
                // does nothing.
                if (nowPosition == 0) {
                    return;
                }
                nowPosition++;
                // The clamp keeps the offset from passing the current month.
                if (nowPosition > 0) {
                    nowPosition = 0;
                }
                // Reaching the current month grays the right arrow; any earlier month resets the
                // left arrow to dark.
                if (nowPosition == 0) {
                    ivSignInCalenderTitleRight.setBackgroundResource(R.drawable.img_sign_in_calender_right_gray);
                } else {
                    ivSignInCalenderTitleLeft.setBackgroundResource(R.drawable.img_sign_in_calender_left_black);
                }
                new FinancialStudyReportAsyn(context).postHttp(mQueue,nowPosition);
                break;
            }
        }
    }

    /**
     * Fills the summary texts and bars from a response model, showing getInfoBean values as they
     * come. getThemeList must hold at least four entries, or get throws IndexOutOfBoundsException.
     */
    public void result(FinancialStudyReportModel financialStudyReportModel) {
        initCalender(financialStudyReportModel);
        tv_time.setText(financialStudyReportModel.getInfoBean().getLjxxstr());
        tv_day.setText(financialStudyReportModel.getInfoBean().getSumdays());
        tv_total_time.setText("总计学习时长:"+financialStudyReportModel.getInfoBean().getStimes());
        tv_level.setText("超越同期"+financialStudyReportModel.getInfoBean().getBfb()+"的学员");

        // The step size is floor(maxtimes / 6 + 1), so six steps always exceed maxtimes. Example:
        // maxtimes "10" gives 2.67, cast to 2, for labels 2, 4 … 12. Non-numeric text makes
        // parseDouble throw NumberFormatException.
        int item = (int)(Double.parseDouble(financialStudyReportModel.getMaxtimes()) / 6 + 1);
        tv_scale_item1.setText(String.valueOf(item));
        tv_scale_item2.setText(String.valueOf(item * 2));
        tv_scale_item3.setText(String.valueOf(item * 3));
        tv_scale_item4.setText(String.valueOf(item * 4));
        tv_scale_item5.setText(String.valueOf(item * 5));
        tv_scale_item6.setText(String.valueOf(item * 6));

        tv_scale_item7.setText("h");

        // Each bar's width is stimes over the full span (item * 6) times scale_width. For example,
        // stimes 3 with item 2 fills 3/12, a quarter of scale_width. The math is in double, so
        // only the final pixel count is truncated.
        setWidth(view_progress1,(int)(Double.parseDouble(financialStudyReportModel.getThemeList().get(0).getStimes()) / item / 6 * scale_width));
        setWidth(view_progress2,(int)(Double.parseDouble(financialStudyReportModel.getThemeList().get(1).getStimes()) / item / 6 * scale_width));
        setWidth(view_progress3,(int)(Double.parseDouble(financialStudyReportModel.getThemeList().get(2).getStimes()) / item / 6 * scale_width));
        setWidth(view_progress4,(int)(Double.parseDouble(financialStudyReportModel.getThemeList().get(3).getStimes()) / item / 6 * scale_width));
    }

    /**
     * Recursively adds 12 months and takes one year until month + nowPosition is non-negative,
     * then applies the offset. Example: month 1 (February) with nowPosition -3 gives 1-3 < 0, so
     * month becomes 13 and the year goes back one; 13-3 = 10 is then November of the previous
     * year.
     */
    private void getData() {
        if (month + nowPosition < 0) {
            month += 12;
            year = year - 1;
            getData();
        } else {
            month += nowPosition;
        }
    }

    /**
     * Builds the grid for the target month, then sets the title and the adapter data from the
     * current date and nowPosition.
     */
    private void initCalender(FinancialStudyReportModel financialStudyReportModel) {
        mCalendar = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);// 当前月份

        // Offsets that stay within the current year are applied directly; the rest go through
        // getData.
        if (month + nowPosition >= 0) {
            month = month + nowPosition;
        } else {
            getData();
        }

        // Queues the target month and the two before it, one-based. For zero-based months 0 and 1,
        // some of these fall in the previous year. Month 0 gives tempMonth 10, so months 11 and 12
        // of year - 1, then month 1 of year.
        if (month < 2) {
            int temp = 3 - (month + 1);
            int tempMonth = 12 - temp;
            for (int i = tempMonth; i < 12; i++) {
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
            // From month 2 on all three months share one year. For example, month 5 adds one-based
            // months 4, 5 and 6.
            for (int i = month - 2; i < month + 1; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setYear(year);
                dateBean.setMonth(i + 1);
                list.add(dateBean);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            liststring = new ArrayList<DateBean>();// 需要显示的日列表
            mCalendar.set(Calendar.YEAR, list.get(i).getYear());
            mCalendar.set(Calendar.MONTH, list.get(i).getMonth() - 1);// Calendar.MONTH从0开始算，设置的时候需要减一
            int monthDays = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);// 当月天数
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号
            // 本月第一天位于周几
            int weekday = mCalendar.get(Calendar.DAY_OF_WEEK);
            // 补全前一个月显示的数据，向前偏移（一般上个月的有显示，所以直接显示全 ）
            for (int j = 0; j < weekday - 1; j++) {
                // preCalendar is the same object as mCalendar, not a copy. Copying its time into
                // calendar lets the offsets below move calendar while mCalendar stays on day 1.
                Calendar preCalendar = mCalendar;
                calendar.setTime(preCalendar.getTime());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // DAY_OF_WEEK counts from Sunday = 1, so weekday - 1 leading cells come before day
                // 1, and j = 0 is the earliest. A month starting on Wednesday (4) gets cells for
                // days -3, -2 and -1, flagged last with an empty type.
                calendar.add(Calendar.DAY_OF_MONTH, -(weekday - 1 - j));

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String day1 = dateFormat.format(calendar.getTime());

                // A leading cell takes its day text from the formatted date, so it keeps the
                // two-digit form such as "09".
                String[] days = day1.split("-");

                DateBean dateBean = new DateBean();
                dateBean.setOne(days[2]);
                dateBean.setLast(true);
                dateBean.setType("");

                dateBean.setDateStr(day1);
                liststring.add(dateBean);
            }
            // 写入当前月所有天数
            for (int k = 0; k < monthDays; k++) {
                Calendar preCalendar = mCalendar;
                calendar.setTime(preCalendar.getTime());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Current-month cells carry their one-based day as text and type "0".
                calendar.add(Calendar.DAY_OF_MONTH, k);

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String day1 = dateFormat.format(calendar.getTime());

                DateBean dateBean = new DateBean();
                dateBean.setOne((k + 1) + "");
                dateBean.setType("0");

                dateBean.setDateStr(day1);

                liststring.add(dateBean);
            }
            // 补齐后一个月
            int size = liststring.size();

            // Trailing cells pad the grid to 42, six weeks of seven days, counting from day 1 of
            // the next month. For example, 3 leading cells plus 31 days leaves 8.
            for (int l = 0; l < 42 - size; l++) {
                Calendar preCalendar = mCalendar;
                calendar.setTime(preCalendar.getTime());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, l);

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String day1 = dateFormat.format(calendar.getTime());

                DateBean dateBean = new DateBean();
                dateBean.setOne((l + 1) + "");
                dateBean.setNext(true);
                dateBean.setType("0");

                dateBean.setDateStr(day1);
                liststring.add(dateBean);
            }
        }
        // The title shows the target year and one-based month.
        tvSignInCalenderTitleCenter.setText(year + "年" + (month + 1) + "月");
        // Only liststring from the last pass of the loop is handed over, together with the model's
        // date list.
        mStudyReportAdapter.setList(liststring,financialStudyReportModel.getDateList());
    }
}

/*
 * Inflates a study report card, binds its views through the Butter Knife binding class, tints them
 * with the theme color and fills in today's and this week's study totals from a ZSIndexModel. The
 * constructor runs inflate, bind and initView in that order. Callers then add getView() to a
 * parent and call setValue whenever new index data arrives. setValue keeps the last parsed totals
 * in fields and picks one of four display forms for each total, and tapping the enter row opens
 * StudyReportActivity.
 */
package com.zenvafen.certificate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.certificate.activity.StudyReportActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.DateUtil;
import com.renrolin.util.NumberUtils;
import com.renrolin.util.Util;

/**
 * 学习报告
 */
public class CertificateStudyReportView implements View.OnClickListener {

    @BindView(R.id.tv_date_today)
    TextView tvDateToday; // 当前日期
    @BindView(R.id.tv_date_linear_txt)
    TextView tvDateLinearTxt; // 日期
    @BindView(R.id.tv_certificate_today_time_hour)
    TextView tvCertificateTodayTimeHour; // 今日学习时长小时
    @BindView(R.id.tv_certificate_today_time_minute)
    TextView tvCertificateTodayTimeMinute; // 今日学习时长分钟
    @BindView(R.id.tv_certificate_week_time_hour)
    TextView tvCertificateWeekTimeHour; // 本周学习时长小时
    @BindView(R.id.tv_certificate_week_time_minute)
    TextView tvCertificateWeekTimeMinute; // 本周学习时长分钟

    @BindView(R.id.lv_certificate_study_report_enter)
    LinearLayout lvCertificateStudyReportEnter; // 更多学习数据LinearLayout
    @BindView(R.id.lv_certificate_study_report)
    LinearLayout lvCertificateStudyReport; // 整体LinearLayout
    @BindView(R.id.tv_certificate_enter)
    TextView tvCertificateEnter; // 更多学习数据
    @BindView(R.id.tv_certificate_today_time_hour_txt)
    TextView tvCertificateTodayTimeHourTxt; // 今日学习时长小时
    @BindView(R.id.tv_certificate_week_time_hour_txt)
    TextView tvCertificateWeekTimeHourTxt; // 本周学习时长小时

    private Context mContext;

    private View mView;

    /**
     * Both totals are parsed from the model's strings and keep their previous value when the
     * matching model field is empty.
     */
    private int mTodayTime; // 今日时间
    private int mThisWeekTime; // 本周时间

    private ChangeColorUtil mChangeColorUtil;

    private ZSIndexModel mIndexModel;

    /**
     * Inflating with a null parent means the XML root's layout params are not applied until a
     * caller attaches getView(). Binding must come before initView because initView reads the
     * bound fields.
     */
    public CertificateStudyReportView(Activity context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_certificate_study_report, null);
        ButterKnife.bind(this, mView);
        initView();
    }

    public View getView() {
        return mView;
    }

    /**
     * Applies the single color from ChangeColorUtil to the date tag background, the two hour and
     * two minute counters and the enter label, and writes today's date into the date text.
     */
    public void initView() {

        mChangeColorUtil = new ChangeColorUtil(mContext);

        tvDateToday.setBackgroundColor(mChangeColorUtil.color());
        tvDateLinearTxt.setText(DateUtil.stringTocalendar(DateUtil.getToday()));
        // Gives the date text a drawn background from white, 0 dp and 1 dp converted to pixels,
        // and the theme color.
        ChangeColorUtil.BitmapDraS(tvDateLinearTxt, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 0.0F), DensityUtil.dip2px(mContext, 1.0F), mChangeColorUtil.color());

        tvCertificateTodayTimeHour.setTextColor(mChangeColorUtil.color());
        tvCertificateTodayTimeMinute.setTextColor(mChangeColorUtil.color());
        tvCertificateWeekTimeHour.setTextColor(mChangeColorUtil.color());
        tvCertificateWeekTimeMinute.setTextColor(mChangeColorUtil.color());
        tvCertificateEnter.setTextColor(mChangeColorUtil.color());

    }

    public void setValue(String certificateNum,String certificateToken,ZSIndexModel zsIndexModel) {
        mIndexModel = zsIndexModel;
        // Without an xxtj block the method returns before touching any view, so the card keeps
        // whatever it last showed.
        if (mIndexModel.getXxtj() == null) {
            return;
        }
        // Integer.valueOf throws NumberFormatException on non-numeric text; an empty string leaves
        // the previous total in place instead of resetting it to zero.
        if (!TextUtils.isEmpty(mIndexModel.getXxtj().getJrxx_sc())) {
            mTodayTime = Integer.valueOf(mIndexModel.getXxtj().getJrxx_sc());
        }
        if (!TextUtils.isEmpty(mIndexModel.getXxtj().getBzxx_sc())) {
            mThisWeekTime = Integer.valueOf(mIndexModel.getXxtj().getBzxx_sc());
        }

        // There are four cases for each total: zero, under 60, 60 up to 3599, and 3600 or more.
        // Only the last case shows the hour views. The first three hide them again because an
        // earlier call may have made them visible.
        if (mTodayTime == 0) {
            tvCertificateTodayTimeHour.setText("0");
            tvCertificateTodayTimeHour.setVisibility(View.GONE);
            tvCertificateTodayTimeHourTxt.setVisibility(View.GONE);
            tvCertificateTodayTimeMinute.setText("0");
        } else if (mTodayTime < 60) {
            tvCertificateTodayTimeHour.setText("0");
            tvCertificateTodayTimeHour.setVisibility(View.GONE);
            tvCertificateTodayTimeHourTxt.setVisibility(View.GONE);
            // Divides by 60.0 keeping two decimal places and shows only the first four characters,
            // e.g. 45 / 60 = 0.75.
            String div = NumberUtils.div(mTodayTime, 60.0, 2);
            tvCertificateTodayTimeMinute.setText(div.substring(0, 4));
        } else if (mTodayTime >= 60 && mTodayTime < 3600) {
            tvCertificateTodayTimeHour.setText("0");
            tvCertificateTodayTimeHour.setVisibility(View.GONE);
            tvCertificateTodayTimeHourTxt.setVisibility(View.GONE);
            // Integer division drops the remainder, so 150 shows as 2.
            int i = mTodayTime / 60;
            tvCertificateTodayTimeMinute.setText(i + "");
        } else {
            tvCertificateTodayTimeHour.setVisibility(View.VISIBLE);
            tvCertificateTodayTimeHourTxt.setVisibility(View.VISIBLE);
            // The output of Util.formatTimeS is split on ':' and its first two parts become the
            // hour and minute texts, so the split must yield at least two parts.
            String[] formatTime = Util.formatTimeS(mTodayTime).split(":");
            String s1 = formatTime[0];
            String s2 = formatTime[1];
            tvCertificateTodayTimeHour.setText(s1);
            tvCertificateTodayTimeMinute.setText(s2);
        }

        // Uses the same four-way layout as the daily total, applied to the weekly views.
        if (mThisWeekTime == 0) {
            tvCertificateWeekTimeHour.setText("0");
            tvCertificateWeekTimeHour.setVisibility(View.GONE);
            tvCertificateWeekTimeHourTxt.setVisibility(View.GONE);
            tvCertificateWeekTimeMinute.setText("0");
        } else if (mThisWeekTime < 60) {
            tvCertificateWeekTimeHour.setText("0");
            tvCertificateWeekTimeHour.setVisibility(View.GONE);
            tvCertificateWeekTimeHourTxt.setVisibility(View.GONE);
            String div = NumberUtils.div(mThisWeekTime, 60.0, 2);
            tvCertificateWeekTimeMinute.setText(div.substring(0, 4));
        } else if (mThisWeekTime >= 60 && mThisWeekTime < 3600) {
            tvCertificateWeekTimeHour.setText("0");
            tvCertificateWeekTimeHour.setVisibility(View.GONE);
            tvCertificateWeekTimeHourTxt.setVisibility(View.GONE);
            int i = mThisWeekTime / 60;
            tvCertificateWeekTimeMinute.setText(i + "");
        } else {
            tvCertificateWeekTimeHour.setVisibility(View.VISIBLE);
            tvCertificateWeekTimeHourTxt.setVisibility(View.VISIBLE);
            String[] formatTime = Util.formatTimeS(mThisWeekTime).split(":");
            String s1 = formatTime[0];
            String s2 = formatTime[1];
            tvCertificateWeekTimeHour.setText(s1);
            tvCertificateWeekTimeMinute.setText(s2);
        }

    }

    /**
     * The binding class registers this through a debounced listener on the enter row. The switch
     * has one case, so any other view id does nothing.
     */
    @OnClick({R.id.lv_certificate_study_report_enter})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_certificate_study_report_enter:
                Intent intent = new Intent(mContext, StudyReportActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

}

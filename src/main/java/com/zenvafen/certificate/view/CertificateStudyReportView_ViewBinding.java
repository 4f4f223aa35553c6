/*
 * Butter Knife view binding for CertificateStudyReportView. The constructor looks up each id in
 * the inflated source view, casts it and stores it in the target's package-private fields, then
 * routes the enter row's click to target.onClick. unbind reverses this once, clearing the fields
 * and the listener.
 */
package com.zenvafen.certificate.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class CertificateStudyReportView_ViewBinding implements Unbinder {
    private CertificateStudyReportView target;

    /**
     * Kept only so unbind can remove the click listener after the target's field has been cleared.
     */
    private View lvEnterView;

    /**
     * The required lookups throw when an id is absent from source or the view has the wrong type,
     * so the layout must contain every bound id.
     */
    @UiThread
    public CertificateStudyReportView_ViewBinding(CertificateStudyReportView target, View source) {
        this.target = target;

        View view;
        target.tvDateToday = Utils.findRequiredViewAsType(source, R.id.tv_date_today, "field 'tvDateToday'", TextView.class);
        target.tvDateLinearTxt = Utils.findRequiredViewAsType(source, R.id.tv_date_linear_txt, "field 'tvDateLinearTxt'", TextView.class);
        target.tvCertificateTodayTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_certificate_today_time_hour, "field 'tvCertificateTodayTimeHour'", TextView.class);
        target.tvCertificateTodayTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_certificate_today_time_minute, "field 'tvCertificateTodayTimeMinute'", TextView.class);
        target.tvCertificateWeekTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_certificate_week_time_hour, "field 'tvCertificateWeekTimeHour'", TextView.class);
        target.tvCertificateWeekTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_certificate_week_time_minute, "field 'tvCertificateWeekTimeMinute'", TextView.class);
        // The enter row is fetched as a plain View first, so that one reference can receive the
        // listener and be saved here before the LinearLayout cast is stored.
        view = Utils.findRequiredView(source, R.id.lv_certificate_study_report_enter, "field 'lvCertificateStudyReportEnter' and method 'onClick'");
        target.lvCertificateStudyReportEnter = Utils.castView(view, R.id.lv_certificate_study_report_enter, "field 'lvCertificateStudyReportEnter'", LinearLayout.class);
        lvEnterView = view;
        // Butter Knife's debouncing listener filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvCertificateStudyReport = Utils.findRequiredViewAsType(source, R.id.lv_certificate_study_report, "field 'lvCertificateStudyReport'", LinearLayout.class);
        target.tvCertificateEnter = Utils.findRequiredViewAsType(source, R.id.tv_certificate_enter, "field 'tvCertificateEnter'", TextView.class);
        target.tvCertificateTodayTimeHourTxt = Utils.findRequiredViewAsType(source, R.id.tv_certificate_today_time_hour_txt, "field 'tvCertificateTodayTimeHourTxt'", TextView.class);
        target.tvCertificateWeekTimeHourTxt = Utils.findRequiredViewAsType(source, R.id.tv_certificate_week_time_hour_txt, "field 'tvCertificateWeekTimeHourTxt'", TextView.class);
    }

    /**
     * The target is nulled first, so a second call throws IllegalStateException. After this the
     * card's view fields are null and must not be read.
     */
    @Override
    @CallSuper
    public void unbind() {
        CertificateStudyReportView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateToday = null;
        target.tvDateLinearTxt = null;
        target.tvCertificateTodayTimeHour = null;
        target.tvCertificateTodayTimeMinute = null;
        target.tvCertificateWeekTimeHour = null;
        target.tvCertificateWeekTimeMinute = null;
        target.lvCertificateStudyReportEnter = null;
        target.lvCertificateStudyReport = null;
        target.tvCertificateEnter = null;
        target.tvCertificateTodayTimeHourTxt = null;
        target.tvCertificateWeekTimeHourTxt = null;

        // Removing the listener drops the view's hold on the anonymous listener, which captures
        // the target.
        lvEnterView.setOnClickListener(null);
        lvEnterView = null;
    }
}

/*
 * Connects StudyReportActivity's annotated fields to views found in a source view and routes
 * back-button clicks to the activity's onClick. The constructor looks up each required view by id
 * and type. unbind later nulls every field and detaches the click listener, and it may run only
 * once per binding.
 */
package com.zenvafen.certificate.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;
import com.zenvafen.view.util.CustomSwipe;
import com.renrolin.util.FillViewPager;
import com.google.android.material.tabs.TabLayout;

public class StudyReportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private StudyReportActivity target;

  /**
   * Keeps the back button so that unbind can remove its listener.
   */
  private View view7f0903e4;

  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportActivity_ViewBinding(final StudyReportActivity target,
                                         View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view has another type.
    target.swStudyReport = Utils.findRequiredViewAsType(source, R.id.sw_study_report, "field 'swStudyReport'", CustomSwipe.class);
    // The back button is looked up once and serves both the field and the click binding, as its
    // description string states.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", Button.class);
    view7f0903e4 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable message runs on the
    // main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightPic = Utils.findRequiredViewAsType(source, com.jalvibex.R.id.right_pic, "field 'rightPic'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvDateToday = Utils.findRequiredViewAsType(source, R.id.tv_date_today, "field 'tvDateToday'", TextView.class);
    target.tvDateLinearTxt = Utils.findRequiredViewAsType(source, R.id.tv_date_linear_txt, "field 'tvDateLinearTxt'", TextView.class);
    target.tvStudyReportTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_study_report_total_day, "field 'tvStudyReportTotalDay'", TextView.class);
    target.tbStudyReport = Utils.findRequiredViewAsType(source, R.id.tb_study_report, "field 'tbStudyReport'", TabLayout.class);
    target.rvStudyReportTab = Utils.findRequiredViewAsType(source, R.id.rv_study_report_tab, "field 'rvStudyReportTab'", RelativeLayout.class);
    target.vpStudyReport = Utils.findRequiredViewAsType(source, R.id.vp_study_report, "field 'vpStudyReport'", FillViewPager.class);
    target.rvStudyReportNoData = Utils.findRequiredViewAsType(source, R.id.rv_study_report_no_data, "field 'rvStudyReportNoData'", RelativeLayout.class);
    target.rvStudyReportContent = Utils.findRequiredViewAsType(source, R.id.rv_study_report_content, "field 'rvStudyReportContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields of an activity it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swStudyReport = null;
    target.leftBtn = null;
    target.titleText = null;
    target.rightPic = null;
    target.rvTitle = null;
    target.tvDateToday = null;
    target.tvDateLinearTxt = null;
    target.tvStudyReportTotalDay = null;
    target.tbStudyReport = null;
    target.rvStudyReportTab = null;
    target.vpStudyReport = null;
    target.rvStudyReportNoData = null;
    target.rvStudyReportContent = null;

    // Removing the listener drops the button's reference to the activity.
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}

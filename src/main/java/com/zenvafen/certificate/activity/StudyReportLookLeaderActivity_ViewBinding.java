/*
 * Connects StudyReportLookLeaderActivity's annotated fields to the views in its layout and routes
 * leftBtn clicks to its onClick. The constructor looks up each view by ID under a root view, casts
 * it to the field's type and assigns it, so a missing or wrongly typed view fails at bind time.
 * unbind reverses this by nulling every field and detaching the click listener, and may run only
 * once.
 */
package com.zenvafen.certificate.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;
import com.google.android.material.tabs.TabLayout;

public class StudyReportLookLeaderActivity_ViewBinding implements Unbinder {
  private StudyReportLookLeaderActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the button.
   */
  private View leftBtnView;

  @UiThread
  public StudyReportLookLeaderActivity_ViewBinding(StudyReportLookLeaderActivity target) {
    // With no explicit root, views are searched for under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportLookLeaderActivity_ViewBinding(final StudyReportLookLeaderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", Button.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // This ID comes from a different R class than the others, matching the one used in the
    // activity's annotation.
    target.rightPic = Utils.findRequiredViewAsType(source, com.jalvibex.R.id.right_pic, "field 'rightPic'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tbStudyReport = Utils.findRequiredViewAsType(source, R.id.tb_study_report, "field 'tbStudyReport'", TabLayout.class);
    target.rvStudyReportTab = Utils.findRequiredViewAsType(source, R.id.rv_study_report_tab, "field 'rvStudyReportTab'", RelativeLayout.class);
    target.vpStudyReport = Utils.findRequiredViewAsType(source, R.id.vp_study_report, "field 'vpStudyReport'", ViewPager.class);
    target.rvStudyReportContent = Utils.findRequiredViewAsType(source, R.id.rv_study_report_content, "field 'rvStudyReportContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportLookLeaderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleText = null;
    target.rightPic = null;
    target.rvTitle = null;
    target.tbStudyReport = null;
    target.rvStudyReportTab = null;
    target.vpStudyReport = null;
    target.rvStudyReportContent = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}

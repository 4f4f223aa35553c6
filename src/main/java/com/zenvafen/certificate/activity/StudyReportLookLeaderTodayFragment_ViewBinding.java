/*
 * Connects the fragment's list and no-data panel fields to views in the inflated layout by ID and
 * type, failing when a view is missing. unbind nulls both fields and may run only once. The
 * fragment's callbacks check for this null list to ignore replies that arrive after its view is
 * gone.
 */
package com.zenvafen.certificate.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;
import com.zenvafen.view.util.MorePageListView;

public class StudyReportLookLeaderTodayFragment_ViewBinding implements Unbinder {
  private StudyReportLookLeaderTodayFragment target;

  @UiThread
  public StudyReportLookLeaderTodayFragment_ViewBinding(StudyReportLookLeaderTodayFragment target,
      View source) {
    this.target = target;

    target.listStudyReportLookLeaderToday = Utils.findRequiredViewAsType(source, R.id.list_study_report_look_leader_today, "field 'listStudyReportLookLeaderToday'", MorePageListView.class);
    target.rvStudyReportNoData = Utils.findRequiredViewAsType(source, R.id.rv_study_report_no_data, "field 'rvStudyReportNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportLookLeaderTodayFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStudyReportLookLeaderToday = null;
    target.rvStudyReportNoData = null;
  }
}

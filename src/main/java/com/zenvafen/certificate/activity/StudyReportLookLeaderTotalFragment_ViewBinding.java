/*
 * ButterKnife binding for StudyReportLookLeaderTotalFragment. The constructor looks up the list
 * and the no-data panel by id and casts them into the fragment's fields. unbind nulls them again
 * and throws if it is called twice.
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

public class StudyReportLookLeaderTotalFragment_ViewBinding implements Unbinder {
  private StudyReportLookLeaderTotalFragment target;

  @UiThread
  public StudyReportLookLeaderTotalFragment_ViewBinding(StudyReportLookLeaderTotalFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so binding fails immediately.
    target.listStudyReportLookLeaderToday = Utils.findRequiredViewAsType(source, R.id.list_study_report_look_leader_today, "field 'listStudyReportLookLeaderToday'", MorePageListView.class);
    target.rvStudyReportNoData = Utils.findRequiredViewAsType(source, R.id.rv_study_report_no_data, "field 'rvStudyReportNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportLookLeaderTotalFragment target = this.target;
    // Clearing target makes a second unbind detectable and turns it into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStudyReportLookLeaderToday = null;
    target.rvStudyReportNoData = null;
  }
}

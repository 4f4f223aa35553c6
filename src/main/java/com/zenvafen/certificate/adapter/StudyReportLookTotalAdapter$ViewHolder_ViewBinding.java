/*
 * Binds the six row views of a StudyReportLookTotalAdapter.ViewHolder from an inflated row by
 * resource id, and clears them again. The constructor fills each field with a required,
 * type-checked lookup in source, and unbind nulls the same six fields and can succeed only once
 * per binding.
 */
package com.zenvafen.certificate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;
import com.zenvafen.view.util.CircleImageView;

public class StudyReportLookTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private StudyReportLookTotalAdapter.ViewHolder target;

  @UiThread
  public StudyReportLookTotalAdapter$ViewHolder_ViewBinding(StudyReportLookTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has the wrong class, for example a plain ImageView where CircleImageView is required.
    target.tvStudyReportLookTodayRank = Utils.findRequiredViewAsType(source, R.id.tv_study_report_look_today_rank, "field 'tvStudyReportLookTodayRank'", TextView.class);
    target.ivStudyReportLookTodayPortrait = Utils.findRequiredViewAsType(source, R.id.iv_study_report_look_today_portrait, "field 'ivStudyReportLookTodayPortrait'", CircleImageView.class);
    target.tvStudyReportLookTodayName = Utils.findRequiredViewAsType(source, R.id.tv_study_report_look_today_name, "field 'tvStudyReportLookTodayName'", TextView.class);
    target.tvStudyReportLookTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_study_report_look_today_time, "field 'tvStudyReportLookTodayTime'", TextView.class);
    target.tvStudyReportLookTodayLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_study_report_look_today_like_num, "field 'tvStudyReportLookTodayLikeNum'", TextView.class);
    target.ivStudyReportLookTodayLike = Utils.findRequiredViewAsType(source, R.id.iv_study_report_look_today_like, "field 'ivStudyReportLookTodayLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportLookTotalAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyReportLookTodayRank = null;
    target.ivStudyReportLookTodayPortrait = null;
    target.tvStudyReportLookTodayName = null;
    target.tvStudyReportLookTodayTime = null;
    target.tvStudyReportLookTodayLikeNum = null;
    target.ivStudyReportLookTodayLike = null;
  }
}

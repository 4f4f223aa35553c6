/*
 * Fills a StudyReportLookTodayAdapter.ViewHolder from one row's root view using ButterKnife
 * lookups, and unbind clears those fields again. The constructor finds six child views and writes
 * them into the holder's fields. Because no listeners are attached, clearing fields is all the
 * cleanup there is.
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

public class StudyReportLookTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyReportLookTodayAdapter.ViewHolder target;

    @UiThread
    public StudyReportLookTodayAdapter$ViewHolder_ViewBinding(StudyReportLookTodayAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvStudyReportLookTodayRank = Utils.findRequiredViewAsType(source,R.id.tv_study_report_look_today_rank, "field 'tvStudyReportLookTodayRank'", TextView.class);
        // The cast check fails unless the portrait view is a CircleImageView or a subclass of it.
        target.ivStudyReportLookTodayPortrait = Utils.findRequiredViewAsType(source,R.id.iv_study_report_look_today_portrait, "field 'ivStudyReportLookTodayPortrait'", CircleImageView.class);
        target.tvStudyReportLookTodayName = Utils.findRequiredViewAsType(source,R.id.tv_study_report_look_today_name, "field 'tvStudyReportLookTodayName'", TextView.class);
        target.tvStudyReportLookTodayTime = Utils.findRequiredViewAsType(source,R.id.tv_study_report_look_today_time, "field 'tvStudyReportLookTodayTime'", TextView.class);
        target.tvStudyReportLookTodayLikeNum = Utils.findRequiredViewAsType(source,R.id.tv_study_report_look_today_like_num, "field 'tvStudyReportLookTodayLikeNum'", TextView.class);
        target.ivStudyReportLookTodayLike = Utils.findRequiredViewAsType(source,R.id.iv_study_report_look_today_like, "field 'ivStudyReportLookTodayLike'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyReportLookTodayAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is cleared before the fields are nulled.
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

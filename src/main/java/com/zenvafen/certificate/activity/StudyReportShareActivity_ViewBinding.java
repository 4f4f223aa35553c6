/*
 * Binds the views of the study report share screen to fields of a StudyReportShareActivity and
 * routes clicks on three of them to its onClick. The constructor looks up each id under a source
 * view, checks its type and writes it straight into the activity's fields, so those fields cannot
 * be private. It also keeps the three clickable views so that unbind can detach their listeners.
 * unbind may run only once, and afterwards every bound field on the activity is null.
 */
package com.zenvafen.certificate.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;
import com.zenvafen.view.util.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding can keep it and call unbind
 * when the views are no longer needed.
 */
public class StudyReportShareActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and unbind checks it to reject a second call.
     */
    private StudyReportShareActivity target;

    /**
     * The raw leftBtn view is kept here as well as in the activity because unbind nulls the
     * activity field before it clears this view's listener.
     */
    private View leftBtnClickView;

    /**
     * These two views are kept for the same reason as leftBtnClickView.
     */
    private View wxClickView;
    private View wxFriendClickView;

    /**
     * Searches the whole window, and the decor view holds the activity's content only after
     * setContentView. Calling this any earlier makes the first required lookup throw.
     */
    @UiThread
    public StudyReportShareActivity_ViewBinding(StudyReportShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyReportShareActivity_ViewBinding(final StudyReportShareActivity target, View source) {
        this.target = target;

        View view;
        // Uses findRequiredView and then castView rather than findRequiredViewAsType because the
        // raw View is also needed for the listener and for leftBtnClickView.
        view = Utils.findRequiredView(source,R.id.leftBtn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view,R.id.leftBtn, "field 'leftBtn'", Button.class);
        leftBtnClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All three
        // listeners call the same onClick, so the activity can tell them apart only by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.titleText = Utils.findRequiredViewAsType(source,R.id.title_text, "field 'titleText'", TextView.class);
        // This id comes from com.jalvibex.R, not com.Quarovex.R, so the layout has to include
        // that module's view.
        target.rightPic = Utils.findRequiredViewAsType(source,com.jalvibex.R.id.right_pic, "field 'rightPic'", TextView.class);
        // The views from here on are only looked up and cast, and none of them gets a listener, so
        // unbind only has to null their fields.
        target.rvTitle = Utils.findRequiredViewAsType(source,R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
        target.rvStudyReportNoData = Utils.findRequiredViewAsType(source,R.id.rv_study_report_no_data, "field 'rvStudyReportNoData'", RelativeLayout.class);
        target.tvStudyReportShareRank = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_rank, "field 'tvStudyReportShareRank'", TextView.class);
        target.tvStudyReportShareTitleTxt = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_title_txt, "field 'tvStudyReportShareTitleTxt'", TextView.class);
        target.rvStudyReportShareTitle = Utils.findRequiredViewAsType(source,R.id.rv_study_report_share_title, "field 'rvStudyReportShareTitle'", RelativeLayout.class);
        target.ivStudyReportShareLevel = Utils.findRequiredViewAsType(source,R.id.iv_study_report_share_level, "field 'ivStudyReportShareLevel'", ImageView.class);
        target.rvStudyReportShareLevel = Utils.findRequiredViewAsType(source,R.id.rv_study_report_share_level, "field 'rvStudyReportShareLevel'", RelativeLayout.class);
        target.tvStudyReportShareContentTxt = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_content_txt, "field 'tvStudyReportShareContentTxt'", TextView.class);
        target.rvStudyReportShareContent = Utils.findRequiredViewAsType(source,R.id.rv_study_report_share_content, "field 'rvStudyReportShareContent'", RelativeLayout.class);
        target.tvStudyReportShareContentTxt1 = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_content_txt_1, "field 'tvStudyReportShareContentTxt1'", TextView.class);
        target.lvStudyReportShareContent1 = Utils.findRequiredViewAsType(source,R.id.lv_study_report_share_content_1, "field 'lvStudyReportShareContent1'", LinearLayout.class);
        target.tvStudyReportShareContentTxt2 = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_content_txt_2, "field 'tvStudyReportShareContentTxt2'", TextView.class);
        target.lvStudyReportShareContent2 = Utils.findRequiredViewAsType(source,R.id.lv_study_report_share_content_2, "field 'lvStudyReportShareContent2'", LinearLayout.class);
        target.tvStudyReportShareContentTxt3 = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_content_txt_3, "field 'tvStudyReportShareContentTxt3'", TextView.class);
        target.lvStudyReportShareContent3 = Utils.findRequiredViewAsType(source,R.id.lv_study_report_share_content_3, "field 'lvStudyReportShareContent3'", LinearLayout.class);
        target.tvStudyReportShareContentTxt4 = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_content_txt_4, "field 'tvStudyReportShareContentTxt4'", TextView.class);
        target.lvStudyReportShareContent4 = Utils.findRequiredViewAsType(source,R.id.lv_study_report_share_content_4, "field 'lvStudyReportShareContent4'", LinearLayout.class);
        // The type check here requires the view at this id to be a CircleImageView or a subclass
        // of it.
        target.ivStudyReportSharePortrait = Utils.findRequiredViewAsType(source,R.id.iv_study_report_share_portrait, "field 'ivStudyReportSharePortrait'", CircleImageView.class);
        target.tvStudyReportShareName = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_name, "field 'tvStudyReportShareName'", TextView.class);
        target.tvStudyReportShareSign = Utils.findRequiredViewAsType(source,R.id.tv_study_report_share_sign, "field 'tvStudyReportShareSign'", TextView.class);
        target.ivStudyReportShareLog = Utils.findRequiredViewAsType(source,R.id.iv_study_report_share_log, "field 'ivStudyReportShareLog'", ImageView.class);
        target.ivStudyReportShareZxing = Utils.findRequiredViewAsType(source,R.id.iv_study_report_share_zxing, "field 'ivStudyReportShareZxing'", ImageView.class);
        target.rvStudyReportContent = Utils.findRequiredViewAsType(source,R.id.rv_study_report_content, "field 'rvStudyReportContent'", RelativeLayout.class);

        // Follows the same pattern as leftBtn: the view is cast into the field and kept in
        // wxClickView for unbind.
        view = Utils.findRequiredView(source,R.id.lv_study_report_share_wx, "field 'lvStudyReportShareWx' and method 'onClick'");
        target.lvStudyReportShareWx = Utils.castView(view,R.id.lv_study_report_share_wx, "field 'lvStudyReportShareWx'", LinearLayout.class);
        wxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.lv_study_report_share_wx_friend, "field 'lvStudyReportShareWxFriend' and method 'onClick'");
        target.lvStudyReportShareWxFriend = Utils.castView(view,R.id.lv_study_report_share_wx_friend, "field 'lvStudyReportShareWxFriend'", LinearLayout.class);
        wxFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This is bound after the listeners, so if this lookup throws, the three listeners are
        // already attached.
        target.swStudyReport = Utils.findRequiredViewAsType(source,R.id.sw_study_report, "field 'swStudyReport'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyReportShareActivity target = this.target;
        // target is cleared just below before any other work, so a second call finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means the activity no longer holds any bound view once
        // this returns.
        target.leftBtn = null;
        target.titleText = null;
        target.rightPic = null;
        target.rvTitle = null;
        target.rvStudyReportNoData = null;
        target.tvStudyReportShareRank = null;
        target.tvStudyReportShareTitleTxt = null;
        target.rvStudyReportShareTitle = null;
        target.ivStudyReportShareLevel = null;
        target.rvStudyReportShareLevel = null;
        target.tvStudyReportShareContentTxt = null;
        target.rvStudyReportShareContent = null;
        target.tvStudyReportShareContentTxt1 = null;
        target.lvStudyReportShareContent1 = null;
        target.tvStudyReportShareContentTxt2 = null;
        target.lvStudyReportShareContent2 = null;
        target.tvStudyReportShareContentTxt3 = null;
        target.lvStudyReportShareContent3 = null;
        target.tvStudyReportShareContentTxt4 = null;
        target.lvStudyReportShareContent4 = null;
        target.ivStudyReportSharePortrait = null;
        target.tvStudyReportShareName = null;
        target.tvStudyReportShareSign = null;
        target.ivStudyReportShareLog = null;
        target.ivStudyReportShareZxing = null;
        target.rvStudyReportContent = null;
        target.lvStudyReportShareWx = null;
        target.lvStudyReportShareWxFriend = null;
        target.swStudyReport = null;

        // Each anonymous listener captures target, so a view that outlives this binding would
        // otherwise still reach the activity through its listener.
        leftBtnClickView.setOnClickListener(null);
        leftBtnClickView = null;

        wxClickView.setOnClickListener(null);
        wxClickView = null;
        wxFriendClickView.setOnClickListener(null);
        wxFriendClickView = null;
    }
}

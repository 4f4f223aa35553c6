/*
 * Connects StudyReportFIAFragment's 24 view fields to the views with matching ids under a root
 * view, and fails with a message naming the field when a view is missing or has the wrong type.
 * The edit icon, leaderboard row and share text get debouncing click listeners, and all three
 * forward to the fragment's single onClick, which tells them apart by view id. unbind reverses
 * this: it clears the fragment's fields and the three listeners, and can succeed only once per
 * binding.
 */
package com.zenvafen.certificate.activity;

import android.view.View;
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
import com.tencent.smtt.sdk.WebView;

public class StudyReportFIAFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private StudyReportFIAFragment target;

  /**
   * Holds the edit icon (iv_fia_edit), so unbind can remove its click listener after the field has
   * been cleared.
   */
  private View view2131297103;

  /**
   * Holds the leaderboard row (lv_fia_view_leaderboards) for the same listener cleanup.
   */
  private View view2131297440;

  /**
   * Holds the share text (tv_fia_share) for the same listener cleanup.
   */
  private View view2131298643;

  @UiThread
  public StudyReportFIAFragment_ViewBinding(final StudyReportFIAFragment target, View source) {
    this.target = target;

    View view;
    target.tvFiaTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_fia_title_txt, "field 'tvFiaTitleTxt'", TextView.class);
    target.rvFiaTitle = Utils.findRequiredViewAsType(source, R.id.rv_fia_title, "field 'rvFiaTitle'", RelativeLayout.class);
    target.rvFiaLevel = Utils.findRequiredViewAsType(source, R.id.rv_fia_level, "field 'rvFiaLevel'", RelativeLayout.class);
    target.ivDayOne = Utils.findRequiredViewAsType(source, R.id.iv_day_one, "field 'ivDayOne'", ImageView.class);
    target.rvSignProgress = Utils.findRequiredViewAsType(source, R.id.rv_sign_progress, "field 'rvSignProgress'", LinearLayout.class);
    target.ivFiaPosition = Utils.findRequiredViewAsType(source, R.id.iv_fia_position, "field 'ivFiaPosition'", ImageView.class);
    // The lookup is split into findRequiredView and castView, so the untyped view can also get a
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fia_edit, "field 'ivFiaEdit' and method 'onClick'");
    target.ivFiaEdit = Utils.castView(view, R.id.iv_fia_edit, "field 'ivFiaEdit'", ImageView.class);
    view2131297103 = view;
    // A debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFiaLevel = Utils.findRequiredViewAsType(source, R.id.iv_fia_level, "field 'ivFiaLevel'", ImageView.class);
    target.tvFiaLevelTxt = Utils.findRequiredViewAsType(source, R.id.tv_fia_level_txt, "field 'tvFiaLevelTxt'", TextView.class);
    target.tvFiaNearlyTxt = Utils.findRequiredViewAsType(source, R.id.tv_fia_nearly_txt, "field 'tvFiaNearlyTxt'", TextView.class);
    target.rvFiaNearly = Utils.findRequiredViewAsType(source, R.id.rv_fia_nearly, "field 'rvFiaNearly'", RelativeLayout.class);
    target.tvFiaNearlyTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_fia_nearly_txt_1, "field 'tvFiaNearlyTxt1'", TextView.class);
    target.tvFiaNearlyTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_fia_nearly_txt_2, "field 'tvFiaNearlyTxt2'", TextView.class);
    target.tvFiaNearlyTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_fia_nearly_txt_3, "field 'tvFiaNearlyTxt3'", TextView.class);
    target.wbFiaNearly = Utils.findRequiredViewAsType(source, R.id.wb_fia_nearly, "field 'wbFiaNearly'", WebView.class);
    target.lvFiaNearly = Utils.findRequiredViewAsType(source, R.id.lv_fia_nearly, "field 'lvFiaNearly'", LinearLayout.class);
    target.tvFiaTotalTxt = Utils.findRequiredViewAsType(source, R.id.tv_fia_total_txt, "field 'tvFiaTotalTxt'", TextView.class);
    target.rvFiaTotal = Utils.findRequiredViewAsType(source, R.id.rv_fia_total, "field 'rvFiaTotal'", RelativeLayout.class);
    target.tvFiaTotalTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_fia_total_txt_1, "field 'tvFiaTotalTxt1'", TextView.class);
    target.tvFiaTotalTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_fia_total_txt_2, "field 'tvFiaTotalTxt2'", TextView.class);
    target.tvFiaTotalTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_fia_total_txt_3, "field 'tvFiaTotalTxt3'", TextView.class);
    target.lvFiaTotal = Utils.findRequiredViewAsType(source, R.id.lv_fia_total, "field 'lvFiaTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_fia_view_leaderboards, "field 'lvFiaViewLeaderboards' and method 'onClick'");
    target.lvFiaViewLeaderboards = Utils.castView(view, R.id.lv_fia_view_leaderboards, "field 'lvFiaViewLeaderboards'", LinearLayout.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fia_share, "field 'tvFiaShare' and method 'onClick'");
    target.tvFiaShare = Utils.castView(view, R.id.tv_fia_share, "field 'tvFiaShare'", TextView.class);
    view2131298643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportFIAFragment target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor assigned on the fragment is reset to null.
    target.tvFiaTitleTxt = null;
    target.rvFiaTitle = null;
    target.rvFiaLevel = null;
    target.ivDayOne = null;
    target.rvSignProgress = null;
    target.ivFiaPosition = null;
    target.ivFiaEdit = null;
    target.ivFiaLevel = null;
    target.tvFiaLevelTxt = null;
    target.tvFiaNearlyTxt = null;
    target.rvFiaNearly = null;
    target.tvFiaNearlyTxt1 = null;
    target.tvFiaNearlyTxt2 = null;
    target.tvFiaNearlyTxt3 = null;
    target.wbFiaNearly = null;
    target.lvFiaNearly = null;
    target.tvFiaTotalTxt = null;
    target.rvFiaTotal = null;
    target.tvFiaTotalTxt1 = null;
    target.tvFiaTotalTxt2 = null;
    target.tvFiaTotalTxt3 = null;
    target.lvFiaTotal = null;
    target.lvFiaViewLeaderboards = null;
    target.tvFiaShare = null;

    // Listeners are removed through the stored views, because the fragment fields that also
    // pointed at these views are already null.
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131298643.setOnClickListener(null);
    view2131298643 = null;
  }
}

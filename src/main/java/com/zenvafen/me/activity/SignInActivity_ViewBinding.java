/*
 * Connects SignInActivity's fields to the views of its layout and wires click handling for three
 * of them. The constructor looks up each view under a root view, failing at once if an id is
 * missing or has the wrong type, and stores it in the matching target field. The back button and
 * the two calendar title arrows also get debounced listeners that forward to target.onClick.
 * unbind() must run after construction and only once: it nulls every field and detaches the three
 * listeners, and a second call throws.
 */
package com.zenvafen.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() can clear the activity's fields; it is nulled on the first unbind(),
   * which marks the bindings as cleared.
   */
  private SignInActivity target;

  /**
   * Each of these three fields keeps one clickable view so that unbind() can remove its listener
   * after the activity's fields are gone.
   */
  private View view7f0903e4;

  private View view7f0906a7;

  private View view7f0906a8;

  /**
   * Uses the window's decor view as the lookup root, so this form only works after the activity's
   * content view is set; otherwise the required lookups fail.
   */
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method in this text if
    // the id is absent from the layout, so a layout change surfaces at bind time, not on first
    // click.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onClick'");
    // castView also throws if the view found is not a Button, in the same way as the typed lookups
    // below.
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", Button.class);
    // Kept for unbind(), because the listener below captures target and would otherwise keep the
    // activity reachable from the view.
    view7f0903e4 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished, so fast double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler; the activity tells them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // This id comes from com.jalvibex.R, not the app's R, but it must still exist in the same
    // layout.
    target.rightPic = Utils.findRequiredViewAsType(source, com.jalvibex.R.id.right_pic, "field 'rightPic'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.ivSignInThousand = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_thousand, "field 'ivSignInThousand'", ImageView.class);
    target.lvSignInThousand = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_thousand, "field 'lvSignInThousand'", LinearLayout.class);
    target.ivSignInHundred = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_hundred, "field 'ivSignInHundred'", ImageView.class);
    target.lvSignInHundred = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_hundred, "field 'lvSignInHundred'", LinearLayout.class);
    target.ivSignInTen = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_ten, "field 'ivSignInTen'", ImageView.class);
    target.lvSignInTen = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_ten, "field 'lvSignInTen'", LinearLayout.class);
    target.ivSignInUnit = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_unit, "field 'ivSignInUnit'", ImageView.class);
    target.lvSignInUnit = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_unit, "field 'lvSignInUnit'", LinearLayout.class);
    target.rvSignInSign = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_sign, "field 'rvSignInSign'", RelativeLayout.class);
    target.lvSignInContent = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_content, "field 'lvSignInContent'", LinearLayout.class);
    target.tvContentJmToday = Utils.findRequiredViewAsType(source, R.id.tv_content_jm_today, "field 'tvContentJmToday'", TextView.class);
    target.tvSignInCalenderTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_calender_title_center, "field 'tvSignInCalenderTitleCenter'", TextView.class);
    // The left and right calendar arrows are bound like the back button: the view is fetched
    // untyped first so one reference serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.rv_sign_in_calender_title_left, "field 'rvSignInCalenderTitleLeft' and method 'onClick'");
    target.rvSignInCalenderTitleLeft = Utils.castView(view, R.id.rv_sign_in_calender_title_left, "field 'rvSignInCalenderTitleLeft'", RelativeLayout.class);
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_sign_in_calender_title_right, "field 'rvSignInCalenderTitleRight' and method 'onClick'");
    target.rvSignInCalenderTitleRight = Utils.castView(view, R.id.rv_sign_in_calender_title_right, "field 'rvSignInCalenderTitleRight'", RelativeLayout.class);
    view7f0906a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSignInCalenderTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_calender_title_left, "field 'ivSignInCalenderTitleLeft'", ImageView.class);
    target.ivSignInCalenderTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_calender_title_right, "field 'ivSignInCalenderTitleRight'", ImageView.class);
    target.rvSignInCalenderTitle = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_calender_title, "field 'rvSignInCalenderTitle'", RelativeLayout.class);
    target.rvSignInCalender = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_calender, "field 'rvSignInCalender'", RelativeLayout.class);
    target.tvSignInHintTxt = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_hint_txt, "field 'tvSignInHintTxt'", TextView.class);
    target.tvContentJm = Utils.findRequiredViewAsType(source, R.id.tv_content_jm, "field 'tvContentJm'", TextView.class);
    target.lvSignInCalenderWeek = Utils.findRequiredViewAsType(source, R.id.lv_sign_in_calender_week, "field 'lvSignInCalenderWeek'", LinearLayout.class);
    target.gvSignIn = Utils.findRequiredViewAsType(source, R.id.gv_sign_in, "field 'gvSignIn'", GridView.class);
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind still clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a double unbind; the local copy lets the field be nulled before the
    // activity's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleText = null;
    target.rightPic = null;
    target.rvTitle = null;
    target.ivSignInThousand = null;
    target.lvSignInThousand = null;
    target.ivSignInHundred = null;
    target.lvSignInHundred = null;
    target.ivSignInTen = null;
    target.lvSignInTen = null;
    target.ivSignInUnit = null;
    target.lvSignInUnit = null;
    target.rvSignInSign = null;
    target.lvSignInContent = null;
    target.tvContentJmToday = null;
    target.tvSignInCalenderTitleCenter = null;
    target.rvSignInCalenderTitleLeft = null;
    target.rvSignInCalenderTitleRight = null;
    target.ivSignInCalenderTitleLeft = null;
    target.ivSignInCalenderTitleRight = null;
    target.rvSignInCalenderTitle = null;
    target.rvSignInCalender = null;
    target.tvSignInHintTxt = null;
    target.tvContentJm = null;
    target.lvSignInCalenderWeek = null;
    target.gvSignIn = null;

    // Removing the listeners drops the captured target reference; the fields are then nulled so
    // this binding no longer holds the views either.
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f0906a8.setOnClickListener(null);
    view7f0906a8 = null;
  }
}

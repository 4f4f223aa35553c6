/*
 * Wires the views of an Android screen into an OpenUpVIPActivity and undoes that wiring later,
 * using Butter Knife's Unbinder contract. The constructor looks up each view by resource id, casts
 * it to the field's type and assigns it to the activity. Five of those views also get a click
 * listener that forwards to the activity's single onClick method. unbind() reverses all of this
 * exactly once: it nulls every bound field and detaches each listener.
 */
package com.zenvafen.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.zenvafen.view.util.CircleImageView;

public class OpenUpVIPActivity_ViewBinding implements Unbinder {
  /**
   * Activity the fields were written into; it is set to null by unbind(), and that null is what
   * marks the bindings as already cleared.
   */
  private OpenUpVIPActivity target;

  /**
   * Untyped copy of a clickable view, kept in its own field so unbind() can remove its listener
   * after the activity's field for it has been nulled.
   */
  private View viewBtnBack;

  private View viewWeixinRl;

  private View viewZhifubaoRl;

  private View viewOpenUpAgreementTxt;

  private View viewOpenUpPay;

  @UiThread
  public OpenUpVIPActivity_ViewBinding(OpenUpVIPActivity target) {
    // Searches the whole window through its decor view, so the activity's content view has to be
    // set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenUpVIPActivity_ViewBinding(final OpenUpVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not a CircleImageView.
    // The quoted field name only labels that error message.
    target.civMePortrait = Utils.findRequiredViewAsType(source, R.id.civ_me_portrait, "field 'civMePortrait'", CircleImageView.class);
    target.tvOpenUpName = Utils.findRequiredViewAsType(source, R.id.tv_open_up_name, "field 'tvOpenUpName'", TextView.class);
    target.tvOpenUpVipState = Utils.findRequiredViewAsType(source, R.id.tv_open_up_vip_state, "field 'tvOpenUpVipState'", TextView.class);
    // Clickable views are bound in two steps, a plain lookup followed by castView, so that the
    // plain View can be stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    // All five listeners in this constructor call the same target.onClick. That method therefore
    // has to tell the clicks apart by the clicked view, for example by its id.
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvOpenUpCardRmb = Utils.findRequiredViewAsType(source, R.id.tv_open_up_card_rmb, "field 'tvOpenUpCardRmb'", TextView.class);
    target.tvOpenUpCardRmbCost = Utils.findRequiredViewAsType(source, R.id.tv_open_up_card_rmb_cost, "field 'tvOpenUpCardRmbCost'", TextView.class);
    target.tvOpenUpCardTime = Utils.findRequiredViewAsType(source, R.id.tv_open_up_card_time, "field 'tvOpenUpCardTime'", TextView.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.gvOpenUpPackage = Utils.findRequiredViewAsType(source, R.id.gv_open_up_package, "field 'gvOpenUpPackage'", GridView.class);
    target.lvOpenUpPackage = Utils.findRequiredViewAsType(source, R.id.lv_open_up_package, "field 'lvOpenUpPackage'", LinearLayout.class);
    target.ivOpenUpWx = Utils.findRequiredViewAsType(source, R.id.iv_open_up_wx, "field 'ivOpenUpWx'", ImageView.class);
    // Same pattern as the back button: the view is bound, cast to RelativeLayout, kept for
    // unbinding and routed to onClick.
    view = Utils.findRequiredView(source, R.id.weixin_rl, "field 'weixinRl' and method 'onClick'");
    target.weixinRl = Utils.castView(view, R.id.weixin_rl, "field 'weixinRl'", RelativeLayout.class);
    viewWeixinRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivOpenUpZfb = Utils.findRequiredViewAsType(source, R.id.iv_open_up_zfb, "field 'ivOpenUpZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_rl, "field 'zhifubaoRl' and method 'onClick'");
    target.zhifubaoRl = Utils.castView(view, R.id.zhifubao_rl, "field 'zhifubaoRl'", RelativeLayout.class);
    viewZhifubaoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvOpenUpPayment = Utils.findRequiredViewAsType(source, R.id.lv_open_up_payment, "field 'lvOpenUpPayment'", LinearLayout.class);
    target.tvOpenUpHintTxt = Utils.findRequiredViewAsType(source, R.id.tv_open_up_hint_txt, "field 'tvOpenUpHintTxt'", TextView.class);
    target.cbOpenUpAgreement = Utils.findRequiredViewAsType(source, R.id.cb_open_up_agreement, "field 'cbOpenUpAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_open_up_agreement_txt, "field 'tvOpenUpAgreementTxt' and method 'onClick'");
    target.tvOpenUpAgreementTxt = Utils.castView(view, R.id.tv_open_up_agreement_txt, "field 'tvOpenUpAgreementTxt'", TextView.class);
    viewOpenUpAgreementTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvOpenUpAgreement = Utils.findRequiredViewAsType(source, R.id.lv_open_up_agreement, "field 'lvOpenUpAgreement'", LinearLayout.class);
    target.tvOpenUpPayCost = Utils.findRequiredViewAsType(source, R.id.tv_open_up_pay_cost, "field 'tvOpenUpPayCost'", TextView.class);
    // Although its type is LinearLayout, this view is registered as a click target like the
    // buttons above.
    view = Utils.findRequiredView(source, R.id.lv_open_up_pay, "field 'lvOpenUpPay' and method 'onClick'");
    target.lvOpenUpPay = Utils.castView(view, R.id.lv_open_up_pay, "field 'lvOpenUpPay'", LinearLayout.class);
    viewOpenUpPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOpenUpPayBtn = Utils.findRequiredViewAsType(source, R.id.tv_open_up_pay_btn, "field 'tvOpenUpPayBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenUpVIPActivity target = this.target;
    // A second unbind() call finds the target already null and throws, so each binding may be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work so that the object is already marked as unbound
    // while the rest of the method runs.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Code in the activity that
    // uses these fields after unbind would then meet null.
    target.civMePortrait = null;
    target.tvOpenUpName = null;
    target.tvOpenUpVipState = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOpenUpCardRmb = null;
    target.tvOpenUpCardRmbCost = null;
    target.tvOpenUpCardTime = null;
    target.iv_top_bg = null;
    target.gvOpenUpPackage = null;
    target.lvOpenUpPackage = null;
    target.ivOpenUpWx = null;
    target.weixinRl = null;
    target.ivOpenUpZfb = null;
    target.zhifubaoRl = null;
    target.lvOpenUpPayment = null;
    target.tvOpenUpHintTxt = null;
    target.cbOpenUpAgreement = null;
    target.tvOpenUpAgreementTxt = null;
    target.lvOpenUpAgreement = null;
    target.tvOpenUpPayCost = null;
    target.lvOpenUpPay = null;
    target.tvOpenUpPayBtn = null;

    // Each anonymous listener captures the target activity, so detaching them stops the views from
    // keeping the activity reachable. The local copies are nulled afterward as well.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewWeixinRl.setOnClickListener(null);
    viewWeixinRl = null;
    viewZhifubaoRl.setOnClickListener(null);
    viewZhifubaoRl = null;
    viewOpenUpAgreementTxt.setOnClickListener(null);
    viewOpenUpAgreementTxt = null;
    viewOpenUpPay.setOnClickListener(null);
    viewOpenUpPay = null;
  }
}

/*
 * Connects RechargeDialog to its layout for ButterKnife. It finds the VIP link and the background
 * layout in a source view, stores them in the dialog's fields and forwards debounced link clicks
 * to RechargeDialog.onClick. The dialog binds against its inflated view, which uses the
 * two-argument constructor. unbind clears the fields and the click listener and may run only once.
 */
package com.renrolin.util;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  private View view7f090933;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain both views.
    view = Utils.findRequiredView(source, R.id.tv_dialog_recharge_open_up, "field 'tvDialogRechargeOpenUp' and method 'onClick'");
    target.tvDialogRechargeOpenUp = Utils.castView(view, R.id.tv_dialog_recharge_open_up, "field 'tvDialogRechargeOpenUp'", TextView.class);
    view7f090933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvDialogRechargeBg = Utils.findRequiredViewAsType(source, R.id.rv_dialog_recharge_bg, "field 'rvDialogRechargeBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogRechargeOpenUp = null;
    target.rvDialogRechargeBg = null;

    view7f090933.setOnClickListener(null);
    view7f090933 = null;
  }
}

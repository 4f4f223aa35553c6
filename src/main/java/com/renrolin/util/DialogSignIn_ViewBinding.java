/*
 * Connects DialogSignIn's annotated fields to the views under a given root, routes off-button
 * clicks to its onClick, and undoes all of it in unbind. The one-argument constructor uses the
 * dialog window's decor view as the root, and the two-argument one does the lookups. After unbind
 * the instance cannot be unbound again.
 */
package com.renrolin.util;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class DialogSignIn_ViewBinding implements Unbinder {
  private DialogSignIn target;

  /**
   * Kept so unbind can remove the click listener after the target's btnOff field has been cleared.
   */
  private View btnOffView;

  @UiThread
  public DialogSignIn_ViewBinding(DialogSignIn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSignIn_ViewBinding(final DialogSignIn target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing under the root or
    // the view has the wrong type, so a layout mismatch surfaces at bind time.
    target.tvDialogSignInTitle1Num = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sign_in_title_1_num, "field 'tvDialogSignInTitle1Num'", TextView.class);
    target.lvDialogSignInTitle1 = Utils.findRequiredViewAsType(source, R.id.lv_dialog_sign_in_title_1, "field 'lvDialogSignInTitle1'", LinearLayout.class);
    target.tvDialogSignInTitle2Num = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sign_in_title_2_num, "field 'tvDialogSignInTitle2Num'", TextView.class);
    target.lvDialogSignInTitle2 = Utils.findRequiredViewAsType(source, R.id.lv_dialog_sign_in_title_2, "field 'lvDialogSignInTitle2'", LinearLayout.class);
    target.tvDialogSignInContentNum = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sign_in_content_num, "field 'tvDialogSignInContentNum'", TextView.class);
    target.tvDialogSignInNextNum = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sign_in_next_num, "field 'tvDialogSignInNextNum'", TextView.class);
    target.lvDialogSignInNext = Utils.findRequiredViewAsType(source, R.id.lv_dialog_sign_in_next, "field 'lvDialogSignInNext'", LinearLayout.class);
    target.rvDialogSignIn = Utils.findRequiredViewAsType(source, R.id.rv_dialog_sign_in, "field 'rvDialogSignIn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onClick'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    // The debouncing listener drops further clicks until the main thread has processed the
    // previous one, so a fast double tap reaches onClick once.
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
    DialogSignIn target = this.target;
    // Clearing target first makes a second unbind call hit this check and throw, instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogSignInTitle1Num = null;
    target.lvDialogSignInTitle1 = null;
    target.tvDialogSignInTitle2Num = null;
    target.lvDialogSignInTitle2 = null;
    target.tvDialogSignInContentNum = null;
    target.tvDialogSignInNextNum = null;
    target.lvDialogSignInNext = null;
    target.rvDialogSignIn = null;
    target.btnOff = null;

    btnOffView.setOnClickListener(null);
    btnOffView = null;
  }
}

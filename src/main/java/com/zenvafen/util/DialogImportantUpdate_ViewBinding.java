/*
 * Binds DialogImportantUpdate's fields by looking up rv_dialog_sign_in and btn_off in a source
 * view, and routes btn_off clicks to the dialog's onClick. unbind clears the fields and the click
 * listener and can run only once.
 */
package com.zenvafen.util;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class DialogImportantUpdate_ViewBinding implements Unbinder {
  private DialogImportantUpdate target;

  private View btnOffView;

  @UiThread
  public DialogImportantUpdate_ViewBinding(DialogImportantUpdate target) {
    // Uses the window's decor view as the source, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogImportantUpdate_ViewBinding(final DialogImportantUpdate target, View source) {
    this.target = target;

    View view;
    target.rvDialogSignIn = Utils.findRequiredViewAsType(source, R.id.rv_dialog_sign_in, "field 'rvDialogSignIn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onClick'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled.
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
    DialogImportantUpdate target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogSignIn = null;
    target.btnOff = null;

    btnOffView.setOnClickListener(null);
    btnOffView = null;
  }
}

package com.zenvafen.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

/**
 * Connects the dialog's close icon to its field and to its onClick handler, and clears both again
 * on unbind. The constructor finds the required view, casts it to ImageView, stores it in the
 * target and attaches a DebouncingOnClickListener that forwards taps to target.onClick.
 */
public class AlertDialogBase_ViewBinding implements Unbinder {
  private AlertDialogBase target;

  private View ivDialogCloseView;

  @UiThread
  public AlertDialogBase_ViewBinding(AlertDialogBase target) {
    // Looks the icon up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogBase_ViewBinding(final AlertDialogBase target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onClick'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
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
    AlertDialogBase target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;

    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
  }
}

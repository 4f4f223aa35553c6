/*
 * Binds the image view of ImgDetailsActivity and forwards its clicks to onClick through a
 * debounced listener. unbind releases both the view and the target.
 */
package com.zenvafen.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class ImgDetailsActivity_ViewBinding implements Unbinder {
  private ImgDetailsActivity target;

  private View viewIvImgDetails;

  @UiThread
  public ImgDetailsActivity_ViewBinding(ImgDetailsActivity target) {
    // Uses the window's decor view as the root when searching for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgDetailsActivity_ViewBinding(final ImgDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_img_details, "field 'ivImgDetails' and method 'onClick'");
    target.ivImgDetails = Utils.castView(view, R.id.iv_img_details, "field 'ivImgDetails'", ImageView.class);
    viewIvImgDetails = view;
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
    ImgDetailsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgDetails = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    viewIvImgDetails.setOnClickListener(null);
    viewIvImgDetails = null;
  }
}

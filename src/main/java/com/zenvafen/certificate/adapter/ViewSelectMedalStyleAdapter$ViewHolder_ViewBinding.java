/*
 * Binds the image and text views of a ViewSelectMedalStyleAdapter.ViewHolder by id, which
 * ButterKnife.bind in the holder's constructor requests, and clears both again on unbind. Each
 * lookup throws if the id is absent or the view has the wrong class.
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

public class ViewSelectMedalStyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewSelectMedalStyleAdapter.ViewHolder target;

  @UiThread
  public ViewSelectMedalStyleAdapter$ViewHolder_ViewBinding(ViewSelectMedalStyleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivViewSelectMedalStyle = Utils.findRequiredViewAsType(source, R.id.iv_view_select_medal_style, "field 'ivViewSelectMedalStyle'", ImageView.class);
    target.tvViewSelectMedalStyle = Utils.findRequiredViewAsType(source, R.id.tv_view_select_medal_style, "field 'tvViewSelectMedalStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewSelectMedalStyleAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewSelectMedalStyle = null;
    target.tvViewSelectMedalStyle = null;
  }
}

/*
 * Fills a SubscriptionPrepaidGridAdapter.ViewHolder from one inflated grid cell. The constructor
 * finds each view by id under source, checks its type and assigns it to the holder field. unbind
 * sets those fields back to null and throws if called twice. No click listeners are attached, so
 * the holder only caches view lookups for getView.
 */
package com.zenvafen.found.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

import me.grantland.widget.AutofitTextView;

public class SubscriptionPrepaidGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionPrepaidGridAdapter.ViewHolder target;

  @UiThread
  public SubscriptionPrepaidGridAdapter$ViewHolder_ViewBinding(SubscriptionPrepaidGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the cell layout lacks the id or the view
    // has another type. The tv_subscription_price view must be an AutofitTextView.
    target.lvItemSubscription = Utils.findRequiredViewAsType(source, R.id.lv_item_subscription, "field 'lvItemSubscription'", LinearLayout.class);
    target.ivSubscriptionFlashSale = Utils.findRequiredViewAsType(source, R.id.iv_subscription_flash_sale, "field 'ivSubscriptionFlashSale'", ImageView.class);
    target.tvSubscriptionTime = Utils.findRequiredViewAsType(source, R.id.tv_subscription_time, "field 'tvSubscriptionTime'", TextView.class);
    target.tvSubscriptionFlashPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_flash_price, "field 'tvSubscriptionFlashPrice'", TextView.class);
    target.tvSubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_price, "field 'tvSubscriptionPrice'", AutofitTextView.class);
    target.rvSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.rv_subscription_plan, "field 'rvSubscriptionPlan'", RelativeLayout.class);
    target.tvSubscriptionLine = Utils.findRequiredViewAsType(source, R.id.tv_subscription_line, "field 'tvSubscriptionLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionPrepaidGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the null check above.
    this.target = null;

    target.lvItemSubscription = null;
    target.ivSubscriptionFlashSale = null;
    target.tvSubscriptionTime = null;
    target.tvSubscriptionFlashPrice = null;
    target.tvSubscriptionPrice = null;
    target.rvSubscriptionPlan = null;
    target.tvSubscriptionLine = null;
  }
}

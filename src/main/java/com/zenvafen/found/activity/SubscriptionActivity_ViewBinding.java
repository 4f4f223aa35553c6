/*
 * Connects SubscriptionActivity to its layout views and its click handling. The constructor looks
 * up each view by id under the given root, casts it to the field's type and stores it on the
 * activity. leftBtn and btn_subscription_enter also get listeners that call the activity's
 * onClick. unbind reverses this by nulling the view fields and removing both listeners, and it can
 * be called only once.
 */
package com.zenvafen.found.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  private View leftBtnView;
  private View btnSubscriptionEnterView;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // The one-argument form searches under the activity window's decor view, so the content view
    // must already be set, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has the wrong type, binding stops with an exception whose message
    // names the field and method given here.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.leftBtn, "field 'mBack'", Button.class);
    // Kept so that unbind can detach the listener from this same view.
    leftBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // pass, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mRvTitle'", RelativeLayout.class);
    target.lvSubscriptionSelect = Utils.findRequiredViewAsType(source, R.id.lv_subscription_select, "field 'lvSubscriptionSelect'", LinearLayout.class);
    target.tvSubscriptionHint = Utils.findRequiredViewAsType(source, R.id.tv_subscription_hint, "field 'tvSubscriptionHint'", TextView.class);
    target.lvSubscriptionHint = Utils.findRequiredViewAsType(source, R.id.lv_subscription_hint, "field 'lvSubscriptionHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subscription_enter, "field 'btnSubscriptionEnter' and method 'onClick'");
    target.btnSubscriptionEnter = Utils.castView(view, R.id.btn_subscription_enter, "field 'btnSubscriptionEnter'", Button.class);
    btnSubscriptionEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvSubscriptionPrepaidPlans = Utils.findRequiredViewAsType(source, R.id.gv_subscription_prepaid_plans, "field 'gvSubscriptionPrepaidPlans'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.titleText = null;
    target.mRvTitle = null;
    target.lvSubscriptionSelect = null;
    target.tvSubscriptionHint = null;
    target.lvSubscriptionHint = null;
    target.btnSubscriptionEnter = null;
    target.gvSubscriptionPrepaidPlans = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to
    // target.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    btnSubscriptionEnterView.setOnClickListener(null);
    btnSubscriptionEnterView = null;
  }
}

/*
 * Connects a HistoryPlanListActivity to its back button through ButterKnife. The constructor finds
 * the required view, stores it in the activity's btnBack field and sends debounced clicks to the
 * activity's onClick. unbind later reverses each of these steps.
 */
package fund;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class HistoryPlanListActivity_ViewBinding implements Unbinder {
  private HistoryPlanListActivity target;

  private View view7f0900b7;

  @UiThread
  public HistoryPlanListActivity_ViewBinding(HistoryPlanListActivity target) {
    // The decor view is used as the search root, so this constructor can find btn_back only after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPlanListActivity_ViewBinding(final HistoryPlanListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    // The view is kept here so unbind can still remove its listener after the activity's btnBack
    // field has been cleared.
    view7f0900b7 = view;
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
    HistoryPlanListActivity target = this.target;
    // Bindings can be released only once; a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;

    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}

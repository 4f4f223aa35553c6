/*
 * Fills HistoryPlanUtil's three table-header TextView fields from a given root view and clears
 * them again on unbind. findRequiredViewAsType throws if an id is missing or points to a different
 * view type. Only the two-argument form exists, which matches the ButterKnife.bind(this, view)
 * call made in HistoryPlanUtil.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class HistoryPlanUtil_ViewBinding implements Unbinder {
  private HistoryPlanUtil target;

  @UiThread
  public HistoryPlanUtil_ViewBinding(HistoryPlanUtil target, View source) {
    this.target = target;

    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPlanUtil target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
  }
}

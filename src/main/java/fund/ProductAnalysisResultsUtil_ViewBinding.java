/*
 * ButterKnife binding for ProductAnalysisResultsUtil, run when its constructor calls
 * ButterKnife.bind. It finds the three table TextViews by id in the inflated view and assigns them
 * to the target's package-visible fields. findRequiredViewAsType throws if an id is missing or the
 * view has another type.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class ProductAnalysisResultsUtil_ViewBinding implements Unbinder {
  private ProductAnalysisResultsUtil target;

  @UiThread
  public ProductAnalysisResultsUtil_ViewBinding(ProductAnalysisResultsUtil target, View source) {
    this.target = target;

    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAnalysisResultsUtil target = this.target;
    // The target is cleared on the first unbind, so any second call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
  }
}

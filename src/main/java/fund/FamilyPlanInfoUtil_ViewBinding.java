/*
 * Copies seven views out of a source view into fields of a FamilyPlanInfoUtil, six TextViews and
 * one ImageView, and later clears them. The constructor fills every field at once, and unbind
 * nulls the same fields after dropping its own reference to the target, so the two must name the
 * same set of fields.
 */
package fund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class FamilyPlanInfoUtil_ViewBinding implements Unbinder {
  private FamilyPlanInfoUtil target;

  @UiThread
  public FamilyPlanInfoUtil_ViewBinding(FamilyPlanInfoUtil target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is absent from
    // source or the view found is not of the requested class.
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    target.tvTable4 = Utils.findRequiredViewAsType(source, R.id.tv_table_4, "field 'tvTable4'", TextView.class);
    target.tvTable5 = Utils.findRequiredViewAsType(source, R.id.tv_table_5, "field 'tvTable5'", TextView.class);
    target.tvTable6 = Utils.findRequiredViewAsType(source, R.id.tv_table_6, "field 'tvTable6'", TextView.class);
    target.ivFamilyInfoMoney = Utils.findRequiredViewAsType(source, R.id.iv_family_info_money, "field 'ivFamilyInfoMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyPlanInfoUtil target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
    target.tvTable4 = null;
    target.tvTable5 = null;
    target.tvTable6 = null;
    target.ivFamilyInfoMoney = null;
  }
}

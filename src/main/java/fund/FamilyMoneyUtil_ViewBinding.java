/*
 * When ButterKnife.bind(this, view) creates this binding, it fills FamilyMoneyUtil's seven
 * @BindView fields from the inflated view, and unbind later clears them, so each binding allows
 * one bind and at most one unbind.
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

public class FamilyMoneyUtil_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private FamilyMoneyUtil target;

  @UiThread
  public FamilyMoneyUtil_ViewBinding(FamilyMoneyUtil target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when an id is missing from the layout or points to a view of another type. The
    // layout must therefore hold all seven ids.
    target.ivFamilyInfoMoney = Utils.findRequiredViewAsType(source, R.id.iv_family_info_money, "field 'ivFamilyInfoMoney'", ImageView.class);
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    target.tvTable4 = Utils.findRequiredViewAsType(source, R.id.tv_table_4, "field 'tvTable4'", TextView.class);
    target.tvTable5 = Utils.findRequiredViewAsType(source, R.id.tv_table_5, "field 'tvTable5'", TextView.class);
    target.tvTable6 = Utils.findRequiredViewAsType(source, R.id.tv_table_6, "field 'tvTable6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMoneyUtil target = this.target;
    // A repeated unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFamilyInfoMoney = null;
    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
    target.tvTable4 = null;
    target.tvTable5 = null;
    target.tvTable6 = null;
  }
}

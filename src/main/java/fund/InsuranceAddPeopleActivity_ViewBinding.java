/*
 * Fills InsuranceAddPeopleActivity's three table-header TextView fields through ButterKnife. The
 * one-argument constructor searches the window's decor view, so it works only after
 * setContentView; the two-argument form accepts any root view. unbind nulls all three fields and
 * can be called only once.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class InsuranceAddPeopleActivity_ViewBinding implements Unbinder {
  private InsuranceAddPeopleActivity target;

  @UiThread
  public InsuranceAddPeopleActivity_ViewBinding(InsuranceAddPeopleActivity target) {
    // getWindow().getDecorView() is the root that holds the layout set in onCreate just before
    // ButterKnife.bind is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceAddPeopleActivity_ViewBinding(InsuranceAddPeopleActivity target, View source) {
    this.target = target;

    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceAddPeopleActivity target = this.target;
    // A second call throws because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
  }
}

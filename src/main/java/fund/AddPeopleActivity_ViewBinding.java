/*
 * Binds and releases the three table-header TextViews of AddPeopleActivity, looking each one up by
 * id in a source view and requiring it to be a TextView.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class AddPeopleActivity_ViewBinding implements Unbinder {
  private AddPeopleActivity target;

  @UiThread
  public AddPeopleActivity_ViewBinding(AddPeopleActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPeopleActivity_ViewBinding(AddPeopleActivity target, View source) {
    this.target = target;

    // The quoted description is used in the error raised when the view is missing or has the wrong
    // type.
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
  }
}

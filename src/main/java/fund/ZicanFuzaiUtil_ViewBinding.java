/*
 * Provides the ButterKnife binding for the four @BindView fields of ZicanFuzaiUtil. The
 * constructor finds each view by id and fails if one is missing or has the wrong type. unbind()
 * nulls those fields and may run only once.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class ZicanFuzaiUtil_ViewBinding implements Unbinder {
  private ZicanFuzaiUtil target;

  @UiThread
  public ZicanFuzaiUtil_ViewBinding(ZicanFuzaiUtil target, View source) {
    this.target = target;

    target.familyInforPic = Utils.findRequiredViewAsType(source, R.id.family_infor_pic, "field 'familyInforPic'", TextView.class);
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZicanFuzaiUtil target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyInforPic = null;
    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
  }
}

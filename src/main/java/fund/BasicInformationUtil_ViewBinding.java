/*
 * Fills each @BindView field of a BasicInformationUtil from a source view and clears them again on
 * unbind. The constructor looks up every id and casts it to its field type; unbind nulls the same
 * fields and drops the target.
 */
package fund;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class BasicInformationUtil_ViewBinding implements Unbinder {
  private BasicInformationUtil target;

  @UiThread
  public BasicInformationUtil_ViewBinding(BasicInformationUtil target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.lvFundMyCustomerTitle = Utils
            .findRequiredViewAsType(source, R.id.lv_fund_my_customer_title, "field 'lvFundMyCustomerTitle'", RelativeLayout.class);
    target.ivBasicInfoEdit = Utils
            .findRequiredViewAsType(source, R.id.iv_basic_info_edit, "field 'ivBasicInfoEdit'", ImageView.class);
    target.tvBasicInfoEdit = Utils
            .findRequiredViewAsType(source, R.id.tv_basic_info_edit, "field 'tvBasicInfoEdit'", TextView.class);
    target.tvTable1 = Utils
            .findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils
        .findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils
        .findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    target.ivBasicInfoMoney = Utils
        .findRequiredViewAsType(source, R.id.iv_basic_info_money, "field 'ivBasicInfoMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInformationUtil target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFundMyCustomerTitle = null;
    target.ivBasicInfoEdit = null;
    target.tvBasicInfoEdit = null;
    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
    target.ivBasicInfoMoney = null;
  }
}

/*
 * Connects BasicPlanInfoUtil's @BindView fields to views in the inflated layout, and routes taps
 * on tv_user_type_choose to its onClick. ButterKnife.bind creates it, and unbind reverses the
 * work.
 */
package fund;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class BasicPlanInfoUtil_ViewBinding implements Unbinder {
  private BasicPlanInfoUtil target;

  /**
   * Keeps the tv_user_type_choose view so that unbind can remove its listener.
   */
  private View view7f090af6;

  @UiThread
  public BasicPlanInfoUtil_ViewBinding(final BasicPlanInfoUtil target, View source) {
    this.target = target;

    View view;
    target.tvHomeRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_recommend_title, "field 'tvHomeRecommendTitle'", TextView.class);
    target.rvFundMyCustomerTitle = Utils.findRequiredViewAsType(source, R.id.lv_fund_my_customer_title, "field 'rvFundMyCustomerTitle'", RelativeLayout.class);
    target.ivBasicInfoEdit = Utils.findRequiredViewAsType(source, R.id.iv_basic_info_edit, "field 'ivBasicInfoEdit'", ImageView.class);
    target.tvBasicInfoEdit = Utils.findRequiredViewAsType(source, R.id.tv_basic_info_edit, "field 'tvBasicInfoEdit'", TextView.class);
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    target.ivBasicInfoMoney = Utils.findRequiredViewAsType(source, R.id.iv_basic_info_money, "field 'ivBasicInfoMoney'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_type_choose, "field 'tvUserTypeChoose' and method 'onClick'");
    target.tvUserTypeChoose = Utils.castView(view, R.id.tv_user_type_choose, "field 'tvUserTypeChoose'", TextView.class);
    view7f090af6 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicPlanInfoUtil target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeRecommendTitle = null;
    target.rvFundMyCustomerTitle = null;
    target.ivBasicInfoEdit = null;
    target.tvBasicInfoEdit = null;
    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
    target.ivBasicInfoMoney = null;
    target.tvUserType = null;
    target.ivUserType = null;
    target.tvUserTypeChoose = null;

    view7f090af6.setOnClickListener(null);
    view7f090af6 = null;
  }
}

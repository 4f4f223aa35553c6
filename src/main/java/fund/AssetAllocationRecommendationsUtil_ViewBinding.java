/*
 * A ButterKnife view binding: the constructor finds the four views in source and assigns them to
 * the target's fields, and Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type. unbind nulls those fields and drops the target.
 */
package fund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class AssetAllocationRecommendationsUtil_ViewBinding implements Unbinder {
  private AssetAllocationRecommendationsUtil target;

  @UiThread
  public AssetAllocationRecommendationsUtil_ViewBinding(AssetAllocationRecommendationsUtil target,
      View source) {
    this.target = target;

    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
    target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
    target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    target.lvAssetPzContent = Utils.findRequiredViewAsType(source, R.id.lv_asset_pz_content, "field 'lvAssetPzContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetAllocationRecommendationsUtil target = this.target;
    // The target is cleared after the first unbind, so any second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTable1 = null;
    target.tvTable2 = null;
    target.tvTable3 = null;
    target.lvAssetPzContent = null;
  }
}

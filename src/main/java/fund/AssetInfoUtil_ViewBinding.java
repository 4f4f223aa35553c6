/*
 * Connects the four header TextViews of AssetInfoUtil to their views in the inflated layout and
 * clears them again. ButterKnife.bind in AssetInfoUtil's constructor reaches this constructor,
 * which finds each view by id and throws if one is missing or has the wrong type. unbind clears
 * the fields.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class AssetInfoUtil_ViewBinding implements Unbinder {
    private AssetInfoUtil target;

    @UiThread
    public AssetInfoUtil_ViewBinding(AssetInfoUtil target, View source) {
        this.target = target;

        target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
        target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
        target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
        target.familyInforPic = Utils.findRequiredViewAsType(source, R.id.family_infor_pic, "field 'familyInforPic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetInfoUtil target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTable1 = null;
        target.tvTable2 = null;
        target.tvTable3 = null;
        target.familyInforPic = null;
    }
}

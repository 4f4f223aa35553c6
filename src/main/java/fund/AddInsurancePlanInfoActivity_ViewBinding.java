/*
 * Binds the six table header TextViews of AddInsurancePlanInfoActivity by view id and sets them
 * back to null on unbind.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class AddInsurancePlanInfoActivity_ViewBinding implements Unbinder {
    private AddInsurancePlanInfoActivity target;

    @UiThread
    public AddInsurancePlanInfoActivity_ViewBinding(AddInsurancePlanInfoActivity target) {
        // Without a given root view, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInsurancePlanInfoActivity_ViewBinding(AddInsurancePlanInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tvTable5 = Utils.findRequiredViewAsType(source, R.id.tv_table_5, "field 'tvTable5'", TextView.class);
        target.tvTable6 = Utils.findRequiredViewAsType(source, R.id.tv_table_6, "field 'tvTable6'", TextView.class);
        target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
        target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
        target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
        target.tvTable4 = Utils.findRequiredViewAsType(source, R.id.tv_table_4, "field 'tvTable4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInsurancePlanInfoActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTable5 = null;
        target.tvTable6 = null;
        target.tvTable1 = null;
        target.tvTable2 = null;
        target.tvTable3 = null;
        target.tvTable4 = null;
    }
}

/*
 * Fills the panel's three header text views from an inflated view and clears them again on unbind.
 * Each lookup requires a view with that id of type TextView and fails with the quoted field name
 * otherwise. A second unbind throws because target is nulled by the first.
 */
package fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class HistoricalRecordUtil_ViewBinding implements Unbinder {
    private HistoricalRecordUtil target;

    @UiThread
    public HistoricalRecordUtil_ViewBinding(HistoricalRecordUtil target, View source) {
        this.target = target;

        target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable1'", TextView.class);
        target.tvTable2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable2'", TextView.class);
        target.tvTable3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tvTable3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoricalRecordUtil target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTable1 = null;
        target.tvTable2 = null;
        target.tvTable3 = null;
    }
}

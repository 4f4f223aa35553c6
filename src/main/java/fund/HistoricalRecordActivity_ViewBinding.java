/*
 * Links the activity's back button to its btnBack field and its onClick handler, and removes that
 * link on unbind. The one-argument constructor searches the window's decor view. Both constructors
 * are marked for the UI thread.
 */
package fund;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class HistoricalRecordActivity_ViewBinding implements Unbinder {
    private HistoricalRecordActivity target;

    private View btnBackView;

    @UiThread
    public HistoricalRecordActivity_ViewBinding(HistoricalRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoricalRecordActivity_ViewBinding(final HistoricalRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view tree has no btn_back, naming the quoted field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackView = view;
        // Clicks pass through a debouncing listener that drops rapid repeat clicks, then reach the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoricalRecordActivity target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}

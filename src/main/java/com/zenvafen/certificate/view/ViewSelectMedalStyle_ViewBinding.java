/*
 * Butter Knife view binding for ViewSelectMedalStyle. It finds the list, the confirm button and
 * the root layout in the source view, stores them in the activity's fields and routes clicks on
 * the button and the root layout to the activity's onClick. unbind undoes this once.
 */
package com.zenvafen.certificate.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class ViewSelectMedalStyle_ViewBinding implements Unbinder {
    private ViewSelectMedalStyle target;

    /**
     * Both saved views exist so unbind can clear their listeners after the target fields are
     * nulled.
     */
    private View btnEnterView;

    private View rvMainView;

    /**
     * Uses the window's decor view as the source when binding an activity, so setContentView must
     * already have run.
     */
    @UiThread
    public ViewSelectMedalStyle_ViewBinding(ViewSelectMedalStyle target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewSelectMedalStyle_ViewBinding(ViewSelectMedalStyle target, View source) {
        this.target = target;

        View view;
        target.listSelectMedalStyle = Utils.findRequiredViewAsType(source, R.id.list_select_medal_style, "field 'listSelectMedalStyle'", ListView.class);
        // Fetched as a plain View so the same reference gets the listener and is saved for unbind
        // before the Button cast is stored.
        view = Utils.findRequiredView(source, R.id.btn_select_medal_style_enter, "field 'btnSelectMedalStyleEnter' and method 'onClick'");
        target.btnSelectMedalStyleEnter = Utils.castView(view, R.id.btn_select_medal_style_enter, "field 'btnSelectMedalStyleEnter'", Button.class);
        btnEnterView = view;
        // The debouncing listener filters rapid repeat taps on confirm before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_select_medal_style_main, "field 'rvSelectMedalStyleMain' and method 'onClick'");
        target.rvSelectMedalStyleMain = Utils.castView(view, R.id.rv_select_medal_style_main, "field 'rvSelectMedalStyleMain'", RelativeLayout.class);
        rvMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call because target is nulled first. Afterwards the
     * activity's bound fields are null and clicks no longer reach it.
     */
    @Override
    @CallSuper
    public void unbind() {
        ViewSelectMedalStyle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listSelectMedalStyle = null;
        target.btnSelectMedalStyleEnter = null;
        target.rvSelectMedalStyleMain = null;

        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        rvMainView.setOnClickListener(null);
        rvMainView = null;
    }
}

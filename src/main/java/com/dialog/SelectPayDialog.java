/*
 * Shows a bottom sheet for choosing between two payment types and confirming the choice. The
 * dialog itself handles clicks for all three views: the two rows set type to "wx" or "zfb" and
 * swap the selected and unselected icons, and the price view reports the current type to
 * OnSelectListener and closes the dialog. setPrice fills the text of that confirm view.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;

public class SelectPayDialog extends Dialog implements View.OnClickListener {

    public SelectPayDialog(@NonNull Context context) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_select_pay);
        initWindow();
        initView();

    }

    private void initWindow() {
        setCancelable(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    View rl_select1, rl_select2, view_select1, view_select2;
    TextView tv_price;

    private void initView() {
        rl_select1 = findViewById(R.id.rl_select1);
        rl_select1.setOnClickListener(this);

        rl_select2 = findViewById(R.id.rl_select2);
        rl_select2.setOnClickListener(this);

        view_select1 = findViewById(R.id.view_select1);
        view_select2 = findViewById(R.id.view_select2);

        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
    }

    /**
     * Defaults to "wx", so confirming without touching a row reports the first option.
     */
    String type = "wx";

    @Override
    public void onClick(View v) {
        // The tapped view is matched against the stored fields; a view that matches none of them
        // does nothing.
        if (v.equals(rl_select1)) {

            type = "wx";
            view_select1.setBackgroundResource(R.drawable.icon_select_yes);
            view_select2.setBackgroundResource(R.drawable.icon_select_no);

        } else if (v.equals(rl_select2)) {
            type = "zfb";
            view_select1.setBackgroundResource(R.drawable.icon_select_no);
            view_select2.setBackgroundResource(R.drawable.icon_select_yes);
        } else if (v.equals(tv_price)) {
            // With no listener the confirm still closes the dialog and the choice goes nowhere.
            if (onSelectListener != null) {
                onSelectListener.select(type);
            }
            dismiss();
        }
    }

    public void setPrice(String price) {
        if (tv_price != null) {
            tv_price.setText(price);
        }

    }

    OnSelectListener onSelectListener;

    public void setOnSelecListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void select(String type);
    }
}

/*
 * Shows a two-button prompt whose title and button texts callers set through setValue, setLeftText
 * and setRightText. Button taps are forwarded to a TipsSelectDialog.OnClickListener as clickLeft
 * or clickRight, and the dialog never dismisses itself, so the listener decides when to close it.
 * It uses the default dialog theme with a transparent window background so the layout's own shape
 * shows.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.util.DensityUtil;

public class TipsSelectDialog extends Dialog {

    public TipsSelectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_tips_select_dialog);
        initWindow();
        initView();
        // Runs after initView because tv_left is assigned there; the left button gets the skin
        // colour and 5dp converted to pixels.
        DensityUtil.BitmapDra(tv_left, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(getContext(), 5));

    }

    /**
     * Takes no argument and turns off both back-press and outside-touch cancel, replacing the true
     * set in initWindow.
     */
    public void setCancelable() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    private void initWindow() {
        setCancelable(true);

        Window dialogWindow = getWindow();
        // 窗口背景设为透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the buttons do nothing, not even close the dialog.
                if (onClickListener != null) {
                    onClickListener.clickLeft();
                }
            }
        });
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.clickRight();
                }
            }
        });

    }

    public void setValue(String title) {
        tv_title.setText(title);
    }

    public void setLeftText(String title) {
        tv_left.setText(title);
    }

    public void setRightText(String title) {
        tv_right.setText(title);
    }

    TextView tv_left, tv_right, tv_title;

    TipsSelectDialog.OnClickListener onClickListener;

    public void setOnClickListener(TipsSelectDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void clickLeft();

        void clickRight();
    }
}

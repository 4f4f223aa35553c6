/*
 * Builds a wrap-content drop-down popup from popitem with two labels, tv_time and tv_hot, which
 * callers reach through teamMemberLayout and addTaskLayout. showPopupWindow toggles it under an
 * anchor.
 */
package com.custom.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Quarovex.R;

public class AddPopWindowTwo extends PopupWindow {
    TextView tv_time;
    TextView tv_hot;
    TextView joingroup;
    TextView joinmanage;
    private View conentView;

    public AddPopWindowTwo(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popitem, null);

        this.setContentView(conentView);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A second call dismisses a showing window. The x-offset is WRAP_CONTENT's value of -2,
        // which shifts the popup 2 pixels left of the anchor.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, LayoutParams.WRAP_CONTENT, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Returns the tv_time label, looked up afresh on each call; the result is null if popitem
     * lacks the id.
     */
    public TextView teamMemberLayout() {
        tv_time = (TextView) conentView.findViewById(R.id.tv_time);
        return tv_time;
    }

    /**
     * Returns the tv_hot label, looked up the same way.
     */
    public TextView addTaskLayout() {
        tv_hot = (TextView) conentView.findViewById(R.id.tv_hot);
        return tv_hot;
    }
}

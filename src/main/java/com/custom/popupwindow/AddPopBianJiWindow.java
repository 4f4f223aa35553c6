/*
 * Builds a drop-down popup from add_popup_bianji and exposes two of its rows so the calling screen
 * can attach click handlers. showPopupWindow toggles it under an anchor view.
 */
package com.custom.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Quarovex.R;

@SuppressLint("ViewConstructor")
public class AddPopBianJiWindow extends PopupWindow {
    LinearLayout teamMemberLayout;
    LinearLayout addTaskLayout;
    TextView joingroup;
    TextView joinmanage;
    private View conentView;

    public AddPopBianJiWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.add_popup_bianji, null);

        // h holds the display width in pixels; on a 1080-pixel display, the window width becomes
        // 1080/3+50 = 410.
        int h = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(h/3+50);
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
        // Calling this on a showing window dismisses it, so one call site both opens and closes
        // the popup. The x-offset is the parent's layout width over three. A fixed 300-pixel width
        // gives 100, while MATCH_PARENT (-1) or WRAP_CONTENT (-2) divides to 0.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, parent.getLayoutParams().width/3, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Looks the row up again on every call and overwrites the field; the result is null if
     * add_popup_bianji lacks the id.
     */
    public LinearLayout teamMemberLayout() {
        teamMemberLayout = (LinearLayout) conentView
                .findViewById(R.id.popzuozuoye_layout);
        return teamMemberLayout;
    }

    public LinearLayout addTaskLayout() {
        addTaskLayout = (LinearLayout) conentView
                .findViewById(R.id.popdelect_layout);
        return addTaskLayout;
    }
}

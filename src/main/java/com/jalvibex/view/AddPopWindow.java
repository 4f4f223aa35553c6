package com.jalvibex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvibex.R;

/**
 * Drop-down menu of a fund screen's title bar (add_popup_dialog): "加入组合" (team_member_layout,
 * hidden until a screen shows it) and "加入管理" (add_task_layout). joinGL / joinZH show the extra
 * entries for a fund opened from a client's holdings or from a fund's holders.
 */
public class AddPopWindow extends PopupWindow {
    private View conentView;

    public AddPopWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.add_popup_dialog, null);
        this.setContentView(conentView);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /** "加入组合" entry. */
    public View teamMemberLayout() {
        return conentView.findViewById(R.id.team_member_layout);
    }

    /** "加入管理" entry. */
    public View addTaskLayout() {
        return conentView.findViewById(R.id.add_task_layout);
    }

    /** Shows the "已加入管理" entry. */
    public void joinGL() {
        conentView.findViewById(R.id.tv_joinmanage).setVisibility(View.VISIBLE);
    }

    /** Shows the "已加入组合" entry. */
    public void joinZH() {
        conentView.findViewById(R.id.pop_layout2).setVisibility(View.VISIBLE);
    }
}

/*
 * Builds a full-width drop-down popup from postpopwindow containing a grid and a label, which
 * callers fetch to fill. showPopupWindow toggles it under an anchor.
 */
package com.custom.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Quarovex.R;

public class PostPopWindow extends PopupWindow {
    LinearLayout teamMemberLayout;
    LinearLayout addTaskLayout;
    TextView tv_popxianshi;
    GridView postpop_gridview;
    private View conentView;

    public PostPopWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.postpopwindow, null);

        this.setContentView(conentView);
        // MATCH_PARENT width with WRAP_CONTENT height makes the popup span the available width
        // while growing only as tall as its content needs.
        this.setWidth(LayoutParams.MATCH_PARENT);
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
        // A second call dismisses a showing window. The literal -2 is an x-offset in pixels,
        // placing the popup 2 pixels left of the anchor.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, -2, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Looked up on each call and stored in the field; the result is null if postpopwindow lacks
     * the id.
     */
    public GridView postpop_gridview() {
        postpop_gridview = (GridView) conentView
                .findViewById(R.id.postpop_gridview);
        return postpop_gridview;
    }

    public TextView tv_popxianshi() {
        tv_popxianshi = (TextView) conentView
                .findViewById(R.id.tv_popxianshi);
        return tv_popxianshi;
    }
}

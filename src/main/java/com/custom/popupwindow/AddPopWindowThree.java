/*
 * Builds a wrap-content drop-down popup from popitem_two holding nine option labels, which the
 * calling screen fetches through accessors to set text or click handlers. The constructor
 * configures the window, and showPopupWindow toggles it under an anchor. Every accessor reads from
 * the same inflated view.
 */
package com.custom.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Quarovex.R;

@SuppressLint("ViewConstructor")
public class AddPopWindowThree extends PopupWindow {
    TextView tv_one;
    TextView tv_sex;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;
    TextView tv_five;
    TextView tv_seven;
    TextView tv_eight;
    TextView tv_nine;
    TextView joingroup;
    TextView joinmanage;
    private View conentView;

    public AddPopWindowThree(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes in popitem_two are not
        // applied; the width and height set below control the window's size.
        conentView = inflater.inflate(R.layout.popitem_two, null);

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
        // A second call on a showing window dismisses it. The x-offset passed is the WRAP_CONTENT
        // constant, whose value is -2, so the popup sits 2 pixels left of the anchor's left edge.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, LayoutParams.WRAP_CONTENT, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Each accessor calls findViewById on every use and stores the result in its field; it returns
     * null if popitem_two lacks the id.
     */
    public TextView tv_one() {
        tv_one = (TextView) conentView.findViewById(R.id.tv_one);
        return tv_one;
    }

    public TextView tv_two() {
        tv_two = (TextView) conentView.findViewById(R.id.tv_two);
        return tv_two;
    }

    public TextView tv_three() {
        tv_three = (TextView) conentView.findViewById(R.id.tv_three);
        return tv_three;
    }

    public TextView tv_four() {
        tv_four = (TextView) conentView.findViewById(R.id.tv_four);
        return tv_four;
    }

    public TextView tv_five() {
        tv_five = (TextView) conentView.findViewById(R.id.tv_five);
        return tv_five;
    }
    public TextView tv_sex() {
        tv_sex = (TextView) conentView.findViewById(R.id.tv_sex);
        return tv_sex;
    }
    public TextView tv_seven() {
        tv_seven = (TextView) conentView.findViewById(R.id.tv_seven);
        return tv_seven;
    }
    public TextView tv_eight() {
        tv_eight = (TextView) conentView.findViewById(R.id.tv_eight);
        return tv_eight;
    }
    public TextView tv_nine() {
        tv_nine = (TextView) conentView.findViewById(R.id.tv_nine);
        return tv_nine;
    }



}

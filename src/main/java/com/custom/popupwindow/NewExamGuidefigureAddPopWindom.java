/*
 * Builds a full-screen guide overlay from newexam_popwindom with a partly translucent background
 * layout. It exposes the overlay's labels and two relative layouts so the calling screen can fill
 * text and attach handlers. The constructor configures size, focus and background, and
 * showPopupWindow toggles the overlay. Each accessor looks up its view in the same inflated tree.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;

@SuppressLint("ViewConstructor")
public class NewExamGuidefigureAddPopWindom extends PopupWindow {
    RelativeLayout relative_one;
    RelativeLayout relative_two;
    TextView yindao_jiaojuan;
    TextView tv_jiaojuan;
    TextView tv_popxianshi;
    TextView tv_do;
    RelativeLayout pop_layout2;
    TextView tv_dotwo;
    private View conentView;

    public NewExamGuidefigureAddPopWindom(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.newexam_popwindom, null);

        // h is the display width in pixels; it is used as the popup width, with MATCH_PARENT
        // height, so the overlay spans the screen.
        int h = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(h);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The same jalvibex id is cast to RelativeLayout here but to LinearLayout in
        // ExerciseAddPopWindom. The cast must match the view type in newexam_popwindom, or it
        // throws ClassCastException.
        pop_layout2 = (RelativeLayout) conentView.findViewById(com.jalvibex.R.id.pop_layout2);
        // getBackground() is dereferenced directly, so the view needs a background in the layout;
        // an alpha of 200 out of 255 leaves it about 78 percent opaque.
        pop_layout2.getBackground().setAlpha(200);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A second call dismisses a showing window. The x-offset is the parent's layout width: 240
        // for a fixed 240-pixel parent, or -1 and -2 for MATCH_PARENT and WRAP_CONTENT.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
           showAsDropDown(parent, parent.getLayoutParams().width, 0);

        } else {
            this.dismiss();
        }
    }
    public TextView tv_dotwo() {
        tv_dotwo = (TextView) conentView
                .findViewById(R.id.tv_dotwo);
        return tv_dotwo;
    }
    /**
     * Returns the tv_do label. Like the other accessors, it searches on every call and yields null
     * if the id is absent.
     */
    public TextView teamMemberLayout() {
        tv_do = (TextView) conentView
                .findViewById(R.id.tv_do);
        return tv_do;
    }
    public RelativeLayout relativeLayouttwo() {
        relative_two = (RelativeLayout) conentView
                .findViewById(R.id.relative_two);
        return relative_two;
    }
    public RelativeLayout relativeLayoutone() {
        relative_one = (RelativeLayout) conentView
                .findViewById(R.id.relative_one);
        return relative_one;
    }
    public TextView yindao_jiaojuan() {
        yindao_jiaojuan = (TextView) conentView
                .findViewById(R.id.yindao_jiaojuan);
        return yindao_jiaojuan;
    }
    public TextView tv_jiaojuan() {
        tv_jiaojuan = (TextView) conentView
                .findViewById(R.id.tv_jiaojuan);
        return tv_jiaojuan;
    }
    public TextView tv_popxianshi() {
        tv_popxianshi = (TextView) conentView
                .findViewById(R.id.tv_popxianshi);
        return tv_popxianshi;
    }

}

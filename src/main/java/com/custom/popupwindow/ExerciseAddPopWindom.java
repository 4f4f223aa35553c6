/*
 * Builds a full-screen overlay popup from exerciseaddpopwindom, makes two background layouts
 * partly translucent and sets a recolored guide image on yindao_shoucang. All setup runs in the
 * constructor, so the layout must hold these views, each with a background. After construction,
 * showPopupWindow toggles the overlay, and the accessors return views from the same inflated tree.
 */
package com.custom.popupwindow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

/**
 * View.setBackground(Drawable) was added in API level 16, and TargetApi(JELLY_BEAN) covers the
 * constructor's call to it.
 */
@SuppressLint("ViewConstructor")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ExerciseAddPopWindom extends PopupWindow {
    LinearLayout pop_layout;
    TextView tv_do;
    LinearLayout pop_layout2;
    TextView tv_dotwo;
    Context context;
    ChangeColorUtil changeColorUtil;
    TextView yindao_shoucang;
    private View conentView;

    public ExerciseAddPopWindom(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.exerciseaddpopwindom, null);

        // h is the display width in pixels; the popup takes that full width with MATCH_PARENT
        // height, so it spans the screen.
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
        // This id comes from com.jalvibex.R, not com.Quarovex.R. The view and its XML
        // background must exist, because getBackground() is dereferenced on the next line.
        pop_layout2 = (LinearLayout) conentView.findViewById(com.jalvibex.R.id.pop_layout2);
        // Alpha runs from 0 to 255, so 200 leaves the background about 78 percent opaque (200/255)
        // and lets the screen behind show through.
        pop_layout2.getBackground().setAlpha(200);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        pop_layout.getBackground().setAlpha(200);
        yindao_shoucang = (TextView) conentView.findViewById(R.id.yindao_shoucang);
        // Built from the same Activity. Its rgb() is called three times below, and the first three
        // elements of the result are passed as the three color arguments.
        changeColorUtil = new ChangeColorUtil(context);
        // 按主题色给引导图着色
        yindao_shoucang.setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.yindao_shoucang), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A second call dismisses a showing window. The x-offset is the parent's full layout
        // width: a fixed 200-pixel parent shifts the popup 200 pixels right, while MATCH_PARENT or
        // WRAP_CONTENT gives -1 or -2.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
           showAsDropDown(parent, parent.getLayoutParams().width, 0);

        } else {
            this.dismiss();
        }
    }

    public TextView tv_dotwo() {
        tv_dotwo = (TextView) conentView.findViewById(R.id.tv_dotwo);
        return tv_dotwo;
    }

    public TextView tv_do() {
        tv_do = (TextView) conentView.findViewById(R.id.tv_do);
        return tv_do;
    }

    /**
     * Looks the layout up again and overwrites the field set in the constructor with the same
     * view, whose background alpha is already set.
     */
    public LinearLayout pop_layout() {
        pop_layout = (LinearLayout) conentView
                .findViewById(R.id.pop_layout);
        return pop_layout;
    }

    public LinearLayout pop_layout2() {
        pop_layout2 = (LinearLayout) conentView
                .findViewById(com.jalvibex.R.id.pop_layout2);
        return pop_layout2;
    }
}

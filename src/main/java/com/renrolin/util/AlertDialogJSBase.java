/*
 * Shows a full-screen dialog holding one image loaded from a URL, plus a close icon. The
 * constructor inflates the layout, finds the views, sizes the container through DensityUtil and
 * stretches the window to the display. initView must then be called to show the dialog, load the
 * image and wire the close and back-key handlers.
 */
package com.renrolin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlertDialogJSBase extends Dialog {

    Activity context;

    ImageView iv;
    ImageView close_iv;
    RelativeLayout rl;
    private View view;


    public AlertDialogJSBase(Activity context) {
        super(context, R.style.easy_dialog_style1);
        view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_lun, null);
        setContentView(view);
        this.context = context;
        iv =  findViewById(com.weltevel.R.id.iv);
        close_iv = findViewById(R.id.close_iv);
        rl = findViewById(R.id.rl);

        DensityUtil.setParamsRelative(context,954, 1395,rl);

        WindowManager wm = this.getWindow().getWindowManager();

        Display display = wm.getDefaultDisplay();

        // Copying the display's full width and height into the window attributes makes the dialog
        // cover the screen instead of wrapping its content.
        WindowManager.LayoutParams p = getWindow().getAttributes();

        p.width = display.getWidth();
        p.height = display.getHeight();
        getWindow().setAttributes(p);
    }

    public void initView(String url) {
        // The dialog is shown before the image request starts, so it appears at once and the image
        // fills in when the loader delivers it.
        show();

        ImageLoader.getInstance().displayImage(url
                , iv, MyApplication.getInstance().getOptions(), null);

        close_iv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Both the down and up events of an unrepeated back press are consumed, so back
                // does not dismiss the dialog; repeated key events return false and get default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    return true;
                }
                return false;
            }
        });
    }
}

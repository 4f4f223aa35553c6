/*
 * Builds a skinned confirm dialog from one inflated layout, sized to a fraction of the screen's
 * shorter side. The constructor looks up every child view and tints both buttons with the skin
 * color. Setters then fill in text, toggle visibility and store click callbacks. onClick routes
 * taps: the OK and cancel buttons only call their stored callbacks, while the close icon dismisses
 * the dialog itself.
 */
package com.jalvibex.base;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.EventListener;

public class AlertDialogBase extends Dialog implements View.OnClickListener {

    private View view;
    private Button positiveBtn;
    private Button negativeBtn;
    private TextView messageTV;
    private TextView titleTV;
    private TextView money_tv;
    /**
     * isFlag is only stored and returned through setisFlag and getIsflag; nothing in this class
     * reads it.
     */
    private boolean isFlag = false;
    Context mContext;
    ImageView ivDialogClose;
    private RelativeLayout rl;
    private TextView gold_no;
    private View line;

    public AlertDialogBase(Context context, double lengRatio, double heightRatio) {
        super(context, R.style.easy_dialog_style1);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout_fund, null);
        setContentView(view);
        this.mContext = context;
        Display display = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Width follows the shorter screen side, so the dialog keeps the same width in both
        // orientations: with lengRatio 0.8, a 1080x1920 or a 1920x1080 display both give p.width =
        // 864.
        if (display.getHeight() > display.getWidth()) {
            p.width = (int) (display.getWidth() * lengRatio);
        } else {
            p.width = (int) (display.getHeight() * lengRatio);
        }
        // A heightRatio of zero or less, such as the -1 that AlertDialogUtil passes, leaves
        // p.height as the window already had it.
        if (heightRatio > 0) {
            p.height = (int) (display.getHeight() * heightRatio);
        }
        getWindow().setAttributes(p);
        ivDialogClose = (ImageView) view.findViewById(R.id.iv_dialog_close);
        ivDialogClose.setOnClickListener(this);
        titleTV = (TextView) view.findViewById(R.id.title);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        gold_no = (TextView) view.findViewById(R.id.gold_no);
        gold_no.setTextColor(SkinPackageUtil.getSkin_color());
        money_tv = (TextView) view.findViewById(R.id.money_tv);
        line = view.findViewById(R.id.line);
        messageTV = (TextView) view.findViewById(R.id.dlg_message);
        messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());


        positiveBtn = (Button) view.findViewById(R.id.btn_ok);
        positiveBtn.setOnClickListener(this);
        negativeBtn = (Button) view.findViewById(R.id.btn_off);
        negativeBtn.setOnClickListener(this);
        // setOKorColor later repeats this call for the positive button with a gray color in place
        // of the skin color.
        ChangeColorUtil.BitmapDra(positiveBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 5));
        ChangeColorUtil.BitmapDra(negativeBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 5));
        ivDialogClose.setOnClickListener(this);
    }


    /**
     * True shows the close icon; false sets it to GONE, so it also stops taking layout space.
     */
    public void setClose(boolean isflag) {
        if (isflag == true) {
            ivDialogClose.setVisibility(View.VISIBLE);
        } else {
            ivDialogClose.setVisibility(View.GONE);
        }
    }

    public void setisFlag(boolean f) {
        this.isFlag = f;
    }

    public boolean getIsflag() {
        return isFlag;
    }

    /**
     * A null message is ignored, so the previous text stays.
     */
    public void setMessage(String msg) {
        if (msg != null && messageTV != null)
            messageTV.setText(msg);
    }

    /**
     * Builds HTML that wraps the amount in a font tag colored with the skin color, between fixed
     * wording; setSubscriptionMessage does the same with different closing wording.
     */
    public void setMessages(String messages) {
        if (messages != null && messageTV != null) {
            messageTV.setText(Html.fromHtml("向平台支付" + "<font color='" + SkinPackageUtil.getSkin_color() + "'>" + messages + "</font>" + "积分购买该课程"));
        }
    }

    public void setSubscriptionMessage(String messages) {
        if (messages != null && messageTV != null) {
            messageTV.setText(Html.fromHtml("向平台支付" + "<font color='" + SkinPackageUtil.getSkin_color() + "'>" + messages + "</font>" + "积分订阅该专栏"));
        }
    }

    public void setTitle(String s) {
        if (s != null && titleTV != null) {
            titleTV.setText(s);
        }
    }

    /**
     * Hides the title and the view with id line together, but only when titleTV was found.
     */
    public void setGond() {
        if (titleTV != null) {
            titleTV.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * A null string leaves the button's visibility and text unchanged; otherwise the button is
     * made visible before its text is set.
     */
    public void setOK(String s) {
        if (s != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(s);
        }
    }

    public void setOKorColor(String s) {
        if (s != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(s);
            ChangeColorUtil.BitmapDra(positiveBtn, ContextCompat.getColor(mContext, R.color.color_666666), DensityUtil.dip2px(mContext, 5));
        }
    }

    public void setCancle(String s) {
        if (s != null) {
            if (negativeBtn != null) {
                negativeBtn.setVisibility(View.VISIBLE);
            }
            negativeBtn.setText(s);
        }
    }

    /**
     * When surefs is true, the rl block is shown with mon as the skin-colored amount, and gold_no
     * is hidden only when mon1 is exactly "0"; mon1 is dereferenced here, so it must be non-null
     * in that case. When surefs is false, the whole block is set to GONE.
     */
    public void setViewVisite(boolean surefs, String mon, String mon1) {
        if (rl != null) {
            if (surefs) {
                rl.setVisibility(View.VISIBLE);
                money_tv.setText(mon);
                money_tv.setTextColor(SkinPackageUtil.getSkin_color());
                if (mon1.equals("0")) {
                    gold_no.setVisibility(View.GONE);
                } else {
                    gold_no.setVisibility(View.VISIBLE);
                }
            } else {
                rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks may be set before or after show(), because onClick reads the fields at tap time.
     */
    public void setOkListner(OnBtnClickListener okListner) {
        this.okListner = okListner;
    }

    public void setCancleListner(OnBtnClickListener cancleListner) {
        this.cancleListner = cancleListner;
    }

    /**
     * The OK and cancel taps do not dismiss the dialog themselves. A callback must call dismiss()
     * if the dialog should close, and a tap with no callback set does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_off) {
            if (cancleListner != null) {
                cancleListner.onBtnClicked();
            }
        } else if (id == R.id.btn_ok) {
            if (okListner != null) {
                okListner.onBtnClicked();
            }
        } else if (id == R.id.iv_dialog_close) {
            this.dismiss();
        }
    }

    private OnBtnClickListener cancleListner;
    private OnBtnClickListener okListner;

    public interface OnBtnClickListener extends EventListener {

        void onBtnClicked();
    }
}

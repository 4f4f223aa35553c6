/*
 * Builds a centred dialog from one layout: a title, a scrolling message, an optional amount row
 * and two buttons tinted with the skin colour. The constructor inflates the view, binds the close
 * icon through ButterKnife, sizes the window against the screen and then looks up the remaining
 * views. After that, the setters change text and visibility. Callers register OnBtnClickListener
 * callbacks for the two buttons, and onClick routes each tap by view id. Only the close icon
 * dismisses the dialog. The two buttons just fire their listener, so a listener must call dismiss
 * itself to close it.
 */
package com.zenvafen.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.EventListener;

//居中基础提示框
public class AlertDialogBase extends Dialog implements View.OnClickListener {

    private View view;
    private TextView titleTV;
    private TextView gold_no;
    private TextView money_tv;
    private TextView messageTV;
    private Button positiveBtn;
    private Button negativeBtn;
    private RelativeLayout rl;
    private View line;
    Context mContext;
    /**
     * Either listener may stay null; onClick checks before calling, so a tap with no listener does
     * nothing.
     */
    private OnBtnClickListener okListner;
    private OnBtnClickListener cancleListner;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;

    public AlertDialogBase(Context context, double widthRatio, double heightRatio) {
        super(context, R.style.easy_dialog_style1);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout, null);
        setContentView(view);
        // Has to run before ivDialogClose is used further down, since it fills that field through
        // AlertDialogBase_ViewBinding. It also needs view to be inflated already.
        ButterKnife.bind(this, view);
        this.mContext = context;
        //获取屏幕的大小
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is scaled from the shorter screen side, so the dialog is the same width in both
        // orientations. With widthRatio 0.8 it is 1080 × 0.8 = 864 on a 1080x1920 portrait screen,
        // and 864 again on 1920x1080 in landscape.
        if (d.getHeight() > d.getWidth()) {
            // 竖屏操作
            p.width = (int) (d.getWidth() * widthRatio);
        } else {
            // 横屏操作
            p.width = (int) (d.getHeight() * widthRatio);
        }

        // A zero or negative heightRatio leaves the height set by the style and layout. For
        // example, 0.5 on a 1920-high screen gives 960.
        if (heightRatio > 0) {
            p.height = (int) (d.getHeight() * heightRatio);
        }
        // Changes to the params take effect only once they are written back to the window.
        getWindow().setAttributes(p);
        titleTV = (TextView) view.findViewById(R.id.title);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        gold_no = (TextView) view.findViewById(R.id.gold_no);
        gold_no.setTextColor(SkinPackageUtil.getSkin_color());
        money_tv = (TextView) view.findViewById(R.id.money_tv);
        line = view.findViewById(R.id.line);
        messageTV = (TextView) view.findViewById(R.id.dlg_message);
        //支持手动滑动
        messageTV.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        messageTV.setGravity(Gravity.LEFT);
        positiveBtn = (Button) view.findViewById(R.id.btn_ok);
        positiveBtn.setOnClickListener(this);
        negativeBtn = (Button) view.findViewById(R.id.btn_off);
        negativeBtn.setOnClickListener(this);

        ChangeColorUtil.BitmapDra(positiveBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 5));
        ChangeColorUtil.BitmapDra(negativeBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 5));
        // Replaces the debouncing listener that ButterKnife set on the close icon, so close taps
        // reach onClick directly.
        ivDialogClose.setOnClickListener(this);
    }

    public void setClose(boolean isFlag) {
        if (isFlag) {
            ivDialogClose.setVisibility(View.VISIBLE);
        } else {
            ivDialogClose.setVisibility(View.GONE);
        }
    }

    private boolean isFlag = false;

    public void setisFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public boolean getIsflag() {
        return isFlag;
    }

    public interface OnBtnClickListener extends EventListener {
        void onBtnClicked();
    }

    public void setMessage(String message) {
        if (message != null && messageTV != null) {
            messageTV.setText(message);
        }

    }

    /**
     * 积分
     *
     * @param message
     */
    public void setMessages(String message) {
        // The amount goes inside a font tag built from the skin colour value, and the text is
        // parsed as HTML, so only the amount is coloured within the sentence.
        if (message != null && messageTV != null) {
            messageTV.setText(Html.fromHtml("向平台支付" + "<font color='" + SkinPackageUtil.getSkin_color() + "'>" + message + "</font>积分购买该课程"));
        }

    }

    /**
     * 设置订阅金额
     * @param message
     */
    public void setSubscriptionMessage(String message) {
        if (message != null && messageTV != null) {
            messageTV.setText(Html.fromHtml("向平台支付" + "<font color='" + SkinPackageUtil.getSkin_color() + "'>" + message + "</font>积分订阅该专栏"));
        }

    }

    public void setTitle(String title) {
        if (title != null && titleTV != null) {
            titleTV.setText(title);
        }
    }

    /**
     * Hides the title and the divider line together.
     */
    public void setGond() {
        if (titleTV != null) {
            titleTV.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public void setOK(String message) {
        if (message != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(message);
        }
    }

    /**
     * Like setOK, but it repaints the button background in R.color.nine_six, replacing the skin
     * colour set in the constructor.
     */
    public void setOKorColor(String message) {
        if (message != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(message);
            ChangeColorUtil.BitmapDra(positiveBtn, ContextCompat.getColor(mContext, R.color.nine_six), DensityUtil.dip2px(mContext, 5));
        }
    }

    public void setHtmlMessage(String message) {
        if (message != null && messageTV != null) {
            messageTV.setText(Html.fromHtml(message));
        }
    }

    /**
     * This only hides the line. Passing false leaves it in its current state, so this method never
     * shows a hidden line again.
     */
    public void setLine(boolean flag) {
        if (line != null) {
            if (flag) {
                line.setVisibility(View.GONE);
            }
        }
    }

    public void setCancle(String message) {
        if (message != null) {
            if (negativeBtn != null) {
                negativeBtn.setVisibility(View.VISIBLE);
            }
            negativeBtn.setText(message);
        }
    }

    /**
     * When visible is true, gold_no1 must not be null. gold_no is shown unless gold_no1 is exactly "0",
     * and its text is never set here. When visible is false, the row is hidden and both texts keep their
     * old values.
     */
    public void setViewVisite(boolean visible, String money, String gold_no1) {
        if (rl != null) {
            if (visible) {
                rl.setVisibility(View.VISIBLE);
                money_tv.setText(money);
                money_tv.setTextColor(SkinPackageUtil.getSkin_color());
                if (gold_no1.equals("0")) {
                    gold_no.setVisibility(View.GONE);
                } else {
                    gold_no.setVisibility(View.VISIBLE);
                }
            } else {
                rl.setVisibility(View.GONE);
            }
        }
    }

    public void setOkListner(OnBtnClickListener click) {
        okListner = click;
    }

    public void setCancleListner(OnBtnClickListener click) {
        cancleListner = click;
    }

    @Override
    @OnClick({R.id.iv_dialog_close})
    public void onClick(View v) {
        // Both buttons and the close icon share this handler, and the view id decides which action
        // runs.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (okListner != null) {
                    okListner.onBtnClicked();
                }
                break;
            case R.id.iv_dialog_close:
                this.dismiss();
                break;

            case R.id.btn_off:
                if (cancleListner != null) {
                    cancleListner.onBtnClicked();
                }
                break;
            default:
                break;
        }
    }
}

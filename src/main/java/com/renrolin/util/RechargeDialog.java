/*
 * Shows a purchase dialog with a scrollable message, OK and cancel buttons, an optional amount row
 * and a VIP link, over a background that may come from a URL. The constructor inflates the layout,
 * binds the link and background layout through ButterKnife, and reads a ValidGoldBean stored as
 * JSON under "validGoldBean". initView then finds the other views, and initData starts loading the
 * background. Callers set texts and visibility through the setters and register OnBtnClickListener
 * callbacks, which onClick calls for the three clicks. No click dismisses the dialog here, so that
 * is left to the listeners.
 */
package com.renrolin.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.found.bean.ValidGoldBean;
import com.zenvafen.me.activity.OpenUpVIPActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.EventListener;

/**
 * 对话框----按钮二个无输入框
 *
 */
public class RechargeDialog extends Dialog implements View.OnClickListener {
    private TextView messageTV;
    private Button positiveBtn;
    private Button negativeBtn;
    private View view;
    private OnBtnClickListener okListner;
    private OnBtnClickListener cancleListner;
    private OnBtnClickListener openUpVipListener;
    /**
     * Only stored and returned through setisFlag and getIsflag; nothing in this class acts on it.
     */
    private boolean isFlag = false;

    /**
     * 按钮点击事件接口
     *
     */
    public interface OnBtnClickListener extends EventListener {
        public abstract void onBtnClicked();
    }


    @BindView(R.id.tv_dialog_recharge_open_up)
    TextView tvDialogRechargeOpenUp;
    Context context;
    private ChangeColorUtil changeColorUtil;

    private RelativeLayout rl;
    private TextView gold_no, money_tv;

    Gson mGson;
    ValidGoldBean mValidGoldBean;
    /**
     * Kept in a field because Picasso holds a Target only weakly, so a local one could be
     * collected before the image arrives.
     */
    private Target bgTarget;

    @SuppressLint("InflateParams")
    public RechargeDialog(Context context, double new_money, double new_gold) {
        super(context, R.style.easy_dialog_style1);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        setContentView(view);
        // Binding has to come before initData, whose Picasso callbacks use the bound
        // rvDialogRechargeBg.
        ButterKnife.bind(this, view);
        this.context = context;
        changeColorUtil = new ChangeColorUtil(context);

        String validGoldBeanStr = (String) SPUtil.getData("validGoldBean", "");
        mGson = new Gson();
        // Parsed once per dialog; if this yields null or a bean without a pay_bg_img, no remote
        // background is loaded.
        mValidGoldBean = mGson.fromJson(validGoldBeanStr, ValidGoldBean.class);

        initView();
        initData();
    }

    private void initView() {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        gold_no = (TextView) view.findViewById(R.id.gold_no);
        money_tv = (TextView) view.findViewById(R.id.money_tv);
        messageTV = (TextView) view.findViewById(R.id.dlg_message);
        // Lets long messages scroll inside the text view.
        messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        positiveBtn = (Button) view.findViewById(R.id.btn_ok);
        // OK and cancel use this dialog as their listener directly, while the VIP link reaches
        // onClick through the ButterKnife binding.
        positiveBtn.setOnClickListener(this);
        negativeBtn = (Button) view.findViewById(R.id.btn_off);
        negativeBtn.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private void initData() {
        // The downloaded bitmap becomes the background only on success; on any failure
        // onBitmapFailed sets the bundled recharge background and ignores the error drawable it
        // receives.
        if (mValidGoldBean != null && !TextUtils.isEmpty(mValidGoldBean.getPay_bg_img())) {
            //target 先声明，再使用
            bgTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    rvDialogRechargeBg.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    rvDialogRechargeBg.setBackgroundResource(R.drawable.img_dialog_recharge_bg);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            // 使用error处理异常情况
            Picasso.with(context).load(mValidGoldBean.getPay_bg_img())
                    .error(R.drawable.img_dialog_recharge_bg)
                    .into(bgTarget);
        }
    }

    public void setisFlag(boolean nowait) {
        isFlag = nowait;
    }

    public boolean getIsflag() {
        return isFlag;
    }

    // 1设置对象的文本信息
    public void setMessage(String msg) {
        if (msg != null && messageTV != null) {
            messageTV.setText(msg);
        }
    }

    public void setMessages(String msg) {
        if (msg != null && messageTV != null) {
            // The color resource is read as an int and placed in a font tag around msg, so only
            // msg stands out in the sentence about paying points to buy the course.
            messageTV.setText(Html.fromHtml("向平台支付<font color='"
                    + context.getResources().getColor(R.color.recharge_message_jm_txt) + "'>" + msg + "</font>积分购买该课程"));
        }
    }

    public void setSubscriptionMessage(String msg) {
        if (msg != null && messageTV != null) {
            // Same as setMessages, but the sentence is about subscribing to the column.
            messageTV.setText(Html.fromHtml("向平台支付<font color='"
                    + context.getResources().getColor(R.color.recharge_message_jm_txt) + "'>" + msg + "</font>积分订阅该专栏"));
        }
    }

    // 3设置确定按钮的文本信息
    public void setOK(String okstr) {
        // A null string leaves the button's text and visibility unchanged.
        if (okstr != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(okstr);
        }
    }

    public void setOKorColor(String okstr) {
        if (okstr != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(okstr);
            // 圆弧弧度
            int roundRadius = DensityUtil.dip2px(context, 5);
            // 设置边框颜色
            int strokeColor = ContextCompat.getColor(context, R.color.nine_six);

            changeColorUtil.BitmapDra(positiveBtn, strokeColor, roundRadius);
        }
    }

    // 5取消按钮的文本信息
    public void setCancle(String cancelstr) {
        if (cancelstr != null) {
            if (negativeBtn != null) {
                negativeBtn.setVisibility(View.VISIBLE);
            }
            negativeBtn.setText(cancelstr);
        }
    }

    /**
     * When ischarge is true, the row shows integra as the amount, and gold_no is hidden only for
     * the exact string "0". When false, the whole row is hidden.
     */
    public void setViewVisite(boolean ischarge, String integra, String gold){
        if(rl!=null) {
            if (ischarge) {
                rl.setVisibility(View.VISIBLE);
                money_tv.setText(integra);
                if (gold.equals("0")) {
                    gold_no.setVisibility(View.GONE);
                } else {
                    gold_no.setVisibility(View.VISIBLE);
                }
            } else {
                rl.setVisibility(View.GONE);
            }
        }
    }

    public void setOkListner(OnBtnClickListener okListner) {
        this.okListner = okListner;
    }

    public void setCancleListner(OnBtnClickListener cancleListner) {
        this.cancleListner = cancleListner;
    }

    public void setOpenUpVipListener(OnBtnClickListener openUpVipListener) {
        this.openUpVipListener = openUpVipListener;
    }

    // 确定、取消和开通会员按钮点击事件
    @Override
    @OnClick(R.id.tv_dialog_recharge_open_up)
    public void onClick(View v) {
        // Example: tapping the VIP link with no openUpVipListener set starts OpenUpVIPActivity
        // from the dialog's context.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (okListner != null) {
                    okListner.onBtnClicked();
                }
                break;

            case R.id.btn_off:
                // 取消
                if (cancleListner != null) {
                    cancleListner.onBtnClicked();
                }
                break;

            case R.id.tv_dialog_recharge_open_up:
                if (openUpVipListener != null) {
                    openUpVipListener.onBtnClicked();
                }else {
                    Intent intent = new Intent(context, OpenUpVIPActivity.class);
                    context.startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Filled by ButterKnife.bind in the constructor, before initData or its callbacks can use it.
     */
    @BindView(R.id.rv_dialog_recharge_bg)
    RelativeLayout rvDialogRechargeBg;
}

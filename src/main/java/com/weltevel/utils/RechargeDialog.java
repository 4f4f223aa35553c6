/*
 * Shows a recharge or purchase prompt dialog inflated from dialog_recharge, whose background image
 * address comes from a ValidGoldBean parsed out of the "validGoldBean" preference string. The
 * constructor sets the layout, then initView binds the views and routes the three clickable views
 * to onClick, and initData starts a Picasso load for the background. Callers then fill the texts
 * through the setters and register OnBtnClickListener callbacks. onClick passes each click to the
 * matching callback; only the open-up view dismisses the dialog itself, and with no callback set
 * it starts an activity looked up by class name.
 */
package com.weltevel.utils;

import com.jalvibex.utils.DensityUtil;
import com.renrolin.util.SPUtil;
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

import com.google.gson.Gson;
import com.weltevel.R;
import com.zenvafen.found.bean.ValidGoldBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.EventListener;

public class RechargeDialog extends Dialog implements View.OnClickListener {

  private TextView money_tv;
    private TextView gold_no;
    private Button positiveBtn, negativeBtn;
    private TextView messageTV;
    private RelativeLayout rl;
    /**
     * Callbacks for the ok, cancel and open-up views; each may stay null, and onClick then skips
     * it, except the open-up view, which has its own default.
     */
    private OnBtnClickListener okListner, cancleListner,openUpVipListener;
    private View view;
    Context context;
    /**
     * Only stored and returned through setisFlag and getIsflag; no other code in this class reads
     * it.
     */
    private boolean isFlag = false;
    private ChangeColorUtil changeColorUtil;

    Gson mGson;
    ValidGoldBean mValidGoldBean;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the image arrives.
     */
    private Target bgTarget;
    RelativeLayout rvDialogRechargeBg;
    /**
     * Order matters: the view must be inflated and set before initView looks up its children, and
     * mValidGoldBean must be parsed before initData reads it.
     */
    public RechargeDialog(Context context, double percent, double numberNum) {
        super(context, R.style.easy_dialog_style1);
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        this.setContentView(view);
        this.context = context;
        changeColorUtil = new ChangeColorUtil(context);
        String data1 = (String) SPUtil.getData("validGoldBean", "");
        mGson = new Gson();
        // With an empty stored string Gson returns null here, so initData skips the load and the
        // layout's own background stays.
        mValidGoldBean = mGson.fromJson(data1, ValidGoldBean.class);
        initView();
        initData();
    }
    private void initView() {
        rvDialogRechargeBg = view.findViewById(R.id.rv_dialog_recharge_bg);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        gold_no = (TextView) view.findViewById(R.id.gold_no);
        money_tv = (TextView) view.findViewById(R.id.money_tv);
        messageTV = (TextView) view.findViewById(R.id.dlg_message);
        // 内容过多时可滚动
        messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        positiveBtn = (Button) view.findViewById(R.id.btn_ok);
        positiveBtn.setOnClickListener(this);
        negativeBtn = (Button) view.findViewById(R.id.btn_off);
        negativeBtn.setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_recharge_open_up).setOnClickListener(this);
    }
    private void initData() {
        // The load runs only when a bean exists and its pay_bg_img address is non-empty.
        if (mValidGoldBean!=null&&!TextUtils.isEmpty(mValidGoldBean.getPay_bg_img())){
            bgTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Picasso delivers the bitmap on the main thread, so the view can be changed
                    // directly.
                    rvDialogRechargeBg.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // Failure falls back to the bundled img_dialog_recharge_bg.
                    rvDialogRechargeBg.setBackgroundResource(R.drawable.img_dialog_recharge_bg);
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // The error drawable matches the one set in onBitmapFailed, so a failed load always
            // ends on the bundled background.
            Picasso.with(context).load(mValidGoldBean.getPay_bg_img()).error(R.drawable.img_dialog_recharge_bg).into(bgTarget);
        }
    }
    public void setisFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean getIsflag() {
        return isFlag;
    }

    /**
     * 设置提示信息
     */
    public void setMessage(String message) {
        if (message != null) {
            if (messageTV != null) {
                messageTV.setText(message);
            }
        }
    }
    /**
     * 设置购买课程的提示信息
     */
    public void setMessages(String message) {
        if (message != null) {
            if (messageTV != null) {
                // getColor returns a packed ARGB int, which is written into the font tag as its
                // decimal text; Html.fromHtml then turns the markup into styled text with the
                // amount colored.
                String str = "向平台支付<font color='" + context.getResources().getColor(R.color
                        .recharge_message_jm_txt) + "'>"+ message +"</font>积分购买该课程";
                messageTV.setText(Html.fromHtml(str));
            }
        }
    }
    /**
     * 订阅专栏弹框
     *
     * */
    public void setSubscriptionMessage(String message) {
        if (message != null) {
            if (messageTV != null) {
                // Same markup pattern as setMessages, with wording for subscribing to a column
                // instead of buying a course.
                String str = "向平台支付<font color='" + context.getResources().getColor(R.color
                        .recharge_message_jm_txt) + "'>"+ message +"</font>积分订阅该专栏";
                messageTV.setText(Html.fromHtml(str));
            }
        }
    }

    /**
     * 确定按钮信息
     */
    public void setOK(String str) {
        // A null label leaves the button as it is; otherwise the button is made visible and given
        // the text.
        if (str != null) {
            if (positiveBtn != null)
                positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(str);
        }
    }

    public void setOKorColor(String str) {
        if (str != null) {
            if (positiveBtn != null)
                positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(str);
            // Besides the label, passes the button, color_666666 and 5 dp converted to pixels to
            // ChangeColorUtil.BitmapDra.
            changeColorUtil.BitmapDra(positiveBtn, ContextCompat.getColor(context, R.color.color_666666), DensityUtil.dip2px(context, 5));

        }
    }

    /**
     * 取消按钮信息
     */
    public void setCancle(String str) {
        // A null label leaves the cancel button unchanged.
        if (str != null) {
            if (negativeBtn != null)
                negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(str);
        }
    }

    /**
     * 设置是否显示
     */
    public void setViewVisite(boolean b, String str, String gold) {
        // With b true, rl is shown, str goes into money_tv, and gold_no is hidden only when gold
        // is exactly "0" ("0.0" still shows it); gold must then be non-null. With b false the
        // whole rl block is hidden and str and gold are ignored.
        if (rl != null) {
            if (b) {
                rl.setVisibility(View.VISIBLE);
                money_tv.setText(str);
                if (gold.equals("0")) {
                    gold_no.setVisibility(View.GONE);
                }else{
                    gold_no.setVisibility(View.VISIBLE);
                }
            } else {
                rl.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 注释：主要是对外提供确定按钮监听接口
     */
    public void setOkListner(OnBtnClickListener okListner) {
        this.okListner = okListner;
    }

    /**
     * 对外提供取消按钮监听接口
     */
    public void setCancleListner(OnBtnClickListener cancleListner) {
        this.cancleListner = cancleListner;
    }
    /**
     * Setting this replaces the default open-up action of starting the activity by class name.
     */
    public void setOpenUpVipListener(OnBtnClickListener openUpVipListener) {
        this.openUpVipListener = openUpVipListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each branch calls its callback only when one is
        // set.
        int id = v.getId();
        if (id == R.id.tv_dialog_recharge_open_up) {
                if (openUpVipListener!=null){
                    openUpVipListener.onBtnClicked();
                }else{
                    try {
                        // The activity is looked up by name at run time; if that class is absent
                        // the exception is printed, nothing starts, and the dialog is still
                        // dismissed below.
                        Class mActivity = Class.forName("com.zenvafen.me.activity.OpenUpVIPActivity");
                        Intent intent = new Intent(context,mActivity);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Reached in both branches, so the open-up view always closes the dialog.
                dismiss();
        } else if (id == R.id.btn_off) {
                // The cancel and ok branches never dismiss the dialog; their callbacks must do so
                // if the dialog should close.
                if (cancleListner != null) {
                    cancleListner.onBtnClicked();
                }
        } else if (id == R.id.btn_ok) {
                if (okListner != null) {
                    okListner.onBtnClicked();
                }
        }

    }

    /**
     * Single-method callback used for all three clickable views.
     */
    public interface OnBtnClickListener extends EventListener {
        public abstract void onBtnClicked();
    }

}

/*
 * Dialog that shows four values from class info stored under the key classInfo and reports taps on
 * its off button to a listener the caller supplies. The constructor inflates the layout, binds the
 * annotated views to it, reads the stored JSON through SPUtil and parses it with Gson, then fills
 * the text views in initData. A tap on the off button reaches onClick through the binding's
 * listener, which forwards it to cancleListner.
 */
package com.renrolin.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.util.ChangeColorUtil;
import com.google.gson.Gson;

import java.util.EventListener;

public class DialogSignIn extends Dialog implements View.OnClickListener {
    /**
     * Set through setCancleListner; until then it is null and the off button does nothing.
     */
    private OnBtnClickListener cancleListner;
    private boolean isFlag = false;
    @BindView(R.id.tv_dialog_sign_in_title_1_num)
    TextView tvDialogSignInTitle1Num;
    @BindView(R.id.lv_dialog_sign_in_title_1)
    LinearLayout lvDialogSignInTitle1;
    @BindView(R.id.tv_dialog_sign_in_title_2_num)
    TextView tvDialogSignInTitle2Num;
    @BindView(R.id.lv_dialog_sign_in_title_2)
    LinearLayout lvDialogSignInTitle2;
    @BindView(R.id.tv_dialog_sign_in_content_num)
    TextView tvDialogSignInContentNum;
    @BindView(R.id.tv_dialog_sign_in_next_num)
    TextView tvDialogSignInNextNum;
    @BindView(R.id.lv_dialog_sign_in_next)
    LinearLayout lvDialogSignInNext;
    @BindView(R.id.rv_dialog_sign_in)
    RelativeLayout rvDialogSignIn;
    @BindView(R.id.btn_off)
    Button btnOff;
    Context context;
    private View view;
    private ChangeColorUtil changeColorUtil;
    ClassInfoBean mClassInfoBean;

    Gson mGson;

    public DialogSignIn(Context context, double d, double d2) {
        super(context, R.style.easy_dialog_style1);
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null);
        // Binding must happen before initData, which writes to these fields; it uses the inflated
        // view as its source, so it works before setContentView.
        ButterKnife.bind(this, view);
        setContentView(view);
        this.context = context;
        this.changeColorUtil = new ChangeColorUtil(context);
        // When nothing is stored, the default is the empty string, for which Gson's fromJson
        // returns null, leaving mClassInfoBean null.
        String json = (String) SPUtil.getData("classInfo", "");
        mGson = new Gson();
        mClassInfoBean = mGson.fromJson(json, ClassInfoBean.class);
        initView();
        initData();
    }

    private void initData() {
        // With no stored info nothing is written, and each view keeps its layout text; a field is
        // also written only when its value is non-empty, so an empty value never blanks a view.
        if (mClassInfoBean != null) {
            if (!TextUtils.isEmpty(mClassInfoBean.getLxqd())) {
                tvDialogSignInTitle1Num.setText(mClassInfoBean.getLxqd());
            }
            if (!TextUtils.isEmpty(mClassInfoBean.getZcsc())) {
                tvDialogSignInTitle2Num.setText(mClassInfoBean.getZcsc());
            }
            if (!TextUtils.isEmpty(mClassInfoBean.getJrjl())) {
                tvDialogSignInContentNum.setText(mClassInfoBean.getJrjl());
            }
            if (!TextUtils.isEmpty(mClassInfoBean.getMrjl())) {
                tvDialogSignInNextNum.setText(mClassInfoBean.getMrjl());
            }
        }
    }

    public void setCancleListner(DialogSignIn.OnBtnClickListener cancleListner) {
        this.cancleListner = cancleListner;
    }

    @Override
    @OnClick({R.id.btn_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_off:
                // The dialog does not dismiss itself here; closing it is left to the listener.
                if (cancleListner != null) {
                    cancleListner.onBtnClicked();
                }
                break;

        }
    }

    private void initView() {
    }

    /**
     * 点击回调接口
     */
    public interface OnBtnClickListener extends EventListener {
        void onBtnClicked();
    }
}

/*
 * Shows the subscription plans for one column and starts buying the chosen one. onCreate binds the
 * views, sets up the title and grid clicks, and tints the title bar and button. It then posts the
 * column id and the stored token to COLUMN_PAY_INFO; a return code of "0" fills the grid through
 * SubscriptionPrepaidGridAdapter and shows the notice. The index selectPrepaidPlan is shared by
 * the grid listener, the adapter highlight and subscription(), which checks the cost against
 * validGold and passes the result to Dialog.dialogShow along with mHandler. When mHandler gets a
 * message, the activity returns result code 674 with a refresh flag and closes.
 */
package com.zenvafen.found.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.found.adapter.SubscriptionPrepaidGridAdapter;
import com.zenvafen.found.bean.SubscriptionPrepaidBean;
import com.zenvafen.found.bean.WalletBean;
import com.zenvafen.found.controller.Dialog;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @Description: 订阅
 */

public class SubscriptionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回
     */
    @BindView(R.id.leftBtn)
    Button mBack;
    /**
     * 请选择套餐
     */
    @BindView(R.id.lv_subscription_select)
    LinearLayout lvSubscriptionSelect;
    /**
     * 网格
     */
    @BindView(R.id.gv_subscription_prepaid_plans)
    GridView gvSubscriptionPrepaidPlans;
    /**
     * 标题栏
     */
    @BindView(R.id.title_bar_layout)
    RelativeLayout mRvTitle;
    /**
     * 提示
     */
    @BindView(R.id.lv_subscription_hint)
    LinearLayout lvSubscriptionHint;
    /**
     * title
     */
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * 标记购买套餐位置
     */
    int selectPrepaidPlan = 0;
    /**
     * The launching intent, stored in initView so that mHandler can add the refresh extra to it
     * before returning it as the result.
     */
    public Intent mIntent;
    /**
     * Set to this activity in initView; initData and both network callbacks read it, so initView
     * must run before initData.
     */
    Context mContext;
    /**
     * Created once in initView and reused to parse the JSON of both requests.
     */
    Gson mGson;
    @BindView(R.id.btn_subscription_enter)
    Button btnSubscriptionEnter;
    /**
     * 套餐
     */
    SubscriptionPrepaidBean mPrepaidBean;
    /**
     * 适配器
     */
    SubscriptionPrepaidGridAdapter mAdapter;
    /**
     * Receives the notice string from the plan list response.
     */
    @BindView(R.id.tv_subscription_hint)
    TextView tvSubscriptionHint;
    /**
     * 栏目id
     */
    String columnId;

    /**
     * 带刷新标记返回上一页
     */
    public Handler mHandler = new Handler(new Handler.Callback() {

        // Runs for any message sent to mHandler, whatever its what field. The handler is passed to
        // Dialog.dialogShow, so that dialog decides when this fires, and the caller then sees
        // result code 674 with extra refresh="true".
        @Override
        public boolean handleMessage(Message msg) {
            mIntent.putExtra("refresh", "true");
            setResult(674, mIntent);
            finish();
            // Returning false makes Handler fall back to its own handleMessage, which does nothing
            // because Handler is not subclassed here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Binding must come before initView and changeColor, which use the bound title text, grid,
        // title bar and button.
        ButterKnife.bind(this);
        initView();
        changeColor();
        // initData comes last because it reads mContext and mGson, which initView sets.
        initData();
    }

    private void initView() {
        mContext = this;
        mGson = new Gson();
        titleText.setText("订阅");
        mIntent = getIntent();
        gvSubscriptionPrepaidPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before the first successful response are ignored, so selectPrepaidPlan
                // only changes once a plan list exists. notifyDataSetChanged redraws every cell,
                // which clears the old highlight and draws the new one.
                if (mAdapter != null) {
                    selectPrepaidPlan = position;
                    mAdapter.setSelection(selectPrepaidPlan);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 改变顶部和按钮颜色
     */
    private void changeColor() {
        // The title bar and confirm button take their color from changeColorUtil.color(); the grid
        // adapter draws its highlight with ChangeColorUtil.color() as well.
        mRvTitle.setBackgroundColor(changeColorUtil.color());
        btnSubscriptionEnter.setBackgroundColor(changeColorUtil.color());
    }

    private void initData() {
        // Comes from the launching intent and is null when the extra is absent. It is sent here
        // and later passed to the dialog.
        columnId = getIntent().getStringExtra("columnId");
        // A form POST with the shared headers, the token saved in shared preferences and the
        // column id.
        OkHttpUtils.post().url(ConstGloble.COLUMN_PAY_INFO).headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                .addParams("column_id", columnId)
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error is only printed. The grid stays empty and
                        // mPrepaidBean stays null, so the confirm button then does nothing.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mPrepaidBean = mGson.fromJson(response, SubscriptionPrepaidBean.class);
                        // Return code "0" means the list can be used, "-99" sends the user to log
                        // in again, and any other code shows returnmsg as a toast.
                        if (mPrepaidBean.getReturncode().equals("0")) {
                            mAdapter = new SubscriptionPrepaidGridAdapter(mContext, mPrepaidBean.getPricelist());
                            gvSubscriptionPrepaidPlans.setAdapter(mAdapter);
                            // Highlights the first plan to match the starting selectPrepaidPlan of
                            // 0, so the confirm button buys the first plan until another one is
                            // clicked.
                            mAdapter.setSelection(0);

                            tvSubscriptionHint.setText(mPrepaidBean.getNotice());
                        } else if (mPrepaidBean.getReturncode().equals("-99")) {
                            reLogin();
                        } else {
                            ToastUtils.show(mContext, mPrepaidBean.getReturnmsg());
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife routes clicks on both buttons here; the activity also implements
     * View.OnClickListener with this same method.
     */
    @OnClick({R.id.leftBtn, R.id.btn_subscription_enter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.btn_subscription_enter:
                subscription();
                break;
        }
    }

    private void subscription() {
        // Does nothing until the plan list has loaded.
        if (mPrepaidBean != null) {
            String gold_cost;
            // Picks the price the grid shows as current: hasyh "0" uses gold_cost, and any other
            // value uses pre_gold_cost. For a plan with hasyh "1", gold_cost "100" and
            // pre_gold_cost "80", the grid shows 80积分 with 100积分 struck through, and 80 is sent
            // here.
            if (mPrepaidBean.getPricelist().get(selectPrepaidPlan).getHasyh().equals("0")) {
                gold_cost = mPrepaidBean
                        .getPricelist().get(selectPrepaidPlan).getGold_cost();
            } else {
                gold_cost = mPrepaidBean
                        .getPricelist().get(selectPrepaidPlan).getPre_gold_cost();
            }
            // This final copy is needed because the anonymous callback below captures it.
            final String finalGoldCost = gold_cost;
            // Sends the chosen cost with the token to validGold; the reply carries a return code
            // and the wallet balance membal.
            OkHttpUtils.post().url(ConstGloble.validGold).headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("gold_cost", gold_cost)
                    .build().
                    execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            WalletBean walletBean = mGson.fromJson(response, WalletBean.class);
                            // Both "0" and the non-login failure open the same dialog with the
                            // cost, membal, the column id, the selected price_id and mHandler.
                            // Only the fifth argument differs: "0" on success and "1" otherwise.
                            if (walletBean.getReturncode().equals("0")) {
                                Dialog.dialogShow("提示", finalGoldCost, "true", true, "0", walletBean.getMembal(),
                                        mContext, columnId, mPrepaidBean
                                                .getPricelist().get(selectPrepaidPlan).getPrice_id(), mHandler);
                            } else if (walletBean.getReturncode().equals("-99")) {
                                reLogin();
                            } else {
                                Dialog.dialogShow("提示", finalGoldCost, "true", true, "1", walletBean.getMembal(),
                                        mContext, columnId, mPrepaidBean
                                                .getPricelist().get(selectPrepaidPlan).getPrice_id(), mHandler);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

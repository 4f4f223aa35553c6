/*
 * Lets the user review an order and pay for it with one of two payment methods. onCreate registers
 * a "zs_pay" receiver that closes the screen and requests order info using the cert_id and
 * order_type extras. getValue renders that order with the theme colour from changeColorUtil.
 * Tapping submit disables the button and posts a create-order request with order_type, sign_id and
 * the chosen pay_type. submitWX, submit and error each re-enable the button, and the first two
 * hand the returned data to the matching payment helper.
 */
package com.zenvafen.homeutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCreateOrderAsyn;
import com.zenvafen.asyn.ZSOrderInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSOrderInfoModel;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ZSSubmitMoneyActivity extends BaseActivity implements View.OnClickListener {

    private Button leftBtn;
    private TextView title;
    RelativeLayout relative;
    ImageView image_iv;
    TextView title_tv, look_tv, like_tv, money_sm_tv;
    RelativeLayout zhifubao_rl, weixin_rl;
    ImageView wx_logo, zfb_logo;
    TextView value_money_tv, submit_money_tv;
    /**
     * Defaults to "wx", which matches getValue tinting wx_logo as the selected option.
     */
    String pay_type = "wx";
    WeiXinPayUtils payUtils;
    ZhiFuBaoUtils zhiFuBaoUtils;
    MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_submit_money);
        initView();
        changeColor();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zs_pay");
        // Registered in every onCreate, so onDestroy can unregister it without a null check.
        registerReceiver(myBroadcastReceiver, intentFilter);
        new ZSOrderInfoasyn(this).postHttp(mQueue,  getIntent().getStringExtra("cert_id"), getIntent().getStringExtra("order_type"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    public void changeColor() {
        // This local variable shadows the relative field and refers to the title bar, not the
        // content layout.
        RelativeLayout relative = (RelativeLayout) findViewById(R.id.title_bar_layout);
        relative.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        relative = (RelativeLayout) findViewById(R.id.relative);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("提交支付");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        image_iv = (ImageView) findViewById(R.id.image_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        look_tv = (TextView) findViewById(R.id.look_tv);
        like_tv = (TextView) findViewById(R.id.like_tv);
        money_sm_tv = (TextView) findViewById(R.id.money_sm_tv);
        zhifubao_rl = (RelativeLayout) findViewById(R.id.zhifubao_rl);
        zhifubao_rl.setOnClickListener(this);
        weixin_rl = (RelativeLayout) findViewById(R.id.weixin_rl);
        weixin_rl.setOnClickListener(this);
        wx_logo = (ImageView) findViewById(R.id.wx_logo);
        zfb_logo = (ImageView) findViewById(R.id.zfb_logo);
        value_money_tv = (TextView) findViewById(R.id.value_money_tv);
        submit_money_tv = (TextView) findViewById(R.id.submit_money_tv);
        submit_money_tv.setOnClickListener(this);
    }

    public void getValue(ZSOrderInfoModel orderInfoModel) {
        // The content container is made visible only when an order model is rendered.
        relative.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(orderInfoModel.getCert_pic(), image_iv, MyApplication.getInstance().getOptions(), null);
        title_tv.setText(orderInfoModel.getFull_name());
        look_tv.setText(orderInfoModel.getContent());
        like_tv.setText("¥" + orderInfoModel.getMoney());
        like_tv.setTextColor(changeColorUtil.color());
        money_sm_tv.setText("共一件商品,共计¥" + orderInfoModel.getMoney());
        submit_money_tv.setBackgroundColor(changeColorUtil.color());
        // Only the amount inside the font tag takes the theme colour from getColors; the "需支付"
        // prefix keeps the default text colour.
        value_money_tv.setText(Html.fromHtml("需支付 <font color='" + changeColorUtil.getColors() + "'>¥" + orderInfoModel.getMoney() + "</font>"));
        Util.newColorPic(this, wx_logo, R.drawable.icon_select_yes, changeColorUtil.color());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.zhifubao_rl:
                // Each choice tints its own logo as selected and resets the other logo's
                // background to the unselected image, so only one appears chosen.
                pay_type = "zfb";
                Util.newColorPic(this, zfb_logo, R.drawable.icon_select_yes, changeColorUtil.color());
                wx_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.weixin_rl:
                pay_type = "wx";
                Util.newColorPic(this, wx_logo, R.drawable.icon_select_yes, changeColorUtil.color());
                zfb_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.submit_money_tv:
                // Disabled so that repeated taps cannot post duplicate orders; submitWX, submit
                // and error turn it back on.
                submit_money_tv.setEnabled(false);
                new ZSCreateOrderAsyn(this).postHttp(mQueue, getIntent().getStringExtra("order_type"), getIntent().getStringExtra("sign_id"), pay_type);
                break;
        }
    }


    public void submitWX(String appid, String partnerid, String prepayid, String _package, String sign) {
        submit_money_tv.setEnabled(true);
        // The WeChat helper is created on the first payment and reused after that. new_class_id is
        // saved as "-100" before testWxPay starts the payment.
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("new_class_id", "-100");
        SPFUtile.saveSharePreferensFinals(map, this);
        payUtils.testWxPay(appid, partnerid, prepayid, _package, sign);
    }

    public void submit(String zfbInfo) {
        submit_money_tv.setEnabled(true);
        if (zhiFuBaoUtils == null) {
            // Created once with the shared request queue and "-2", then reused for later payments
            // on this screen.
            zhiFuBaoUtils = new ZhiFuBaoUtils(this,mQueue,"-2");
        }
        zhiFuBaoUtils.payV2(zfbInfo);
    }

    public void error() {
        submit_money_tv.setEnabled(true);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "zs_pay" broadcast closes the screen.
            if (intent.getAction().equals("zs_pay")) {
                finish();
            }
        }
    }
}

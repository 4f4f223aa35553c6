/*
 * Shows the checkout screen for a single shop item and starts payment for it. onCreate registers a
 * non-exported receiver for the "zs_pay" action and asks ShopOrderInfoAsyn for the order details
 * of the "book_id" extra. getValue fills the item, price and address views from a ShopPayModel and
 * records book_type and express_id. The user's choices update pay_type and express_id, and tapping
 * submit sends book id, book_type, express_id and pay_type through ShopCreateOrderAsyn. submitWX,
 * submit and error re-enable the button and start the "wx" or "zfb" payment, and a later "zs_pay"
 * broadcast opens PaySuccessActivity and closes this screen.
 */
package com.zenvafen.homeutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ShopCreateOrderAsyn;
import com.zenvafen.asyn.ShopOrderInfoAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ShopPayModel;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 提交支付信息
 *
 */
public class ShopSubmitMoneyActivity extends BaseActivity implements View.OnClickListener {
    ImageView imageView, wx_logo, zfb_logo;
    RelativeLayout zhifubao_rl, weixin_rl, relative;
    TextView value_money_tv, submit_money_tv, tv_name, tv_phone, tv_address, tv_title, tv_content, tv_money, money_sm_tv;
    Context context;
    WeiXinPayUtils payUtils;
    ZhiFuBaoUtils zhiFuBaoUtils;

    /**
     * Address id sent with the order; set by getValue or by the address picker result, and null
     * until one of them runs.
     */
    String express_id;
    /**
     * book_type stays "" if an order is submitted before getValue has run; pay_type starts as
     * "wx", matching the wx_logo tint that getValue applies.
     */
    String book_type = "", pay_type = "wx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_submit_money);
        initView();
        // context must be assigned before changeColor, which hands it to Util.newColorPicIV.
        context = this;
        changeColor();
        // Registered as RECEIVER_NOT_EXPORTED so broadcasts from other apps cannot reach it; the
        // matching unregister is in onDestroy.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zs_pay");
        ContextCompat.registerReceiver(this, myBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        ShopOrderInfoAsyn shopOrderInfoAsyn = new ShopOrderInfoAsyn(context);
        // The "book_id" extra is read again when submitting and when reloading after the address
        // screen, so the intent must keep it for the whole lifetime.
        shopOrderInfoAsyn.postHttp(mQueue, getIntent().getStringExtra("book_id"));
    }

    MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * 初始化主题颜色
     */
    public void changeColor() {
        View title_bar_layout = findViewById(R.id.title_bar_layout);
        // Skin colours come as colour strings, and Color.parseColor throws
        // IllegalArgumentException if one is malformed.
        title_bar_layout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        Util.newColorPicIV(context, iv_back, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title.setText("提交支付");
    }

    private void initView() {
        relative = (RelativeLayout) findViewById(R.id.relative);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_money = (TextView) findViewById(R.id.tv_money);
        imageView = (ImageView) findViewById(R.id.imageView);
        findViewById(R.id.ll_address).setOnClickListener(this);
    }

    /**
     * Updates each section only when its part of the model is non-null, so a model without address
     * info leaves the address views as they were.
     */
    public void getValue(ShopPayModel shopPayModel) {
        relative.setVisibility(View.VISIBLE);
        if (shopPayModel.getBookInfo() != null) {
            tv_title.setText(shopPayModel.getBookInfo().getBook_name());
            tv_content.setText(shopPayModel.getBookInfo().getBook_brief());
            tv_money.setText("¥" + shopPayModel.getBookInfo().getBook_money());
            // The stored picture path is appended to a fixed media host prefix before loading.
            ImageLoader.getInstance().displayImage("http://media.example/" + shopPayModel.getBookInfo().getBook_pic(), imageView, MyApplication.getInstance().getOptions());
            // Kept for the order request built in onClick.
            book_type = shopPayModel.getBookInfo().getBook_type();
            String maney = shopPayModel.getBookInfo().getBook_money();
            money_sm_tv.setText("共一件商品,共计¥" + maney);

            submit_money_tv.setBackgroundColor(SkinPackageUtil.getSkin_color());
            // Html.fromHtml lets only the amount take the skin colour, e.g. a price of "12.50"
            // renders "需支付 ¥12.50" with "¥12.50" coloured.
            value_money_tv.setText(Html.fromHtml("需支付" + " <font color='" + SkinPackageUtil.getSkin_colors() + "'>" + "¥" + maney + "</font>"));
        }
        if (shopPayModel.getAddressInfo() != null) {
            // The id is stored even when the name is empty; in that case the name view shows the
            // prompt to choose an address instead.
            express_id = shopPayModel.getAddressInfo().getId();
            if (TextUtils.isEmpty(shopPayModel.getAddressInfo().getName())) {
                tv_name.setText("请选择地址");
            } else {
                tv_name.setText(shopPayModel.getAddressInfo().getName());
            }
            tv_phone.setText(shopPayModel.getAddressInfo().getPhone());
            tv_address.setText(shopPayModel.getAddressInfo().getAddress());
        }


        // Marks the default "wx" option as selected once data has loaded.
        Util.newColorPic(context, wx_logo, R.drawable.icon_select_yes, SkinPackageUtil.getSkin_color());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifubao_rl:
                // Each payment branch tints its own logo and resets the other to icon_select_no,
                // so one option appears selected at a time.
                pay_type = "zfb";
                Util.newColorPic(context, zfb_logo, R.drawable.icon_select_yes, SkinPackageUtil.getSkin_color());
                wx_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.weixin_rl:
                pay_type = "wx";
                Util.newColorPic(context, wx_logo, R.drawable.icon_select_yes, SkinPackageUtil.getSkin_color());
                zfb_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.submit_money_tv:
                // Disabled to block duplicate order requests; submitWX, submit and error re-enable
                // it.
                submit_money_tv.setEnabled(false);
                ShopCreateOrderAsyn createOrderAsyn=new ShopCreateOrderAsyn(context);
                createOrderAsyn.postHttp(mQueue,getIntent().getStringExtra("book_id"),book_type,express_id,pay_type);
                break;
            case R.id.ll_address:
                // Request code 2 is the one checked in onActivityResult.
                startActivityForResult(new Intent(context, ShopAddressListActivity.class), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 means an address was picked and its extras are read from data; any other
        // result for request 2, such as 0 on back, reloads the order info from the server instead.
        if (requestCode == 2 && resultCode == 2) {

            express_id = data.getStringExtra("address_id");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            String nick_name = data.getStringExtra("nick_name");

            if (TextUtils.isEmpty(nick_name)) {
                tv_name.setText("请选择地址");
            } else {
                tv_name.setText(nick_name);
            }
            tv_phone.setText(phone);
            tv_address.setText(address);
        } else if (requestCode == 2) {
            ShopOrderInfoAsyn shopOrderInfoAsyn = new ShopOrderInfoAsyn(context);
            shopOrderInfoAsyn.postHttp(mQueue, getIntent().getStringExtra("book_id"));
        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishing after starting PaySuccessActivity keeps the user from navigating back to
            // this payment screen.
            if (intent.getAction().equals("zs_pay")) {
                startActivity(new Intent(ShopSubmitMoneyActivity.this.context, PaySuccessActivity.class));
                finish();
            }
        }

    }

    public void submitWX(String appid, String partnerid, String prepayid, String noncestr, String sign) {
        // Re-enables submit first so the user can try again after this payment attempt.
        submit_money_tv.setEnabled(true);
        // WeiXinPayUtils is created on first use and reused for later attempts.
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        HashMap<String, String> maps = new HashMap<>();
        // Stores the fixed value "-100" under "new_class_id" through SPFUtile before the payment
        // call.
        maps.put("new_class_id", "-100");
        SPFUtile.saveSharePreferensFinals(maps, context);
        payUtils.testWxPay(appid, partnerid, prepayid, noncestr, sign);
    }


    /**
     * 支付宝支付
     */
    public void submit(String orderId) {
        // ZhiFuBaoUtils is created lazily with the request queue and "-2", then reused; orderId
        // goes straight to payV2.
        submit_money_tv.setEnabled(true);
        if (zhiFuBaoUtils == null) {
            zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue, "-2");
        }
        zhiFuBaoUtils.payV2(orderId);
    }

    public void error() {
        // Only re-enables submit so the order can be sent again.
        submit_money_tv.setEnabled(true);
    }
}

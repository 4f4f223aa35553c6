/*
 * Runs a points recharge screen. onCreate binds the views, requests member info and registers a
 * receiver for the "wxpay" broadcast. getInfo shows the name, avatar and the integer part of the
 * balance, then requests the product list, which values puts into the grid. The pay button posts
 * CreateOrderAsyn with pay_type and product_id only while the agreement toggle is on. submit,
 * submitWX or error re-enable the button. A "wxpay" broadcast triggers GetMembalAsyn, and
 * getmembal shows its result. Leaving the screen returns the shown balance as extra "gold" with
 * result code 10.
 */
package com.zenvafen.homeutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.adapter.MoneyGridviewAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CreateOrderAsyn;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.GetMembalAsyn;
import com.zenvafen.asyn.RechargeProductListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.RechargeProductModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoldenricestrategyActivity extends BaseActivity implements View.OnClickListener {
    Button btn;
    TextView right_optional, tv_freegolden, tv_name, yu, tv_golden;
    CircleImageView image_tx;
    Button leftBtn;
    TextView title_text, infoe_tv, xy_text;
    RelativeLayout zhifubao_rl, weixin_rl;
    ImageView zfb_logo, wx_logo, xy_logo;
    LinearLayout xieyi_linear;
    MyGridView gridview;
    MoneyGridviewAdapter adapter;
    LinearLayout linearlayout;
    ZhiFuBaoUtils zhiFuBaoUtils;
    WeiXinPayUtils payUtils;
    /**
     * The payment channel sent with the order. It starts as "wx"; the zhifubao_rl row switches it
     * to "zfb" and weixin_rl switches it back.
     */
    String pay_type = "wx";
    /**
     * The agreement toggle. It starts true, so paying is allowed until xy_logo is tapped to clear
     * it.
     */
    boolean isFlag = true;
    /**
     * Stays "0" until values preselects the first product or a grid tap picks one, so an order
     * placed before the list loads sends "0".
     */
    String product_id = "0";
    List<RechargeProductModel> list = new ArrayList<>();
    private MyBroadcastReceiver myBroadcastReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldenricestrategy);
        initView();
        changeColor();
        new GetMemInfoasyn(this).postHttp(mQueue);
        // The receiver registered here is unregistered in onDestroy. The two calls must stay
        // paired with the same instance.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxpay");
        registerReceiver(myBroadcastReceiver, intentFilter);
    }


    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, under the same page name.
        StatService.onPageEnd(this, "充值页面");
    }

    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "充值页面");
    }

    public void changeColor() {
        RelativeLayout title_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);//标题栏
        title_layout.setBackgroundColor(changeColorUtil.color());

        // changeColor reads views bound by initView, so onCreate must keep calling initView first.
        tv_freegolden.setTextColor(changeColorUtil.color());
        xy_text.setTextColor(changeColorUtil.color());
        tv_golden.setTextColor(changeColorUtil.color());
        ChangeColorUtil.setBackColor(this, btn, DensityUtil.dip2px(this, 10), changeColorUtil.color());
        Util.newColorPic(this,xy_logo,R.drawable.xieyi_logo,changeColorUtil.color());

    }

    private void initView() {

        infoe_tv = (TextView) findViewById(R.id.infoe_tv);
        xy_text = (TextView) findViewById(R.id.xy_text);
        xy_text.setOnClickListener(this);
        yu = (TextView) findViewById(R.id.yu);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("积分充值");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_golden = (TextView) findViewById(R.id.tv_golden);
        tv_freegolden = (TextView) findViewById(R.id.tv_freegolden);
        tv_freegolden.setOnClickListener(this);
        image_tx = (CircleImageView) findViewById(R.id.image_tx);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        right_optional = (TextView) findViewById(R.id.right_optional);
        right_optional.setText("购买记录");
        right_optional.setTextSize(13);
        right_optional.setVisibility(View.VISIBLE);
        right_optional.setOnClickListener(this);
        gridview = (MyGridView) findViewById(com.jalvibex.R.id.gridview);
        gridview.setFocusable(false);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid has no items until values sets its adapter, so adapter and list are
                // already set when a tap arrives. The tap position indexes both.
                adapter.setData(i);
                product_id = list.get(i).getProduct_id();

            }
        });

        zhifubao_rl = (RelativeLayout) findViewById(R.id.zhifubao_rl);
        zhifubao_rl.setOnClickListener(this);
        weixin_rl = (RelativeLayout) findViewById(R.id.weixin_rl);
        weixin_rl.setOnClickListener(this);
        wx_logo = (ImageView) findViewById(R.id.wx_logo);
        zfb_logo = (ImageView) findViewById(R.id.zfb_logo);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
        xieyi_linear = (LinearLayout) findViewById(R.id.xieyi_linear);
        xy_logo = (ImageView) findViewById(R.id.xy_logo);
        xy_logo.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as leftBtn: the balance text trimmed, with code 10.
        // Other keys are not consumed, because the method returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("gold", tv_golden.getText().toString().trim());
            setResult(10, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (isFlag == true) {
                    // The button stays disabled until submit, submitWX or error re-enables it,
                    // which blocks duplicate orders while the request is pending.
                    btn.setEnabled(false);
                    new CreateOrderAsyn(this).postHttp(mQueue, pay_type, product_id, "1");
                } else {
                    // Shown when the agreement toggle has been cleared through xy_logo.
                    Toast.makeText(this, "请阅读并同意“金魔仆平台充值协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.leftBtn:
                Intent intent = new Intent();
                intent.putExtra("gold", tv_golden.getText().toString().trim());
                setResult(10, intent);
                finish();

                break;
            case R.id.right_optional:
                startActivity(new Intent(this, BuyMoneyListActivity.class));
                break;
            case R.id.tv_freegolden:
                startActivity(new Intent(this, GainKimmyActiyity.class));
                break;
            case R.id.weixin_rl:
                pay_type = "wx";
                zfb_logo.setBackgroundResource(R.drawable.icon_select_no);
                wx_logo.setBackgroundResource(R.drawable.icon_select_yes);
                break;
            case R.id.zhifubao_rl:
                pay_type = "zfb";
                zfb_logo.setBackgroundResource(R.drawable.icon_select_yes);
                wx_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.xy_text:
                Intent intent2 = new Intent(this, WebViewtTwoActivity.class);
                intent2.putExtra("title", "支付协议");
                // The agreement page address is built from the shared ConstGloble.url base.
                intent2.putExtra("url", ConstGloble.url + "assets/pay/payprotocol.html");
                intent2.putExtra("type", "-2");
                startActivity(intent2);
                break;
            case R.id.xy_logo:
                // Flips the agreement flag and redraws xy_logo with the matching icon, tinted with
                // the current theme colour.
                if (isFlag == true) {
                    isFlag = false;

                    Util.newColorPic(this,xy_logo,R.drawable.no_xieyi_logo,changeColorUtil.color());

                } else {
                    isFlag = true;
                    Util.newColorPic(this,xy_logo,R.drawable.xieyi_logo,changeColorUtil.color());
                }
                break;
        }

    }

    public void getInfo(GetMemInfoModel getMemInfoModel) {
        tv_name.setText("账户：" + getMemInfoModel.getMemname());
        // An empty avatar path falls back to the bundled default picture instead of requesting the
        // image host.
        if (!TextUtils.isEmpty(getMemInfoModel.getFilepath())) {
            ImageLoader.getInstance().displayImage("http://images.example/" + getMemInfoModel.getFilepath(), image_tx, MyApplication.getInstance().getOptions(), null);
        } else {
            image_tx.setImageResource(R.drawable.moren_touxiang);
        }
        if (!TextUtils.isEmpty(getMemInfoModel.getMembal())) {
            String membal = getMemInfoModel.getMembal();
            // For example, "123.45" has dot 3 and shows "123"; "80" has no dot (-1) and shows as
            // is. An empty balance leaves the previous text untouched.
            int dot = membal.indexOf(".");
            // show only the integer part of the balance
            tv_golden.setText((dot >= 0 ? membal.substring(0, dot) : membal) + "");
        }
        linearlayout.setVisibility(View.VISIBLE);
        tv_freegolden.setVisibility(View.VISIBLE);
        // The product list is requested only after member info arrives, so the two requests run in
        // sequence.
        new RechargeProductListasyn(this).postHttp(mQueue);
    }

    /**
     * Replaces the product list and adapter on each call. It preselects the first product, while
     * an empty list leaves product_id unchanged.
     */
    public void values(List<RechargeProductModel> list, String infoe) {

        if (list.size() > 0) {
            product_id = list.get(0).getProduct_id();
        }
        this.list = list;
        adapter = new MoneyGridviewAdapter(this, list);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        infoe_tv.setText(infoe);
    }


    public void submit(String info) {

        btn.setEnabled(true);
        if (zhiFuBaoUtils == null) {
            // The helper is created on the first payment and reused for later ones.
            zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue, "-1");
        }
        zhiFuBaoUtils.payV2(info);
    }

    public void error() {
        btn.setEnabled(true);
    }


    public void getmembal(String membal) {//支付成功 要求刷金米仓金额（刷新）
        // Sets the text as given, without the integer-part trimming that getInfo applies.
        tv_golden.setText(membal);
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    public void submitWX(String appId, String partnerId, String prepayId, String nonceStr, String sign) {
        btn.setEnabled(true);
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        // Stores an empty new_class_id in shared preferences before the payment call is made.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("new_class_id", "");//最后加载的课堂id
        SPFUtile.saveSharePreferensFinals(map, this);
        payUtils.testWxPay(appId, partnerId, prepayId, nonceStr, sign);

    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "wxpay" action refreshes the balance, through GetMembalAsyn bound to the
            // outer activity.
            if (intent.getAction().equals("wxpay")) {
                new GetMembalAsyn(GoldenricestrategyActivity.this).postHttp(mQueue);
            }
        }
    }

}

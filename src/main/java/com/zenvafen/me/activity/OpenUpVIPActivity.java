/*
 * Membership purchase page: it loads the package list from VIP_PRODUCT, shows the user's status,
 * and lets the user pick a package and a pay type before creating an order. setContent stores the
 * list in mResultBeans, and grid taps and clicks then update the shared product_id and pay_type.
 * pay() posts both values to createOrder and hands the reply to the "wx" or "zfb" pay helper. A
 * "wxpay" broadcast, caught by a receiver registered in onCreate and released in onDestroy, calls
 * success(), which restarts MainActivity in a cleared task.
 */
package com.zenvafen.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseAppCompatActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.homeutil.WeiXinPayUtils;
import com.zenvafen.homeutil.ZhiFuBaoUtils;
import com.zenvafen.me.adapter.OpenUpVIPGridAdapter;
import com.zenvafen.me.bean.CreateOrderBean;
import com.zenvafen.me.bean.OpenUpVIPBean;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class OpenUpVIPActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @BindView(R.id.civ_me_portrait)
    CircleImageView civMePortrait;
    @BindView(R.id.tv_open_up_name)
    TextView tvOpenUpName;
    @BindView(R.id.tv_open_up_vip_state)
    TextView tvOpenUpVipState;
    @BindView(R.id.lv_open_up_package)
    LinearLayout lvOpenUpPackage;
    @BindView(R.id.lv_open_up_agreement)
    LinearLayout lvOpenUpAgreement;
    @BindView(R.id.lv_open_up_payment)
    LinearLayout lvOpenUpPayment;
    @BindView(R.id.lv_open_up_pay)
    LinearLayout lvOpenUpPay;
    @BindView(R.id.weixin_rl)
    RelativeLayout weixinRl;
    @BindView(R.id.zhifubao_rl)
    RelativeLayout zhifubaoRl;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.gv_open_up_package)
    GridView gvOpenUpPackage;
    @BindView(R.id.tv_open_up_card_rmb)
    TextView tvOpenUpCardRmb;
    @BindView(R.id.tv_open_up_card_rmb_cost)
    TextView tvOpenUpCardRmbCost;
    @BindView(R.id.tv_open_up_card_time)
    TextView tvOpenUpCardTime;
    @BindView(R.id.tv_open_up_pay_cost)
    TextView tvOpenUpPayCost;
    @BindView(R.id.tv_open_up_agreement_txt)
    TextView tvOpenUpAgreementTxt;
    @BindView(R.id.tv_open_up_hint_txt)
    TextView tvOpenUpHintTxt;
    @BindView(R.id.tv_open_up_pay_btn)
    TextView tvOpenUpPayBtn;
    @BindView(R.id.iv_open_up_wx)
    ImageView ivOpenUpWx;
    @BindView(R.id.iv_open_up_zfb)
    ImageView ivOpenUpZfb;
    @BindView(R.id.cb_open_up_agreement)
    CheckBox cbOpenUpAgreement;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    /**
     * Empty until setContent sets it to "wx". The pay buttons switch it between "wx" and "zfb",
     * and pay() acts on the order reply only for those two values.
     */
    String pay_type = "";
    /**
     * Gates pay(); the agreement checkbox listener keeps it in step with the box.
     */
    boolean isRead = true;
    Context mContext;
    List<OpenUpVIPBean.ResultBean> mResultBeans;
    OpenUpVIPGridAdapter mAdapter;
    Gson mGson;
    /**
     * Stays 0 until setContent or a grid tap sets it, and it is sent to createOrder as a decimal
     * string.
     */
    int product_id = 0;
    private MyBroadcastReceiver myBroadcastReceiver;
    WeiXinPayUtils payUtils;
    ZhiFuBaoUtils zhiFuBaoUtils;

    /**
     * Read once from the "fromMe" extra, defaulting to false, and used only to choose the
     * VIPReturn extra in success().
     */
    boolean isFromMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_up_vip);
        // Must run after setContentView, because it looks the @BindView fields up in the inflated
        // layout; any use of those fields before this line sees null.
        ButterKnife.bind(this);
        mContext = this;
        mGson = new Gson();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxpay");
        // From Android 13 on, a receiver registered in code must state whether other apps may send
        // to it, and RECEIVER_NOT_EXPORTED keeps "wxpay" closed to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }

        isFromMe = getIntent().getBooleanExtra("fromMe",false);

        // initView only attaches listeners. The grid listener relies on mAdapter and mResultBeans,
        // which setContent fills, and until then the grid has no items to tap.
        initView();
        initData();
    }



    private void initView() {
        tvTitle.setText("会员中心");
        cbOpenUpAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Besides setting isRead, this greys the agreement text when the box is unchecked
                // as a visual cue.
                if (b) {
                    isRead = true;
                    tvOpenUpAgreementTxt.setTextColor(getResources().getColor(com.jalvibex.R.color.darkgray));
                } else {
                    isRead = false;
                    tvOpenUpAgreementTxt.setTextColor(getResources().getColor(R.color.nine_six));
                }
            }
        });
        gvOpenUpPackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mResultBeans directly, which works because the adapter was
                // built on that same list.
                mAdapter.setData(position);
                product_id = mResultBeans.get(position).getProduct_id();
                setCard(position);
                // setCard updates the card price, and this line shows the same price in the pay
                // bar.
                tvOpenUpPayCost.setText("" + mResultBeans.get(position).getP_money());
            }
        });
    }

    private void initData() {
        // The loading dialog is dismissed in both onError and onResponse, so every outcome closes
        // it.
        DensityUtil.showDialogStyle(mContext);
        OkHttpUtils
                .post()
                .url(ConstGloble.VIP_PRODUCT)
                .headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))//token
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DensityUtil.dismissDialog();
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DensityUtil.dismissDialog();

                        OpenUpVIPBean openUpVIPBean = mGson.fromJson(response, OpenUpVIPBean.class);
                        // "0" is the only code treated as success; any other code shows returnmsg
                        // in a toast.
                        if (openUpVIPBean.getReturncode().equals("0")) {
                            // If filling the views throws, for example an
                            // IndexOutOfBoundsException from an empty result list, the exception
                            // is logged and the rest of setContent is skipped.
                            try {
                                setContent(openUpVIPBean);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(mContext, openUpVIPBean.getReturnmsg());
                        }
                    }
                });

    }




    @Override
    protected void onResume() {
        super.onResume();
    }





    /**
     * Always sets the card price. Only positions 0, 1 and 2 also load pic_url, after a fixed base
     * address, into the top image and set type_notice, so for a fourth package only the price
     * changes.
     */
    private void setCard(int position) {
        tvOpenUpCardRmbCost.setText("" + mResultBeans.get(position).getP_money());
        mResultBeans.get(position).getP_name();
        if(position==0){
            ImageLoader.getInstance().displayImage("http://cdn.example/"+mResultBeans.get(position).getPic_url(),iv_top_bg,MyApplication.getInstance().getOptions());
            tvOpenUpCardTime.setText(mResultBeans.get(position).getType_notice());
        }else if(position==1){
            ImageLoader.getInstance().displayImage("http://cdn.example/"+mResultBeans.get(position).getPic_url(),iv_top_bg,MyApplication.getInstance().getOptions());
            tvOpenUpCardTime.setText(mResultBeans.get(position).getType_notice());
        }else if(position==2){
            ImageLoader.getInstance().displayImage("http://cdn.example/"+mResultBeans.get(position).getPic_url(),iv_top_bg,MyApplication.getInstance().getOptions());
            tvOpenUpCardTime.setText(mResultBeans.get(position).getType_notice());
        }

    }

    /**
     * Shows the user's details and package list and selects the first package and "wx" by default.
     * The grid adapter is created only at the end of this method.
     */
    private void setContent(OpenUpVIPBean openUpVIPBean) {
        mResultBeans = openUpVIPBean.getResult();
        // The portrait is loaded only when filepath is non-empty, and Picasso falls back to
        // moren_touxiang if the load fails.
        if (!TextUtils.isEmpty(openUpVIPBean.getFilepath())) {
            Picasso.with(mContext)
                    .load(openUpVIPBean.getFilepath())
                    .error(R.drawable.moren_touxiang)
                    .into(civMePortrait);
        }
        tvOpenUpName.setText(openUpVIPBean.getName());
        // Reads index 0 before any size check, so an empty list throws here; the try in initData
        // catches it.
        tvOpenUpCardRmbCost.setText("" + mResultBeans.get(0).getP_money());
        tvOpenUpPayCost.setText("" + mResultBeans.get(0).getP_money());
        tvOpenUpCardTime.setText(mResultBeans.get(0).getType_notice());
        pay_type = "wx";
        product_id = mResultBeans.get(0).getProduct_id();
        setCard(0);
        // When is_vip is 0, the page shows a "not yet a VIP" status and an "open now" button.
        // Otherwise it shows vip_time and a "renew now" button.
        if (openUpVIPBean.getIs_vip() == 0) {
            tvOpenUpVipState.setText("您暂未开通VIP");
            tvOpenUpPayBtn.setText("立即开通");
        } else {
            tvOpenUpVipState.setText(openUpVIPBean.getVip_time());
            tvOpenUpPayBtn.setText("立即续费");
        }

        // When vip_forever is 1, the package, agreement, payment and pay sections are hidden, so
        // no purchase is possible, and a lifetime-member status is shown. setCard(2) reads the
        // third package, so with fewer than three packages it throws and setContent stops here.
        if(openUpVIPBean.getVip_forever()==1){
            lvOpenUpPackage.setVisibility(View.GONE);
            lvOpenUpAgreement.setVisibility(View.GONE);
            lvOpenUpPayment.setVisibility(View.GONE);
            lvOpenUpPay.setVisibility(View.GONE);
            tvOpenUpVipState.setText("您已开通终身会员");
            setCard(2);
        }else{
            lvOpenUpPackage.setVisibility(View.VISIBLE);
            lvOpenUpAgreement.setVisibility(View.VISIBLE);
            lvOpenUpPayment.setVisibility(View.VISIBLE);
            lvOpenUpPay.setVisibility(View.VISIBLE);
        }

        tvOpenUpHintTxt.setText(openUpVIPBean.getNotes());

        if (mResultBeans.size() > 0) {
            product_id = mResultBeans.get(0).getProduct_id();
        }

        // The adapter wraps the same mResultBeans list, which keeps grid positions and list
        // indexes aligned for the item listener.
        mAdapter = new OpenUpVIPGridAdapter(this, mResultBeans);
        gvOpenUpPackage.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The Back key does the same as btn_back: it returns result code 10 with "gold" set to "0" and
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("gold", "0");
            setResult(10, intent);
            finish();
        }
        return false;
    }

    @OnClick({R.id.lv_open_up_pay, R.id.weixin_rl, R.id.zhifubao_rl, R.id.btn_back, R.id.tv_open_up_agreement_txt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                Intent intent1 = new Intent();
                intent1.putExtra("gold", "0");
                setResult(10, intent1);
                finish();
                break;
            case R.id.lv_open_up_pay:
                // An order is placed only while the agreement box is checked; otherwise a toast
                // asks the user to read and accept the agreement.
                if (isRead) {
                    pay();
                } else {
                    Toast.makeText(this, "请阅读并同意“示例平台会员开通协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_open_up_agreement_txt:
                // Opens the agreement page, built from ConstGloble.url, in WebViewtTwoActivity
                // with type "-2".
                Intent intent = new Intent(this, WebViewtTwoActivity.class);
                intent.putExtra("title", "示例平台会员开通协议");
                intent.putExtra("url", ConstGloble.url + "assets/pay/vippayprotocol.html");
                intent.putExtra("type", "-2");
                startActivity(intent);
                break;
            case R.id.weixin_rl:
                // Swaps the checked icon to the chosen pay method so the UI matches pay_type.
                pay_type = "wx";
                ivOpenUpWx.setBackgroundResource(R.drawable.img_open_up_payment_checked);
                ivOpenUpZfb.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.zhifubao_rl:
                pay_type = "zfb";
                ivOpenUpZfb.setBackgroundResource(R.drawable.img_open_up_payment_checked);
                ivOpenUpWx.setBackgroundResource(R.drawable.icon_select_no);
                break;
        }
    }

    /**
     * Posts the token, pay_type, product_id and business_type "3" to createOrder, and the reply
     * decides which pay helper runs.
     */
    private void pay() {

        DensityUtil.showDialogStyle(mContext);
        OkHttpUtils
                .post()
                .url(ConstGloble.createOrder)
                .headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))//token
                .addParams("pay_type", pay_type)
                .addParams("product_id", product_id + "")
                .addParams("business_type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DensityUtil.dismissDialog();
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DensityUtil.dismissDialog();

                        CreateOrderBean createOrderBean = mGson.fromJson(response, CreateOrderBean.class);
                        if (createOrderBean.getReturncode().equals("0")) {
                            // An empty pay_type matches neither branch, so the order reply is then
                            // dropped with no message.
                            if (pay_type.equals("wx")) {
                                submitWX(createOrderBean.getPartnerid(),
                                        createOrderBean.getNoncestr(),
                                        createOrderBean.getTimestamp(),
                                        createOrderBean.getPrepayid(),
                                        createOrderBean.getSign());
                            } else if (pay_type.equals("zfb")) {
                                submitZFB(createOrderBean.getOrderInfo());
                            }

                        } else {
                            ToastUtils.show(mContext, createOrderBean.getReturnmsg());
                        }
                    }
                });


    }

    /**
     * Creates the helper once, passing this activity, mQueue and "-1", and reuses it on later
     * payments.
     */
    public void submitZFB(String orderinfo) {//支付宝
        if (zhiFuBaoUtils == null) {
            zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue, "-1");
        }
        zhiFuBaoUtils.payV2(orderinfo);
    }

    public void submitWX(String partnerid, String noncestr, String timestamp, String prepayid, String sign) {

        // Created on first use and reused afterwards.
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        // Stores new_class_id as an empty string in shared preferences before the pay call starts.
        HashMap<String, String> map = new HashMap<>();
        map.put("new_class_id", "");
        SPFUtile.saveSharePreferensFinals(map, this);
        payUtils.testWxPay(partnerid, noncestr, timestamp, prepayid, sign);
    }

    /**
     * The jsonObject argument is not read. NEW_TASK together with CLEAR_TASK clears the whole
     * task, including this page, before MainActivity starts. The VIPReturn extra tells
     * MainActivity whether the user came from "me" or from somewhere else.
     */
    public void success(JSONObject jsonObject) {
        ToastUtils.show(mContext, "开通会员成功！");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isFromMe) {
            intent.putExtra("VIPReturn", "me");
        } else {
            intent.putExtra("VIPReturn", "else");
        }
        startActivity(intent);
    }

    /**
     * Handles the "wxpay" broadcast that this page waits for after a "wx" payment.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "wxpay" broadcast counts as success; an empty JSONObject is passed because
            // success() ignores its argument.
            if (intent.getAction().equals("wxpay")) {
                JSONObject obj = new JSONObject();
                success(obj);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity and leak it.
        unregisterReceiver(myBroadcastReceiver);
    }
}

/*
 * Shows the VIP upgrade products for the `info_id` passed in the intent and lets the user pick one
 * product and a payment method, WeChat or Alipay. The list is filled by `getValue` from the
 * `VipInfoBean` that the order-info request started in `onCreate` produces. Tapping submit sends a
 * create-order request with the applicant details taken from the intent. `submitWX` and `submit`
 * then launch the matching payment SDK helper, and `error` just restores the button. A local
 * `zs_pay` broadcast closes the screen.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.bean.VipInfoBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.homeutil.WeiXinPayUtils;
import com.zenvafen.homeutil.ZhiFuBaoUtils;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.net.VipCreateOrderAsyn;
import com.net.VipOrderInfoAsyn;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Selection state is held in `selectPosition`, `pay_type` and `detail_id`, and is shared between
 * the list click handler, `getValue`, `onClick` and the adapter's row rendering.
 */
public class VipSubmitMoneyActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    //VIP升级详情id
    String info_id;
    ImageView leftBtn;
    TextView title;
    TextView money_sm_tv;
    TextView value_money_tv;
    //微信图标
    ImageView wx_logo;
    //支付宝图标
    ImageView zfb_logo;
    ListView listView;
    ListAdapter adapter;
    /**
     * -1 means no product is chosen, and the submit branch in `onClick` does nothing until this
     * becomes a valid list index.
     */
    int selectPosition = -1;
    //支付方式
    String pay_type = "wx";
    TextView submit_money_tv;
    RelativeLayout relative;
    WeiXinPayUtils payUtils;
    ZhiFuBaoUtils zhiFuBaoUtils;
    MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Set whenever a product is chosen, but `onClick` reads the detail id straight from the
     * adapter list rather than from this field.
     */
    String detail_id;
    //姓名
    String name;
    //院校
    String school;
    //工作年限
    String work;
    String phone;
    RelativeLayout zhifubao_rl;
    RelativeLayout weixin_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_submit_money);
        context = this;
        info_id = getIntent().getStringExtra("info_id");
        name = getIntent().getStringExtra("name");
        school = getIntent().getStringExtra("school");
        work = getIntent().getStringExtra("work");
        phone = getIntent().getStringExtra("phone");
        initView();
        changeColor();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("zs_pay");
        // From API 33 on, a receiver registered at runtime must declare whether it is exported;
        // `RECEIVER_NOT_EXPORTED` keeps broadcasts from other apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }
        // Runs after `initView` because `getValue` writes into `relative`, `adapter` and the text
        // views that `initView` sets up.
        new VipOrderInfoAsyn(context).postHttp(mQueue, info_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the `registerReceiver` in `onCreate`; skipping it would leak the receiver past
        // the activity's life.
        unregisterReceiver(myBroadcastReceiver);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        // `title` is the same view as `title_text`, so this overrides the font colour set one line
        // earlier and the title ends up in the skin colour.
        title.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    private void initView() {
        relative = findViewById(R.id.relative);
        title = findViewById(R.id.title_text);
        title.setText("提交支付");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        money_sm_tv = findViewById(R.id.money_sm_tv);
        zhifubao_rl = findViewById(R.id.zhifubao_rl);
        zhifubao_rl.setOnClickListener(this);
        weixin_rl = findViewById(R.id.weixin_rl);
        weixin_rl.setOnClickListener(this);
        wx_logo = findViewById(R.id.wx_logo);
        zfb_logo = findViewById(R.id.zfb_logo);
        value_money_tv = findViewById(R.id.value_money_tv);
        submit_money_tv = findViewById(R.id.submit_money_tv);
        submit_money_tv.setOnClickListener(this);
        listView = findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws the list so `getView` moves the raised elevation to the tapped row, then
                // repeats the summary logic from `getValue` for the new product.
                selectPosition = position;
                adapter.notifyDataSetChanged();
                detail_id = adapter.getDataList().get(selectPosition).getDetail_id();
                String value = adapter.getDataList().get(selectPosition).getMoney();
                money_sm_tv.setText("您已选择" + adapter.getDataList().get(selectPosition).getDetail_name() + ",共计¥" + value);
                submit_money_tv.setBackgroundColor(SkinPackageUtil.getSkin_color());
                // The amount is wrapped in a font tag with the skin colour string, so only the
                // price part is tinted, for example "需支付 ¥99" with just "¥99" coloured.
                value_money_tv.setText(Html.fromHtml("需支付 <font color='" + SkinPackageUtil.getSkin_colors() + "'>¥" + value + "</font>"));
            }
        });
    }

    public void getValue(VipInfoBean bean) {
        relative.setVisibility(View.VISIBLE);
        // A null or empty product list leaves `selectPosition` at -1, so the summary texts stay as
        // they were and submit stays inert, though the panel is still made visible.
        if (bean.getProduct() != null && bean.getProduct().size() > 0) {
            //默认选择第一个
            selectPosition = 0;
            adapter.setDataList(bean.getProduct());
            detail_id = adapter.getDataList().get(selectPosition).getDetail_id();
            String value = adapter.getDataList().get(selectPosition).getMoney();
            money_sm_tv.setText("您已选择" + adapter.getDataList().get(selectPosition).getDetail_name() + ",共计¥" + value);
            submit_money_tv.setBackgroundColor(SkinPackageUtil.getSkin_color());
            value_money_tv.setText(Html.fromHtml("需支付 <font color='" + SkinPackageUtil.getSkin_colors() + "'>¥" + value + "</font>"));
        }
        // Highlights the WeChat icon to match the default `pay_type` of "wx" set on the field.
        Util.newColorPic(context, wx_logo, R.drawable.icon_select_yes, SkinPackageUtil.getSkin_color());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.zhifubao_rl:
                // Switching method only swaps the two icons' highlight; the chosen product and
                // amount are unchanged.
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
                if (selectPosition != -1) {
                    // Disabled so repeated taps cannot create duplicate orders; only `submitWX`,
                    // `submit` or `error` turn it back on.
                    submit_money_tv.setEnabled(false);
                    new VipCreateOrderAsyn(context).postHttp(mQueue, pay_type, adapter.getDataList().get(selectPosition).getDetail_id(), name, school, work, phone);
                }
                break;
        }
    }

    /**
     * Takes the WeChat prepay fields from the created order and starts the WeChat payment through
     * a helper that is created on first use and then reused.
     */
    public void submitWX(String appid, String partnerid, String prepayid, String noncestr, String sign) {
        submit_money_tv.setEnabled(true);
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        HashMap<String, String> user_map = new HashMap<>();
        // Stores "-100" under `new_class_id` in the shared preferences before the payment starts,
        // so whatever later reads that key sees it.
        user_map.put("new_class_id", "-100");
        SPFUtile.saveSharePreferensFinals(user_map, context);
        payUtils.testWxPay(appid, partnerid, prepayid, noncestr, sign);
    }

    /**
     * Receives the Alipay order string and passes it to `payV2` on a lazily built `ZhiFuBaoUtils`,
     * which is created with the request queue and "-2".
     */
    public void submit(String data) {
        submit_money_tv.setEnabled(true);
        if (zhiFuBaoUtils == null) {
            zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue, "-2");
        }
        zhiFuBaoUtils.payV2(data);
    }

    public void error() {
        submit_money_tv.setEnabled(true);
    }

    /**
     * Renders the product rows from `dataList`; the row whose index equals the activity's
     * `selectPosition` is drawn raised.
     */
    class ListAdapter extends BaseAdapter {
        List<VipInfoBean.ProductBean> dataList = new ArrayList<>();

        public void setDataList(List<VipInfoBean.ProductBean> dataList) {
            // Keeps the caller's list reference instead of a copy, so later changes to the bean's
            // product list show up here after the next refresh.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<VipInfoBean.ProductBean> getDataList() {
            return dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the layout params on the item's root are not
                // applied from the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cert_submit_money, null);
                holder.image_iv = convertView.findViewById(R.id.image_iv);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
                holder.tv_old_money = convertView.findViewById(R.id.tv_old_money);
                holder.root_layout = convertView.findViewById(R.id.root_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VipInfoBean.ProductBean bean = dataList.get(position);
            ImageLoader.getInstance().displayImage(bean.getPic_path(), holder.image_iv, MyApplication.getInstance().getOptions(), null);
            holder.tv_title.setText(bean.getDetail_name());
            holder.tv_money.setText("¥" + bean.getMoney());
            holder.tv_money.setTextColor(SkinPackageUtil.getSkin_color());
            holder.tv_old_money.setText("原价:¥" + bean.getD_money());
            // The selected row gets a 5dp elevation, converted to pixels, and every other row is
            // reset to 0, because recycled views keep their old elevation. Elevation only exists
            // from Lollipop on.
            if (selectPosition == position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.root_layout.setElevation(DensityUtil.dip2px(context, 5));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.root_layout.setElevation(0);
                }
            }
            return convertView;
        }
    }

    class ViewHolder {
        ImageView image_iv;
        TextView tv_title;
        TextView tv_money;
        TextView tv_old_money;
        RelativeLayout root_layout;
    }

    /**
     * Listens only for the "zs_pay" action that `onCreate` registers and closes this payment
     * screen when it arrives.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("zs_pay")) {
                finish();
            }
        }
    }

}

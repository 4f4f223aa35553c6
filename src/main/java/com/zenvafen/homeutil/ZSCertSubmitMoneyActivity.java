/*
 * Lets the user pick a certificate product and pay for it by one of two payment types. onCreate
 * registers a receiver for the "zs_pay" broadcast and requests the product list. getValue fills
 * the list and preselects the first item, and row taps change the selection together with cert_id,
 * class_id and the price texts. The submit button sends ZSCreateOrderAsyn with the chosen cert_id
 * and pay_type, then stays disabled until submitWX, submit or error is called. When "zs_pay"
 * arrives, the selection is saved to shared preferences and the screen closes.
 */
package com.zenvafen.homeutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCertOrderInfoAsyn;
import com.zenvafen.asyn.ZSCreateOrderAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSCertOrderInfoModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:证书提交支付
 */

public class ZSCertSubmitMoneyActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private Button leftBtn;
    RelativeLayout relative;
    ListView listView;
    ListAdapter adapter;
    TextView value_money_tv;
    TextView money_sm_tv;
    /**
     * Index of the chosen product in the adapter's list. A value of -1 means nothing is chosen and
     * blocks submitting. ListAdapter compares each row against it to raise the chosen one.
     */
    int selectPosition = -1;
    Context context;
    /**
     * class_id and cert_id are always set together from the selected product and are written out
     * by SaveCertId when the payment broadcast arrives.
     */
    String class_id = "";
    String cert_id = "";
    TextView submit_money_tv;
    RelativeLayout zhifubao_rl;
    RelativeLayout weixin_rl;
    ImageView wx_logo;
    ImageView zfb_logo;
    MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Holds either "wx" or "zfb" and is switched by the two payment rows. "wx" is the default, and
     * getValue marks its icon to match.
     */
    String pay_type = "wx";
    ZhiFuBaoUtils zhiFuBaoUtils;
    WeiXinPayUtils payUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_cert_submit_money);
        initView();
        // context is assigned after initView. ListAdapter only reads it in getView, which has no
        // rows to draw until data arrives. The request below also uses it.
        context = this;
        changeColor();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter ii = new IntentFilter();
        ii.addAction("zs_pay");
        // Registered here and unregistered in onDestroy, so the receiver lives only as long as the
        // activity.
        registerReceiver(myBroadcastReceiver, ii);
        new ZSCertOrderInfoAsyn(context).postHttp(mQueue, getIntent().getStringExtra("cert_type"));
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The selection is stored before finishing so that it remains available after this
            // screen closes.
            if (intent.getAction().equals("zs_pay")) {
                SaveCertId();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        relative = (RelativeLayout) findViewById(R.id.relative);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("提交支付");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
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
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row selects it: the adapter redraws to move the raised row, and
                // cert_id, class_id and both price texts switch to that product. For example,
                // tapping the third row whose money is "199" sets selectPosition to 2 and shows
                // ¥199.
                selectPosition = position;
                adapter.notifyDataSetChanged();
                cert_id = adapter.getDataList().get(selectPosition).getCert_id();
                class_id = adapter.getDataList().get(selectPosition).getClass_id();
                String moneySelect = adapter.getDataList().get(selectPosition).getMoney();
                money_sm_tv.setText("您已选择" + adapter.getDataList().get(selectPosition).getFull_name() + ",共计¥" + moneySelect);
                submit_money_tv.setBackgroundColor(changeColorUtil.color());
                // Html.fromHtml wraps only the price in a font tag, so the price alone takes the
                // color string returned by getColors.
                value_money_tv.setText(Html.fromHtml("需支付 <font color='" + changeColorUtil.getColors() + "'>¥" + moneySelect + "</font>"));
            }
        });
    }

    private void SaveCertId() {
        Map<String, String> map = new HashMap<>();
        map.put("cert_id_upgrade", cert_id);
        map.put("class_id_upgrade", class_id);
        SPFUtile.saveSharePreferensFinals(map, context);
    }

    /**
     * Shows the content and, when products exist, preselects the first one in the same way a row
     * tap would. With a null or empty product list, the selection stays at -1 and submit does
     * nothing. In both cases wx_logo is marked as chosen.
     */
    public void getValue(ZSCertOrderInfoModel model) {
        relative.setVisibility(View.VISIBLE);
        if (model.getProduct() != null && model.getProduct().size() > 0) {
            selectPosition = 0;
            adapter.setDataList(model.getProduct());
            cert_id = adapter.getDataList().get(selectPosition).getCert_id();
            class_id = adapter.getDataList().get(selectPosition).getClass_id();
            String moneySelect = adapter.getDataList().get(selectPosition).getMoney();
            money_sm_tv.setText("您已选择" + adapter.getDataList().get(selectPosition).getFull_name() + ",共计¥" + moneySelect);
            submit_money_tv.setBackgroundColor(changeColorUtil.color());
            value_money_tv.setText(Html.fromHtml("需支付 <font color='" + changeColorUtil.getColors() + "'>¥" + moneySelect + "</font>"));
        }
        Util.newColorPic(context, wx_logo, R.drawable.icon_select_yes, changeColorUtil.color());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            // Each payment row marks its own icon in the theme color and clears the other one, so
            // only one of the two appears chosen.
            case R.id.weixin_rl:
                pay_type = "wx";
                Util.newColorPic(context, wx_logo, R.drawable.icon_select_yes, changeColorUtil.color());
                zfb_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.zhifubao_rl:
                pay_type = "zfb";
                Util.newColorPic(context, zfb_logo, R.drawable.icon_select_yes, changeColorUtil.color());
                wx_logo.setBackgroundResource(R.drawable.icon_select_no);
                break;
            case R.id.submit_money_tv:
                if (selectPosition != -1) {
                    // The button stays disabled until submitWX, submit or error re-enables it, so
                    // repeated taps cannot send further orders while one is pending. The order
                    // type comes from the caller's order_type extra.
                    submit_money_tv.setEnabled(false);
                    new ZSCreateOrderAsyn(context).postHttp(mQueue, getIntent().getStringExtra("order_type"), adapter.getDataList().get(selectPosition).getCert_id(), pay_type);
                }
                break;
        }
    }

    /**
     * Holds the product rows. setDataList swaps in the given list and redraws, and the activity
     * uses getDataList to map selectPosition back to a product.
     */
    class ListAdapter extends BaseAdapter {
        List<ZSCertOrderInfoModel.ProductBean> dataList = new ArrayList<>();

        public void setDataList(List<ZSCertOrderInfoModel.ProductBean> dataList) {
            this.dataList = dataList;
            this.notifyDataSetChanged();
        }

        public List<ZSCertOrderInfoModel.ProductBean> getDataList() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled. A new view gets a ViewHolder stored as its tag, and a
            // recycled view reuses that holder, so the findViewById lookups run once per row view.
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_cert_submit_money, null);
                holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                holder.tv_old_money = (TextView) view.findViewById(R.id.tv_old_money);
                holder.root_layout = (RelativeLayout) view.findViewById(R.id.root_layout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ZSCertOrderInfoModel.ProductBean model = dataList.get(position);
            ImageLoader.getInstance().displayImage(model.getCert_pic(), holder.image_iv, MyApplication.getInstance().getOptions(), null);
            holder.tv_title.setText(model.getFull_name());
            holder.tv_money.setText("¥" + model.getMoney());
            holder.tv_money.setTextColor(changeColorUtil.color());
            holder.tv_old_money.setText("原价:¥" + model.getTrain_money());
            // The chosen row is raised by 5dp of elevation and every other row is reset to 0.
            // Elevation exists only from API 21, so older devices show no mark for the selection.
            if (selectPosition == position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.root_layout.setElevation(DensityUtil.dip2px(context, 5.0F));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.root_layout.setElevation(0);
                }
            }
            return view;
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
     * Re-enables submit and creates WeiXinPayUtils on first use, then reuses it. It saves "-100"
     * under new_class_id in shared preferences and then hands the payment fields to testWxPay.
     */
    public void submitWX(String appIdWX, String partnerId, String prepayId, String noncestr, String signWX) {
        submit_money_tv.setEnabled(true);
        if (payUtils == null) {
            payUtils = new WeiXinPayUtils(this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("new_class_id", "-100");
        SPFUtile.saveSharePreferensFinals(map, context);
        payUtils.testWxPay(appIdWX, partnerId, prepayId, noncestr, signWX);
    }

    /**
     * Re-enables submit and passes the order info string to ZhiFuBaoUtils.payV2. The helper is
     * created once, with mQueue and "-2", and reused after that.
     */
    public void submit(final String info) {
        submit_money_tv.setEnabled(true);
        if (zhiFuBaoUtils == null) {
            zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue, "-2");
        }
        zhiFuBaoUtils.payV2(info);
    }

    /**
     * Only re-enables submit, so another order can be sent.
     */
    public void error() {
        submit_money_tv.setEnabled(true);
    }
}

/*
 * Shows one order. onCreate reads bus_type and payment_id from the launching Intent, finds the
 * views, applies the SkinPackageUtil colors and sends an OrderDetailsAsyn request. getValue fills
 * the screen from an OrderDetailsModel and picks one of two layouts by bus_type. A bus_type of 1
 * or 2 shows ll_top2 with the book name, image and a fixed quantity. Any other value shows ll_top
 * with image, name, brief and price, plus a shipping block. The copy button puts the shown
 * tracking number on the clipboard.
 */
package com.zenvafen.homeutil;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.OrderDetailsAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.OrderDetailsModel;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Assigned in onCreate after initView but before changeColor, which passes it to
     * Util.newColorPicIV; the copy listener reads it only when tapped.
     */
    Context context;

    TextView tv_address;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_no;
    TextView tv_title;
    TextView tv_content;
    TextView tv_money;
    TextView tv_title2;
    TextView tv_content2;
    ImageView imageView;
    ImageView imageView2;
    String bus_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        bus_type = getIntent().getStringExtra("bus_type");
        initView();
        context = this;
        changeColor();
        // Sends the payment_id extra along with bus_type, using the inherited mQueue.
        new OrderDetailsAsyn(context).postHttp(mQueue, getIntent().getStringExtra("payment_id"), bus_type);
    }

    public void changeColor() {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so these
        // skin values must be valid color strings.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView textView = findViewById(butterknife.R.id.title);
        textView.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        textView.setText("订单详情");
        TextView tv_1 = findViewById(R.id.tv_1);
        tv_1.setTextColor(SkinPackageUtil.getSkin_color());
        TextView tv_2 = findViewById(R.id.tv_2);
        tv_2.setTextColor(SkinPackageUtil.getSkin_color());
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name = findViewById(R.id.tv_name);
        tv_no = findViewById(R.id.tv_no);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_money = findViewById(R.id.tv_money);
        imageView = findViewById(R.id.imageView);

        tv_title2 = findViewById(R.id.tv_title2);
        tv_content2 = findViewById(R.id.tv_content2);
        imageView2 = findViewById(R.id.imageView2);

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever tv_no shows; getValue fills it only when a tracking number
                // exists, and otherwise the layout's own text is copied.
                clipboardManager.setText(tv_no.getText().toString());
                ToastUtils.show(context, "物流单号已复制到粘贴板");
            }
        });
    }

    public void getValue(OrderDetailsModel orderDetailsModel) {
        // With no info, the screen keeps the layout's initial visibility and text.
        if (orderDetailsModel.getInfo() != null) {

            // Comparing from the constant side means a null bus_type falls into the else branch
            // instead of throwing.
            if ("1".equals(bus_type) || "2".equals(bus_type)) {
                ((TextView) findViewById(R.id.tv_2)).setVisibility(View.GONE);
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                findViewById(R.id.ll_top).setVisibility(View.GONE);
                findViewById(R.id.ll_top2).setVisibility(View.VISIBLE);

                tv_title2.setText(orderDetailsModel.getInfo().getBook_name());
                // This branch shows no price and always shows the quantity X1.
                tv_content2.setText("X1");
                // The image path is book_pic appended to a fixed host prefix, loaded with the
                // application's shared display options.
                ImageLoader.getInstance().displayImage("http://cos.example/" + orderDetailsModel.getInfo().getBook_pic(), imageView2, MyApplication.getInstance().getOptions());

            } else {
                //设置网络图片
                ImageLoader.getInstance().displayImage("http://cos.example/" + orderDetailsModel.getInfo().getBook_pic(), imageView, MyApplication.getInstance().getOptions());
                findViewById(R.id.ll_top2).setVisibility(View.GONE);
                findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
                tv_title.setText(orderDetailsModel.getInfo().getBook_name());
                tv_content.setText(orderDetailsModel.getInfo().getBook_brief());
                // For example, a paymoney of 29.9 is shown as ¥29.9.
                tv_money.setText("¥" + orderDetailsModel.getInfo().getPaymoney());
                // Covers both null and empty; in that case tv_2 says there is no shipping info and
                // ll_bottom is hidden, leaving the shipping fields unset.
                if (TextUtils.isEmpty(orderDetailsModel.getInfo().getYd_no())) {
                    ((TextView) findViewById(R.id.tv_2)).setText("暂无物流信息");
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                } else {
                    tv_name.setText(orderDetailsModel.getInfo().getKdgs());
                    tv_no.setText(orderDetailsModel.getInfo().getYd_no());
                    tv_phone.setText(orderDetailsModel.getInfo().getOrder_phone());
                    tv_address.setText(orderDetailsModel.getInfo().getOrder_address());
                }
            }
        }
    }
}

/*
 * Collects name, school, position and phone for the item passed in as info_id, and checks that
 * each one is filled in. It then forwards all of them to VipSubmitMoneyActivity. A receiver,
 * registered in onCreate and removed in onDestroy, closes this form when "zs_pay" arrives, so the
 * form does not stay under the screens that follow.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

public class VipSignInfoActivity extends BaseActivity {
    ImageView leftBtn;
    Context context;
    EditText et_name, et_school, et_work, et_phone;
    MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_sign_info);
        context = this;
        initView();
        changeColor();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("zs_pay");
        filter.addAction("zs_st");
        // Not exported, so only this app can deliver these actions; "zs_st" is in the filter but
        // onReceive has no branch for it.
        ContextCompat.registerReceiver(this, myBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initView() {
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("填写报名信息");
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        et_name = (EditText) findViewById(R.id.et_name);
        et_school = (EditText) findViewById(R.id.et_school);
        et_work = (EditText) findViewById(R.id.et_work);
        et_phone = (EditText) findViewById(R.id.et_phone);
    }


    /*
     * 颜色变换
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(VipSignInfoActivity.this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void toPay() {
        String name = et_name.getText().toString();
        String school = et_school.getText().toString();
        String work = et_work.getText().toString();
        String phone = et_phone.getText().toString();
        // Fields are checked in screen order, and the first empty one shows its toast and stops.
        // Only a zero length fails, so text of spaces alone passes, and the phone format is not
        // checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(school)) {
            ToastUtils.show(context, "请输入学校");
            return;
        }
        if (TextUtils.isEmpty(work)) {
            ToastUtils.show(context, "请输入职位");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号");
            return;
        }

        Intent intent = new Intent(context, VipSubmitMoneyActivity.class);
        // info_id is read from this activity's own intent, which VipInfoActivity fills in.
        intent.putExtra("info_id", getIntent().getStringExtra("info_id"));
        intent.putExtra("name", name);
        intent.putExtra("school", school);
        intent.putExtra("work", work);
        intent.putExtra("phone", phone);
        // This form stays open beneath the payment screen until a "zs_pay" broadcast or the back
        // button closes it.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver is removed with the activity.
        unregisterReceiver(myBroadcastReceiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Only "zs_pay" does anything here; any other action that arrives is ignored.
            if (intent.getAction().equals("zs_pay")) {
                finish();
            }
        }
    }
}

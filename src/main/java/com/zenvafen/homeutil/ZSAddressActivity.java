/*
 * Shows the mailing address for the certificate named by the cert_id intent extra and submits the
 * chosen address for it. onCreate asks ZSNewCertAddressasyn for the current data, and getValue
 * fills the views with either an add-address row or the saved address. The user can pick another
 * address in ZSAddressListActivity or add one in ZSAddAddressActivity, and the results come back
 * in onActivityResult. Submitting needs a non-empty address_id and a confirmation in dialog, which
 * posts cert_id and address_id through ZSApplyCertAddressasyn.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSApplyCertAddressasyn;
import com.zenvafen.asyn.ZSNewCertAddressasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSNewCertAddressModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ZSAddressActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;

    private TextView title;

    RelativeLayout relative, address_relative, right_relative, infor_relative;

    ImageView jiantou_iv, icon_iv;

    TextView title_tv, nick_tv, phone_tv, address_tv, submit_tv, zs_title_tv;

    /**
     * Id of the address that will be submitted; while it is empty, submit only shows a message.
     */
    String address_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_address);

        initView();
        changeColor();
        ZSNewCertAddressasyn asyn = new ZSNewCertAddressasyn(this);
        asyn.postHttp(mQueue, getIntent().getStringExtra("cert_id"));
    }

    public void changeColor() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout))
                .setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("邮寄地址");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        relative = (RelativeLayout) findViewById(R.id.relative);
        relative.setOnClickListener(this);
        jiantou_iv = (ImageView) findViewById(R.id.jiantou_iv);
        Util.newColorPic(this, jiantou_iv, R.drawable.zs_jiantou_pic,
                changeColorUtil.color());
        right_relative = (RelativeLayout) findViewById(R.id.right_relative);
        right_relative.setOnClickListener(this);
        address_relative = (RelativeLayout) findViewById(R.id.address_relative);
        nick_tv = (TextView) findViewById(R.id.nick_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setTextColor(changeColorUtil.color());
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        ChangeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(),
                DensityUtil.dip2px(this, 5));
        infor_relative = (RelativeLayout) findViewById(R.id.infor_relative);
        icon_iv = (ImageView) findViewById(R.id.icon_iv);
        zs_title_tv = (TextView) findViewById(R.id.zs_title_tv);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.right_relative:
                // Opened with request code 2; onActivityResult applies a result code of 2 by
                // copying the address fields from the returned extras.
                Intent intent = new Intent(this, ZSAddressListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("cert_id", getIntent().getStringExtra("cert_id"));
                startActivityForResult(intent, 2);
                break;
            case R.id.relative:
                // Opened with request code 1; a result code of 1 makes onActivityResult reload the
                // data from the server.
                Intent intent2 = new Intent(this, ZSAddAddressActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("cert_id", getIntent().getStringExtra("cert_id"));
                startActivityForResult(intent2, 1);
                break;
            case R.id.submit_tv:
                if (TextUtils.isEmpty(address_id)) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog();
                }
                break;
        }
    }

    public void dialog() {

        // The confirm button posts cert_id and address_id and then closes the dialog, while cancel
        // only closes it.
        AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否确定提交信息?");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setOK("确定");
        alertDialogBase
                .setOkListner(new com.zenvafen.util.AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        ZSApplyCertAddressasyn asyn = new ZSApplyCertAddressasyn(
                                ZSAddressActivity.this);
                        asyn.postHttp(mQueue, getIntent().getStringExtra("cert_id"), address_id);
                        alertDialogBase.dismiss();
                    }
                });
        alertDialogBase.setCancle("取消");
        alertDialogBase
                .setCancleListner(new com.zenvafen.util.AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                    }
                });
    }

    /**
     * Shows the submit button and certificate panel. An empty address shows the add row and leaves
     * address_id unchanged, so a previously picked id still counts for submit. Otherwise the saved
     * address is shown and its id becomes address_id. The certificate name and picture are filled
     * either way.
     */
    public void getValue(ZSNewCertAddressModel mModel) {
        submit_tv.setVisibility(View.VISIBLE);
        title_tv.setVisibility(View.VISIBLE);
        infor_relative.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mModel.getAddress())) {
            relative.setVisibility(View.VISIBLE);
            address_relative.setVisibility(View.GONE);
        } else {
            address_relative.setVisibility(View.VISIBLE);
            relative.setVisibility(View.GONE);
            address_id = mModel.getAddress_id();
            address_tv.setText(mModel.getAddress());
            phone_tv.setText(mModel.getPhone());
            nick_tv.setText(mModel.getName());
        }
        zs_title_tv.setText(mModel.getFull_name());
        ImageLoader.getInstance().displayImage(mModel.getCert_pic(), icon_iv, MyApplication.getInstance().getOptions(), null);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so a result from either child screen can reach
        // either branch.
        switch (resultCode) {
            case 1:
                ZSNewCertAddressasyn asyn = new ZSNewCertAddressasyn(this);
                asyn.postHttp(mQueue, getIntent().getStringExtra("cert_id"));
                break;

            case 2:
                if (null != data) {
                    address_relative.setVisibility(View.VISIBLE);
                    relative.setVisibility(View.GONE);
                    // The picked address is taken from the returned extras without a server
                    // reload.
                    address_id = data.getStringExtra("address_id");
                    address_tv.setText(data.getStringExtra("address"));
                    phone_tv.setText(data.getStringExtra("phone"));
                    nick_tv.setText(data.getStringExtra("nick_name"));
                }
                break;
        }
    }

    /**
     * Ends the screen with result code 1.
     */
    public void getFinish() {
        setResult(1);
        finish();

    }
}

/*
 * Lists the user's shop addresses and lets them be picked, edited, added or deleted. The list
 * loads through a ShopAddressasyn request when the screen is created, and again whenever the
 * add/edit screen returns result code 1. getValue and delSuccess rewrite the one `list` instance,
 * which the adapter, the row-click listener and the delete dialog all index by position. Tapping a
 * row returns that address to the caller with result code 2. The back arrow and the back key both
 * finish with code 1 and no data.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.adapter.ShopAddressListAdapter;
import com.zenvafen.asyn.ShopAddressasyn;
import com.zenvafen.asyn.ShopDelAddressasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ShopAddressModel;
import com.zenvafen.util.AlertDialogBase;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShopAddressListActivity extends BaseActivity implements View.OnClickListener {
    ListView listview;
    ShopAddressListAdapter adapter;
    Context context;
    /**
     * The same instance is passed to the adapter at construction and again through setData, so it
     * is always cleared and refilled in place and never reassigned.
     */
    List<ShopAddressModel.AddresslistBean> list = new ArrayList<ShopAddressModel.AddresslistBean>();
    /**
     * Placeholder image shown instead of the list whenever there are no addresses; getValue and
     * delSuccess switch between the two.
     */
    ImageView wcjks_iv;

    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_shop_address);
        this.context = this;
        initView();
        changeColor();
        // The request starts after initView, so the adapter, listview and wcjks_iv already exist
        // when getValue or delSuccess touch them.
        new ShopAddressasyn(this).postHttp(this.mQueue);
    }

    /**
     * Color.parseColor throws IllegalArgumentException if a skin value is not a parsable color
     * string. The right-hand text is routed to onClick's tv_right case.
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this.context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title.setText("地址管理");
        TextView add = (TextView) findViewById(R.id.tv_right);
        add.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        add.setText("新增地址");
        add.setOnClickListener(this);
    }

    private void initView() {
        this.wcjks_iv = (ImageView) findViewById(R.id.wcjks_iv);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishes without an intent, the same as the back key.
                ShopAddressListActivity.this.setResult(1);
                ShopAddressListActivity.this.finish();
            }
        });
        this.listview = (ListView) findViewById(R.id.listview);
        // The left text opens the edit form with that row's bean under "addressBean" and request
        // code 1. The right text opens the delete confirmation. Both get `pos` as an index into
        // `list`.
        ShopAddressListAdapter shopAddressListAdapter = new ShopAddressListAdapter(this, this.list, new ShopAddressListAdapter.leftTextClick() {
            public void onLeftTextClick(int pos, TextView tv) {
                Intent intent = new Intent(ShopAddressListActivity.this, ShopAddAddressActivity.class);
                intent.putExtra("addressBean", ShopAddressListActivity.this.list.get(pos));
                ShopAddressListActivity.this.startActivityForResult(intent, 1);
            }
        }, new ShopAddressListAdapter.rightTextClick() {
            public void onRightTextClick(int position, TextView tv) {
                ShopAddressListActivity.this.dialog(position);
            }
        });
        this.adapter = shopAddressListAdapter;
        this.listview.setAdapter(shopAddressListAdapter);
        this.listview.setDividerHeight(0);
    }

    public void dialog(final int position) {
        final AlertDialogBase dialog = new AlertDialogBase(this, 0.8d, -1.0d);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除此地址?");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            public void onBtnClicked() {
                // The position is captured when the dialog opens, and the row id is read when OK
                // is tapped. Both go to the request so that a later delSuccess(position) can drop
                // the same row.
                new ShopDelAddressasyn(ShopAddressListActivity.this).postHttp(ShopAddressListActivity.this.mQueue, ShopAddressListActivity.this.list.get(position).getId(), position);
                dialog.dismiss();
            }
        });
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here with result code 1 differs from the code 2 sent when a row is picked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        // Returns false for every key, so default key handling still runs.
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                setResult(1);
                finish();
                return;
            case R.id.tv_right:
                // Same request code as the edit path but with no "addressBean" extra, so the form
                // opens empty.
                startActivityForResult(new Intent(this, ShopAddAddressActivity.class), 1);
                return;
            default:
                return;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a return from add and a return from edit both trigger a
        // reload. Any other code, such as 0 for a cancelled form, leaves the list as it is.
        if (resultCode == 1) {
            new ShopAddressasyn(this).postHttp(this.mQueue);
        }
    }

    public void getValue(final List<ShopAddressModel.AddresslistBean> addresslistBeanList) {
        // Refills in place so that indices from adapter callbacks match the new rows. An empty
        // response leaves size 0, which shows wcjks_iv and hides the list.
        this.list.clear();
        this.list.addAll(addresslistBeanList);
        this.adapter.setData(this.list);
        if (addresslistBeanList.size() <= 0) {
            this.wcjks_iv.setVisibility(View.VISIBLE);
            this.listview.setVisibility(View.GONE);
        } else {
            this.wcjks_iv.setVisibility(View.GONE);
            this.listview.setVisibility(View.VISIBLE);
        }
        // Registered again on every load, replacing the previous listener.
        this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                // read from the shown list so deletions are taken into account
                Intent intent = new Intent();
                intent.putExtra("address_id", list.get(position).getId());
                intent.putExtra("address", list.get(position).getAddress_all());
                intent.putExtra("phone", list.get(position).getPhone());
                intent.putExtra("nick_name", list.get(position).getName());
                // Result code 2 tells the caller a row was picked; it carries the four extras
                // above.
                ShopAddressListActivity.this.setResult(2, intent);
                ShopAddressListActivity.this.finish();
            }
        });
    }

    public void delSuccess(int position) {
        // Assumes `position` still matches the row that was confirmed. For example, removing the
        // only row leaves size 0, which brings back the placeholder image.
        this.list.remove(position);
        this.adapter.notifyDataSetChanged();
        if (this.list.size() <= 0) {
            this.wcjks_iv.setVisibility(View.VISIBLE);
            this.listview.setVisibility(View.GONE);
            return;
        }
        this.wcjks_iv.setVisibility(View.GONE);
        this.listview.setVisibility(View.VISIBLE);
    }
}

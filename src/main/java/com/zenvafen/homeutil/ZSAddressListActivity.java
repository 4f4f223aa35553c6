/*
 * Shows the user's saved addresses and lets them add, edit, delete or pick one. onCreate builds
 * the views and requests the list through ZSGetAddressListasyn. The public getValue replaces the
 * shown list, and the public delSuccess drops one row. Adding and editing both open
 * ZSAddAddressActivity with request code 1, and a result code 1 from it triggers a fresh list
 * request. Leaving by the back key or the left button returns result 1, while tapping a row
 * returns result 2 with that address in the extras.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSAetAddressListAdapter;
import com.zenvafen.asyn.ZSDelAddressasyn;
import com.zenvafen.asyn.ZSGetAddressListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSGetAddressListModel;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:地址列表
 */

public class ZSAddressListActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private Button leftBtn;
    ListView listview;
    /**
     * Backing list for the adapter; getValue clears the current list and then points this field at
     * the list it receives.
     */
    List<ZSGetAddressListModel> list = new ArrayList<>();
    ZSAetAddressListAdapter adapter;
    TextView tv_post_name;
    /**
     * Placeholder image shown in place of listview whenever the list is empty.
     */
    ImageView wcjks_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_address_list);
        initView();
        changeColor();
        new ZSGetAddressListasyn(this).postHttp(mQueue);
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        wcjks_iv = (ImageView) findViewById(R.id.wcjks_iv);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("地址管理");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name);
        tv_post_name.setText("新增地址");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_post_name.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        // Each row has two actions: the left text opens ZSAddAddressActivity for editing with type
        // "3" and that row's address_id, and the right text goes through the delete confirmation
        // in dialog.
        adapter = new ZSAetAddressListAdapter(this,
                list, new ZSAetAddressListAdapter.leftTextClick() {
            @Override
            public void onLeftTextClick(int position, TextView tv) {
                Intent intent = new Intent(ZSAddressListActivity.this, ZSAddAddressActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("address_id", list.get(position).getAddress_id());
                // cert_id is forwarded unchanged from the intent that started this screen.
                intent.putExtra("cert_id",getIntent().getStringExtra("cert_id"));
                startActivityForResult(intent, 1);
            }
        }, new ZSAetAddressListAdapter.rightTextClick() {
            @Override
            public void onRightTextClick(int position, TextView tv) {
                dialog(position);
            }
        });
        listview.setAdapter(adapter);
        listview.setDividerHeight(0);
    }

    /**
     * Confirms deletion of the row at position. Only the OK button sends ZSDelAddressasyn, passing
     * the row's address_id and the position, and both buttons dismiss the dialog. Tapping outside
     * the dialog does not close it.
     */
    public void dialog(final int position) {
        final AlertDialogBase dialog = new AlertDialogBase(ZSAddressListActivity.this, 0.8, -1);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除此地址?");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // address_id is read from list when OK is tapped, not when the dialog was opened.
                new ZSDelAddressasyn(ZSAddressListActivity.this).postHttp(mQueue, list.get(position).getAddress_id(), position);
                dialog.dismiss();
            }
        });
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result code 1, the same as the left button, so the caller can
        // react in the same way to either exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                setResult(1);
                finish();
                break;
            case com.weltevel.R.id.tv_post_name:
                Intent intent = new Intent(ZSAddressListActivity.this, ZSAddAddressActivity.class);
                // Unlike editing, adding forwards the caller's own type extra rather than a fixed
                // "3".
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("cert_id",getIntent().getStringExtra("cert_id"));
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Only result code 1 from ZSAddAddressActivity reloads; other codes leave the list as it
        // is.
        if (arg1 == 1) {
            new ZSGetAddressListasyn(this).postHttp(mQueue);
        }
    }

    /**
     * Replaces the shown addresses with modelList and switches between the list and the
     * placeholder image. For example, an empty list shows wcjks_iv and hides listview, while a
     * list of three addresses shows listview and hides the image.
     */
    public void getValue(final ArrayList<ZSGetAddressListModel> modelList) {
        list.clear();
        list = modelList;
        adapter.setData(list);
        if (modelList.size() <= 0) {
            wcjks_iv.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            wcjks_iv.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each call and reads from the modelList of the latest call.
        // It finishes with result 2, carrying address_id, address and phone, plus the name under
        // the key nick_name.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("address_id", modelList.get(position).getAddress_id());
                intent.putExtra("address", modelList.get(position).getAddress());
                intent.putExtra("phone", modelList.get(position).getPhone());
                intent.putExtra("nick_name", modelList.get(position).getName());
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Removes the deleted row from list, which after getValue is the list that was passed to
     * adapter.setData. It then redraws and checks the empty state again. position must still be a
     * valid index in list.
     */
    public void delSuccess(int position) {
        list.remove(position);
        adapter.notifyDataSetChanged();
        if (list.size() <= 0) {
            wcjks_iv.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            wcjks_iv.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }
}

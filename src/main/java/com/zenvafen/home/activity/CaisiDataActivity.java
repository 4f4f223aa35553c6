/*
 * Lists documents for the class id passed in the launching intent, in one of two modes held in
 * type ("1" or "2") and switched by the tv_new and tv_my tabs. Each query sends the class id, type
 * and trimmed, URI-encoded search text through GetDocumentListAsyn, and sp_classlist installs
 * whatever list it is handed as a new adapter. In mode "2" a long press offers deletion through a
 * confirmation dialog and DelDocumentasyn, while delSuccess repeats the current query. The upload
 * button opens UploadingDataActivity, and a result code of 100 reloads the list.
 */
package com.zenvafen.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.ziliao.CaisiZiliaoDetailActivity;
import com.ralnenor.ziliao.DelDocumentasyn;
import com.ralnenor.ziliao.GetDocumentListAsyn;
import com.ralnenor.zuoye.UploadingDataActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.AlertDialogBase;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CaisiDataActivity extends BaseActivity implements
        View.OnClickListener, View.OnKeyListener {

    TextView title_text;
    Button leftBtn;
    Button rightBtn;
    TextView tv_my;
    TextView tv_new;
    ListView listview_detail;
    /**
     * Replaced wholesale by sp_classlist; the click handlers index it by list position, so it must
     * hold the same items the adapter shows.
     */
    List<WorkListModel> list = new ArrayList<WorkListModel>();
    ZuoYeAdapter adapter;
    /**
     * Sent as the second query argument and also gates long-press deletion, so it must be set
     * before asynValues runs.
     */
    private String type = "1";// 1最新，2我的
    EditText et_search;
    Button btn_clear_search_text;
    ImageView my_xian;
    ImageView zuixin_xian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caisidetails);
        // Must come first: changeColer and asynValues read views that only exist once initView has
        // looked them up.
        initView();
        changeColer();
        asynValues();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timing started in onResume with the same page name, so the two strings must
        // stay identical.
        StatService.onPageEnd(this, "资料页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "资料页面");
    }

    /**
     * Builds each list request from current state; for example, search text "  a b " is trimmed to
     * "a b" and encoded as "a%20b", and an empty box sends an empty string.
     */
    public void asynValues() {
        new GetDocumentListAsyn(this).postHttp(mQueue,
                getIntent().getStringExtra("class_id"), type,
                Uri.encode(et_search.getText().toString().trim()));
    }

    /**
     * Highlights the tv_new tab at start-up, which matches the default type "1".
     */
    public void changeColer() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout))
                .setBackgroundColor(changeColorUtil.color());
        tv_new.setTextColor(changeColorUtil.color());
        zuixin_xian.setBackgroundColor(changeColorUtil.color());
    }

    @SuppressLint("NewApi")
    private void initView() {
        btn_clear_search_text = (Button) findViewById(R.id.btn_clear_search_text);// 清除输入内容按钮
        btn_clear_search_text.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(this);
        tv_my = (TextView) findViewById(R.id.tv_my);
        tv_my.setOnClickListener(this);
        my_xian = (ImageView) findViewById(R.id.my_xian);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_new.setOnClickListener(this);
        zuixin_xian = (ImageView) findViewById(R.id.zuixin_xian);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("资料");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setOnClickListener(this);
        // The right title button is turned into a small text-only button that opens the upload
        // screen.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("上传资料");
        rightBtn.setBackground(null);
        rightBtn.setTextSize(12);
        listview_detail = (ListView) findViewById(R.id.listview_detail);
        listview_detail
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                        // Deletion is offered only in mode "2"; returning true in both modes
                        // consumes the long press, so no item click follows it.
                        if ("2".equals(type)) {
                            showDelDialog(list.get(arg2).getZl_document_id());
                        }
                        return true;
                    }
                });
        listview_detail
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // Opens the detail screen with the tapped item's id, type name and title,
                        // all read from list at the tapped position.
                        Intent intent = new Intent(CaisiDataActivity.this,
                                CaisiZiliaoDetailActivity.class);
                        intent.putExtra("document_id",
                                list.get(arg2).getZl_document_id());
                        intent.putExtra("document_type_name",
                                list.get(arg2).getZl_document_type_name());
                        intent.putExtra("title",
                                list.get(arg2).getZl_document_title());
                        startActivity(intent);
                    }
                });
    }

    public void showDelDialog(final String id) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
                -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否确定删除");
        // Outside touches are ignored, so the dialog closes only through one of its two buttons.
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase
                .setCancleListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                    }
                });
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                // Sends the delete request for the captured id and closes the dialog at once; the
                // list is not changed here, and delSuccess reloads it.
                new DelDocumentasyn(CaisiDataActivity.this).postHttp(mQueue,
                        id);
                alertDialogBase.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_search_text:
                // Re-sends the query with the current type and search text.
                asynValues();
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                Intent intent = new Intent(this, UploadingDataActivity.class);
                intent.putExtra("class_id", getIntent()
                        .getStringExtra("class_id"));
                // Request code 100; onActivityResult tests only the result code, so any child
                // finishing with result 100 triggers a reload.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_my:
                // The type is changed before asynValues so the request already uses the new mode;
                // the rest of the case swaps tab colors and underline visibility.
                type = "2";
                asynValues();
                tv_my.setTextColor(changeColorUtil.color());
                my_xian.setBackgroundColor(changeColorUtil.color());
                tv_new.setTextColor(getResources().getColor(R.color.text));
                zuixin_xian.setBackgroundColor(getResources().getColor(
                        R.color.text));
                zuixin_xian.setVisibility(View.GONE);
                my_xian.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_new:
                type = "1";
                asynValues();
                tv_new.setTextColor(changeColorUtil.color());
                zuixin_xian.setBackgroundColor(changeColorUtil.color());
                tv_my.setTextColor(getResources().getColor(R.color.text));
                my_xian.setBackgroundColor(getResources()
                        .getColor(R.color.text));
                my_xian.setVisibility(View.GONE);
                zuixin_xian.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            asynValues();
        }
    }

    /**
     * A new adapter is built around the given list each time, and the field is pointed at the same
     * list so click positions stay in step.
     */
    public void sp_classlist(List<WorkListModel> list) {
        this.list = list;
        adapter = new ZuoYeAdapter(this, list, "2");
        listview_detail.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Repeats the same request as asynValues, so the list comes back in the current mode with the
     * current search text.
     */
    public void delSuccess() {
        new GetDocumentListAsyn(this).postHttp(mQueue,
                getIntent().getStringExtra("class_id"), type,
                Uri.encode(et_search.getText().toString().trim()));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter is handled: its key-down returns false and passes through, and its key-up is
        // always consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Util.isFastClick throttles repeats; a throttled key-up is still consumed but
                // neither hides the keyboard nor queries.
                if (!Util.isFastClick()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    asynValues();
                }
                return true;
            }
        }
        return false;
    }

}

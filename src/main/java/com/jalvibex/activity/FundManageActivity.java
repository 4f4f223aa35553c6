/*
 * Shows the adviser's client list with total client and fund counts and a warning indicator, and
 * lets the user search, add, open, delete and set warnings for clients. On creation it sends the
 * warning-status and count requests; getValues then shows the counts, resets paging and asks for
 * page 1. Pages arrive in getListValues, which replaces the list on page 1 and appends after that,
 * while the list view's refresh and load-more gestures change the shared page counter before each
 * request. The public methods isyj, getValues, getListValues, geterrorListValues and delgetinfor
 * are not called in this class; they update the screen from data their caller supplies.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.MyKHAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.MyKHModel;
import com.jalvibex.net.IsYJaysn;
import com.jalvibex.net.MyhkDelasyn;
import com.jalvibex.net.Mykhasyn;
import com.jalvibex.net.getClientNumAndFundNumasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金管理
 *
 */
public class FundManageActivity extends BaseActivity_Fund implements View.OnClickListener {
    TextView title_text;
    View leftBtn;
    TextView right_optional;
    TextView early_warning_image;
    /**
     * Kept so that a later isyj call with no warning can stop the animation started by an earlier
     * one; it stays null until a warning first appears.
     */
    AnimationDrawable anim;//动画

    TextView left_tv, right_tv;

    TextView et_search_client;
    TextView et_search_fund;

    LinearLayout top_linear;
    TextView add_kh_tv;
    TextView client_num_tv;
    TextView fund_num_tv;

    MorePageListView listview;
    MyKHAdapter adapter;
    /**
     * The same instance is handed to the adapter, so its indexes are the adapter's indexes. The
     * click, long-click and delete code reads entries from it by those indexes.
     */
    ArrayList<MyKHModel> list = new ArrayList<MyKHModel>();
    Context context;
    String string = "";
    String event_string = "";

    /**
     * One-based page number sent with each list request. Load-more raises it, and refresh and
     * getValues reset it to 1. geterrorListValues lowers it after a failure.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundmanage);
        context = this;
        initView();
        // Must follow initView, because it colours views that initView looks up; before that the
        // fields are null.
        changeColor();
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        Util.newColorPic(context, left_tv, R.drawable.wodekehu_pic, SkinPackageUtil.getSkin_color());
        Util.newColorPic(context, right_tv, R.drawable.jijjincanpin_pic, SkinPackageUtil.getSkin_color());
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        right_optional.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_tagcolor()));

        add_kh_tv.setBackgroundColor(SkinPackageUtil.getSkin_color());
        client_num_tv.setTextColor(SkinPackageUtil.getSkin_color());
        fund_num_tv.setTextColor(SkinPackageUtil.getSkin_color());
    }

    private void initView() {
        new IsYJaysn(this).postHttp(getRequestQueue());
        new getClientNumAndFundNumasyn(this).postHttp(getRequestQueue());

        early_warning_image = (TextView) findViewById(R.id.early_warning_image);
        early_warning_image.setOnClickListener(this);
        early_warning_image.setBackgroundResource(R.drawable.light);

        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        right_optional = (TextView) findViewById(R.id.tv_right);
        right_optional.setVisibility(View.VISIBLE);
        right_optional.setOnClickListener(this);

        //标题
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("基金管理");

        left_tv = (TextView) findViewById(R.id.left_tv);
        right_tv = (TextView) findViewById(R.id.right_tv);

        DensityUtil.setHeight(this, left_tv, 530, 70, DensityUtil.dip2px(this, 50));
        DensityUtil.setHeight(this, right_tv, 530, 70, DensityUtil.dip2px(this, 50));

        et_search_client = (TextView) findViewById(R.id.et_search_client);
        et_search_client.setOnClickListener(this);

        et_search_fund = (TextView) findViewById(R.id.et_search_fund);
        et_search_fund.setOnClickListener(this);

        top_linear = (LinearLayout) findViewById(R.id.top_linear);

        add_kh_tv = (TextView) findViewById(R.id.add_kh_tv);
        add_kh_tv.setOnClickListener(this);

        client_num_tv = (TextView) findViewById(R.id.client_num_tv);
        fund_num_tv = (TextView) findViewById(R.id.fund_num_tv);

        listview = (MorePageListView) findViewById(R.id.listview);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the request asks for the next page; a failure rolls
                // it back in geterrorListValues.
                page++;

                asynValues();
            }
        });
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asynValues();
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's positions are one ahead of the list's indexes, so a long press
                // on position 1 targets list index 0.
                showDialogs(position - 1);
                return true;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FundManageActivity.this, FundListActivity.class);
                // The list index is sent with the request, using the same one-step offset as the
                // long press.
                intent.putExtra("position", position - 1);
                intent.putExtra("title", list.get(position - 1).getFund_cif_name());

                intent.putExtra("fund_cif_id", list.get(position - 1).getFund_cif_id());
                intent.putExtra("name", list.get(position - 1).getFund_cif_name());
                intent.putExtra("code", "");
                // The result is handled by result code, not by this request code. A result code of
                // 2 removes the entry at the returned "position".
                startActivityForResult(intent, 2);
            }
        });

        adapter = new MyKHAdapter(this, list, new MyKHAdapter.updataList() {
            @Override
            public void updataAdapter(int position, ImageView image) {
                Intent intent = new Intent(FundManageActivity.this, WarningRemindActivityTwo.class);
                intent.putExtra("type", "one");
                intent.putExtra("name", list.get(position).getFund_cif_name());
                intent.putExtra("value", list.get(position).getFund_cif_id());
                intent.putExtra("code", "");
                startActivity(intent);
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes a list index, not a list-view position. Only the OK button sends the delete request;
     * it passes the client id and this index, which matches the index parameter of delgetinfor.
     */
    public void showDialogs(final int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("删除该客户及名下全部产品信息?");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setOK("删除");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                new MyhkDelasyn(FundManageActivity.this).postHttp(getRequestQueue(), list.get(position).getFund_cif_id(), position);
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
    }

    protected void asynValues() {

        new Mykhasyn(this).postHttp(getRequestQueue(), page);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.et_search_fund) {//搜索基金
            Intent intent1 = new Intent(this, DiagonseSingleSearchActivity.class);
            intent1.putExtra("type", "4");
            startActivity(intent1);

        } else if (id == R.id.et_search_client) {//搜索客户
            Intent intent = new Intent(this, DiagnoseSelectClientActivity.class);
            intent.putExtra("activity", "4");
            startActivity(intent);

        } else if (id == R.id.tv_right) {
            Intent intent2 = new Intent(this, DiagnoseSingleMoreActivity.class);
            startActivity(intent2);

        } else if (id == R.id.early_warning_image) {
            Intent intent3 = new Intent(this, WarningRemindActivityTwo.class);
            intent3.putExtra("type", "one");
            intent3.putExtra("name", "");
            intent3.putExtra("value", "");
            intent3.putExtra("code", "");
            startActivityForResult(intent3, 1);

        } else if (id == R.id.add_kh_tv) {//新增客户

            Intent intent4 = new Intent(this, DiagnoseJoinManageActivity.class);
            intent4.putExtra("type", "2");
            intent4.putExtra("code", "");
            intent4.putExtra("name", "");
            startActivityForResult(intent4, 100);

        }
    }

    //接收返回的值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the child's result code and ignores the request code. For example, any child
        // that finishes with 120 also closes this screen, and 100 reloads the counts and then,
        // through getValues, the first page.
        switch (resultCode) {
            case 1:
                new IsYJaysn(this).postHttp(getRequestQueue());

                break;
            case 2:
                if (data != null) {
                    // If the extra is missing it defaults to 0, so the first entry is removed.
                    int positions = data.getIntExtra("position", 0);
                    list.remove(positions);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 100:

                new getClientNumAndFundNumasyn(this).postHttp(getRequestQueue());

                break;
            case 120:
                finish();

                break;

            default:
                break;
        }
    }

    /***
     * 是否有预警
     * @param value  0没有预警
     */
    public void isyj(String value, String string, String event_string) {
        // The indicator is shown on every call, with or without a warning.
        early_warning_image.setVisibility(View.VISIBLE);

        this.string = string;
        this.event_string = event_string;

        // "0" means no warning, so a static icon is shown. The white variant is used unless the
        // title background is exactly "#ffffff" or "#FFFFFF"; other spellings of white also get
        // the white icon.
        if ("0".equals(value)) {
            if (!"#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) && !"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
                early_warning_image.setBackgroundResource(R.drawable.light_white);
            } else {
                early_warning_image.setBackgroundResource(R.drawable.light);
            }
            if (anim != null) {
                anim.stop();
            }
        } else {
            if (!"#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) && !"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
                early_warning_image.setBackgroundResource(R.drawable.yj_animation_in_white);
            } else {
                early_warning_image.setBackgroundResource(R.drawable.yj_animation_in);
            }

            // The cast relies on the chosen background being an animation drawable. It is saved so
            // that a later no-warning call can stop it.
            anim = (AnimationDrawable) early_warning_image.getBackground();
            anim.start();
        }
    }

    public void getValues(String client_num, String fund_num) {
        top_linear.setVisibility(View.VISIBLE);
        add_kh_tv.setVisibility(View.VISIBLE);

        client_num_tv.setText(client_num);
        fund_num_tv.setText(fund_num);
        // Arriving counts restart paging, so the list is reloaded from page 1.
        page = 1;
        asynValues();
    }

    public void overRefresh() {
        // Both are ended because either a refresh or a load-more may be waiting on this response.
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    public void getListValues(List<MyKHModel> mlist) {
        overRefresh();
        // Page 1 replaces the contents. An empty first page hides the list view entirely, and an
        // empty later page leaves it as it is.
        if (page == 1) {
            list.clear();
            if (mlist.size() <= 0) {
                listview.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.VISIBLE);
            }
        }

        list.addAll(mlist);

        // A page with fewer than 10 rows is treated as the last one. For example, 7 rows turn
        // load-more off, while exactly 10 leave it on even if the next page turns out empty.
        if (mlist.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }

        adapter.setData(list);
    }

    public void geterrorListValues() {
        overRefresh();
        // Undoes the load-more increment so that the next attempt asks for the same page again;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    public void delgetinfor(int position) {
        // The index must be in range for the list; it is used as given, with no offset.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }
}

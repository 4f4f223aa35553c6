/*
 * Shows a paged list of fund holdings filtered by the fund code and optional name from the
 * launching Intent, requested through Yhcjjasyn and received in getYhcjj. The page field is
 * shared: the refresh, load-more, search and clear paths set it before each request, and getYhcjj
 * reads it to choose between replacing and appending rows. A long press opens a popup menu that
 * edits, sells or deletes one row. Edit and sale replies come back through onActivityResult with a
 * position and model; delete goes through a confirm dialog and a delete request.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.FundListAdapter;
import com.jalvibex.adapter.ZXAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.net.MyykDelasyn;
import com.jalvibex.net.Yhcjjasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the list's touch listener, which watches touches without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ClientListActivity extends BaseActivity_Fund implements View.OnClickListener {

    View leftBtn;
    MorePageListView listview;
    Context context;
    TextView title_text, right_text, et_search_fund;
    Button btn_clear_fund;
    TextView no_values_tv;
    /**
     * 1-based page of the last request; refresh, search and clear reset it to 1, and load-more
     * increments it.
     */
    int page = 1;
    /**
     * Query filters sent with every request; code comes from the Intent extra and name from the
     * search result, and clearing empties name.
     */
    String name = "", code = "";
    /**
     * Rows backing the adapter; positions from long presses and from returned results index into
     * this list.
     */
    List<YhcjjModel> list = new ArrayList<YhcjjModel>();
    FundListAdapter adapter;
    /**
     * Raw screen coordinates of the last touch-down on the list.
     */
    private Point pRaw = new Point();
    /**
     * Popup most recently opened by pupUp; the menu's click handler dismisses whatever window this
     * holds at click time.
     */
    PopupWindow popupWindow;
    /**
     * Menu labels; their order must match the case numbers in pupUp's click handler.
     */
    List<String> list_string = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        context = this;
        initView();
        // Runs after initView because it colors leftBtn, title_text and right_text, which are only
        // looked up there.
        changeColor();
    }

    /**
     * Applies the skin colors to the title bar; Color.parseColor throws IllegalArgumentException
     * if a skin value is not a valid color string.
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        right_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_tagcolor()));

    }

    private void initView() {
        // name and code are null if the extras are absent, and they are passed to the request
        // unchanged.
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        String setGone = getIntent().getStringExtra("setGone");
        right_text = findViewById(R.id.right_text);
        right_text.setOnClickListener(this);
        // Only the exact string "true" hides the right-hand text; null, empty or any other value
        // leaves it visible.
        if (!TextUtils.isEmpty(setGone) && setGone.equals("true")) {
            right_text.setVisibility(View.GONE);
        }
        no_values_tv = findViewById(R.id.no_values_tv);
        btn_clear_fund = findViewById(R.id.btn_clear_fund);
        btn_clear_fund.setOnClickListener(this);
        et_search_fund = findViewById(R.id.et_search_fund);
        et_search_fund.setOnClickListener(this);
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = findViewById(R.id.title_text);
        // For example, code 000001 and title ABC give "(000001)ABC"; a missing extra is shown as
        // "null".
        title_text.setText("(" + code + ")" + getIntent().getStringExtra("title"));
        listview = findViewById(R.id.listview);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);

        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request so that getYhcjj sees a page above 1 and appends
                // instead of clearing.
                page += 1;
                asynValues(name, code, page);
            }
        });


        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to page 1 so the response replaces the whole list.
                page = 1;
                asynValues(name, code, page);
            }
        });

        asynValues(name, code, page);

        adapter = new FundListAdapter(this, list, false, new FundListAdapter.updataList() {

            @Override
            public void updataAdapter(int position, String type, LinearLayout layout) {

                // Flips the row's type flag: "0" becomes "1", and any other value becomes "0".
                if (type.equals("0")) {
                    list.get(position).setType("1");
                } else {
                    list.get(position).setType("0");
                }
                adapter.notifyDataSetChanged();
            }
        }, new FundListAdapter.updataImage() {

            @Override
            public void updataImageAdapter(int postion) {

                // Opens the warning screen for the tapped row with its customer name, customer id
                // and fund code.
                Intent it = new Intent(ClientListActivity.this, WarningRemindActivityTwo.class);
                it.putExtra("name", list.get(postion).getFund_cif_name());
                it.putExtra("value", list.get(postion).getFund_cif_id());
                it.putExtra("code", list.get(postion).getFund_code());
                it.putExtra("type", "one");
                startActivity(it);
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's first row is the refresh header
                pupUp(parent, view, position - 1);
                return true;
            }
        });
        // Records the raw screen point of each touch-down and returns false, so the list still
        // scrolls and handles clicks.
        listview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        pRaw.set(x, y);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Only fires the request; rows arrive later through getYhcjj.
     */
    protected void asynValues(String name, String code, int page2) {
        Yhcjjasyn asyn = new Yhcjjasyn(this);
        asyn.postHttp(getRequestQueue(), code, name, page2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.et_search_fund) {
            // Replies are dispatched by result code in onActivityResult; a result code of 101 that
            // carries a name reruns the search with that name.
            Intent intent = new Intent(ClientListActivity.this, DiagnoseSelectClientActivity.class);
            intent.putExtra("activity", "5");
            startActivityForResult(intent, 101);
        } else if (id == R.id.btn_clear_fund) {
            // Clearing restores the unfiltered query: an empty name, the Intent's code and page 1.
            btn_clear_fund.setVisibility(View.GONE);
            et_search_fund.setText("");
            name = "";
            code = getIntent().getStringExtra("code");
            page = 1;
            asynValues(name, code, page);
        } else if (id == R.id.right_text) {
            Intent intent1 = new Intent(ClientListActivity.this, SingleFundInformationActivity.class);
            intent1.putExtra("fund_code", getIntent().getStringExtra("code"));
            intent1.putExtra("numstring", "11");
            startActivity(intent1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by result code: 101 is a search result, 123 a sale result, 124 a removal and
        // 1 an edit result. A missing position extra defaults to row 0.
        switch (resultCode) {
            case 101:
                if (data != null) {
                    et_search_fund.setText(data.getStringExtra("name"));
                    btn_clear_fund.setVisibility(View.VISIBLE);
                    name = data.getStringExtra("name");
                    code = getIntent().getStringExtra("code");
                    page = 1;
                    asynValues(name, code, page);
                }
                break;
            case 123:
                if (data != null) {
                    YhcjjModel yhcjjModel = (YhcjjModel) data.getExtras().get("indexModel");
                    if (!TextUtils.isEmpty(yhcjjModel.getFund_hold_share())) {
                        // After a sale, zero or fewer held shares drops the row and anything else
                        // replaces it. For example, share "0" removes the row while "25.5" stores
                        // the returned model. An empty share string leaves the list untouched.
                        if (0 >= Double.valueOf(yhcjjModel.getFund_hold_share())) {
                            list.remove(data.getIntExtra("position", 0));
                        } else {
                            list.set(data.getIntExtra("position", 0), (YhcjjModel) data.getExtras().get("indexModel"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 124:
                if (data != null) {
                    list.remove(data.getIntExtra("position", 0));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (data != null) {
                    list.set(data.getIntExtra("position", 0), (YhcjjModel) data.getExtras().get("indexModel"));
                    adapter.notifyDataSetChanged();
                }
        }
    }

    /**
     * Stops both the refresh and the load-more indicators; getYhcjj calls this first on every
     * response.
     */
    public void overRefresh() {

        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    @SuppressLint({"InflateParams", "NewApi"})
    public void pupUp(View view, View v, final int position) {
        // The labels are rebuilt each time the menu opens.
        list_string.clear();
        list_string.add("修改基金");
        list_string.add("基金卖出");
        list_string.add("删除基金");
        final LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(param1);
        layout.setBackgroundResource(R.color.white);
        LayoutInflater mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.activity_zd_list,
                null);
        ListView listView = (ListView) popupView.findViewById(R.id.pupup_list);
        ZXAdapter adapter = new ZXAdapter(ClientListActivity.this,
                list_string);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int which, long id) {

                // which is the menu index: 0 opens the edit screen with request 1, 1 opens the
                // sale screen with request 123, and 2 asks to confirm deletion.
                switch (which) {
                    case 0:
                        Intent intent = new Intent(ClientListActivity.this, DiagnoseJoinManageActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("position", position);
                        intent.putExtra("unit_net", list.get(position).getUnit_net());
                        intent.putExtra("dt_unit", list.get(position).getDt_unit());
                        intent.putExtra("dt_day", list.get(position).getDt_day());
                        intent.putExtra("kehu", list.get(position).getFund_cif_name());
                        intent.putExtra("code", list.get(position).getFund_code());
                        intent.putExtra("name", list.get(position).getFund_short_name());
                        intent.putExtra("fund_buy_date", list.get(position).getFund_buy_date());
                        intent.putExtra("fund_share", list.get(position).getFund_hold_share());
                        intent.putExtra("fund_buy_amt", list.get(position).getFund_buy_amt());
                        intent.putExtra("profits_rate", list.get(position).getFund_buy_fee());
                        intent.putExtra("losses_limit_label", list.get(position).getLosses_limit_label());
                        intent.putExtra("profit_limit_labelb", list.get(position).getProfit_limit_label());
                        intent.putExtra("seq", list.get(position).getSeq());
                        intent.putExtra("warn_profit_limit", list.get(position).getWarn_profit_limit());
                        intent.putExtra("warn_losses_limit", list.get(position).getWarn_losses_limit());
                        intent.putExtra("isdingtou", list.get(position).getIsdingtou());
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(ClientListActivity.this, FundSaleActivity.class);
                        intent2.putExtra("kehu", list.get(position).getFund_cif_name());
                        intent2.putExtra("fund_code", list.get(position).getFund_code());
                        intent2.putExtra("fund_cif_name", list.get(position).getFund_short_name());
                        intent2.putExtra("fund_buy_date", list.get(position).getFund_buy_date());
                        intent2.putExtra("fund_share", list.get(position).getFund_hold_share());
                        intent2.putExtra("modifytime", list.get(position).getModifytime());
                        intent2.putExtra("seq", list.get(position).getSeq());
                        intent2.putExtra("position", position);
                        startActivityForResult(intent2, 123);
                        break;
                    case 2:
                        showDialogs(position);
                        break;
                }

                // Reads the field at click time, so it closes the window created below.
                popupWindow.dismiss();
            }
        });
        // The popup is 100 dp wide, converted to pixels for the screen density.
        int wl = DensityUtil.dip2px(ClientListActivity.this, 100);
        popupWindow = new PopupWindow(popupView, wl, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yOffset = -DensityUtil.dip2px(ClientListActivity.this, 90);
        // Shifts the popup right of the row's left edge by half the list's width.
        int xOffset = view.getWidth() / 2;
        popupWindow.showAsDropDown(v, xOffset, popupWindow.getHeight() + yOffset);
    }

    /**
     * Only the OK button sends the delete request with the row's seq and position. The row stays
     * in list until yhdelgetinfor removes it.
     */
    public void showDialogs(final int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("确认删除?");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setOK("删除");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                MyykDelasyn myykDelasyn = new MyykDelasyn(ClientListActivity.this);
                myykDelasyn.postHttp(getRequestQueue(), list.get(position).getSeq(), position);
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

    /**
     * Takes one page of rows. On page 1 it clears list and shows the empty-state text in place of
     * the list when the page is empty; later pages are appended. Each new row's type is reset to
     * "0". A page of fewer than 10 rows turns load-more off: 10 rows keeps paging on, while 7 rows
     * ends it.
     */
    public void getYhcjj(List<YhcjjModel> l) {
        overRefresh();
        // Made visible first so that a later page, or a non-empty first page, shows the list again
        // after an empty result hid it.
        listview.setVisibility(View.VISIBLE);
        if (page == 1) {
            list.clear();
            if (l.size() <= 0) {
                no_values_tv.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else {
                no_values_tv.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < l.size(); i++) {
            l.get(i).setType("0");
        }
        list.addAll(l);
        if (l.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }
        adapter.setData(list);
    }

    /**
     * Removes the row at position and redraws; position indexes list, the same indexing the delete
     * request is sent with.
     */
    public void yhdelgetinfor(int position) {
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

}

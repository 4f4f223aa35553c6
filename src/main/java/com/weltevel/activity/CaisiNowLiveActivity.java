/*
 * Shows a paged, searchable and sortable list of live sessions loaded from the url_path given by
 * the launching intent, and turns row taps into watching, paying for or deleting a live. Each
 * request sends page size 10, the page counter, the sort value types and the search text.
 * firstpage takes a page of results and errorpage handles a failed load; both end the refresh and
 * enable the list and title buttons again. On the paid list, a tap on an unbought row saves the
 * row in pos and posts a gold check. getType then opens the buy or recharge dialog for that row,
 * and buyLive marks the row bought and opens the player.
 */
package com.weltevel.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.weltevel.R;
import com.weltevel.adapter.LiveAdapter2;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.model.LiveListModel;
import com.weltevel.net.BuyLiveasyn;
import com.weltevel.net.DelLiveRecordasyn;
import com.weltevel.net.ValidGoldAsyn;
import com.weltevel.net.checkRoleAsyn;
import com.weltevel.net.getLiveList_livelistAsyn;
import com.weltevel.utils.AlertDialogBase;
import com.jalvibex.utils.DensityUtil;
import com.weltevel.utils.LiveIntentModel;
import com.weltevel.utils.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.weltevel.utils.SkinPackageUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表页面
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiNowLiveActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {
    Context mContext;
    Button btn_clear_search_text;//搜索框清空按钮
    MorePageListView live_listview;
    LiveAdapter2 adapter;
    LinearLayout linearlayout;
    LinearLayout linear;
    EditText et_search;//搜索框
    LinearLayout linear_composite;
    LinearLayout linear_cost;
    TextView tv_composite;
    TextView title_text;
    ImageView leftBtn;
    ImageView right;
    PopupWindow popupWindow;
    TextView tv_search_delect;
    /**
     * Sort option picked in the popup: 1 default, 2 popularity, 3 publish time. It starts at 0, so
     * the first popup highlights no option.
     */
    int posi;
    TextView tv_line;
    TextView tv_cost;
    /**
     * True while the sort popup is shown. A tap on the sort label closes the popup when this is
     * true and opens it when false.
     */
    boolean flag_three = false;
    /**
     * Page number sent with each list request. Load more raises it; refresh, search and a sort
     * choice reset it to 1; errorpage steps it back after a failed load more.
     */
    int page = 1;
    /**
     * Sort value sent to the server: "" for the default order, "3" or "4" after picking one of the
     * other options.
     */
    String types = "";
    /**
     * Rows on screen. The same list object is handed to the adapter, and every row handler reads
     * it at list position minus one.
     */
    List<LiveListModel> listbean = new ArrayList<>();
    /**
     * Index of the paid row waiting for the gold check; getType builds its dialog from this row.
     */
    int pos = 0;
    Drawable arrow_sh;
    Drawable arrow_xia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_higherfragment);
        mContext = this;
        // initView must run before changeCloer, which tints leftBtn and right, and before
        // asynValues, which reads et_search.
        initView();
        changeCloer();
        //发送网络请求
        asynValues();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so StatService counts time only while the page is
        // visible.
        StatService.onPageEnd(this, "直播列表页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "直播列表页面");
    }

    /**
     * Applies the skin colours: the title bar background, then the back icon, right icon and title
     * text in the title font colour. Color.parseColor throws if a colour string is malformed.
     */
    public void changeCloer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color
                .parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(mContext, leftBtn,
                R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        Util.newColorPicIV(mContext, right,
                R.drawable.zhibo,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color
                .parseColor(SkinPackageUtil.getFund_title_fontcolor()));

    }

    /**
     * 初始化控件
     */
    private void initView() {
        et_search =  findViewById(R.id.et_search);
        linearlayout =  findViewById(R.id.linearlayout);
        linearlayout.setOnClickListener(this);
        tv_search_delect = findViewById(R.id.tv_search_delect);
        tv_search_delect.setOnClickListener(this);
        tv_line = findViewById(R.id.tv_line);
        //搜索清空框
        btn_clear_search_text =  findViewById(R.id.btn_clear_search_text);
        btn_clear_search_text.setOnClickListener(this);
        linear =  findViewById(R.id.linear);
        //视频列表
        live_listview = findViewById(R.id.live_listview);
        linear_composite =  findViewById(R.id.linear_composite);
        linear_cost = findViewById(R.id.linear_cost);
        linear_composite.setOnClickListener(this);
        linear_cost.setOnClickListener(this);
        tv_composite =  findViewById(R.id.tv_composite);
        tv_cost =  findViewById(R.id.tv_cost);
        //标题头
        title_text =  findViewById(R.id.title_text);
        // The title, live_type, class_id, url_path and source extras of the launching intent drive
        // this whole screen.
        title_text.setText(getIntent().getStringExtra("title"));
        leftBtn =  findViewById(R.id.leftBtn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        right =  findViewById(R.id.right);
        right.setOnClickListener(this);
        // Only the poster of an item, whose memid equals the stored memid, gets the delete dialog.
        // Returning true in every case keeps a long press from also firing a normal click.
        live_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The code maps list position 1 to listbean index 0, so position - 1 is the data
                // index.
                if (SPFUtile.getSharePreferensFinals("memid", CaisiNowLiveActivity.this).equals(listbean.get(position - 1).getMemid())) {
                    showDia("提示", "是否确定删除该视频", listbean.get(position - 1).getLive_id(), position - 1);
                }
                return true;
            }
        });
        live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String live_state = listbean.get(position - 1).getLive_status();
                // Rows whose live_status is "0" ignore taps.
                if (!TextUtils.isEmpty(live_state) && "0".equals(live_state)) {
                    return;
                }
                // live_type "2" is the paid list. A row opens at once if it is bought (buy_flag
                // "1"), free (live_cost "0") or posted by this user; otherwise the gold check for
                // its cost runs.
                if (getIntent().getStringExtra("live_type").equals("2")) {
                    //收费直播
                    if ("1".equals(listbean.get(position - 1).getBuy_flag()) || "0".equals(listbean.get(position - 1).getLive_cost()) || SPFUtile.getSharePreferensFinals("memid", CaisiNowLiveActivity.this).equals(listbean.get(position - 1).getMemid())) {
                        new LiveIntentModel(CaisiNowLiveActivity.this).intentActivity(listbean, position - 1, getIntent().getStringExtra("class_id"));
                    } else {
                        new ValidGoldAsyn(CaisiNowLiveActivity.this).postHttp(mQueue, listbean.get(position - 1).getLive_cost());
                        // Saved so getType can build the buy or recharge dialog for this row.
                        pos = position - 1;

                    }
                } else {
                    // Other list types open any row that passed the status check, with no cost
                    // check.
                    new LiveIntentModel(CaisiNowLiveActivity.this).intentActivity(listbean, position - 1, getIntent().getStringExtra("class_id"));
                }
            }
        });
        live_listview.setCanRefresh(true);
        live_listview.setCanLoadMore(true);
        live_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page. firstpage appends it because page is then above 1; for
                // example, page 2 adds rows 11 to 20.
                page += 1;
                asynValues();
            }
        });
        live_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 so firstpage clears the old rows before adding new ones.
                page = 1;
                asynValues();
            }
        });
        // The adapter shares listbean, so changes made here appear after notifyDataSetChanged.
        adapter = new LiveAdapter2(CaisiNowLiveActivity.this, listbean, "1", getIntent().getStringExtra("live_type"), "0");
        live_listview.setAdapter(adapter);
        et_search.setOnKeyListener(this);
    }

    /**
     * 收费直播使用的弹框
     * @param number
     * @param type
     * @param title
     * @param message
     * @param live_id
     * @param anchor_id
     * @param live_cost
     * @param money_type
     * @param visibleText
     */
    public void MoneyDia(final int number, final String type, String title, String message, final String live_id, final String anchor_id, final String live_cost, final String money_type, String visibleText) {
        // Builds the pay dialog for row number. money_type "0" makes the first button buy; any
        // other value makes it open the recharge screen. The second button only closes the dialog.
        final RechargeDialog rechargeDialog = new RechargeDialog(this, 0.8, -1);
        rechargeDialog.setMessages(message);
        rechargeDialog.setViewVisite(true, visibleText, money_type);
        rechargeDialog.setCanceledOnTouchOutside(false);
        rechargeDialog.show();
        if(money_type.equals("0")){
            rechargeDialog.setCancle("购买");
        }else{
            rechargeDialog.setCancle("去充值");
        }
        rechargeDialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if(money_type.equals("0")){
                    // The row index number and type travel with the purchase request along with
                    // the live id, anchor id and cost.
                    new BuyLiveasyn(CaisiNowLiveActivity.this).postHttp(mQueue, "1", live_id, anchor_id, live_cost, number, type);
                }else{
                    Intent intent = null;
                    try {
                        // The recharge screen is looked up by class name at run time.
                        intent = new Intent(CaisiNowLiveActivity.this, Class.forName("com.zenvafen.homeutil.GoldenricestrategyActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
                rechargeDialog.dismiss();
            }
        });
        rechargeDialog.setOK("取消");
        rechargeDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                rechargeDialog.dismiss();
            }
        });
    }

    /**
     * 获取网络数据
     */
    public void asynValues() {
        // Sends page size "10", the current page and types, the trimmed and URI-encoded search
        // text, and class_id and source from the launching intent. The load-more check in
        // firstpage relies on the same page size of 10.
        new getLiveList_livelistAsyn(CaisiNowLiveActivity.this).postHttp(getIntent().getStringExtra("url_path"), "10", page + "", types, Uri.encode(et_search.getText().toString().trim()), getIntent().getStringExtra("class_id"),getIntent().getStringExtra("source"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.right) {
            // On the list without a class the role check leads on (add): a priced live in class "0"
            if ("0".equals(getIntent().getStringExtra("class_id"))) {
                new checkRoleAsyn(this).postHttp(mQueue);
            } else {
                showDialog("提示", "请选择您要发起的直播类型");
            }
        } else if (id == R.id.btn_clear_search_text) {
            // isFastClick drops rapid repeat taps so one search is not sent twice.
            if (!Util.isFastClick()) {
                search();
            }
        } else if (id == R.id.tv_search_delect) {
            // Closing the popup here enables the list and title buttons again; they were disabled
            // in pupUptwo.
            if (flag_three) {
                live_listview.setEnabled(true);
                leftBtn.setClickable(true);
                right.setClickable(true);
                flag_three = false;
                popupWindow.dismiss();
            } else {
                pupUptwo(tv_search_delect, posi);
                flag_three = true;
            }
        }
    }

    /**
     * Asks which kind of live to start. OK opens SponsorLiveActivity and the other button opens
     * SponsorRTMPLiveActivity, both with type "1" and the current class_id and source. Without
     * camera permission, each button asks for it with request code 2 and opens nothing.
     */
    public void showDialog(String title, String message) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(mContext, 0.8, -1);
        alertDialogBase.setMessage(message);
        alertDialogBase.setTitle(title);
        alertDialogBase.setClose(true);
        alertDialogBase.setOK("普通直播");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
                if (DensityUtil.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(CaisiNowLiveActivity.this, SponsorLiveActivity.class);
                    intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                    intent.putExtra("type", "1");
                    intent.putExtra("source",getIntent().getStringExtra("source"));
                    startActivity(intent);
                } else {
                    DensityUtil.requestPermission(mContext, 2, Manifest.permission.CAMERA);
                }
            }
        });

        alertDialogBase.setCancle("推流直播");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
                if (DensityUtil.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(CaisiNowLiveActivity.this, SponsorRTMPLiveActivity.class);
                    intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                    intent.putExtra("type", "1");
                    intent.putExtra("source",getIntent().getStringExtra("source"));
                    startActivity(intent);
                } else {
                    DensityUtil.requestPermission(mContext, 2, Manifest.permission.CAMERA);
                }
            }
        });
        // Back does not dismiss this dialog.
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();


    }

    private void search() {
        // Resetting page also means a later load more continues with page 2 of the new search.
        page = 1;
        // This always asks for page 1 with the current types value.
        // Setting page to 1 makes firstpage replace the list.
        new getLiveList_livelistAsyn(CaisiNowLiveActivity.this).postHttp(getIntent().getStringExtra("url_path"), "10", "1", types, Uri.encode(et_search.getText().toString().trim()), getIntent().getStringExtra("class_id"),getIntent().getStringExtra("source"));
    }


    /**
     * Shows the sort options under the anchor and blocks the list and the title buttons while it
     * is open. pos chooses which option gets the highlight background.
     */
    public void pupUptwo(TextView anchor, int pos) {
        live_listview.setEnabled(false);
        leftBtn.setClickable(false);
        right.setClickable(false);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundResource(R.color.white);
        View view = LayoutInflater.from(this).inflate(R.layout.zhibo_select, null);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);
        // Values other than 1 to 3, such as the starting 0, leave every option without a
        // background change.
        if (pos == 1) {
            tv_one.setBackground(getResources().getDrawable(R.drawable.huibian_four));
            tv_two.setBackground(null);
            tv_three.setBackground(null);
        } else if (pos == 2) {
            tv_one.setBackground(null);
            tv_two.setBackground(getResources().getDrawable(R.drawable.huibian_four));
            tv_three.setBackground(null);
        } else if (pos == 3) {
            tv_one.setBackground(null);
            tv_two.setBackground(null);
            tv_three.setBackground(getResources().getDrawable(R.drawable.huibian_four));
        }
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets its sort label, the types value sent to the server ("" default,
                // "3" popularity, "4" publish time) and posi, then reloads from page 1. The list
                // and title buttons stay disabled until firstpage or errorpage enables them again.
                tv_search_delect.setText("默认");
                page = 1;
                types = "";
                posi = 1;
                flag_three = false;
                asynValues();
                popupWindow.dismiss();
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search_delect.setText("人气热度");
                page = 1;
                types = "3";
                posi = 2;
                flag_three = false;
                asynValues();
                popupWindow.dismiss();
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search_delect.setText("发布时间");
                page = 1;
                types = "4";
                posi = 3;
                flag_three = false;
                asynValues();
                popupWindow.dismiss();
            }
        });
        // The popup is not focusable and outside touches do not close it, so an option or the sort
        // label closes it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 输入法搜索按钮
     *
     * @param v
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter on key up starts the search, and returning true consumes it. Other keys,
        // including Enter key down, go on to the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (!Util.isFastClick()) {
                // The keyboard is hidden before the request so the refreshed list is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
                search();
            }
            return true;
        }
        return false;
    }

    /**
     * 网络请求完成
     */
    public void overRefresh() {
        // Does nothing if the list view is not set yet.
        if (live_listview == null) {
            return;
        }
        // Both the refresh and the load-more states are ended, because either of them may have
        // started the request.
        live_listview.onRefreshComplete();
        live_listview.onLoadMoreComplete();
    }

    /**
     * @param list 当前页数据
     */
    public void firstpage(List<LiveListModel> list, String is_authorised) {
        // is_authorised "1" shows the start-live button; any other value hides it.
        if (is_authorised.equals("1")) {
            right.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.GONE);
        }
        overRefresh();
        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            listbean.clear();
        }
        listbean.addAll(list);
        // A short page means there is no more data. For example, 7 rows on page 3 turns load more
        // off, while exactly 10 rows keeps it on.
        if (list.size() < 10) {
            live_listview.setCanLoadMore(false);
        } else {
            live_listview.setCanLoadMore(true);
        }
        adapter.setData(listbean, "", "");
        adapter.notifyDataSetChanged();
        // Undoes the blocking done by pupUptwo when a sort option started this load.
        live_listview.setEnabled(true);
        leftBtn.setClickable(true);
        right.setClickable(true);
        // The header, list and divider are shown once data has arrived.
        linearlayout.setVisibility(View.VISIBLE);
        live_listview.setVisibility(View.VISIBLE);
        tv_line.setVisibility(View.VISIBLE);
    }

    /**
     * 请求失败：结束刷新，退回加载更多前的页码，并重新启用列表和标题按钮
     */
    public void errorpage() {
        overRefresh();
        // Undoes the load-more increment. For example, a failed request for page 3 sets page back
        // to 2, so the next load more asks for 3 again; at page 1 it stays 1.
        if (page > 1) {
            page--;
        }
        live_listview.setEnabled(true);
        leftBtn.setClickable(true);
        right.setClickable(true);
    }


    /**
     * @param title 删除视频的弹窗
     */
    public void showDia(String title, String msg, String live_id, int position) {
        // Delete confirmation: type "1", no phone number, and position as the listbean index.
        showDialog(title, msg, "", "1", "确定", live_id, position);
    }

    /**
     * 删除成功
     *
     * @param position
     */
    public void delLiveScuess(int position) {
        // position is a listbean index, already shifted by one in the long-click handler.
        listbean.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 弹出拨打客服电话的提示框
     */
    public void errorFive(String msg, String service_tel) {
        // Type "2" makes the OK button open the dialer with service_tel.
        showDialog("提示", msg, service_tel, "2", "去拨打", "", 0);
    }

    /**
     * type 为 "1" 时删除视频，否则拨打客服电话
     */
    public void showDialog(String title, String msg, final String service_tel, final String type, String okText, final String live_id, final int number) {
        // type "1" posts the delete for live_id and row number; any other type dials service_tel.
        // Both branches then close the dialog, and Cancel only closes it.
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
        alertDialogBase.setTitle(title);
        alertDialogBase.setMessage(msg);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK(okText);
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if ("1".equals(type)) {
                    new DelLiveRecordasyn(CaisiNowLiveActivity.this).postHttp(mQueue, live_id, number);
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Uri uri = Uri.parse("tel:" + service_tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
                alertDialogBase.dismiss();
            }
        });
    }

    /**
     * 购买成功之后的回调
     *
     * @param position
     * @param pay_type
     */
    public void buyLive(int position, String pay_type) {
        // buy_flag "1" makes later taps on this row skip the gold check.
        listbean.get(position).setBuy_flag("1");
        adapter.notifyDataSetChanged();
        //直播状态为2时进入回放页面
        if (listbean.get(position).getLive_status().equals("2")) {
            Intent intent = new Intent(CaisiNowLiveActivity.this, LiveBackStreamingActivity.class);
            intent.putExtra("memon", listbean.get(position).getMemno());
            intent.putExtra("intro", listbean.get(position).getIntro());
            intent.putExtra("title", listbean.get(position).getTitle());
            intent.putExtra("cover", listbean.get(position).getCover());
            intent.putExtra("live_id", listbean.get(position).getLive_id());
            intent.putExtra("device_type", listbean.get(position).getPlay_type());
            intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LiveStreamingActivity.class);
            intent.putExtra("title", listbean.get(position).getTitle());
            intent.putExtra("live_id", listbean.get(position).getLive_id());
            intent.putExtra("memid", listbean.get(position).getMemid());
            intent.putExtra("pic", listbean.get(position).getCover());
            intent.putExtra("type", "0");
            intent.putExtra("isFlag", listbean.get(position).getPlay_type());
            intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
            startActivity(intent);
        }
    }

    /**
     * @param is_authorised 是否发起过审请求返回的状态
     */
    public void add(String is_authorised) {
        // is_authorised "1" with camera permission opens SponsorLiveActivity with type "0" and
        // class "0". Without the permission, it asks for it with request code 2.
        if (is_authorised.equals("1")) {
            if (DensityUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(CaisiNowLiveActivity.this, SponsorLiveActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("class_id", "0");
                startActivity(intent);
            } else {
                DensityUtil.requestPermission(this, 2, Manifest.permission.CAMERA);
            }
        } else {
            // Any other status opens the approval screen and passes the status along.
            Intent intent = new Intent(CaisiNowLiveActivity.this, LectureRapproveActivity.class);
            intent.putExtra("is_authorised", is_authorised);
            startActivity(intent);
        }
    }

    /**
     * 金币验证结果回调，弹出购买或充值弹框
     * @param zenvafen
     * @param msg
     */
    public void getType(String zenvafen, String msg) {
        // msg "0" opens the dialog in buy mode (money_type "0"); any other msg opens it in
        // recharge mode. The cost is shown as the message and zenvafen as the visible text.
        if(msg.equals("0")){
            // Both branches pass pos as number and "0" as type; only money_type differs.
            MoneyDia(pos, "0", "提示", listbean.get(pos).getLive_cost() , listbean.get(pos).getLive_id(), listbean.get(pos).getMemid(), listbean.get(pos).getLive_cost(), "0", zenvafen);
        }else{
            MoneyDia(pos, "0", "提示", listbean.get(pos).getLive_cost() , listbean.get(pos).getLive_id(), listbean.get(pos).getMemid(), listbean.get(pos).getLive_cost(), "1", zenvafen);
        }
    }
}

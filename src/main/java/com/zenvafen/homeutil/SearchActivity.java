/*
 * Lets the user type a keyword, pick a category from a dropdown popup and browse paged search
 * results in a list. search(), the refresh listener and the load-more listener each post a
 * SearchIndexasyn request with the URL-encoded keyword, selectType, the page number and a page
 * size of "20". success() receives each page, appends it to indexModels and sets the list, the
 * count label and load-more to match. Tapping a row opens a course package or a web page; for live
 * results it either calls buyLive() directly or starts a ValidGoldAsyn gold check. getType() and
 * MoneyDia() then build the buy or recharge dialog for the row stored in pos. The fields page,
 * pos, selectType, getType and check are shared by these callbacks, so a category picked in the
 * popup only takes effect on the next request.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.activity.InformationWebViewActivity;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.live.BuyLiveasyn;
import com.zenvafen.adapter.SearchListAdapter;
import com.zenvafen.asyn.SearchIndexasyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.weltevel.activity.LiveBackStreamingActivity;
import com.weltevel.activity.LiveStreamingActivity;

import java.util.ArrayList;
import java.util.List;

//搜索

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title bar: its background follows the skin colour, and its width sets the popup's width in
     * pupUp().
     */
    RelativeLayout search_title;
    TextView search_enter, check_search;
    EditText search_comment;

    MorePageListView search_list;
    private PopupWindow popupWindow;
    Context mContext;
    TextView size_tv;
    SearchListAdapter listAdapter;
    /**
     * Index into indexModels of the last tapped live row; getType() and MoneyDia() read it later,
     * so it must be set by a row click before they run.
     */
    int pos = 0;
    List<SearchIndexModel> indexModels = new ArrayList<>();
    int page = 1;
    /**
     * Nothing in this class changes it, so buyLive() and MoneyDia() receive "0" as the type
     * string.
     */
    int pos_type = 0;
    /**
     * Category code sent with every search request; it is empty until a popup row sets it to a
     * value from "0" to "5".
     */
    String selectType = "";
    /**
     * Category name; only "live" changes what a row click does.
     */
    String getType = "all";
    /**
     * Key of the popup row to highlight the next time pupUp() opens; it must equal one of the six
     * keys tested there.
     */
    private String check = "quanbu";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        // initView() must run before changeColer(), because changeColer() uses search_title and
        // search_enter, which initView() assigns.
        initView();
        changeColer();
    }

    public void changeColer() {
        // Color.parseColor throws IllegalArgumentException if the skin value is not a valid colour
        // string, so the skin must supply one.
        search_title.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        search_enter.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        View rl_top=findViewById(R.id.rl_top);
        // Only the exact spellings "#ffffff" and "#FFFFFF" select white_yuan2; a mixed-case value
        // such as "#FfFfFf" falls through to white_yuan.
        if("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            rl_top.setBackgroundResource(R.drawable.white_yuan2);
        }else{
            rl_top.setBackgroundResource(R.drawable.white_yuan);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        search_title = (RelativeLayout) findViewById(R.id.search_title);
        check_search = (TextView) findViewById(R.id.check_search);
        check_search.setOnClickListener(this);
        search_comment = (EditText) findViewById(R.id.search_comment);
        search_comment.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here; returning false for any
                // other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The same fast-click guard as the search button, so a keyboard search and a
                    // button tap close together send only one request.
                    if (!Util.isFastClick()) {
                        search();
                    } else {
                        ToastUtils.show(mContext, "请不要重复点击！");
                    }

                    return true;
                }
                return false;
            }
        });
        search_enter = (TextView) findViewById(R.id.search_enter);
        search_enter.setOnClickListener(this);
        size_tv = (TextView) findViewById(R.id.size_tv);
        search_list = (MorePageListView) findViewById(R.id.search_list);
        // The list stays hidden until success() receives a non-empty first page.
        search_list.setVisibility(View.GONE);
        search_list.setDividerHeight(0);
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of the data, so row i reads indexModels entry i-1.
                // Content type "1" opens the course package and "2" opens the web page; any other
                // type does nothing. A live result (直播 chosen) not yet bought checks the gold first.
                if ("live".equals(getType)) {
                    pos = i - 1;
                    if ("1".equals(indexModels.get(pos).getBuy_flag()) || "0".equals(indexModels.get(pos).getGold())) buyLive(pos, pos_type + "");
                    else new ValidGoldAsyn(SearchActivity.this).postHttp(mQueue, indexModels.get(pos).getGold());
                }else if(indexModels.get(i-1).getContent_type().equals("1")){
                    Intent intent = new Intent(SearchActivity.this, CoursePackageInformationActivity.class);

                    intent.putExtra("series_id",indexModels.get(i-1).getId());
                    intent.putExtra("type", "-1");
                    if ("1".equals(indexModels.get(i-1).getIs_class())){
                        intent.putExtra("IsClassPage", 1);
                    }else {
                        intent.putExtra("IsClassPage", 0);
                    }
                    startActivity(intent);
                }else  if(indexModels.get(i-1).getContent_type().equals("2")){
                    Intent intent = new Intent(SearchActivity.this, InformationWebViewActivity.class);
                    intent.putExtra("course_id",indexModels.get(i-1).getId());
                    intent.putExtra("class_id", SPFUtile.getSharePreferensFinals("welcome_class_id", SearchActivity.this));
                    startActivity(intent);
                }

            }
        });
        // Pull-to-refresh and load-more start disabled; success() turns load-more on after a full
        // page of 20 rows.
        search_list.setCanRefresh(false);
        search_list.setCanLoadMore(false);
        search_list.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent, so after the first page it asks for
                // page 2, then 3, and so on.
                page++;
                // If the box has been emptied, no request is sent: the rows are cleared, the list
                // and the count label are hidden, and page is set to 0.
                if (TextUtils.isEmpty(search_comment.getText().toString())) {
                    indexModels.clear();
                    listAdapter.notifyDataSetChanged();
                    size_tv.setVisibility(View.GONE);
                    page=0;
                    overRefresh();
                    search_list.setVisibility(View.GONE);
                } else {
                    SearchIndexasyn searchIndexasyn = new SearchIndexasyn(SearchActivity.this);
                    // The request carries the trimmed, URL-encoded keyword, the current
                    // selectType, page as a string and the page size "20"; the reply comes back
                    // through success().
                    searchIndexasyn.postHttp(mQueue, Uri.encode(search_comment.getText().toString().trim()), selectType, page + "", "20");
                }
            }
        });
        search_list.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes success() clear the old rows before adding the new
                // ones.
                page=1;
                if (TextUtils.isEmpty(search_comment.getText().toString().trim())) {
                    indexModels.clear();
                    listAdapter.notifyDataSetChanged();
                    size_tv.setVisibility(View.GONE);
                    overRefresh();
                    search_list.setVisibility(View.GONE);
                } else {
                    SearchIndexasyn searchIndexasyn = new SearchIndexasyn(SearchActivity.this);
                    searchIndexasyn.postHttp(mQueue, Uri.encode(search_comment.getText().toString()), selectType, page + "", "20");

                }
            }
        });

        // The adapter is given the same indexModels list, so clearing or filling that list and
        // then calling notifyDataSetChanged() or setData() updates the rows on screen.
        listAdapter = new SearchListAdapter(this, indexModels);
        search_list.setAdapter(listAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_search://选择分类
                // The category popup drops down under the title bar.
                pupUp(search_title);
                break;
            case R.id.search_enter://搜索按钮
                if (!Util.isFastClick()) {
                    search();
                } else {
                    ToastUtils.show(mContext, "请不要重复点击！");
                }
                break;
        }
    }

    /**
     * An empty keyword after trimming only shows a toast. Otherwise the old rows, the list and the
     * count label are cleared or hidden, page goes back to 1 and any pending refresh or load UI is
     * ended before the request is posted.
     */
    private void search() {
        String key = search_comment.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(SearchActivity.this, "输入框为空，请输入", Toast.LENGTH_SHORT).show();
        } else {
            indexModels.clear();
            listAdapter.notifyDataSetChanged();
            size_tv.setVisibility(View.GONE);
            page=1;
            overRefresh();
            search_list.setVisibility(View.GONE);
            SearchIndexasyn searchIndexasyn = new SearchIndexasyn(SearchActivity.this);
            searchIndexasyn.postHttp(mQueue, Uri.encode(key), selectType, page + "", "20");
        }
    }

    public void pupUp(RelativeLayout search_title) {
        // The popup is rebuilt from search_pup on every open, so its highlight always reflects the
        // current value of check.
        LinearLayout linearLayout = new LinearLayout(SearchActivity.this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //创建一个LinearLayout的布局参数
        linearLayout.setLayoutParams(linearParams);  //将设置好的属性set到linearLayout中
        linearLayout.setBackgroundResource(R.color.white);  //设置一个背景
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_pup, null);
        LinearLayout bac_ll = (LinearLayout) view.findViewById(R.id.bac_ll);        //获取layout布局
        // Alpha 200 out of 255 leaves the popup background partly see-through.
        bac_ll.getBackground().setAlpha(200);//设置透明度
        RelativeLayout qb_rl = (RelativeLayout) view.findViewById(R.id.qb_rl);
        final TextView qb_tv = (TextView) view.findViewById(R.id.qb_tv);
        // Each row sets four values and then dismisses the popup: 全部 is check "quanbu", code "0",
        // "all"; 直播 is "zhibo", "4", "live"; 课程 is "haoke", "1", "class"; 资讯 is "jingxuan", "2",
        // "recommend"; 读书会 is "dushuhui", "3", "reading_party"; 问答 is "wenda", "5", "qa".
        qb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "quanbu";
                check_search.setText("全部");
                leftimage(R.drawable.quanbu_enter, qb_tv);
                selectType = "0";
                getType = "all";
                popupWindow.dismiss();
            }
        });
        RelativeLayout zb_rl = (RelativeLayout) view.findViewById(R.id.zb_rl);
        final TextView zb_tv = (TextView) view.findViewById(R.id.zb_tv);
        zb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "zhibo";
                selectType = "4";
                getType = "live";
                check_search.setText("直播");
                leftimage(R.drawable.zhibo_enter, zb_tv);
                popupWindow.dismiss();
            }
        });
        RelativeLayout hk_rl = (RelativeLayout) view.findViewById(R.id.hk_rl);
        final TextView hk_tv = (TextView) view.findViewById(R.id.hk_tv);
        hk_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "haoke";
                selectType = "1";
                getType = "class";
                check_search.setText("课程");
                leftimage(R.drawable.haoke_enter, hk_tv);
                popupWindow.dismiss();
            }
        });
        RelativeLayout jx_rl = (RelativeLayout) view.findViewById(R.id.jx_rl);
        final TextView jx_tv = (TextView) view.findViewById(R.id.jx_tv);
        jx_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "jingxuan";
                selectType = "2";
                getType = "recommend";
                check_search.setText("资讯");
                leftimage(R.drawable.jingxuan_enter, jx_tv);
                popupWindow.dismiss();
            }
        });
        RelativeLayout dsh_rl = (RelativeLayout) view.findViewById(R.id.dsh_rl);
        final TextView dsh_tv = (TextView) view.findViewById(R.id.dsh_tv);
        dsh_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "dushuhui";
                selectType = "3";
                getType = "reading_party";
                check_search.setText("读书会");
                leftimage(R.drawable.dushuhui_enter, dsh_tv);
                popupWindow.dismiss();
            }
        });
        RelativeLayout wd_rl = (RelativeLayout) view.findViewById(R.id.wd_rl);
        final TextView wd_tv = (TextView) view.findViewById(R.id.wd_tv);
        wd_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = "wenda";
                selectType = "5";
                getType = "qa";
                check_search.setText("问答");
                leftimage(R.drawable.wenda_enter, wd_tv);
                popupWindow.dismiss();
            }
        });

        // The row that matches check gets its highlighted icon and the juhuang text colour, and
        // the other five get their normal icons and white text. textViews and no_enter01 are
        // paired by index, so their orders must match.
        if (check.equals("quanbu")) {//全部
            TextView[] textViews = {zb_tv, hk_tv, jx_tv, dsh_tv, wd_tv};
            leftimage(R.drawable.quanbu_enter, qb_tv);
            int[] no_enter01 = {R.drawable.zhibo_noenter, R.drawable.haoke_noenter, R.drawable.new_eaxmscn, R.drawable.dushuhui_noenter, R.drawable.wenda_noenter};
            leftimage(no_enter01, textViews);
        }
        if (check.equals("zhibo")) {//直播
            TextView[] textViews = {qb_tv, hk_tv, jx_tv, dsh_tv, wd_tv};
            leftimage(R.drawable.zhibo_enter, zb_tv);
            int[] no_enter01 = {R.drawable.enter_noenter, R.drawable.haoke_noenter, R.drawable.new_eaxmscn, R.drawable.dushuhui_noenter, R.drawable.wenda_noenter};
            leftimage(no_enter01, textViews);
        }
        if (check.equals("haoke")) {//课
            TextView[] textViews = {zb_tv, qb_tv, jx_tv, dsh_tv, wd_tv};
            leftimage(R.drawable.haoke_enter, hk_tv);
            int[] no_enter01 = {R.drawable.zhibo_noenter, R.drawable.enter_noenter, R.drawable.new_eaxmscn, R.drawable.dushuhui_noenter, R.drawable.wenda_noenter};
            leftimage(no_enter01, textViews);

        }
        if (check.equals("jingxuan")) {//资讯
            TextView[] textViews = {zb_tv, hk_tv, qb_tv, dsh_tv, wd_tv};
            leftimage(R.drawable.jingxuan_enter, jx_tv);
            int[] no_enter01 = {R.drawable.zhibo_noenter, R.drawable.haoke_noenter, R.drawable.enter_noenter, R.drawable.dushuhui_noenter, R.drawable.wenda_noenter};
            leftimage(no_enter01, textViews);
        }
        if (check.equals("dushuhui")) {//读书会
            TextView[] textViews = {zb_tv, hk_tv, jx_tv, qb_tv, wd_tv};
            leftimage(R.drawable.dushuhui_enter, dsh_tv);
            int[] no_enter01 = {R.drawable.zhibo_noenter, R.drawable.haoke_noenter, R.drawable.new_eaxmscn, R.drawable.enter_noenter, R.drawable.wenda_noenter};
            leftimage(no_enter01, textViews);

        }
        if (check.equals("wenda")) {//问答
            TextView[] textViews = {zb_tv, hk_tv, jx_tv, dsh_tv, qb_tv};
            leftimage(R.drawable.wenda_enter, wd_tv);
            int[] no_enter01 = {R.drawable.zhibo_noenter, R.drawable.haoke_noenter, R.drawable.new_eaxmscn, R.drawable.dushuhui_noenter, R.drawable.enter_noenter};
            leftimage(no_enter01, textViews);

        }
        // The popup is 40% as wide as the title bar, truncated to whole pixels: a 1080 px bar
        // gives 1080 / 2.5 = 432 px. By the time the filter is clicked the bar has been laid out,
        // so getWidth() is not 0.
        double w = Double.parseDouble(search_title.getWidth() + "");
        double q = w / 2.5;
        int h = (int) q;
        popupWindow = new PopupWindow(view, h, LinearLayout.LayoutParams.WRAP_CONTENT);
        BitmapDrawable bd = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bd);/***不加这行点击其他地方不会消失****/
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(search_title);
    }


    /**
     * 动态设置图片左边
     *
     * @param imgId
     * @param tv
     */
    public void leftimage(int imgId, TextView tv) {
        // Marks a single row as chosen, giving it the chosen icon on its left and the juhuang text
        // colour.
        Drawable img = getResources().getDrawable(imgId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size first.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tv.setCompoundDrawables(img, null, null, null);
        int color = getResources().getColor(com.jalvibex.R.color.juhuang);
        tv.setTextColor(color);
    }

    public void leftimage(int[] imgId, TextView[] tv) {
        // Resets every listed row to its normal icon and white text; imgId needs at least
        // tv.length entries, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tv.length; i++) {
            Drawable img = getResources().getDrawable(imgId[i]);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv[i].setCompoundDrawables(img, null, null, null);
            int color = getResources().getColor(R.color.white);
            tv[i].setTextColor(color);
        }
    }

    public void overRefresh(){
        // Ends both the refresh and the load-more indicators, so the list will accept the next
        // pull or load.
        search_list.onRefreshComplete();
        search_list.onLoadMoreComplete();
    }

    /**
     * Receives the server's total count as a string and one page of rows. On page 1 the old rows
     * are cleared first, so a new search replaces the results; later pages are appended.
     */
    public void success(String total,List<SearchIndexModel> models) {
        overRefresh();
        if (page==1){
            indexModels.clear();
            if(models.size()>0){
                search_list.setVisibility(View.VISIBLE);
            }else {
                search_list.setVisibility(View.GONE);
            }
        }
        indexModels.addAll(models);
        // The test uses the size of the last page, not the accumulated count. For example, a first
        // page of 20 enables loading more, and a second page of 5 disables it.
        if (models.size()<20){
            search_list.setCanLoadMore(false);
        }else {
            search_list.setCanLoadMore(true);
        }
        // An empty result, for example 0 rows on page 1, shows "未找到相关信息" and hides the list.
        if (indexModels.size() <= 0) {
            size_tv.setVisibility(View.VISIBLE);
            size_tv.setText("未找到相关信息");
            search_list.setVisibility(View.GONE);
        } else {
            size_tv.setVisibility(View.VISIBLE);
            // The label shows the server's total, not indexModels.size(): a total of "57" reads
            // 共找到57条相关信息 even while only 20 rows are loaded.
            size_tv.setText("共找到" + total + "条相关信息");
            search_list.setVisibility(View.VISIBLE);
        }
        listAdapter.setData(indexModels);
    }



    /**
     * Shows the price dialog. When money_type is "0", the left button reads "购买" and posts a
     * BuyLiveasyn purchase for live_id, anchor_id and live_cost, along with pos and type.
     * Otherwise it reads "去充值" and opens the gold recharge screen. The right button, "取消", only
     * closes the dialog.
     */
    public void MoneyDia(final int pos, final String type, String title, String money, final String live_id, final String anchor_id, final String live_cost, final String money_type, final String visibleFlag) {
        final RechargeDialog builder = new RechargeDialog(SearchActivity.this, 0.80, -1.0);
        builder.setMessages(money);
        builder.setViewVisite(true, visibleFlag, money_type);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        // The button label is set after show(), and the same money_type test is repeated in the
        // click listener, so the label and the action always agree.
        if (money_type.equals("0")) {
            builder.setCancle("购买");
        } else {
            builder.setCancle("去充值");
        }
        builder.setCancleListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if (money_type.equals("0")) {//购买
                    BuyLiveasyn buyLiveasyn = new BuyLiveasyn(SearchActivity.this);
                    buyLiveasyn.postHttp(mQueue, "1", live_id, anchor_id, live_cost, pos, type);
                } else {//去充值
                    Intent intent = new Intent(SearchActivity.this, GoldenricestrategyActivity.class);
                    startActivity(intent);
                }
                builder.dismiss();
            }
        });
        builder.setOK("取消");
        builder.setOkListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                builder.dismiss();
            }
        });
    }

    public void buyLive(int pos,String is_normalLive){
        // The row is marked as bought locally, so the next tap on it opens the live screen
        // directly without another gold check.
        indexModels.get(pos).setBuy_flag("1");
        // Content type "1" opens the live stream and "2" opens the replay; for any other type,
        // only the buy flag changes.
        if(indexModels.get(pos).getContent_type().equals("1")){
            Intent intent = new Intent(this, LiveStreamingActivity.class);
            intent.putExtra("title", indexModels.get(pos).getTitle());
            intent.putExtra("live_id", indexModels.get(pos).getId());
            intent.putExtra("memid", indexModels.get(pos).getMemid());
            intent.putExtra("pic", indexModels.get(pos).getCover());
            intent.putExtra("class_id", "0");
            intent.putExtra("type", "0");
            if ("1".equals(is_normalLive)){
                // isFlag is "1" only when is_normalLive is exactly "1"; anything else, including
                // null, sends "2".
                intent.putExtra("isFlag", "1");
            }else{
                intent.putExtra("isFlag", "2");
            }
            startActivityForResult(intent, 1000);
        }else  if(indexModels.get(pos).getContent_type().equals("2")) {
            Intent intent = new Intent(this, LiveBackStreamingActivity.class);
            intent.putExtra("memon", indexModels.get(pos).getLabel());
            intent.putExtra("intro", "");
            intent.putExtra("title", indexModels.get(pos).getTitle());
            intent.putExtra("cover", indexModels.get(pos).getCover());
            intent.putExtra("live_id", indexModels.get(pos).getId());
            intent.putExtra("class_id", "0");
            startActivity(intent);
        }
    }

    public void getType(String visibleFlag, String money_type) {
        // Returns at once when there are no rows, so pos is never read against an empty list.
        if(indexModels.size()<=0){
            return;
        }
        // money_type must not be null, since equals() is called on it. The row's gold value is
        // passed both as the amount shown and as the cost to charge, and any money_type other than
        // "0" is sent to MoneyDia() as "1".
        if (money_type.equals("0")) {
            MoneyDia(pos, pos_type + "", "提示", indexModels.get(pos).getGold(), indexModels.get(pos).getId(), indexModels.get(pos).getMemid(), indexModels.get(pos).getGold(), "0", visibleFlag);

        } else {
            MoneyDia(pos, pos_type + "", "提示", indexModels.get(pos).getGold(), indexModels.get(pos).getId(), indexModels.get(pos).getMemid(), indexModels.get(pos).getGold(), "1", visibleFlag);
        }
    }
}

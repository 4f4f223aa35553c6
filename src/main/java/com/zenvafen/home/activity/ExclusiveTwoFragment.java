/*
 * Shows a class page with a rule list, a result list, two short lines each for the zk and gg
 * feeds, a header banner and a join-group button. The class id comes from the last_class_id extra,
 * and getRoundRuleasyn fetches data for it at startup, one second after a pull to refresh, and
 * after a class is chosen in GradeChangeActivity. roundRuleModel fills the page and re-enables its
 * controls, while errorroundRuleModel makes them unclickable, and both stop the refresh spinner.
 * Both methods use views assigned during onCreate, so they must not run before onCreate has
 * returned.
 */
package com.zenvafen.home.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.shapan.GroupNameActivity;
import com.ralnenor.shapan.LogbuchReportActivity;
import com.ralnenor.shapan.NoticeActivity;
import com.ralnenor.shapan.ResultDisplayTwoActivity;
import com.ralnenor.shapan.ResultModel;
import com.ralnenor.shapan.ResultShowAdapter;
import com.ralnenor.shapan.RuleexplainAdapter;
import com.ralnenor.shapan.SelectGroupActivity;
import com.ralnenor.shapan.WebViewtActivity;
import com.ralnenor.shapan.getRoundRuleModel;
import com.ralnenor.shapan.getRoundRuleasyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.homeutil.HeaderView;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.zenvafen.view.util.ScrollViewExtend;

import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public class ExclusiveTwoFragment extends BaseActivity implements OnClickListener {
    TextView tv_join_group, tv_rule_explain, tv_result_show, hintText;
    NoScrollListView rule_listview;
    NoScrollListView result_listview;
    RelativeLayout title_bar_layout, gg_linearlayout, zk_linearlayout;
    TextView tv_post_name;
    ImageView zk_image, gg_image;
    /**
     * The two zk lines, in display order; index 0 is also where the placeholder text goes when the
     * zk list is empty, so it must hold at least one view.
     */
    List<TextView> list_textview = new ArrayList<TextView>();
    /**
     * The two gg lines, with the same ordering rule as list_textview.
     */
    List<TextView> list_textview_two = new ArrayList<TextView>();
    LinearLayout sideLayout;
    /**
     * Replaced by the list passed to roundRuleModel; rule item clicks index into it by row
     * position, which lines up because the same list backs the rule adapter.
     */
    List<getRoundRuleModel> ruleModels = new ArrayList<>();
    /**
     * Replaced by roundRuleModel together with the result adapter, so row positions map straight
     * to entries here.
     */
    List<ResultModel> resultModels = new ArrayList<>();
    ScrollViewExtend scrollView;
    RuleexplainAdapter adapter;
    ResultShowAdapter show_adapter;
    LinearLayout zx_bunner, splitLayout;
    /**
     * Set by roundRuleModel from the response, except last_class_id, which starts from the intent
     * extra and is replaced when a class switch comes back; groupStatus decides which screen the
     * join button opens.
     */
    String group_ids, member_ids, round_orders, last_class_id, groupStatus;
    private Button leftBtn, rightBtn;
    private TextView title_text;
    private HeaderView headerView;
    RelativeLayout shapan_class;
    SwipeRefreshLayout swipeRefreshLayout;
    List<cycleListBean> list_cycle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusivefragment);
        last_class_id = getIntent().getStringExtra("last_class_id");
        // initView must run before changeColer, which tints tv_join_group found there, and Refresh
        // assigns swipeRefreshLayout, which both data methods later stop.
        initView();
        Refresh();
        changeColer();

    }

    /**
     * Tints the title bar and the join-group button with the colour from changeColorUtil;
     * tv_join_group must already be looked up by initView.
     */
    public void changeColer() {

        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        tv_join_group.setBackgroundColor(changeColorUtil.color());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timer started in onResume, so only the time the page is visible is
        // counted.
        StatService.onPageEnd(this, "沙盘页面");

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(ExclusiveTwoFragment.this, "沙盘页面");

    }


    private void initView() {
        // The request is sent before any view is looked up here; the views the fill methods use
        // are all assigned later in this method and in Refresh, before onCreate returns.
        new getRoundRuleasyn(ExclusiveTwoFragment.this).postHttp(mQueue, last_class_id, "");
        title_text = (TextView) findViewById(R.id.title_text);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.qiehuan_new_no);
        splitLayout = (LinearLayout) findViewById(R.id.sp);
        zx_bunner = (LinearLayout) findViewById(R.id.zx_bunner);
        // 轮播图
        for (int i = 0; i < 3; i++) {
            cycleListBean cycle = new cycleListBean();
            cycle.setPic_path("");
            list_cycle.add(cycle);
        }

        headerView = new HeaderView(this, DensityUtil.widthOrhigh(this, zx_bunner, 1182, 251, 0), MyApplication.getInstance(), "3");
        zx_bunner.addView(headerView.getView());
        scrollView = (ScrollViewExtend) findViewById(R.id.aaaa);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);//滚动禁止

        sideLayout = (LinearLayout) findViewById(R.id.sl);
        // Order matters: the first view added becomes index 0, the line that shows the empty-feed
        // placeholder.
        list_textview.add((TextView) findViewById(R.id.tv_zkone));
        list_textview.add((TextView) findViewById(R.id.tv_zktwo));

        list_textview_two.add((TextView) findViewById(R.id.tv_ggone));
        list_textview_two.add((TextView) findViewById(R.id.tv_ggtwo));

        zk_image = (ImageView) findViewById(R.id.zk_image);
        zk_image.setOnClickListener(this);
        gg_image = (ImageView) findViewById(R.id.gg_image);
        gg_image.setOnClickListener(this);
        zk_linearlayout = (RelativeLayout) findViewById(R.id.zk_linearlayout);
        gg_linearlayout = (RelativeLayout) findViewById(R.id.gg_linearlayout);
        zk_linearlayout.setOnClickListener(this);
        gg_linearlayout.setOnClickListener(this);
        shapan_class = (RelativeLayout) findViewById(R.id.shapan_class);
        hintText = (TextView) findViewById(com.weltevel.R.id.aaa);


        tv_join_group = (TextView) findViewById(R.id.tv_join_group);
        tv_join_group.setOnClickListener(this);

        tv_rule_explain = (TextView) findViewById(R.id.tv_rule_explain);
        tv_rule_explain.setOnClickListener(this);
        tv_result_show = (TextView) findViewById(R.id.tv_result_show);
        tv_result_show.setOnClickListener(this);

        rule_listview = (NoScrollListView) findViewById(R.id.rule_listview);
        rule_listview.setFocusable(false);
        // A rule row opens WebViewtActivity on that rule's address with a fixed title and type
        // "-2".
        rule_listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                Intent intent = new Intent(ExclusiveTwoFragment.this, WebViewtActivity.class);
                intent.putExtra("url", ruleModels.get(position).getRule_address());
                intent.putExtra("title", "规则说明");
                intent.putExtra("type", "-2");
                startActivity(intent);
            }

        });
        result_listview = (NoScrollListView) findViewById(R.id.result_listview);
        result_listview.setFocusable(false);
        // A result row opens ResultDisplayTwoActivity with that row's result name as "num", its
        // round order and the current class id.
        result_listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                Intent intent = new Intent(ExclusiveTwoFragment.this, ResultDisplayTwoActivity.class);
                intent.putExtra("num", resultModels.get(position).getResult_name());
                intent.putExtra("class_id", last_class_id);
                intent.putExtra("round_orders", resultModels.get(position).getRound_order());
                startActivity(intent);
            }

        });

    }

    @Override
    public void onClick(View v) {

        // The zk image and zk row both open LogbuchReportActivity, and the gg image and gg row
        // both open NoticeActivity, each with the current class id.
        switch (v.getId()) {
            case R.id.zk_image:
                Intent intent_zk = new Intent(ExclusiveTwoFragment.this, LogbuchReportActivity.class);
                intent_zk.putExtra("class_id", last_class_id);
                startActivity(intent_zk);
                break;
            case R.id.zk_linearlayout:
                Intent intent_zk_one = new Intent(ExclusiveTwoFragment.this, LogbuchReportActivity.class);
                intent_zk_one.putExtra("class_id", last_class_id);
                startActivity(intent_zk_one);
                break;
            case R.id.gg_image:
                Intent intent_gg = new Intent(ExclusiveTwoFragment.this, NoticeActivity.class);
                intent_gg.putExtra("class_id", last_class_id);
                startActivity(intent_gg);
                break;
            case R.id.gg_linearlayout:
                Intent intent_gg_one = new Intent(ExclusiveTwoFragment.this, NoticeActivity.class);
                intent_gg_one.putExtra("class_id", last_class_id);
                startActivity(intent_gg_one);
                break;
            case R.id.leftBtn:

                // The back key in onKeyDown also sets result 6, so the caller gets the same code
                // whichever way the page is left.
                setResult(6);
                ExclusiveTwoFragment.this.finish();
                break;
            case R.id.rightBtn:

                Intent intentFive = new Intent(ExclusiveTwoFragment.this, GradeChangeActivity.class);
                intentFive.putExtra("type", "1");
                intentFive.putExtra("type_activity", "2");
                intentFive.putExtra("name", "沙盘巅峰对决");
                intentFive.putExtra("isFlag", "false");
                intentFive.putExtra("last_class_id", last_class_id);
                // Request code 200 lets onActivityResult take the newly chosen class id and fetch
                // again.
                startActivityForResult(intentFive, 200);
                break;
            case R.id.tv_join_group:
                // Only "0" sends the user to pick a group; before any data arrives groupStatus is
                // null, so the else branch runs. Request code 101 lets onActivityResult set
                // groupStatus to "1", so the next tap opens GroupNameActivity with the new group
                // id.
                if ("0".equals(groupStatus)) {
                    Intent intent = new Intent(ExclusiveTwoFragment.this, SelectGroupActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("class_id", last_class_id);
                    intent.putExtra("member_id", member_ids);
                    startActivityForResult(intent, 101);
                } else {
                    Intent intent = new Intent(ExclusiveTwoFragment.this, GroupNameActivity.class);
                    intent.putExtra("group_id", group_ids);
                    intent.putExtra("class_id", last_class_id);
                    intent.putExtra("member_id", member_ids);
                    startActivity(intent);
                }

                break;
            case R.id.tv_rule_explain:
                // The shown tab gets a null background and the hidden one gets the ss drawable, so
                // ss marks the unselected tab.
                rule_listview.setVisibility(View.VISIBLE);
                result_listview.setVisibility(View.GONE);
                tv_rule_explain.setBackground(null);
                tv_result_show.setBackground(getResources().getDrawable(R.drawable.ss));
                break;
            case R.id.tv_result_show:
                rule_listview.setVisibility(View.GONE);
                result_listview.setVisibility(View.VISIBLE);
                tv_rule_explain.setBackground(getResources().getDrawable(R.drawable.ss));
                tv_result_show.setBackground(null);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 设置点击手机上的返回按钮时候的效果
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(6);
            ExclusiveTwoFragment.this.finish();

        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, so a class switch that returns no data keeps the
        // current class and does not fetch again.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                // Only result code 1001 counts as joined; the group id is then read from the
                // returned intent.
                if (resultCode == 1001) {
                    groupStatus = "1";
                    group_ids = data.getStringExtra("group_id");
                }
                break;
            case 200:
                // Replaces the class id and fetches that class's data at once.
                last_class_id = data.getStringExtra("last_class_id");
                new getRoundRuleasyn(ExclusiveTwoFragment.this).postHttp(mQueue, last_class_id, "");
                break;
        }
    }

    /**
     * Sets up pull to refresh. Each pull schedules a fetch one second later on a Handler bound to
     * the calling thread's looper; the spinner stays on until roundRuleModel or
     * errorroundRuleModel turns it off.
     */
    public void Refresh() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new getRoundRuleasyn(ExclusiveTwoFragment.this).postHttp(mQueue, last_class_id, "");
                    }
                }, 1000);
            }
        });

    }


    /**
     * Fills the page from one response. It first restores clickability that errorroundRuleModel
     * removed and re-enables controls that an earlier empty feed disabled, then blanks all four
     * feed lines so a shorter new list leaves no stale titles behind.
     */
    public void roundRuleModel(List<getRoundRuleModel> ruleModels, String round_orders, List<ResultModel> resultModels, String groupStatus, String group_ids,
                               String member_ids, List<ResultModel> zk_data, List<ResultModel> gg_data, String gif_url, String title) {
        title_text.setText(title);
        zk_image.setClickable(true);
        gg_image.setClickable(true);
        zk_linearlayout.setClickable(true);
        gg_linearlayout.setClickable(true);
        tv_join_group.setClickable(true);
        rule_listview.setClickable(true);
        result_listview.setClickable(true);
        zk_image.setEnabled(true);
        zk_linearlayout.setEnabled(true);
        gg_image.setEnabled(true);
        gg_linearlayout.setEnabled(true);
        for (TextView line : list_textview) {
            line.setText("");
        }
        for (TextView line : list_textview_two) {
            line.setText("");
        }
        if (zk_data.size() > list_textview.size()) {
            for (int i = 0; i < list_textview.size(); i++) {
                list_textview.get(i).setText(zk_data.get(i).getTitle().toString());
            }
        } else {
            if (zk_data.size() == 0) {
                list_textview.get(0).setText("暂无播报");
                zk_image.setEnabled(false);
                zk_linearlayout.setEnabled(false);
            } else {
                for (int i = 0; i < zk_data.size(); i++) {
                    list_textview.get(i).setText(zk_data.get(i).getTitle().toString());
                }
            }
        }

        // The same rule for gg: more than two items shows the first two, none shows the
        // placeholder and disables the gg image and row.
        if (gg_data.size() > list_textview_two.size()) {
            for (int i = 0; i < list_textview_two.size(); i++) {
                list_textview_two.get(i).setText(gg_data.get(i).getTitle().toString());
            }
        } else {
            if (gg_data.size() == 0) {
                list_textview_two.get(0).setText("暂无公告");
                gg_image.setEnabled(false);
                gg_linearlayout.setEnabled(false);
            } else {
                for (int i = 0; i < gg_data.size(); i++) {
                    list_textview_two.get(i).setText(gg_data.get(i).getTitle().toString());
                }
            }
        }


        this.member_ids = member_ids;
        this.group_ids = group_ids;
        this.round_orders = round_orders;
        // The passed lists replace the fields before the adapters are built, so item clicks read
        // the same lists the rows are drawn from.
        this.ruleModels = ruleModels;
        this.groupStatus = groupStatus;

        adapter = new RuleexplainAdapter(this, ruleModels);
        rule_listview.setAdapter(adapter);

        this.resultModels = resultModels;
        show_adapter = new ResultShowAdapter(this, resultModels);
        result_listview.setAdapter(show_adapter);
        swipeRefreshLayout.setRefreshing(false);


    }

    public void errorroundRuleModel() {
        // Stops the spinner and makes the feed, join and list controls unclickable. Enabled state
        // and shown data stay as they were, and the next roundRuleModel call restores
        // clickability.
        swipeRefreshLayout.setRefreshing(false);
        zk_image.setClickable(false);
        gg_image.setClickable(false);
        zk_linearlayout.setClickable(false);
        gg_linearlayout.setClickable(false);
        tv_join_group.setClickable(false);
        rule_listview.setClickable(false);
        result_listview.setClickable(false);
    }
}

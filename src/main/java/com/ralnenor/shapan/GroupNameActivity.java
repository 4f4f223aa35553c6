/*
 * Shows one group's page in a round-based game: it loads the group's state from the server, shows
 * the member's post, the score and rank, and a countdown to the round's end, and decides which
 * per-round report buttons can be used. onCreate binds the views, sets up pull-to-refresh and
 * sends the first sandMyGroupPageasyn request, whose result arrives in infer (or errorinfer).
 * infer fills the shared fields round_orders, member_job and time, starts the MyThread countdown
 * on myHandler, and calls changeState, which enables buttons through settinghandleOne and
 * settinglookOne. The banker and post-allocation flow runs through textview_xiugai,
 * hangzhang/nohangzhang, dialog and PostSelectTwoActivity, whose result comes back in
 * onActivityResult. success_three opens the result screen for the list row last tapped.
 */
package com.ralnenor.shapan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.CustomListview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class GroupNameActivity extends BaseActivity implements View.OnClickListener {

    CustomListview result_listview;

    Button leftBtn, rightBtn_two;
    TextView title_text;

    TextView tv_group, tv_single;
    // 顶部单选
    TextView tv_handle_one, tv_handle_two, tv_handle_three, tv_handle_four;
    // The four slots get their views in initView; settinghandleOne and settinglookOne use index 0
    // to 3 for rounds one to four.
    TextView handle_textView[] = {tv_handle_one, tv_handle_two, tv_handle_three, tv_handle_four};

    TextView tv_look_one, tv_look_two, tv_look_three, tv_look_four;
    // Kept the same length as handle_textView, because settinglookOne loops over
    // handle_textView.length but indexes this array.
    TextView look_textView[] = {tv_look_one, tv_look_two, tv_look_three, tv_look_four};

    // Replaced by reference in infer, and read by index arg in the item-click handler and in
    // success_three.
    List<sandMyGroupPageListModel> lists = new ArrayList<sandMyGroupPageListModel>();


    SwipeRefreshLayout swipeRefreshLayout;
    TextView textview_xiugai;
    TextView menu_desc;
    TextView early_warning_image;
    TextView tv_post_name;
    ResultAdapter adapter;
    RelativeLayout title_bar_layout;

    /**
     * 按钮
     */
    TextView btn;
    LinearLayout linear;


    /**
     * 开始时间
     */
    String begin_time;
    /**
     * 结束时间
     */
    String end_time;
    // Current local time in the same pattern dataOne parses, so both countdown ends are turned
    // into epoch seconds the same way.
    String date;
    /**
     * 差值秒
     */
    int time;

    TextView tv_refresh;
    /**
     * 对话框类型
     */
    int typee;

    /**
     * 是否当行长
     */
    private String isFlag;
    /**
     * 当前进行的轮次
     */
    String round_orders;
    /**
     * 线程
     */
    private MyThread threads;
    /**
     * 当前岗位
     */
    String member_job;


    // Bound to the main looper, so MyThread can change btn's text directly; the same handler is
    // cleared in onDestroy and when the countdown ends.
    Handler myHandler = new Handler(Looper.getMainLooper());

    // Position of the list row last tapped; success_three reads it to pick that round's name and
    // order.
    int arg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupname);
        // initView must run before changeColer and before any server reply reaches infer, because
        // both use the views bound there.
        initView();
        Refresh();
        asyn();
        changeColer();
    }

    @Override
    protected void onDestroy() {
        // Removes the self-reposting MyThread so it stops updating btn after the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    // Paints the title bar, the single tab, textview_xiugai and the countdown button in the color
    // from changeColorUtil.color(); it needs the views from initView.
    public void changeColer() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);// 标题背景颜色
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        changeColorUtil.BitmapDraSbtwo(tv_single, changeColorUtil.color(), 12);
        textview_xiugai.setBackgroundColor(changeColorUtil.color());

        changeColorUtil.BitmapDra(btn, changeColorUtil.color(), 12);

    }


    @SuppressLint("SimpleDateFormat")
    private void initView() {
        // 闹钟
        btn = (TextView) findViewById(R.id.move);
        linear = (LinearLayout) findViewById(R.id.linear);
        textview_xiugai = (TextView) findViewById(R.id.textview_xiugai);
        textview_xiugai.setOnClickListener(this);
        // 预警图标
        menu_desc = (TextView) findViewById(R.id.menu_desc);
        early_warning_image = (TextView) findViewById(com.weltevel.R.id.early_warning_image);
        // 你的岗位
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_two);
        tv_post_name.setVisibility(View.VISIBLE);


        /**
         * 刷新
         */
        tv_refresh = (TextView) findViewById(com.weltevel.R.id.aaa);
        tv_refresh.setVisibility(View.VISIBLE);
        tv_refresh.setBackgroundResource(R.drawable.icon_refresh);
        tv_refresh.setOnClickListener(this);

        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        title_text = (TextView) findViewById(R.id.title_text);

        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setOnClickListener(this);
        tv_group = (TextView) findViewById(R.id.tv_group);
        tv_group.setOnClickListener(this);

        handle_textView[0] = (TextView) findViewById(R.id.tv_handle_one);
        look_textView[0] = (TextView) findViewById(R.id.tv_look_one);

        handle_textView[1] = (TextView) findViewById(R.id.tv_handle_two);
        look_textView[1] = (TextView) findViewById(R.id.tv_look_two);

        handle_textView[2] = (TextView) findViewById(R.id.tv_handle_three);
        look_textView[2] = (TextView) findViewById(R.id.tv_look_three);

        handle_textView[3] = (TextView) findViewById(R.id.tv_handle_four);
        look_textView[3] = (TextView) findViewById(R.id.tv_look_four);

        result_listview = (CustomListview) findViewById(R.id.result_listview);
        result_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 当前选择的几轮
                 */
                arg = position;
                // The position is saved in arg first, so the reply handler can tell which row of
                // lists the request was for.
                new MarketingPerformanceasynResult(GroupNameActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"), lists.get(position).getRound_order());

            }
        });

    }

    /**
     * 开始请求服务器
     */
    private void asyn() {
        // class_id, group_id and member_id come from the launching Intent; the reply goes to infer
        // or errorinfer.
        new sandMyGroupPageasyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"), getIntent().getStringExtra("group_id"), getIntent().getStringExtra("member_id"));
    }


    private void Refresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second, then sends the same request as asyn; infer or errorinfer stops
                // the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new sandMyGroupPageasyn(GroupNameActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), getIntent().getStringExtra("group_id"), getIntent().getStringExtra("member_id"));
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // A manual refresh sends the same group-page request as pull-to-refresh, without the
            // delay.
            case com.weltevel.R.id.aaa:
                // 刷新
                new sandMyGroupPageasyn(GroupNameActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), getIntent().getStringExtra("group_id"), getIntent().getStringExtra("member_id"));
                break;
            case R.id.leftBtn:
                finish();
                break;
            // The two tabs swap looks and swap between the per-round button layout (linear) and
            // the results list.
            case R.id.tv_single:
                changeColorUtil.BitmapDraSbtwo(tv_single, changeColorUtil.color(), 12);
                tv_single.setTextColor(getResources().getColor(R.color.white));
                tv_group.setBackgroundResource(R.drawable.btn_jieguo);
                tv_group.setTextColor(getResources().getColor(R.color.text));
                linear.setVisibility(View.VISIBLE);
                result_listview.setVisibility(View.GONE);
                break;
            case R.id.tv_group:
                changeColorUtil.BitmapDraSbthree(tv_group, changeColorUtil.color(), 12);
                tv_group.setTextColor(getResources().getColor(R.color.white));
                tv_single.setBackgroundResource(R.drawable.btn_right_shuru);
                tv_single.setTextColor(getResources().getColor(R.color.text));
                linear.setVisibility(View.GONE);
                result_listview.setVisibility(View.VISIBLE);
                break;
            // The handle views open DecisionReportActivity with look set to "look" and no
            // member_id; the matching look views below send "no" plus member_id. Both pass
            // member_job and the remaining seconds in time.
            case R.id.tv_handle_one:
                // 第一轮决策报告书
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("num", "第一轮决策报告书");
                intent.putExtra("look", "look");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("member_job", member_job);
                intent.putExtra("time", time);
                startActivity(intent);
                break;
            case R.id.tv_look_one:
                // 第一轮决策报告书
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("num", "第一轮决策报告书");
                intent.putExtra("look", "no");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("member_job", member_job);
                intent.putExtra("time", time);
                intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                startActivity(intent);
                break;


            case R.id.tv_handle_two:
                // 第二轮
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "look");
                intent.putExtra("num", "第二轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("time", time);
                intent.putExtra("member_job", member_job);
                startActivity(intent);
                break;
            case R.id.tv_look_two:
                // 第二轮

                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "no");
                intent.putExtra("num", "第二轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("member_job", member_job);
                intent.putExtra("time", time);
                intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                startActivity(intent);
                break;
            case R.id.tv_handle_three:
                // 第三轮
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "look");
                intent.putExtra("num", "第三轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("time", time);
                intent.putExtra("member_job", member_job);
                startActivity(intent);
                break;
            case R.id.tv_look_three:
                // 第三轮
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "no");
                intent.putExtra("num", "第三轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("member_job", member_job);
                intent.putExtra("time", time);
                intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                startActivity(intent);
                break;
            case R.id.tv_handle_four:
                // 第四轮
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "look");
                intent.putExtra("num", "第四轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("time", time);
                intent.putExtra("member_job", member_job);
                startActivity(intent);
                break;
            case R.id.tv_look_four:
                // 第四轮
                intent = new Intent(this, DecisionReportActivity.class);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("look", "no");
                intent.putExtra("num", "第四轮决策报告书");
                intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
                intent.putExtra("member_job", member_job);
                intent.putExtra("time", time);
                intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                startActivity(intent);
                break;

            case R.id.textview_xiugai:
                // The action depends on the label infer or hangzhang last gave this view, so
                // changing those strings changes the routing here.
                if ("我要当行长".equals(textview_xiugai.getText().toString())) {
                    // 我要当行长 -- 选择客户
                    if (!TextUtils.isEmpty(round_orders)) {
                        // The request is skipped until infer has stored a round order.
                        new SelectClientasyn(this).postHttp(mQueue, getIntent().getStringExtra("member_id"), round_orders);
                    }
                } else if ("岗位分配表".equals(textview_xiugai.getText().toString())) {
                    intent = new Intent(this, PostSelectTwoActivity.class);
                    // The extra key is "groud_id" as written; PostSelectTwoActivity must read it
                    // under that name, and dialog uses the same key.
                    intent.putExtra("groud_id", getIntent().getStringExtra("group_id"));
                    intent.putExtra("round_orders", round_orders);
                    intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                    startActivityForResult(intent, 100);
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press or a result without data leaves the page unchanged.
        if (data == null) {
            return;
        }
        // Only result code 1000 is handled, and requestCode is not checked, so any launched screen
        // that returns 1000 with data takes this path.
        if (resultCode == 1000) {
            textview_xiugai.setVisibility(View.GONE);
            // The post code comes back under "m_name" and replaces the one infer stored.
            member_job = data.getStringExtra("m_name");

            // Looks up the code in member_jobNumber and shows the name at the same index; a code
            // not in the table leaves the label unchanged.
            for (int i = 0; i < member_jobNumber.length; i++) {
                if (member_jobNumber[i].equals(member_job)) {
                    tv_post_name.setText(member_jobName[i]);
                }

            }
            // Round orders start at 1 and button indexes at 0: a returned "2" enables the round
            // one and round two handle views.
            settinghandleOne(Integer.valueOf(data.getStringExtra("round_orders")) - 1);

            // Only posts 07 to 10 get the look view for the current round; every other post has
            // all look views turned off.
            if ("07".equals(member_job) || "08".equals(member_job) || "09".equals(member_job) || "10".equals(member_job)) {
                settinglookOne(Integer.valueOf(data.getStringExtra("round_orders")) - 1);
            } else {
                settinglookOne(-1);
            }

            // Shows the countdown only if seconds still remain from the value infer computed.
            if (time > 0) {
                btn.setVisibility(View.VISIBLE);
            } else {

                btn.setVisibility(View.GONE);
            }

        }
    }

    // Parallel to member_jobName: the code at index i names the post at index i, ten entries each.
    String member_jobNumber[] = {"01", "02", "03", "04", "05", "06", "07", "08", "09","10",};

    String member_jobName[] = {"封闭柜员", "开放柜员", "大堂经理", "对私客户经理", "对公客户经理", "外拓团队", "副行长(对公)", "副行长(对私)", "运营主管","支行长"};

    // Called on a failed request; it only stops the refresh spinner and keeps the data already
    // shown.
    public void errorinfer() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint("SimpleDateFormat")
    public void infer(sandMyGroupPageModel m, List<sandMyGroupPageListModel> l) {
        swipeRefreshLayout.setRefreshing(false);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        date = df.format(new Date()); // new Date()为获取当前系统时间

        // The adapter is built on this new list, and later taps index into it by position.
        lists = l;
        // 你的岗位
        for (int i = 0; i < member_jobNumber.length; i++) {
            if (member_jobNumber[i].equals(m.getMember_job())) {
                tv_post_name.setText(member_jobName[i]);
            }

        }

        adapter = new ResultAdapter(this, lists);
        result_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // 小组名字
        if (TextUtils.isEmpty(m.getGroup_name())) {
            title_text.setText("金挚银行");
        } else {
            title_text.setText(m.getGroup_name());
        }

        // Four cases: neither score nor rank hides the banner; score only, score and rank, or rank
        // only each show their own sentence.
        if (TextUtils.isEmpty(m.getTotal_score()) && TextUtils.isEmpty(m.getGroup_rank())) {
            menu_desc.setVisibility(View.GONE);
        } else {
            menu_desc.setVisibility(View.VISIBLE);
            // 内容
            if (TextUtils.isEmpty(m.getTotal_score())) {

            } else {
                if (TextUtils.isEmpty(m.getGroup_rank())) {
                    menu_desc.setText("您所在的小组目前得分" + m.getTotal_score() + "!");
                }
            }

            if (TextUtils.isEmpty(m.getTotal_score())) {
            } else {
                if (TextUtils.isEmpty(m.getGroup_rank())) {
                } else {
                    menu_desc.setText("您所在的小组目前得分" + m.getTotal_score() + ",排名第" + m.getGroup_rank() + "!");
                }
            }

            if (TextUtils.isEmpty(m.getTotal_score())) {
                if (!TextUtils.isEmpty(m.getGroup_rank())) {
                    menu_desc.setText("您所在的小组目前排名第" + m.getGroup_rank() + "!");
                }
            }
        }


        // 当前进行的 轮次
        round_orders = m.getRound_order();
        // 岗位
        member_job = m.getMember_job();
        // Stored, but the countdown below uses only the end time.
        begin_time = m.getBegin_time();


        // Round "0" means the group has not started, so no countdown is shown.
        if ("0".equals(round_orders)) {
            // 小组当前轮次 0 未开始
            btn.setVisibility(View.GONE);
        } else {
            // With no end time the method returns here, so the banker button and changeState are
            // not updated by this reply.
            if (TextUtils.isEmpty(m.getEnd_time())) {
                return;
            }
            // dataOne gives epoch seconds as strings, so the difference is the seconds left: an
            // end 1800 seconds away gives time = 1800, shown by MyThread as 0 :29 :59 after its
            // first tick. If dataOne cannot parse a value it returns null, and Integer.parseInt
            // then throws.
            time = Integer.parseInt(dataOne(m.getEnd_time())) - Integer.parseInt(dataOne(date));
            // 剩余时间
            if (time > 0) {
                btn.setVisibility(View.VISIBLE);
                // One runnable is reused for all refreshes.
                if (threads == null) {
                    threads = new MyThread();
                }
                // 重新开始倒计时
                myHandler.removeCallbacks(threads);
                myHandler.post(threads);
            } else {
                btn.setVisibility(View.GONE);
            }
        }

        // 修改 或者 当行长

        if ("1".equals(m.getInput_status())) {// 0未开始 1进行中
            textview_xiugai.setVisibility(View.GONE);
            textview_xiugai.setText("");
        } else {

            // 当行长资格:上一轮岗位为空，或为07、08、09、10
            if ("1".equals(m.getBanker_status()) && "0".equals(m.getJob_status())) {
                // An empty previous post makes the member eligible to ask to become banker.
                if (TextUtils.isEmpty(m.getBefore_member_job())) {
                    textview_xiugai.setVisibility(View.VISIBLE);
                    textview_xiugai.setText("我要当行长");
                } else {
                    // Members whose previous post was 07, 08, 09 or 10 may also apply; all others
                    // have the button hidden.
                    if ("07".equals(m.getBefore_member_job()) || "08".equals(m.getBefore_member_job()) || "09".equals(m.getBefore_member_job()) || "10".equals(m.getBefore_member_job())) {
                        textview_xiugai.setVisibility(View.VISIBLE);
                        textview_xiugai.setText("我要当行长");
                    }else {
                        textview_xiugai.setVisibility(View.GONE);
                    }
                }
            } else if ("0".equals(m.getBanker_status()) && "1".equals(m.getJob_status())) {
                // Only the holder of post "10" gets the allocation-table entry when the banker
                // choice is closed and posts are open.
                if ("10".equals(m.getMember_job())) {
                    textview_xiugai.setVisibility(View.VISIBLE);
                    textview_xiugai.setText("岗位分配表");
                } else {
                    textview_xiugai.setVisibility(View.GONE);
                    textview_xiugai.setText("");
                }

            }

        }


        // An empty round order leaves the buttons as they were.
        if (TextUtils.isEmpty(m.getRound_order())) {
            return;

        } else {
            changeState(Integer.valueOf(m.getRound_order()), m.getMember_job(), m.getInput_status());// 当前进行的轮次 岗位 输入状态
        }

    }


    /**
     * 当前进行的轮次 member_job 当前进行岗位  input_status 0未开始 1进行中
     *
     * @param round_order
     * @param member_job
     * @param input_status
     */
    public void changeState(int round_order, String member_job, String input_status) {
        // The round number n maps to button index n-1; round 0 turns every handle and look view
        // off, and any other value leaves them unchanged.
        switch (round_order) {
            case 0:
                // 当前轮次未开始
                // 所有按钮无法操作
                settinglookOne(-1);
                settinghandleOne(-1);
                break;
            case 1:

                handlerLookIsShow(-1, 0, member_job, input_status);
                break;
            case 2:
                handlerLookIsShow(0, 1, member_job, input_status);
                break;
            case 3:
                handlerLookIsShow(1, 2, member_job, input_status);
                break;
            case 4:
                handlerLookIsShow(2, 3, member_job, input_status);
                break;

        }
    }

    /**
     * 处理 查看报告书的按钮是否显示
     *
     * @param type
     * @param look_numm
     * @param member_job   当前进行的岗位
     * @param input_status 0等待 1进行
     */
    public void handlerLookIsShow(int type, int look_numm, String member_job, String input_status) {


        // Status "0" enables the handle views up to the current round and turns every look view
        // off. Otherwise posts 07 to 10 get both the handle views and the current look view, and
        // other posts get only the handle views, with the look views left as last set.
        if ("0".equals(input_status)) {
            settinghandleOne(look_numm);
            settinglookOne(-1);
        } else {
            // 0 等待 1进行中
            if ("09".equals(member_job) || "10".equals(member_job) || "07".equals(member_job) || "08".equals(member_job)) {// 压单角色 可以填写控制全部压单状态 都可以查阅
                settinglookOne(look_numm);
                settinghandleOne(look_numm);
            } else {// 任何人都可以填写当前轮次
                settinghandleOne(look_numm);

            }
        }

    }

    // 设置 查看 按钮 状态
    public void settinglookOne(int x) {
        // Exactly one look view (index x) stays usable; x = -1 turns them all off.
        // setOnClickListener makes a view clickable again after an earlier setClickable(false).
        for (int i = 0; i < handle_textView.length; i++) {
            if (i == x) {
                look_textView[i].setOnClickListener(this);
                look_textView[i].setBackgroundColor(changeColorUtil.color());
            } else {
                look_textView[i].setBackgroundColor(getResources().getColor(R.color.f));
                look_textView[i].setClickable(false);
            }
        }
    }

    // 设置 第几轮按钮的状态
    public void settinghandleOne(int x) {
        // Cumulative, unlike settinglookOne: every round up to x is enabled, so x = 2 enables
        // rounds one to three and turns round four off, and x = -1 turns all four off.
        for (int i = 0; i < handle_textView.length; i++) {
            if (i <= x) {
                handle_textView[i].setOnClickListener(this);
                handle_textView[i].setBackgroundColor(changeColorUtil.color());
            } else {
                handle_textView[i].setBackgroundColor(getResources().getColor(R.color.f));
                handle_textView[i].setClickable(false);
            }
        }
    }

    // isFlag "1" makes the OK button in dialog open post allocation, and the new label sends later
    // taps on textview_xiugai to the allocation screen.
    public void hangzhang() {
        isFlag = "1";
        textview_xiugai.setText("岗位分配表");
        dialog("恭喜您", "成为本轮的行长,开始进行网点人员岗位分配吧!", 1);

    }

    // isFlag "2" makes the OK button in dialog hide textview_xiugai.
    public void nohangzhang() {
        isFlag = "2";
        dialog("很遗憾", "继续努力吧!", 1);
    }


    public void dialog(String title, String message, final int type) {
        // typee records the most recent dialog type; each dialog's OK uses the type it was built
        // with.
        typee = type;
        AlertDialogBase dialog2 = new AlertDialogBase(GroupNameActivity.this, 0.8, -1);
        dialog2.setTitle(title);
        dialog2.setMessage(message);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
        dialog2.setOK("确定");
        dialog2.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Only type 1 (the banker result) reads isFlag; type 2 (time up) just hides the
                // countdown and closes.
                if (type == 1) {
                    if ("1".equals(isFlag)) {
                        Intent intent = new Intent(GroupNameActivity.this, PostSelectTwoActivity.class);
                        intent.putExtra("groud_id", getIntent().getStringExtra("group_id"));
                        intent.putExtra("round_orders", round_orders);
                        intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                        startActivityForResult(intent, 100);
                    } else {
                        textview_xiugai.setVisibility(View.GONE);
                    }
                }
                // Every dialog's OK hides the countdown button, including the banker result
                // dialogs.
                btn.setVisibility(View.GONE);
                dialog2.dismiss();

            }
        });
    }

    /**
     * 解析时间转化为秒
     *
     * @return
     */
    public String dataOne(String time) {
        // Parsed in the device's default time zone, the same as the current-time string infer
        // formats, so the two values can be subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdf.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            // Takes the first ten digits of the millisecond value; for a 13-digit value this
            // equals dividing by 1000, which gives whole seconds.
            times = stf.substring(0, 10);
        } catch (ParseException e) {
            // On a parse error times stays null and null is returned.
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 计时管理类
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                // Each tick removes one second, then shows hours, minutes and seconds without zero
                // padding: 3725 becomes 3724, shown as 1 :2 :4.
                if (time > 0) {
                    time--;
                    btn.setText(time / 60 / 60 + " :" + time / 60 % 60 + " :" + time % 60);
                } else {
                    // Moving time from 0 to -1 makes the time-up dialog appear only once; later
                    // ticks match neither branch.
                    if (time == 0) {
                        time--;
                        // 异步计时连接
                        myHandler.removeCallbacksAndMessages(null);
                        // Type 2, so OK only hides the countdown and closes the dialog.
                        dialog("提示", "时间已到!", 2);
                    }
                }
            } catch (Exception e) {
            }
            // Runs after every tick, including right after the clear above, so the runnable keeps
            // posting itself once a second until onDestroy clears the handler.
            myHandler.postDelayed(this, 1000);
        }
    }

    public void success_three(VipModel obj) {
        // The count of ';'-separated answers sets the class level: 16 or more parts send class_id
        // "1", and 15 or fewer send "2".
        String fen[] = obj.getAnswers().toString().split(";");
        Intent intent = new Intent(this, ResultDisplayActivity.class);
        // Uses the row saved in arg by the list click, so lists must still hold that row when the
        // reply arrives.
        intent.putExtra("num", lists.get(arg).getResult_name());
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));//本组第几轮结果展示
        intent.putExtra("roudn_order", lists.get(arg).getRound_order());//本组第几轮结果展示

        if (fen.length > 15) {
            intent.putExtra("class_id", "1");//  ===1为高级班
        } else {
            intent.putExtra("class_id", "2");//  ===2为普通班
        }

        startActivity(intent);


    }
}

/*
 * Shows one round of a decision report as a list of table titles on the left and a pane of table
 * fragments on the right, choosing both from the round named in the num extra, the look extra and
 * the member_job code. onCreate runs initData to fill the parallel title and fragment lists, gives
 * every fragment one shared argument bundle, and joinFragment shows the first fragment; list
 * clicks then hide the current fragment and add or show the chosen one. Most remaining public
 * methods pass results on to fixed fragment fields. When a positive time extra is passed, a
 * draggable overlay counts down once per second on the main thread and raises a dialog at zero.
 */
package com.ralnenor.shapan;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.ralnenor.activity.vip.form.DecisionRepoetEgihtFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetFiveFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetFiveteenFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetFourteenFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetOneFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetThreeFragment;
import com.ralnenor.activity.vip.form.DecisionRepoetTwoFragment;
import com.ralnenor.activity.vip.form.DecisionReportElevenFragment;
import com.ralnenor.activity.vip.form.DecisionReportFourFragment;
import com.ralnenor.activity.vip.form.DecisionReportSevenFragment;
import com.ralnenor.activity.vip.form.DecisionReportSexFragment;
import com.ralnenor.activity.vip.form.DecisionReportThirteenFragment;
import com.ralnenor.activity.vip.form.DecisionReportTwelveFragment;
import com.ralnenor.activity.vip.form.EgihtActivity;
import com.ralnenor.activity.vip.form.NineActivity;
import com.ralnenor.activity.vip.form.SecondActivity;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.List;

public class DecisionReportActivity extends BaseFragmentActivity implements View.OnClickListener {
    ListView left_listview;
    Button leftBtn;
    LinearLayout right_layout;
    DecisionReportLeftAdapter adapter;
    /**
     * Row titles for the left list, filled by initData. Entry i must describe the fragment at
     * index i of list_gragment, because a click on row i opens list_gragment.get(i).
     */
    List<String> list = new ArrayList<String>();
    String num;
    String group_id;
    String round_order;
    TextView title_text;
    /**
     * The fragment now visible in the right pane. switchContent hides it before showing the next
     * one, so it has to start as the fragment that joinFragment placed.
     */
    Fragment mContent;
    RelativeLayout title_bar_layout;
    String or_look;
    /**
     * Seconds left on the countdown, read from the "time" extra. MyThread lowers it by one per
     * tick and stops rescheduling once it drops below zero.
     */
    int time;
    List<Fragment> list_gragment = new ArrayList<Fragment>();
    /**
     * Each fragment is created once with the activity and kept in a field. The same instance can
     * appear in several branches of initData, and the relay methods below always reach that
     * instance.
     */
    DecisionRepoetOneFragment onefragment = new DecisionRepoetOneFragment();
    DecisionRepoetTwoFragment twofragment = new DecisionRepoetTwoFragment();
    DecisionRepoetThreeFragment threefragment = new DecisionRepoetThreeFragment();
    DecisionReportFourFragment fourfragment = new DecisionReportFourFragment();
    DecisionRepoetFiveFragment fivefragment_two = new DecisionRepoetFiveFragment();
    DecisionReportSexFragment sexfragment_two = new DecisionReportSexFragment();
    DecisionReportSevenFragment sevenfragment_two = new DecisionReportSevenFragment();
    DecisionRepoetEgihtFragment egihtfragment_two = new DecisionRepoetEgihtFragment();
    DecisionReportElevenFragment elevenfragment_two = new DecisionReportElevenFragment();
    DecisionReportTwelveFragment twelvefragment_two = new DecisionReportTwelveFragment();
    DecisionReportThirteenFragment thirteenfragment = new DecisionReportThirteenFragment();
    DecisionRepoetFourteenFragment fourteenfragment = new DecisionRepoetFourteenFragment();
    DecisionRepoetFiveteenFragment fiveteenfragment = new DecisionRepoetFiveteenFragment();
    SecondActivity secondfragment = new SecondActivity();
    EgihtActivity egihtfragment = new EgihtActivity();
    NineActivity ninefragment = new NineActivity();
    List<VipModel> list_model = new ArrayList<VipModel>();
    String member_job;
    String class_id;
    String columns;
    String columns_name;
    /**
     * Title sets for the left list. Round one uses string or string_sex; round two uses
     * string_two, string_seven or string_seven1; later rounds use string_three, string_seven2 or
     * string_seven1. Each set's order matches the order in which initData adds fragments beside
     * it.
     */
    String[] string = new String[]{"产品中收表", "人员能力值表",
            "管理人员能力值表", "管理人员精力分配表", "管理人员培训值分配表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表", };
    String[] string_sex = new String[]{"产品中收表", "人员能力值表",
            "管理人员能力值表", "人员分配表",
            "人员培训值分配表", "人员工作精力分配表",
            "人员营销任务分解表", };
    String[] string_two = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)",
            "人员能力值表", "管理人员能力值表",
            "管理人员精力分配表", "管理人员培训值分配表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表",
            "人员绩效分配表", "岗位营销费用分配表",
            "外拓目标精力分配表"};
    String[] string_seven = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)", "人员能力值表", "管理人员能力值表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表",
            "人员绩效分配表", "岗位营销费用分配表",
            "外拓目标精力分配表"};
    String[] string_seven2 = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)",
            "人员能力值表", "管理人员能力值表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表",
            "人员绩效分配表", "岗位营销费用分配表",
            "外拓目标精力分配表", "外拓企业放贷计划表"};
    String[] string_seven1 = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)", "人员能力值表", "管理人员能力值表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表",
            "人员绩效分配表", "岗位营销费用分配表",};
    String[] string_three = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)",
            "人员能力值表", "管理人员能力值表",
            "管理人员精力分配表", "管理人员培训值分配表",
            "人员分配表", "人员培训值分配表",
            "人员工作精力分配表", "人员营销任务分解表",
            "人员绩效分配表", "岗位营销费用分配表",
            "外拓目标精力分配表", "外拓企业放贷计划表"};
    String[] string_four = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)", "人员能力值表", "管理人员能力值表",
            "人员分配表", "人员营销任务分解表",
            "人员培训值分配表", "人员工作精力分配表",
            "外拓目标精力分配表", "管理人员精力分配表",
            "管理人员培训值分配表"};
    String[] string_five = new String[]{"产品中收表", "外拓情况表(企业)",
            "外拓情况表(批发市场和商场)", "外拓情况表(社区和写字楼)", "人员能力值表", "管理人员能力值表",
            "人员分配表", "人员营销任务分解表",
            "人员培训值分配表", "人员工作精力分配表",
            "管理人员精力分配表", "管理人员培训值分配表",};
    /**
     * Created on first use and then reused, so removeCallbacks in createFloatView can find a copy
     * that was already posted.
     */
    private MyThread threads;
    LinearLayout mFloatLayout;
    /**
     * Shared with the touch listener, which rewrites x and y while the overlay is dragged.
     */
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;
    Button mFloatView;
    /**
     * Bound to the main looper, so MyThread runs on the UI thread and may set the overlay button's
     * text directly.
     */
    Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by success_eleven to "1" or "2" and passed on by success_one. It stays empty until
     * success_eleven has run.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state before super.onCreate, so the fragment manager restores
        // nothing. The activity builds new fragment instances in its fields and places them
        // itself, and restored copies would not be those instances.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decision_report);
        // "num" is both the title and the text initData checks to find the round, so it must be
        // non-null. member_job must also be non-null unless the look extra equals "look".
        num = getIntent().getStringExtra("num");
        group_id = getIntent().getStringExtra("group_id");
        or_look = getIntent().getStringExtra("look");
        class_id = getIntent().getStringExtra("class_id");
        member_job = getIntent().getStringExtra("member_job");
        // initData has to come first because it sets round_order, which goes into the argument
        // bundle below. It also fills the title list that initView hands to the adapter.
        initData();
        initView();
        // One Bundle is shared by every fragment, and each fragment receives it before
        // joinFragment adds the first one.
        Bundle args = new Bundle();
        args.putString("group_id", group_id);
        args.putString("round_order", round_order);
        args.putString("or_look", or_look);
        args.putString("class_id", class_id);
        args.putString("member_job", member_job);
        args.putString("member_id", getIntent().getStringExtra("member_id"));
        onefragment.setArguments(args);
        twofragment.setArguments(args);
        threefragment.setArguments(args);
        fourfragment.setArguments(args);
        fivefragment_two.setArguments(args);
        sexfragment_two.setArguments(args);
        secondfragment.setArguments(args);
        sevenfragment_two.setArguments(args);
        egihtfragment.setArguments(args);
        egihtfragment_two.setArguments(args);
        elevenfragment_two.setArguments(args);
        twelvefragment_two.setArguments(args);
        thirteenfragment.setArguments(args);
        fourteenfragment.setArguments(args);
        fiveteenfragment.setArguments(args);
        ninefragment.setArguments(args);
        // Shows the first table, which is also the row that initView marks as selected.
        joinFragment();
        changeColer();
    }

    /**
     * Must run after setContentView, since it looks up the title bar view. It tints the bar with
     * the color returned by changeColorUtil.
     */
    public void changeColer() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    /**
     * Builds the left titles and the parallel fragment list from the round label in num, whether
     * or_look equals "look", and the member_job code. A "look" view, or codes 09 and 10, gets the
     * full set for the round, while 07 and 08 get shorter sets. Any other code leaves both lists
     * empty. For example, round two with member_job 08 yields the 12 titles of string_seven1 and
     * 12 fragments ending with twelvefragment_two.
     */
    private void initData() {
        list_gragment.clear();
        if (num.contains("第一轮决策报告书")) {
            if ("look".equals(or_look)) {
                for (int i = 0; i < string.length; i++) {
                    list.add(string[i]);
                }
                list_gragment.add(onefragment);
                list_gragment.add(fivefragment_two);
                list_gragment.add(sexfragment_two);
                list_gragment.add(thirteenfragment);
                list_gragment.add(fourteenfragment);
                list_gragment.add(sevenfragment_two);
                list_gragment.add(secondfragment);
                list_gragment.add(egihtfragment);
                list_gragment.add(egihtfragment_two);
            } else {
                // These job checks are separate ifs, not else-ifs. The codes exclude each other,
                // so at most one branch adds entries.
                if (member_job.equals("09") || member_job.equals("10")) {
                    for (int i = 0; i < string.length; i++) {
                        list.add(string[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(thirteenfragment);
                    list_gragment.add(fourteenfragment);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                }
                if (member_job.equals("07") || member_job.equals("08")) {
                    for (int i = 0; i < string_sex.length; i++) {
                        list.add(string_sex[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                }
            }
            // round_order is set after the lists are built. It only feeds the argument bundle that
            // onCreate builds.
            round_order = "1";
        } else if (num.contains("第二轮决策报告书")) {
            if ("look".equals(or_look)) {
                for (int i = 0; i < string_two.length; i++) {
                    list.add(string_two[i]);
                }
                list_gragment.add(onefragment);
                list_gragment.add(twofragment);
                list_gragment.add(threefragment);
                list_gragment.add(fourfragment);
                list_gragment.add(fivefragment_two);
                list_gragment.add(sexfragment_two);
                list_gragment.add(thirteenfragment);
                list_gragment.add(fourteenfragment);
                list_gragment.add(sevenfragment_two);
                list_gragment.add(secondfragment);
                list_gragment.add(egihtfragment);
                list_gragment.add(egihtfragment_two);
                list_gragment.add(ninefragment);
                list_gragment.add(twelvefragment_two);
                list_gragment.add(elevenfragment_two);
            } else {
                if (member_job.equals("09") || member_job.equals("10")) {
                    for (int i = 0; i < string_two.length; i++) {
                        list.add(string_two[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(thirteenfragment);
                    list_gragment.add(fourteenfragment);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                    list_gragment.add(elevenfragment_two);
                }
                if (member_job.equals("07")) {
                    for (int i = 0; i < string_seven.length; i++) {
                        list.add(string_seven[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                    list_gragment.add(elevenfragment_two);
                }
                // Code 08 gets the same order as 07 but without elevenfragment_two. This matches
                // string_seven1, which lacks the last title of string_seven.
                if (member_job.equals("08")) {
                    for (int i = 0; i < string_seven1.length; i++) {
                        list.add(string_seven1[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                }
            }
            round_order = "2";
        } else {
            // Any label that names neither the first nor the second round lands here. The
            // third-round label gives "3", every other label gives "4", and both use the same
            // tables.
            if (num.contains("第三轮决策报告书")) {
                round_order = "3";
            } else {
                round_order = "4";
            }
            if ("look".equals(or_look)) {
                for (int i = 0; i < string_three.length; i++) {
                    list.add(string_three[i]);
                }
                list_gragment.add(onefragment);
                list_gragment.add(twofragment);
                list_gragment.add(threefragment);
                list_gragment.add(fourfragment);
                list_gragment.add(fivefragment_two);
                list_gragment.add(sexfragment_two);
                list_gragment.add(thirteenfragment);
                list_gragment.add(fourteenfragment);
                list_gragment.add(sevenfragment_two);
                list_gragment.add(secondfragment);
                list_gragment.add(egihtfragment);
                list_gragment.add(egihtfragment_two);
                list_gragment.add(ninefragment);
                list_gragment.add(twelvefragment_two);
                list_gragment.add(elevenfragment_two);
                // fiveteenfragment is added only in this later-round branch, after
                // elevenfragment_two, to match the extra last title of string_three.
                list_gragment.add(fiveteenfragment);
            } else {
                if (member_job.equals("09") || member_job.equals("10")) {
                    for (int i = 0; i < string_three.length; i++) {
                        list.add(string_three[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(thirteenfragment);
                    list_gragment.add(fourteenfragment);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                    list_gragment.add(elevenfragment_two);
                    list_gragment.add(fiveteenfragment);
                }
                if (member_job.equals("07")) {
                    for (int i = 0; i < string_seven2.length; i++) {
                        list.add(string_seven2[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                    list_gragment.add(elevenfragment_two);
                    list_gragment.add(fiveteenfragment);
                }

                // Code 08 in later rounds reuses the round-two set of 12, so neither
                // fiveteenfragment nor elevenfragment_two is offered.
                if (member_job.equals("08")) {
                    for (int i = 0; i < string_seven1.length; i++) {
                        list.add(string_seven1[i]);
                    }
                    list_gragment.add(onefragment);
                    list_gragment.add(twofragment);
                    list_gragment.add(threefragment);
                    list_gragment.add(fourfragment);
                    list_gragment.add(fivefragment_two);
                    list_gragment.add(sexfragment_two);
                    list_gragment.add(sevenfragment_two);
                    list_gragment.add(secondfragment);
                    list_gragment.add(egihtfragment);
                    list_gragment.add(egihtfragment_two);
                    list_gragment.add(ninefragment);
                    list_gragment.add(twelvefragment_two);
                }
            }
        }
    }

    /**
     * Uses replace rather than add, so the container holds only onefragment, and records it as
     * mContent so that the first hide in switchContent targets it. Every non-empty fragment list
     * begins with onefragment, so this matches row 0.
     */
    private void joinFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.decision_right_layout, onefragment);
        mContent = onefragment;
        fragmentTransaction.commit();
    }

    private void initView() {
        // time must be read before createFloatView, which uses it to decide whether the overlay
        // is added.
        time = getIntent().getIntExtra("time", -1);
        createFloatView();
        left_listview = (ListView) findViewById(R.id.left_listview);
        right_layout = (LinearLayout) findViewById(R.id.decision_right_layout);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(num);
        // The adapter receives list itself, already filled by initData. Row 0 is marked selected
        // to match the fragment that joinFragment shows.
        adapter = new DecisionReportLeftAdapter(this, list);
        left_listview.setAdapter(adapter);
        adapter.setSelectItem(0);
        adapter.notifyDataSetInvalidated();
        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // position indexes list_gragment directly, which relies on the two lists having
                // the same length and order.
                switchContent(list_gragment.get(position), fragmentTransaction);
                fragmentTransaction.commit();
                // The highlight moves only after the transaction is committed, so the list and the
                // pane change together.
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Hides the old fragment instead of removing it, so each table keeps its views and state while
     * the user moves between rows. A fragment is added on its first visit and shown on later ones.
     * Tapping the row already shown changes nothing, though the caller still commits an empty
     * transaction.
     */
    public void switchContent(Fragment to, FragmentTransaction fragmentTransaction) {
        if (mContent != to) {
            if (!to.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(mContent).add(R.id.decision_right_layout, to); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(mContent).show(to); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled. It closes the activity, and onDestroy then clears the
        // timer and the overlay.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

        }
    }

    /**
     * This method and the relays that follow each pass a result straight to one fixed fragment
     * field, whether or not that fragment has been added yet. Only success_eleven also changes the
     * activity's own state.
     */
    public void success(VipModel vipModel) {
        egihtfragment.success(vipModel);
    }

    /**
     * Passes type as set by the latest success_eleven call; before that call it passes an empty
     * string.
     */
    public void success_one(VipModel vipModel) {
        egihtfragment_two.success_one(vipModel, type);
    }

    public void success_two(VipModel vipModel) {
        elevenfragment_two.success_two(vipModel);
    }

    public void success_three(VipModel vipModel) {
        ninefragment.success_three(vipModel);
    }

    public void success_four(VipModel vipModel) {
        twelvefragment_two.success_four(vipModel);
    }

    public void success_five(VipModel vipModel) {
        thirteenfragment.success_five(vipModel);
    }

    public void success_sex(VipModel vipModel) {
        fourteenfragment.success_sex(vipModel);
    }

    public void success_seven(VipModel vipModel) {
        fiveteenfragment.success_seven(vipModel);
    }

    public void success_eight(VipModel vipModel) {
        sevenfragment_two.success_eight(vipModel);
    }

    public void success_ten(VipModel vipModel) {
        secondfragment.success_ten(vipModel);
    }

    /**
     * Counts the parts of the answers text split on semicolons: more than 7 parts gives "1",
     * otherwise "2". For example, "a;b;c;d;e;f;g;h" splits into 8 parts and gives "1", while seven
     * parts give "2". String.split drops trailing empty parts, so "a;b;;" counts as 2.
     */
    public void success_eleven(VipModel vipModel) {
        if (vipModel.getAnswers().toString().split(";").length > 7) {
            type = "1";
        } else {
            type = "2";
        }
        // The choice is stored under the class_id key in the "lock" preferences. commit writes it
        // synchronously, before the fragment is told of the result.
        SharedPreferences preferences = getSharedPreferences("lock", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(class_id, type);
        editor.commit();
        onefragment.success_eleven(vipModel);
    }

    public void success_twelve(VipModel vipModel) {
        twofragment.success_twelve(vipModel);
    }

    public void success_thirteen(VipModel vipModel) {
        threefragment.success_thirteen(vipModel);
    }

    public void success_fourteen(VipModel vipModel) {
        fourfragment.success_fourteen(vipModel);
    }

    /**
     * Like success_fourteen, this goes to fourfragment, which takes both results.
     */
    public void success_fiveteen(VipModel vipModel) {
        fourfragment.success_fiveteen(vipModel);
    }

    public void success_ss(VipModel vipModel) {
        secondfragment.success_ss(vipModel);
    }

    public void success_ss_seven(VipModel vipModel) {
        sevenfragment_two.success_ss_seven(vipModel);
    }

    public void success_ss_egiht(VipModel vipModel) {
        egihtfragment_two.success_ss_egiht(vipModel);
    }

    public void success_ss_eleven(VipModel vipModel) {
        elevenfragment_two.success_ss_eleven(vipModel);
    }

    public void success_ss_twelve(VipModel vipModel) {
        twelvefragment_two.success_ss_twelve(vipModel);
    }

    public void success_ss_thirteen(VipModel vipModel) {
        thirteenfragment.success_ss_thirteen(vipModel);
    }

    public void success_ss_fourteen(VipModel vipModel) {
        fourteenfragment.success_ss_fourteen(vipModel);
    }

    public void success_ss_fiveteen(VipModel vipModel) {
        fiveteenfragment.success_ss_fiveteen(vipModel);
    }

    public void success_ss_egihttwo(VipModel vipModel) {
        egihtfragment.success_ss_egihttwo(vipModel);
    }

    public void success_ss_ninetwo(VipModel vipModel) {
        ninefragment.success_ss_ninetwo(vipModel);
    }
    /**
     * The types code picks the target: "1" goes to sevenfragment_two, "2" to fivefragment_two and
     * "3" to ninefragment. Any other value, null included, is ignored, because each test calls
     * equals on the literal. Inside this method the list parameter hides the title field of the
     * same name.
     */
    public void infer3(List<VipModel> list,String types){
        if("1".equals(types)){
            sevenfragment_two.infer4(list);
        }
        if("2".equals(types)){
            fivefragment_two.infer3(list);
        }
        if("3".equals(types)){
            ninefragment.infer5(list);
        }
    }

    public void success_decisionreport(VipModel vipModel) {
        fivefragment_two.success_decisionreport(vipModel);
    }

    public void decisionreportsex(VipModel vipModel) {
        sexfragment_two.decisionreportsex(vipModel);
    }

    public void success_ss_seven_two(VipModel vipModel) {
        sevenfragment_two.success_ss_seven_two(vipModel);
    }

    public void success_ss_egiht_two(VipModel vipModel) {
        egihtfragment_two.success_ss_egiht_two(vipModel);
    }

    public void success_ss_eleven_two(VipModel vipModel) {
        elevenfragment_two.success_ss_eleven_two(vipModel);
    }

    public void success_ss_twelve_two(VipModel vipModel) {
        twelvefragment_two.success_ss_twelve_two(vipModel);
    }

    public void success_ss_thirteen_two(VipModel vipModel) {
        thirteenfragment.success_ss_thirteen_two(vipModel);
    }

    public void success_ss_fourteen_two(VipModel vipModel) {
        fourteenfragment.success_ss_fourteen_two(vipModel);
    }

    public void success_ss_fiveteen_two(VipModel vipModel) {
        fiveteenfragment.success_ss_fiveteen_two(vipModel);
    }

    public void success_ss_two(VipModel vipModel) {
        secondfragment.success_ss_two(vipModel);
    }

    public void success_ss_egihttwo_two(VipModel vipModel) {
        egihtfragment.success_ss_egihttwo_two(vipModel);
    }

    /**
     * Unlike its neighbours, this relay passes a plain message string instead of a model.
     */
    public void success_ss_twelve_three(String msg) {
        twelvefragment_two.success_ss_twelve_three(msg);
    }

    public void success_ss_ninetwo_two(VipModel vipModel) {
        ninefragment.success_ss_ninetwo_two(vipModel);
    }

    /**
     * Each fugai relay hands a message string unchanged to one fragment. The doubled-name variants
     * further down reach the same fragments as their single-name counterparts.
     */
    public void success_fugai(String msg) {
        egihtfragment_two.success_fugai(msg);
    }

    public void success_fugai_two(String msg) {
        sevenfragment_two.success_fugai_two(msg);
    }

    public void success_fugai_three(String msg) {
        elevenfragment_two.success_fugai_three(msg);
    }

    public void success_fugai_four(String msg) {
        twelvefragment_two.success_fugai_four(msg);
    }

    public void success_fugai_five(String msg) {
        thirteenfragment.success_fugai_five(msg);
    }

    public void success_fugai_sex(String msg) {
        fourteenfragment.success_fugai_sex(msg);
    }

    public void success_fugai_seven(String msg) {
        fiveteenfragment.success_fugai_seven(msg);
    }

    public void success_fugai_eight(String msg) {
        secondfragment.success_fugai_eight(msg);
    }

    public void success_fugai_nine(String msg) {
        egihtfragment.success_fugai_nine(msg);
    }

    public void success_fugai_ten(String msg) {
        ninefragment.success_fugai_ten(msg);
    }

    public void success_fugai_two_two(String msg) {
        sevenfragment_two.success_fugai_two_two(msg);
    }

    public void success_fugai_fugai(String msg) {
        egihtfragment_two.success_fugai_fugai(msg);
    }

    public void success_fugai_three_three(String msg) {
        elevenfragment_two.success_fugai_three_three(msg);
    }

    public void success_fugai_four_four(String msg) {
        twelvefragment_two.success_fugai_four_four(msg);
    }

    public void success_fugai_five_five(String msg) {
        thirteenfragment.success_fugai_five_five(msg);
    }

    public void success_fugai_sex_sex(String msg) {
        fourteenfragment.success_fugai_sex_sex(msg);
    }

    public void success_fugai_seven_seven(String msg) {
        fiveteenfragment.success_fugai_seven_seven(msg);
    }

    public void success_fugai_eight_eight(String msg) {
        secondfragment.success_fugai_eight_eight(msg);
    }

    public void success_fugai_nine_nine(String msg) {
        egihtfragment.success_fugai_nine_nine(msg);
    }

    public void success_fugai_ten_ten(String msg) {
        ninefragment.success_fugai_ten_ten(msg);
    }

    /**
     * Prepares the layout parameters and the overlay view on every call. It attaches the overlay
     * and starts the countdown only for a positive time, and it sets the touch listener either
     * way.
     */
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        //设置window type
        if (Build.VERSION.SDK_INT > 25) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        wmParams.x = 200;
        wmParams.y = 300;
        //设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //获取浮动窗口视图所在布局
        mFloatLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.float_layout, null);
        // The layout is added only when a time limit was passed and drawing over other apps is
        // allowed. With time at -1 (no "time" extra) or 0, it is not added at all.
        mFloatLayout.setVisibility(View.GONE);
        mFloatView = mFloatLayout.findViewById(R.id.float_id);
        // Before API 23 there is no runtime overlay permission, so the view is added directly; on
        // later versions it needs Settings.canDrawOverlays. Without that permission the window is
        // not added, yet the countdown still runs and the dialog still appears at zero.
        if (time > 0) {
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
                mWindowManager.addView(mFloatLayout, wmParams);
            }
            mFloatLayout.setVisibility(View.VISIBLE);
            mFloatView.setVisibility(View.VISIBLE);
            if (threads == null) {
                threads = new MyThread();
            }
            // Removing any pending post first keeps a single chain of ticks, so double scheduling
            // can never speed up the countdown. post runs the first tick at once, and that tick
            // already lowers time by one.
            myHandler.removeCallbacks(threads);
            myHandler.post(threads);
        }
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                wmParams.x = (int) motionEvent.getRawX() - mFloatLayout.getWidth() / 2;
                wmParams.y = (int) motionEvent.getRawY() - mFloatLayout.getHeight() / 2 - 40;
                //刷新
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                return false;
            }
        });
    }

    private void removeFloatView() {
        // getParent is non-null only after addView has attached the layout, so this skips the case
        // where the permission check kept it out. removeViewImmediate detaches the view
        // synchronously.
        if (mFloatLayout != null && mFloatLayout.getParent() != null) {
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are cleared first, so no MyThread run can touch the overlay or open a
        // dialog after the window is gone.
        myHandler.removeCallbacksAndMessages(null);
        removeFloatView();
        super.onDestroy();
    }

    /**
     * Despite its name, this is a Runnable posted to myHandler, not a thread, and each run is one
     * second of the countdown. Tracing from time 2: the first run shows 0 :0 :1 and one second
     * later 0 :0 :0. One second after that, time is 0, so it drops to -1, removes the overlay and
     * opens the dialog without posting again.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                if (time > 0) {
                    time--;
                    // Shows hours, minutes and seconds without zero padding, so 3725 appears as 1
                    // :2 :5.
                    mFloatView.setText((time / 60 / 60) + " :" + (time / 60 % 60) + " :" + (time % 60));
                } else if (time == 0) {
                    time--;
                    removeFloatView();
                    // Clears anything else queued on the handler. This run is not itself queued,
                    // and time is now -1, so the check below stops any further posts.
                    myHandler.removeCallbacksAndMessages(null);
                    dialog("提示", "时间已到!");
                }
            } catch (Exception e) {
            }
            if (time >= 0) {
                myHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Shows a notice that touches outside the dialog cannot dismiss. The OK handler hides the
     * overlay button and closes the dialog; the OK label and listener are set after show().
     */
    public void dialog(String tittle, String text) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
        alertDialogBase.setTitle(tittle);
        alertDialogBase.setMessage(text);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                mFloatView.setVisibility(View.GONE);
                alertDialogBase.dismiss();
            }
        });
    }
}

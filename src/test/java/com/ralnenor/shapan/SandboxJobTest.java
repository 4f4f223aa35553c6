/*
 * Walks the sandbox contest screens against StubServer data: contest home, team page, decision
 * report, post table and result chart. Most tests log in, open a screen by explicit intent, drive
 * clicks and list taps, then read back server tables such as sand_members, sand_jobs and
 * sand_forms. The helpers home, trainingTable and postTable first put a screen into a known state.
 * postTable also stores team and postTable in fields, so a test can hand the post screen's result
 * back to the team page. Some tests change server rows before opening a screen, so those changes
 * must come before Host.start.
 */
package com.ralnenor.shapan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;
import com.zenvafen.home.activity.ExclusiveTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** The sandbox contest (started from its manifest entry: no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class SandboxJobTest {

    /**
     * Opens the contest home for class 1 and waits for its title, so callers start from loaded
     * content.
     */
    private ExclusiveTwoFragment home() {
        ExclusiveTwoFragment home = Host.start(ExclusiveTwoFragment.class, ClassWorkSteps.intent(ExclusiveTwoFragment.class, "last_class_id", "1"));
        ClassWorkSteps.await(home, "沙盘巅峰对决");
        return home;
    }

    @Test
    public void sandboxHomeShowsRulesBroadcastAndNotice() {
        ClassWorkSteps.loggedIn("13800000001");
        ExclusiveTwoFragment home = home();
        // The rule list is read only after both texts have shown, by which time its adapter is
        // expected to be filled.
        ClassWorkSteps.await(home, "第一轮战报:财富一组总分第一");
        ClassWorkSteps.await(home, "第二轮决策已开始");
        ListView rules = home.findViewById(R.id.rule_listview);
        // Item 0 of the rules adapter is cast to getRoundRuleModel, and its rule name must be
        // 比赛规则.
        assertEquals("比赛规则", ((getRoundRuleModel) rules.getAdapter().getItem(0)).getRule_name());
    }

    @Test
    public void joiningATeamPutsMeInIt() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        ExclusiveTwoFragment home = home();
        Host.click(home, R.id.tv_join_group);
        Activity select = Host.next();
        // Row 1 is the second team in the select list; the assertion below expects this choice to
        // store group_id 12 for member 501.
        ClassWorkSteps.tapRow((ListView) select.findViewById(R.id.select_listview), 1);
        Host.click(select, R.id.tv_select_sure);
        // The select screen finishing marks the join as done before the server row is read.
        Host.idleUntil(select::isFinishing, 10_000);
        assertEquals("12", s.find("sand_members", "member_id", "501").get("group_id").getAsString());
    }

    @Test
    public void firstToAskBecomesBranchPresident() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity team = Host.start(GroupNameActivity.class, ClassWorkSteps.intent(GroupNameActivity.class, "group_id", "11", "class_id", "1", "member_id", "502"));
        ClassWorkSteps.await(team, "我要当行长");
        // One click on textview_xiugai claims the president post; the page then shows 岗位分配表, which
        // is awaited before the server is checked.
        Host.click(team, R.id.textview_xiugai);
        ClassWorkSteps.await(team, "岗位分配表");
        String president = "";
        // Scans every sand_jobs row for round 2 with member_job 10 and keeps the member of the
        // last match; an empty string means there was no match.
        for (JsonElement e : s.list("sand_jobs")) {
            JsonObject j = e.getAsJsonObject();
            if ("2".equals(j.get("round_order").getAsString()) && "10".equals(j.get("member_job").getAsString())) president = j.get("member_id").getAsString();
        }
        assertEquals("502", president);
    }

    @Test
    public void aFinishedRoundShowsTheTeamsResultTable() {
        ClassWorkSteps.loggedIn("13800000002");
        Activity team = Host.start(GroupNameActivity.class, ClassWorkSteps.intent(GroupNameActivity.class, "group_id", "11", "class_id", "1", "member_id", "502"));
        Host.click(team, R.id.tv_group); // 查看结果
        // Row 0 of result_listview is the first round.
        ClassWorkSteps.tapRow((ListView) team.findViewById(R.id.result_listview), 0);
        // A height above zero means the list was measured with room for its rows, so the tap lands
        // on a visible list.
        org.junit.Assert.assertTrue(team.findViewById(R.id.result_listview).getHeight() > 0); // the rounds' rows show below the tabs
        Activity result = Host.awaitNext(10_000);
        ClassWorkSteps.await(result, "第一轮结果");
        // Awaiting one summary figure and one member name checks both the totals and the member
        // rows of the table.
        ClassWorkSteps.await(result, "中收总额:3570");
        ClassWorkSteps.await(result, "李晓明");
    }

    /** Each finished round has its stored result tables: team 12's second round, once the contest moved on to the third. */
    @Test
    public void everyFinishedRoundShowsTheTeamsStoredTables() {
        StubServer s = ClassWorkSteps.loggedIn("13800000004");
        // Moving class 1 to round 3 on the server makes round 2 a finished round; this must happen
        // before the team page loads.
        s.find("sand_classes", "class_id", "1").addProperty("round_order", "3");
        Activity team = Host.start(GroupNameActivity.class, ClassWorkSteps.intent(GroupNameActivity.class, "group_id", "12", "class_id", "1", "member_id", "504"));
        Host.click(team, R.id.tv_group); // 查看结果
        // Row 1 of result_listview is the second round.
        ClassWorkSteps.tapRow((ListView) team.findViewById(R.id.result_listview), 1);
        Activity result = Host.awaitNext(10_000);
        ClassWorkSteps.await(result, "第二轮结果");
        ClassWorkSteps.await(result, "赵强");
        // Each tap on left_listview shows that result table, and the awaited text checks one value
        // from it.
        ListView tables = result.findViewById(R.id.left_listview);
        ClassWorkSteps.tapRow(tables, 1); // 网点客户结构表: the total of the customers
        ClassWorkSteps.await(result, "64");
        ClassWorkSteps.tapRow(tables, 5); // 周边资源占比
        ClassWorkSteps.await(result, "6%");
        ClassWorkSteps.tapRow(tables, 6); // 结果汇总: 对私存款
        ClassWorkSteps.await(result, "330");
    }

    /**
     * Opens team 12's second-round report as member 504 with member_job 10, picks row 9, then puts
     * value into the cell tagged 1,0; callers press save afterwards.
     */
    private DecisionReportActivity trainingTable(String value) {
        DecisionReportActivity report = Host.start(DecisionReportActivity.class, ClassWorkSteps.intent(DecisionReportActivity.class,
                "num", "第二轮决策报告书", "look", "look", "group_id", "12", "class_id", "1", "member_job", "10", "member_id", "504"));
        ClassWorkSteps.tapRow((ListView) report.findViewById(R.id.left_listview), 9); // 人员培训值分配表
        // pass(100) lets the chosen table build its cells before the tag lookup below.
        ClassWorkSteps.pass(100);
        ((EditText) report.getWindow().getDecorView().findViewWithTag("1,0")).setText(value);
        return report;
    }

    @Test
    public void savingTheTrainingTableKeepsItsValues() {
        StubServer s = ClassWorkSteps.loggedIn("13800000004");
        DecisionReportActivity report = trainingTable("120");
        Host.click(report, R.id.textview_save);
        Host.idleUntil(() -> "保存成功".equals(Host.toast()), 10_000);
        // The saved answers keep the six cells in order, joined by semicolons, with untouched
        // cells as 0: entering 120 in the first cell gives 120;0;0;0;0;0.
        assertEquals("120;0;0;0;0;0", s.find("sand_forms", "table", "train_dist").get("answers").getAsString());
    }

    @Test
    public void aTrainingTotalOver500IsNotSent() {
        StubServer s = ClassWorkSteps.loggedIn("13800000004");
        // 600 is above the limit of 500, so the save stops at a dialog instead of a request.
        DecisionReportActivity report = trainingTable("600");
        Host.click(report, R.id.textview_save);
        // pass(500) gives any request time to reach the server; find then returns null because no
        // train_dist row was written.
        ClassWorkSteps.pass(500);
        assertEquals(null, s.find("sand_forms", "table", "train_dist"));
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aHandedInTableCanNoLongerBeChanged() {
        StubServer s = ClassWorkSteps.loggedIn("13800000004");
        // Builds a train_dist row for group 12, round 2 with is_commit 1, the handed-in state, and
        // adds it before the report opens.
        JsonObject form = new JsonObject();
        for (String[] kv : new String[][]{{"group_id", "12"}, {"round_order", "2"}, {"table", "train_dist"}, {"answers", "100;0;0;0;0;0"},
                {"is_commit", "1"}, {"member_id", "504"}}) form.addProperty(kv[0], kv[1]);
        s.list("sand_forms").add(form);
        DecisionReportActivity report = trainingTable("200");
        Host.click(report, R.id.textview_save);
        Host.idleUntil(() -> "该表已提交,不能修改".equals(Host.toast()), 10_000);
        // The stored answers stay those of the committed row, 100 in the first cell, not the 200
        // typed.
        assertEquals("100;0;0;0;0;0", s.find("sand_forms", "table", "train_dist").get("answers").getAsString());
    }

    /** The member (group 11) becomes president on the team page and opens 岗位分配表 (the intent kept in postTable). */
    private Activity team;
    /**
     * The intent the team page started for the post table; receiveResult needs this same intent to
     * deliver the table's answer back.
     */
    private android.content.Intent postTable;

    /**
     * Makes memberId president of team 11, clicks the same view again to start the post table,
     * opens that intent and waits for four rows; team and postTable are set along the way.
     */
    private ListView postTable(String memberId) {
        team = Host.start(GroupNameActivity.class, ClassWorkSteps.intent(GroupNameActivity.class, "group_id", "11", "class_id", "1", "member_id", memberId));
        ClassWorkSteps.await(team, "我要当行长");
        Host.click(team, R.id.textview_xiugai);
        ClassWorkSteps.await(team, "岗位分配表");
        Host.click(team, R.id.textview_xiugai);
        postTable = Shadows.shadowOf(team).getNextStartedActivity();
        ListView rows = Host.open(postTable).findViewById(R.id.post_listview);
        // Callers reach for child views by index, so all four rows must be built first.
        Host.idleUntil(() -> rows.getChildCount() == 4, 10_000);
        return rows;
    }

    /** The president (张丽, not the group's first member) heads the table; the team page then shows the post they took, 支行长 handed on. */
    @Test
    @Config(qualifiers = "h1000dp") // all four rows on screen
    public void thePresidentAssignsAPostToEachMember() {
        StubServer s = ClassWorkSteps.loggedIn("13800000003");
        s.find("sand_jobs", "member_id", "503").addProperty("member_job", "09"); // 运营主管 last round: may stand for president
        ListView rows = postTable("503");
        assertEquals("张丽", ((TextView) rows.getChildAt(0).findViewById(R.id.phone_textview)).getText().toString());
        for (int i = 0; i < 4; i++) { // row i takes the (i+1)-th of 支行长, 运营主管, 副行长(对公), 副行长(对私), the last row 支行长
            // Clicking total_layout opens a popup of posts; tapping popup row (i + 1) % 4 gives
            // rows 0 to 3 the items 1, 2, 3 and 0.
            rows.getChildAt(i).findViewById(R.id.total_layout).performClick();
            ClassWorkSteps.tapRow(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pupup_list), (i + 1) % 4);
        }
        Activity table = (Activity) rows.getContext();
        Host.click(table, R.id.tijiao_image);
        Host.idleUntil(table::isFinishing, 10_000);
        // Delivers the table's result intent to the team page with result code 1000, as if it came
        // back from postTable.
        Shadows.shadowOf(team).receiveResult(postTable, 1000, Shadows.shadowOf(table).getResultIntent());
        assertEquals("运营主管", ((TextView) team.findViewById(com.weltevel.R.id.tv_post_name_two)).getText().toString());
        // A fresh post table for round 2 shows what the server stored after the submit.
        ListView again = Host.start(PostSelectTwoActivity.class, ClassWorkSteps.intent(PostSelectTwoActivity.class,
                "groud_id", "11", "round_orders", "2", "member_id", "503")).findViewById(R.id.post_listview);
        Host.idleUntil(() -> again.getChildCount() == 4, 10_000);
        String posts = "";
        // Each row adds its name and post, followed by a semicolon, in row order, so the expected
        // string also fixes the order of rows.
        for (int i = 0; i < 4; i++) posts += ((TextView) again.getChildAt(i).findViewById(R.id.phone_textview)).getText() + " "
                + ((TextView) again.getChildAt(i).findViewById(R.id.post_textview)).getText() + ";";
        assertEquals("陈刚 支行长;李晓明 副行长(对公);张丽 运营主管;周敏 副行长(对私);", posts);
    }

    @Test
    @Config(qualifiers = "h1000dp") // all four rows on screen
    public void aPostLeftUnassignedIsNotSent() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        ListView rows = postTable("502");
        // With no post chosen, the 请选择岗位 toast is read right after the click, with no server round
        // trip awaited.
        Host.click((Activity) rows.getContext(), R.id.tijiao_image);
        assertEquals("请选择岗位", Host.toast());
        // pass(500) gives any stray request time to land before sand_jobs is counted.
        ClassWorkSteps.pass(500);
        assertEquals(4, s.list("sand_jobs").size()); // the data's 3 and the president's own post only
    }

    @Test
    public void aRoundResultChartsEveryTeam() {
        ClassWorkSteps.loggedIn("13800000002");
        ExclusiveTwoFragment home = home();
        ClassWorkSteps.tapRow((ListView) home.findViewById(R.id.result_listview), 0);
        ResultDisplayTwoActivity chart = (ResultDisplayTwoActivity) Host.next();
        // Waits until the chart holds two bars, one per team, before reading them.
        Host.idleUntil(() -> chart.listCash.size() == 2, 10_000);
        assertEquals("第一轮结果 对私存款 财富一组 320 财富二组 300", bars(chart));
        // Row 7 of the left list switches the chart to 结果展示.
        ClassWorkSteps.tapRow(chart.left_listview, 7);
        assertEquals("第一轮结果 结果展示 财富一组 820 财富二组 760", bars(chart));
    }

    /**
     * Flattens the chart into one string: the title, the chosen item's name, then each bar's time
     * and money in list order, e.g. 第一轮结果 对私存款 财富一组 320 财富二组 300.
     */
    private static String bars(ResultDisplayTwoActivity chart) {
        StringBuilder b = new StringBuilder(chart.title_text.getText() + " " + chart.tv_name.getText());
        for (com.zenvafen.view.util.Cash c : chart.listCash) b.append(' ').append(c.time).append(' ').append(c.money);
        return b.toString();
    }
}

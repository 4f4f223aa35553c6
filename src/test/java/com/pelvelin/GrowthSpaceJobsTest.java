/*
 * Exercises the growth-space home screen and the screens that open from it. Each test logs in, may
 * seed study records, modules or follows on the StubServer, and then starts FinancialHomeActivity.
 * It waits on texts and tabs, and on the activities or dialogs that taps open. studied writes one
 * study-state record per call, and the level, medal and report tests derive their expected texts
 * from the minutes given. The last two tests edit the server's modules or swap in a failing
 * handler, to check the screen when a tool slot is empty or a refresh is refused.
 */
package com.pelvelin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.jalvibex.FundSteps;
import com.pelvelin.activity.FinancialHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The growth space (FinancialHomeActivity from its manifest entry), level, medals, study report, daily audio, fund research card, tool cards, and the course chapter web page. */
@RunWith(RobolectricTestRunner.class)
public class GrowthSpaceJobsTest {

    static Activity home() {
        return Host.start(FinancialHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinancialHomeActivity.class));
    }

    /** The member studied the minutes today. */
    static void studied(StubServer s, String memid, long minutes) {
        JsonObject st = new JsonObject();
        st.addProperty("memid", memid);
        // Minutes are stored as seconds in text, so 70 minutes becomes "4200", both as the total
        // and under today's date.
        st.addProperty("seconds", String.valueOf(minutes * 60));
        JsonObject days = new JsonObject();
        // LocalDate.now().toString() gives today's ISO date, so the minutes count for the current
        // day and month whenever the test runs.
        days.addProperty(java.time.LocalDate.now().toString(), String.valueOf(minutes * 60));
        st.add("days", days);
        st.add("likes", new JsonObject());
        s.list("fund_lcs_state").add(st);
    }

    @Test
    public void homeShowsTheLevelAndTheFirstTabsCardsThenTheCourseSeriesTab() {
        FundSteps.loggedIn();
        Activity a = home();
        // The name check shows that home data has loaded before the level and card texts are
        // awaited.
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        FundSteps.await(a.findViewById(R.id.tv_level), "见习理财师");
        FundSteps.await(a, "每日晨听");
        // tab 4 (课程系列): a series card and a course card
        Host.click(a, R.id.view_item4);
        FundSteps.await(a, "基金投资实战");
        FundSteps.await(a, "保险规划实务");
    }

    @Test
    public void growthLevelFollowsTheStudyTime() {
        StubServer s = FundSteps.loggedIn();
        // With 70 minutes studied, the home level text must move to a different tier than the one
        // awaited for a member with no study records.
        studied(s, "1001", 70);
        Activity a = home();
        FundSteps.await(a.findViewById(R.id.tv_level), "初级理财师");
        Host.click(a, R.id.tv_level);
        // Tapping the level opens the growth screen, and Host.next returns it.
        Activity grow = Host.next();
        // 70 minutes plus 20 for each of the two medals they earn
        FundSteps.await(grow.findViewById(R.id.tv_grow_num), "110");
    }

    @Test
    public void medalsShowWhatTheStudyTimeEarned() {
        StubServer s = FundSteps.loggedIn();
        studied(s, "1001", 70);
        Activity a = home();
        // Two medals are expected from 70 minutes, the same two counted in the growth total.
        FundSteps.await(a.findViewById(R.id.tv_badge), "2枚");
        Host.click(a, R.id.tv_badge);
        Activity medals = Host.next();
        FundSteps.await(medals, "勤学不辍");
    }

    @Test
    public void studyReportTotalsTheMonth() {
        StubServer s = FundSteps.loggedIn();
        studied(s, "1001", 45);
        // Two other members study 60 and 10 minutes, one above and one below member 1001's 45.
        studied(s, "1002", 60);
        studied(s, "1003", 10);
        Activity a = home();
        // Waiting for the name first ensures the report entry is tapped only after home has
        // loaded.
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        Host.click(a, R.id.view_study_report);
        Activity report = Host.next();
        FundSteps.await(report, "本月累计学习45分钟");
        // of the two other learners this month, one studied less
        FundSteps.await(report, "超越同期50%的学员");
    }

    @Test
    public void fundResearchCardShowsTheNewestIssue() {
        FundSteps.loggedIn();
        Activity a = home();
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        Host.click(a, R.id.view_item2);
        // The research tab must show the newest issue's title and an opinion section.
        FundSteps.await(a, "债市回暖");
        assertTrue(Host.texts(a).stream().anyMatch(t -> t.contains("本期观点")));
    }

    @Test
    public void dailyAudioPlayEarnsItsMedal() {
        StubServer s = FundSteps.loggedIn();
        Activity a = home();
        FundSteps.await(a, "今日市场早知道");
        // The tap on the progress area plays the daily audio, which must bring up the medal
        // dialog.
        a.getWindow().getDecorView().findViewById(R.id.progress_relative).performClick();
        Host.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvelin.dialog.FinancialMedalDialog, 10_000);
        FundSteps.await(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "晨听达人");
        // After a single play, the server's played list for member 1001 must hold exactly one
        // entry.
        assertTrue(s.find("fund_lcs_state", "memid", "1001").getAsJsonArray("played").size() == 1);
    }

    @Test
    public void toolCardOpensTheProductTool() {
        FundSteps.loggedIn();
        Activity a = home();
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        Host.click(a, R.id.view_item3);
        FundSteps.await(a, "理财产品");
        // The view tagged 110 is the card that is tapped, and it must start ProductActivity.
        a.getWindow().getDecorView().findViewWithTag(110).performClick();
        assertTrue(Host.next() instanceof com.jalvibex.activity.ProductActivity);
    }

    @Test
    public void courseChapterWebPageOpensWithItsTitle() {
        FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.pelvelin.activity.WebActivity.class)
                .putExtra("title", "第一章 资产配置").putExtra("url", "http://www.app.example/course/chapter1.html");
        Activity a = Host.start(com.pelvelin.activity.WebActivity.class, i);
        FundSteps.await(a.findViewById(R.id.title_text), "第一章 资产配置");
    }

    @Test
    public void aTapOnAnEmptyToolSlotDoesNothing() {
        StubServer s = FundSteps.loggedIn();
        // Removes the button at index 3, the fourth one, from every module under key "3" that has
        // a buttonList, which leaves the fourth tool slot empty.
        for (com.google.gson.JsonElement m : s.object("fund_lcs_modules").getAsJsonArray("3")) {
            if (m.getAsJsonObject().has("buttonList")) m.getAsJsonObject().getAsJsonArray("buttonList").remove(3);
        }
        Activity a = home();
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        Host.click(a, R.id.view_item3);
        FundSteps.await(a, "基金管理");
        // The tool row is found as the grandparent of the view tagged 107, so view_item4 is looked
        // up inside that row and not elsewhere on the screen.
        android.view.View tools = (android.view.View) a.getWindow().getDecorView().findViewWithTag(107).getParent().getParent();
        tools.findViewById(R.id.view_item4).performClick();
        // The tap on the empty slot must start no activity.
        assertTrue(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() == null);
    }

    @Test
    public void aRefusedWatchListRefreshKeepsTheCardsFunds() {
        StubServer s = FundSteps.loggedIn();
        JsonObject follow = new JsonObject();
        follow.addProperty("memid", "1001");
        follow.addProperty("fund_code", "000171");
        s.list("fund_follows").add(follow);
        // An ActivityController is kept so the same activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<FinancialHomeActivity> c = Host.setUp(org.robolectric.Robolectric
                .buildActivity(FinancialHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinancialHomeActivity.class)));
        Activity a = c.get();
        FundSteps.await(a.findViewById(R.id.tv_name), "王理财");
        Host.click(a, R.id.view_item2);
        FundSteps.await(a, "易方达裕丰回报债券");
        long[] refused = new long[1];
        // From here on, the follow-list endpoint records when it was hit and answers with a
        // failure.
        s.on("fund_module/fund/fund_follow_list_data.php", r -> {
            refused[0] = System.currentTimeMillis();
            return StubServer.fail("-1", "服务繁忙");
        });
        // The test expects resuming to request the follow list again, which is how the refusal
        // gets observed below.
        c.pause().resume();
        // the refusal has been answered and delivered
        Host.idleUntil(() -> refused[0] > 0 && System.currentTimeMillis() - refused[0] > 500, 10_000);
        java.util.ArrayList<android.view.View> more = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(more, "更多自选", android.view.View.FIND_VIEWS_WITH_TEXT);
        // The card is located from its more-watch-list label, whose parent two levels up holds the
        // card's listView.
        android.widget.AdapterView<?> list = ((android.view.View) more.get(0).getParent().getParent()).findViewById(R.id.listView);
        FundSteps.rows(list, 1);
        // After the refused refresh, the card must still list the fund it loaded before.
        assertTrue(FundSteps.row(list, 0).contains("易方达裕丰回报债券"));
    }
}

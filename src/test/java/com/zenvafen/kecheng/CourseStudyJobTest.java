/*
 * Drives the course detail screen CaiSiInformationActivity under Robolectric against the
 * StubServer from CourseSteps.loggedIn, then checks what the screen shows and what the server's
 * records hold afterwards. Each test seeds or edits server records first, opens the screen with
 * course_id and class_id extras, and waits for the course title to appear as a row of pinglun_list
 * before tapping, typing or pausing. The helper open starts a fresh screen for the same course, so
 * a test can check that a purchase, a collection or a comment is still there after a reopen.
 */
package com.zenvafen.kecheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.homeutil.BuyMoneyListActivity;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** Study a single course – its page, the progress reported when leaving it, unlocking it with gold, collecting it, comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyJobTest {

    @Test
    public void aCoursesPageShowsItAndLeavingItRecordsTheProgress() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Built through an ActivityController rather than Host.start so the test can pause the
        // activity itself, and the pause is the point where the progress is expected to be sent.
        ActivityController<CaiSiInformationActivity> c = Host.setUp(Robolectric.buildActivity(CaiSiInformationActivity.class,
                CourseSteps.intent(CaiSiInformationActivity.class, "course_id", "41", "class_id", "0")));
        Activity a = c.get();
        // The course's details are the header rows of its comment list.
        CourseSteps.awaitRow(a, R.id.pinglun_list, "读懂基金净值");
        // The progress key joins "1001", class "0" and course "41" into "1001041", matching the
        // intent's extras; the 30000 saved here is expected back as viewspeed "30" on the
        // series_progress record for course 41.
        JZUtils.saveProgress(a, "1001" + "0" + "41", 30000);
        c.pause();
        // Waits until recordCourseTime.php has been requested, so the assertion below reads the
        // record only after the server has had the call.
        Host.idleUntil(() -> CourseSteps.asked(s, "course/recordCourseTime.php"), 10_000);
        assertEquals("30", s.find("series_progress", "course_id", "41").get("viewspeed").getAsString());
    }

    @Test
    public void unlockingTheCourseWithGoldBuysItAndTheChargeIsListed() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Course 42 costs 35 and the member holds 50, so one purchase should leave 50 - 35 = 15
        // gold.
        s.find("courses", "course_id", "42").addProperty("gold_cost", "35");
        s.find("members", "memno", "13800000001").addProperty("gold", "50");
        Activity a = open("42", "债券基金的风险");
        Host.click(a, R.id.liji_buy_rl);
        CourseSteps.awaitDialog("确定");
        ClassWorkSteps.tapDialog(R.id.btn_off); // 确定
        awaitText(a, R.id.buy_text, "已购买");
        assertEquals("15", s.find("members", "memno", "13800000001").get("gold").getAsString());
        // A newly opened page for the same course must still read 已购买, so the bought state has to
        // come back from the server rather than from the first screen.
        awaitText(open("42", "债券基金的风险"), R.id.buy_text, "已购买");
        Activity history = Host.start(BuyMoneyListActivity.class, CourseSteps.intent(BuyMoneyListActivity.class));
        // The gold history must list the charge as a negative amount on a 购买课程 row.
        assertTrue(CourseSteps.rows(history, R.id.listview, "购买课程").contains("-35积分"));
    }

    @Test
    public void aCollectedCourseStaysCollectedWhenThePageReopens() {
        CourseSteps.loggedIn("13800000002");
        // Collecting on one screen and checking a newly opened one shows the collected state
        // outlives the screen that set it.
        Activity a = open("41", "读懂基金净值");
        Host.click(a, R.id.collect_relative);
        awaitText(a, R.id.collect_tv, "已收藏");
        awaitText(open("41", "读懂基金净值"), R.id.collect_tv, "已收藏");
    }

    @Test
    public void aCommentIsListedWhenThePageReopensAndAReplyKeepsItShown() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // A deep copy of comment 2 with a new id and course 41 leaves record 2 untouched; its text
        // 老师讲得很清楚 is what the page is awaited to show below.
        com.google.gson.JsonObject classmate = s.find("comments", "comment_id", "2").deepCopy();
        classmate.addProperty("comment_id", "9002");
        classmate.addProperty("module_id", "41");
        s.list("comments").add(classmate); // the page's comment list has loaded once it shows
        Activity a = open("41", "读懂基金净值");
        CourseSteps.awaitRow(a, R.id.pinglun_list, "老师讲得很清楚");
        Host.click(a, R.id.pinglun_relative);
        // The comment box is a popup window, so it is reached through Robolectric's latest popup
        // rather than the activity's own view tree.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pl_et)).setText("累计净值和复权净值终于分清了");
        pop.findViewById(R.id.textview_sure).performClick();
        CourseSteps.awaitRow(a, R.id.pinglun_list, "累计净值和复权净值终于分清了");
        Activity again = open("41", "读懂基金净值");
        ListView list = again.findViewById(R.id.pinglun_list);
        CourseSteps.awaitRow(again, R.id.pinglun_list, "累计净值和复权净值终于分清了");
        View head = list.getAdapter().getView(CourseSteps.commentAt(again, "读懂基金净值"), null, list); // the course's details head the list
        assertEquals(View.GONE, head.findViewById(R.id.zwpl_tv).getVisibility()); // no 暂无评论 above listed comments
        // Tapping the new comment's row sets up a reply to it; the reply text then goes in through
        // commentEdit and commentButton.
        list.getAdapter().getView(CourseSteps.commentAt(again, "累计净值和复权净值终于分清了"), null, list).findViewById(R.id.linear).performClick();
        ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        Host.type(again, R.id.commentEdit, "复权那段再听一遍");
        Host.click(again, R.id.commentButton);
        Host.idleUntil(() -> CourseSteps.comments(again).contains("复权那段再听一遍"), 10_000);
        // Once the reply is shown, the comment it answers must still be among the shown comments.
        assertTrue(CourseSteps.comments(again).contains("累计净值和复权净值终于分清了"));
    }

    @Test
    public void aLongReplyThreadOpensWholeAndTakesAReply() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // Comment 9002 is a copy of comment 2 placed on course 42; the loop adds four copies with
        // ids 9101 to 9104 and texts 回复1 to 回复4, each pointing at 9002 through main_comment_id and
        // to_comment_id.
        com.google.gson.JsonObject main = s.find("comments", "comment_id", "2").deepCopy();
        main.addProperty("comment_id", "9002");
        main.addProperty("module_id", "42");
        s.list("comments").add(main);
        for (int i = 1; i <= 4; i++) {
            com.google.gson.JsonObject rep = main.deepCopy();
            rep.addProperty("comment_id", String.valueOf(9100 + i));
            rep.addProperty("comment", "回复" + i);
            rep.addProperty("main_comment_id", "9002");
            rep.addProperty("to_comment_id", "9002");
            s.list("comments").add(rep);
        }
        Activity a = open("42", "债券基金的风险");
        ListView list = a.findViewById(R.id.pinglun_list);
        // The 点击查看更多 link on the main comment's row is expected to open the whole thread in a new
        // screen.
        list.getAdapter().getView(CourseSteps.commentAt(a, "老师讲得很清楚"), null, list).findViewById(R.id.again_tv).performClick(); // 点击查看更多
        ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        Activity thread = Host.awaitNext(10_000);
        CourseSteps.awaitRow(thread, R.id.pinglun_list, "老师讲得很清楚");
        // 回复4 is the last of the four replies, so finding it shows the thread is not cut short.
        assertTrue(CourseSteps.comments(thread).contains("回复4"));
        ListView rows = thread.findViewById(R.id.pinglun_list);
        // Row 0 of the thread screen is tapped so the reply is written within that thread.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linear).performClick();
        ClassWorkSteps.pass(50);
        Host.type(thread, R.id.commentEdit, "久期那段讲得好");
        Host.click(thread, R.id.commentButton);
        Host.idleUntil(() -> CourseSteps.comments(thread).contains("久期那段讲得好"), 10_000);
        // The new reply must be stored under main comment 9002, the thread it was written in.
        assertEquals("9002", s.find("comments", "comment", "久期那段讲得好").get("main_comment_id").getAsString());
    }

    /** The course's page as a course list opens it (class 0), once its details show. */
    private static Activity open(String courseId, String title) {
        Activity a = Host.start(CaiSiInformationActivity.class, CourseSteps.intent(CaiSiInformationActivity.class, "course_id", courseId, "class_id", "0"));
        CourseSteps.awaitRow(a, R.id.pinglun_list, title);
        return a;
    }

    private static void awaitText(Activity a, int id, String text) {
        // Polls for up to 10_000 until the TextView's text equals the wanted text exactly; a
        // partial match does not count.
        Host.idleUntil(() -> text.equals(((TextView) a.findViewById(id)).getText().toString()), 10_000);
    }
}

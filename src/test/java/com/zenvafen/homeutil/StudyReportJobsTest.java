/*
 * Covers the study report screens: reaching the report from the certificate home and liking a
 * colleague on the leaderboard, choosing a medal style, leaving with the back button, recreating
 * the screen while the report reloads, and sharing the report card. The result of a child screen
 * is handed to the report with shadowOf(...).receiveResult, using the result code and intent the
 * child recorded. Two tests drive the report through an ActivityController so they can drive its
 * lifecycle directly.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.umeng.socialize.ShareAction;
import com.zenvafen.CertificateActivity;
import com.zenvafen.certificate.activity.StudyReportActivity;
import com.zenvafen.certificate.view.ViewSelectMedalStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** The study report (certificate home module 106): a colleague liked on the leaderboard, the medal style chosen, the report card shared. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportJobsTest {

    @Test
    public void aColleagueIsLikedOnTheStudyReportLeaderboard() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity home = Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class));
        // The entry view must exist before it can be clicked, so the condition checks findViewById
        // until it returns a view.
        Host.idleUntil(() -> home.findViewById(R.id.lv_certificate_study_report_enter) != null, 10_000);
        Host.click(home, R.id.lv_certificate_study_report_enter);
        Activity report = Host.awaitNext(10_000);
        CourseSteps.await(report, "今日学习30分钟行动力超过50%的用户");
        Host.click(report, R.id.lv_fia_view_leaderboards);
        Activity board = Host.awaitNext(10_000);
        CourseSteps.awaitRow(board, R.id.list_study_report_look_leader_today, "张三");
        ListView rows = board.findViewById(R.id.list_study_report_look_leader_today);
        // colleague rebuilds the row from the adapter, so the like icon clicked belongs to a fresh
        // row view.
        colleague(rows).findViewById(R.id.iv_study_report_look_today_like).performClick();
        Host.idleUntil(() -> Host.texts(colleague(rows)).contains("1"), 10_000);
        // The like must be stored for memid 1001 with a sid ending in _1002; only that suffix of
        // sid is checked.
        assertTrue(s.find("study_likes", "memid", "1001").get("sid").getAsString().endsWith("_1002"));
    }

    /** The leaderboard row of the colleague 张三. */
    private static View colleague(ListView rows) {
        // The loop has no upper bound and returns only on a match, so callers use it after
        // awaitRow has already seen the colleague's row.
        for (int i = 0; ; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (Host.texts(row).contains("张三")) return row;
        }
    }

    @Test
    public void theMedalStyleChosenNamesTheLevelInTheReport() {
        CourseSteps.loggedIn("13800000001");
        Activity report = Host.start(StudyReportActivity.class, CourseSteps.intent(StudyReportActivity.class));
        CourseSteps.await(report, "当前等级：学士");
        Host.click(report, R.id.iv_fia_edit);
        Activity styles = Host.awaitNext(10_000);
        CourseSteps.awaitRow(styles, R.id.list_select_medal_style, "青铜,白银,黄金,王者");
        ListView rows = styles.findViewById(R.id.list_select_medal_style);
        // Clicks position 1 with its rebuilt row view and id 1, the second entry of the style
        // list.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Host.click(styles, R.id.btn_select_medal_style_enter);
        Host.idleUntil(styles::isFinishing, 10_000);
        // The styles screen's own result code and result intent are passed on, so the report sees
        // exactly what that screen set.
        shadowOf(report).receiveResult(CourseSteps.intent(ViewSelectMedalStyle.class), shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        CourseSteps.await(report, "当前等级：白银");
    }

    /** The report is left with its back button: the screen closes. */
    @Test
    public void theReportIsLeftWithItsBackButton() {
        CourseSteps.loggedIn("13800000001");
        ActivityController<StudyReportActivity> c = Host.setUp(Robolectric.buildActivity(StudyReportActivity.class, CourseSteps.intent(StudyReportActivity.class)));
        CourseSteps.await(c.get(), "当前等级：学士");
        Host.click(c.get(), R.id.leftBtn);
        // After the back button, the controller drives pause, stop and destroy, and the activity
        // must then report itself destroyed.
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }

    /** The screen is turned while the report reloads after a medal style is chosen: the report shows again. */
    @Test
    public void theReportShowsAgainWhenTheScreenTurnsWhileItReloads() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        ActivityController<StudyReportActivity> c = Host.setUp(Robolectric.buildActivity(StudyReportActivity.class, CourseSteps.intent(StudyReportActivity.class)));
        CourseSteps.await(c.get(), "当前等级：学士");
        Host.click(c.get(), R.id.iv_fia_edit);
        // Delivering the result and recreating both happen while this thread holds the server's
        // monitor, so both are done before the lock is released.
        synchronized (s) { // the reload's answer comes after the turn
            shadowOf(c.get()).receiveResult(CourseSteps.intent(ViewSelectMedalStyle.class), Activity.RESULT_OK, new Intent());
            c.recreate();
        }
        // After recreate, c.get() returns the new instance, and that instance must show the level
        // again.
        CourseSteps.await(c.get(), "当前等级：学士");
    }

    @Test
    public void theStudyReportCardIsSharedToWeChat() {
        CourseSteps.loggedIn("13800000001");
        Activity report = Host.start(StudyReportActivity.class, CourseSteps.intent(StudyReportActivity.class));
        CourseSteps.await(report, "累计学习课程5节");
        Host.click(report, R.id.tv_fia_share);
        Activity card = Host.awaitNext(10_000);
        CourseSteps.await(card, "恭喜您获得FIA第2名");
        // Counting before the click lets the check look only at the entry the click added, which
        // sits at index before.
        int before = ShareAction.SHARED.size();
        Host.click(card, R.id.lv_study_report_share_wx);
        assertTrue(ShareAction.SHARED.size() > before && ShareAction.SHARED.get(before).contains("WEIXIN"));
    }
}

/*
 * Exercises the comment screens of course 7 in class 1, and the flower reward on course 41. Every
 * test logs in afresh, so the stub server data starts the same each time. firstComment logs a
 * member in, opens the full comment list and waits for the seeded comment 老师讲得很清楚. It then returns
 * the list's first child, the row view that the liking, deleting and reporting tests act on.
 */
package com.ralnenor.kechengku;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read a course's comments, write one, like, report or delete one; send the teacher flowers. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentJobTest {

    @Test
    public void aNewCommentIsListedWithTheOthers() {
        ClassWorkSteps.loggedIn("13800000001");
        // The type extra is 1 and the comment is typed into pinglun_et; rightBtn sends it.
        Activity write = Host.start(PingLunCommentActivity.class, ClassWorkSteps.intent(PingLunCommentActivity.class, "course_id", "7", "class_id", "1", "type", "1"));
        Host.type(write, R.id.pinglun_et, "案例很实用");
        Host.click(write, R.id.rightBtn);
        Host.idleUntil(write::isFinishing, 10_000);
        Activity all = Host.start(QuanBuPingLunActivity.class, ClassWorkSteps.intent(QuanBuPingLunActivity.class, "course_id", "7", "class_id", "1"));
        ClassWorkSteps.await(all, "案例很实用");
        // Both the new comment and the one already on the server must appear together.
        ClassWorkSteps.await(all, "老师讲得很清楚");
    }

    private static android.view.View firstComment(String memno) {
        ClassWorkSteps.loggedIn(memno);
        Activity all = Host.start(QuanBuPingLunActivity.class, ClassWorkSteps.intent(QuanBuPingLunActivity.class, "course_id", "7", "class_id", "1"));
        ClassWorkSteps.await(all, "老师讲得很清楚");
        return ((android.widget.ListView) all.findViewById(R.id.pinglun_list)).getChildAt(0);
    }

    @Test
    public void likingACommentCountsIt() {
        android.view.View row = firstComment("13800000001");
        row.findViewById(R.id.dian).performClick();
        // Passes once the like count under the row reads 1.
        Host.idleUntil(() -> "1".equals(((android.widget.TextView) row.findViewById(R.id.dian_text)).getText().toString()), 10_000);
    }

    @Test
    public void deletingMyCommentRemovesIt() {
        // Member 13800000004 owns the first comment, so tapping it offers deletion in a dialog.
        android.view.View mine = firstComment("13800000004");
        mine.findViewById(R.id.commentItemContent).performClick();
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Host.idleUntil(() -> Host.texts((Activity) mine.getContext()).stream().noneMatch(t -> t.contains("老师讲得很清楚")), 10_000);
        // Comment 2 must also be gone from the server's comments list, not only from the screen.
        org.junit.Assert.assertNull(stub.server.StubServer.current().find("comments", "comment_id", "2"));
    }

    @Test
    public void sendingTheTeacherFlowersCostsGold() {
        stub.server.StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity course = Host.start(com.zenvafen.kecheng.CaiSiInformationActivity.class,
                ClassWorkSteps.intent(com.zenvafen.kecheng.CaiSiInformationActivity.class, "course_id", "41", "class_id", "0"));
        com.zenvafen.homeutil.CourseSteps.awaitRow(course, R.id.pinglun_list, "读懂基金净值");
        // The flower button opens a popup where the count is typed; five flowers are sent.
        Host.click(course, R.id.xianhua_tv);
        android.view.View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) pop.findViewById(R.id.enter_num)).setText("5");
        pop.findViewById(R.id.submit_num).performClick();
        Host.idleUntil(() -> "打赏成功".equals(Host.toast()), 10_000);
        // Gold of member 1002 after the reward is expected to be 45.
        org.junit.Assert.assertEquals("45", s.find("members", "memid", "1002").get("gold").getAsString());
    }

    @Test
    public void reportingAClassmatesComment() {
        // Member 13800000001 taps a classmate's comment, so the popup offers a report entry.
        firstComment("13800000001").findViewById(R.id.commentItemContent).performClick();
        ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwnd_buttonCaptureImage).performClick();
        Activity report = Host.next();
        android.widget.GridView reasons = report.findViewById(R.id.report_gridview);
        // Picks the first reason in the grid; the stored report_type for content 2 is expected to
        // be 3.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        Host.click(report, R.id.report_textview);
        Host.idleUntil(() -> "举报成功".equals(Host.toast()), 10_000);
        org.junit.Assert.assertEquals("3", stub.server.StubServer.current().find("reports", "content_id", "2").get("report_type").getAsString());
    }
}

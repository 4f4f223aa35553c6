/*
 * Exercises the class Q&A thread screen CaiSiWenDaDetailActivity, opened with discuss_id 1 and
 * class_id 1, and the WenDaActivity list, each under a member logged in through ClassWorkSteps.
 * Each test acts through the views and then checks the visible text, a toast, or what the
 * StubServer holds in members, comments, discusses and reports. thread logs a member in and waits
 * for the thread's known answer before returning, so the tests that use it start with the answer
 * list shown.
 */
package com.fenvilor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Read a class question and answer it (opened as the push notification does); like, send flowers, report an answer, delete my question. */
@RunWith(RobolectricTestRunner.class)
public class ClassQaJobTest {

    @Test
    public void answeringAQuestionAddsTheAnswerToItsThread() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity detail = Host.start(CaiSiWenDaDetailActivity.class, ClassWorkSteps.intent(CaiSiWenDaDetailActivity.class, "discuss_id", "1", "class_id", "1"));
        ClassWorkSteps.await(detail, "强调长期和分散风险");
        Host.click(detail, R.id.tv_canyutaoluns);
        Host.type(detail, R.id.commentEdit, "可以用历史定投收益曲线说明");
        Host.click(detail, R.id.commentButton);
        ClassWorkSteps.await(detail, "可以用历史定投收益曲线说明");
        // The stored comment's memid of 1001 ties the answer to member 13800000001, who was logged
        // in for this test.
        assertEquals("1001", s.find("comments", "comment", "可以用历史定投收益曲线说明").get("memid").getAsString());
    }

    /**
     * Logs memno in and opens discuss 1. It returns only after the answer text shows, so callers
     * can reach the first answer row at once.
     */
    private static Activity thread(String memno) {
        ClassWorkSteps.loggedIn(memno);
        Activity detail = Host.start(CaiSiWenDaDetailActivity.class, ClassWorkSteps.intent(CaiSiWenDaDetailActivity.class, "discuss_id", "1", "class_id", "1"));
        ClassWorkSteps.await(detail, "强调长期和分散风险");
        return detail;
    }

    @Test
    public void likingAnAnswerCountsMyLike() {
        Activity detail = thread("13800000002");
        android.view.View row = ((ListView) detail.findViewById(R.id.pinglun_list)).getChildAt(0);
        row.findViewById(R.id.dian).performClick();
        // The tap is checked by its effect on the same row's dian_text, which must come to read 1.
        Host.idleUntil(() -> "1".equals(((android.widget.TextView) row.findViewById(R.id.dian_text)).getText().toString()), 10_000);
    }

    @Test
    public void sendingFlowersCostsGoldAndNeedsEnoughOfIt() {
        Activity detail = thread("13800000002");
        // thread returns only the activity, so the server it set up is fetched here.
        StubServer s = StubServer.current();
        // The test makes two tries on the first answer: 99 is refused with 金币不足 and 3 succeeds
        // with 送花成功. Each pass looks the row up again and reads the newest popup.
        for (String n : new String[]{"99", "3"}) {
            ((ListView) detail.findViewById(R.id.pinglun_list)).getChildAt(0).findViewById(R.id.linear).performClick();
            android.view.View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((android.widget.EditText) pop.findViewById(R.id.enter_num)).setText(n);
            pop.findViewById(R.id.submit_num).performClick();
            Host.idleUntil(() -> (n.equals("3") ? "送花成功" : "金币不足").equals(Host.toast()), 10_000);
        }
        // After both tries member 1002 has 47 gold and member 1003 has 3 flowers, so the refused
        // 99 added no flowers.
        assertEquals("47", s.find("members", "memid", "1002").get("gold").getAsString());
        assertEquals("3", s.find("members", "memid", "1003").get("flowers").getAsString());
    }

    @Test
    public void deletingMyQuestionRemovesItFromMyList() {
        // Member 13800000002 is the one whose own questions include discuss 1.
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity qa = Host.start(com.zenvafen.home.activity.WenDaActivity.class, ClassWorkSteps.intent(com.zenvafen.home.activity.WenDaActivity.class, "class_id", "1", "title", "问答"));
        ClassWorkSteps.await(qa, "如何向老年客户介绍基金定投?");
        Host.click(qa, R.id.wode);
        ListView mine = qa.findViewById(R.id.cs_wd_listview);
        // The row is looked up again on each poll, because until the list loads, the child at the
        // header count may be the footer or absent. The delete view must also be visible before it
        // can be tapped.
        java.util.function.Supplier<android.view.View> delete = () -> {
            android.view.View row = mine.getChildAt(mine.getHeaderViewsCount()); // the footer while the list is empty
            return row == null ? null : row.findViewById(R.id.delete);
        };
        Host.idleUntil(() -> delete.get() != null && delete.get().getVisibility() == android.view.View.VISIBLE, 10_000);
        delete.get().performClick();
        // btn_ok confirms the delete dialog.
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        // Both the question's text on screen and its server record must be gone.
        Host.idleUntil(() -> Host.texts(qa).stream().noneMatch(t -> t.contains("老年客户")), 10_000);
        assertEquals(null, s.find("discusses", "discuss_id", "1"));
    }

    @Test
    public void reportingAnAnswer() {
        Activity detail = thread("13800000002");
        ((ListView) detail.findViewById(R.id.pinglun_list)).getChildAt(0).findViewById(R.id.commentItemContent).performClick();
        ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwnd_buttonCaptureImage).performClick();
        Activity report = Host.next();
        android.widget.GridView reasons = report.findViewById(R.id.report_gridview);
        // The second reason, at position 1, is picked before report_textview sends the report.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        Host.click(report, R.id.report_textview);
        Host.idleUntil(() -> "举报成功".equals(Host.toast()), 10_000);
        // The report is stored for content 1 under member 1002, who was logged in by thread.
        assertEquals("1002", StubServer.current().find("reports", "content_id", "1").get("memid").getAsString());
    }

    @Test
    public void aQuestionWithoutABodyStillShowsItsAnswers() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // With an empty content, question 1 must still show its answer.
        s.find("discusses", "discuss_id", "1").addProperty("content", "");
        Activity detail = Host.start(CaiSiWenDaDetailActivity.class, ClassWorkSteps.intent(CaiSiWenDaDetailActivity.class, "discuss_id", "1", "class_id", "1"));
        ClassWorkSteps.await(detail, "强调长期和分散风险");
    }

    @Test
    public void aQuestionWithoutABodyIsStillListed() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // With an empty content, question 1 must still appear in the list by its title.
        s.find("discusses", "discuss_id", "1").addProperty("content", "");
        Activity qa = Host.start(com.zenvafen.home.activity.WenDaActivity.class, ClassWorkSteps.intent(com.zenvafen.home.activity.WenDaActivity.class, "class_id", "1", "title", "问答"));
        ClassWorkSteps.await(qa, "如何向老年客户介绍基金定投?");
    }
}

/*
 * Hands in the timed class paper of subject 201 and checks the score, the wrong book entries, the
 * answer card, the exam records and the automatic hand-in after leaving the paper.
 * handInPartlyWrong is shared by the first two tests, so both of them start from the same graded
 * paper and the same stub records.
 */
package com.ralnenor.onlinekaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.ExamSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The timed class paper answered partly wrong, its report and review; the exam records. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaperJobsTest {

    /** Opens the online exam of subject 201 from its exam-system home, answers o1, o3 right and o2, o4 wrong, hands in. */
    static Activity handInPartlyWrong(StubServer server) {
        // Type "1" opens the home screen with the online exam entry, which relative_proceed
        // starts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TextSystenFragment.class)
                .putExtra("subject_id", "201").putExtra("title", "个人理财").putExtra("type", "1").putExtra("zs", "1");
        TextSystenFragment home = Host.start(TextSystenFragment.class, i);
        // The click only works once the home screen has attached its listener after loading.
        Host.idleUntil(() -> home.findViewById(R.id.relative_proceed).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_proceed);
        PostProceedActivity paper = (PostProceedActivity) Host.next();
        // The paper has four questions. The test waits until the last page has a view, so every
        // option row can be clicked.
        Host.idleUntil(() -> paper.list.size() == 4 && paper.list.get(3).getView() != null, 10_000);
        // Each row lists the options clicked for one question, in order. The second question is
        // multiple choice and gets both a and b.
        int[][] picks = {{R.id.linear_b}, {R.id.linear_a, R.id.linear_b}, {R.id.linear_b}, {R.id.linear_a}};
        for (int q = 0; q < 4; q++) {
            for (int id : picks[q]) paper.list.get(q).getView().findViewById(id).performClick();
        }
        Host.click(paper, R.id.relative_jiaojuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Handing in opens the report, which is returned for the caller to inspect.
        return Host.awaitNext(10_000);
    }

    @Test
    public void timedClassPaperPartlyWrongGetsTheScoreItEarnedAndItsReview() {
        StubServer server = ExamSteps.loggedIn();
        Activity report = handInPartlyWrong(server);
        ExamSteps.await(report, "50");
        // Each of the two wrong questions adds one entry to the wrong book.
        assertEquals(2, server.list("ok_wrongs").size());
        Host.click(report, R.id.tv_looktext);
        Activity review = Host.next();
        ExamSteps.await(review, "银行理财产品的风险等级一般分为几级？");
        Host.click(review, R.id.tv_paperreviewpopxianshi); // 答题卡: right, wrong, right, wrong
        // list_string holds one flag per question in paper order: "1" for right and "0" for wrong.
        assertEquals(java.util.Arrays.asList("1", "0", "1", "0"), ((PapersReviewActivity) review).list_string);
    }

    @Test
    public void examRecordsListTheGradedPaperAndOpenItsReport() {
        StubServer server = ExamSteps.loggedIn();
        // Handing in first creates the record that the records list then shows.
        handInPartlyWrong(server);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TextSystenFragment.class)
                .putExtra("subject_id", "201").putExtra("title", "个人理财").putExtra("type", "1").putExtra("zs", "1");
        TextSystenFragment home = Host.start(TextSystenFragment.class, i);
        Host.click(home, R.id.relative_postrecord);
        Activity records = Host.next();
        ExamSteps.await(records, "个人理财在线考试");
        ListView list = records.findViewById(R.id.postrecord_listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity report = Host.next();
        ExamSteps.await(report, "50");
        // The texts are passed as the failure message so that a mismatch shows what the report did
        // display. The advice text appears because 50 is below the pass line.
        assertTrue(Host.texts(report).toString(), Host.texts(report).contains("未达到合格线，建议先复习错题再练习。"));
    }

    @Test
    public void leavingTheAntiCheatPaperThreeTimesHandsItIn() {
        StubServer server = ExamSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostProceedActivity.class)
                .putExtra("subject_id", "201").putExtra("type", "1").putExtra("zs", "1").putExtra("title", "个人理财");
        // A controller is used so that the test can move the paper through background and
        // foreground cycles.
        org.robolectric.android.controller.ActivityController<PostProceedActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(PostProceedActivity.class, i));
        Host.idleUntil(() -> c.get().list.size() == 4 && c.get().list.get(0).getView() != null, 10_000);
        // Only the first question is answered, so the automatic hand-in should score 25.
        c.get().list.get(0).getView().findViewById(R.id.linear_b).performClick();
        for (int n = 0; n < 3; n++) {
            // Each loop sends the paper to the background and back once. The third return hands it
            // in without the hand-in button.
            c.pause().stop().restart().start().resume();
        }
        // The automatic hand-in posts its record asynchronously, so the test waits for it.
        Host.idleUntil(() -> server.list("ok_records").size() == 1, 10_000);
        assertEquals("25", server.list("ok_records").get(0).getAsJsonObject().get("score").getAsString());
    }
}

/*
 * Runs three exam flows against the server from ExamSteps.loggedIn: a certificate exam handed in
 * and scored, a course quiz whose result page leads to explained answers, and the anti-counterfeit
 * bank that records a wrong answer. The first two wait on the activity's public list of question
 * pages until the last page has a view. Only then do they click options inside each page, because
 * a page's view can be null until it is built. Handing in always goes through relative_jiaojuan
 * and then the confirm dialog's btn_ok.
 */
package com.ralnenor.onlinekaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.ExamSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The certificate online exam, a course quiz with explained answers, the anti-counterfeit bank. */
@RunWith(RobolectricTestRunner.class)
public class CertificateExamJobsTest {

    /**
     * A bare intent, because these screens need extras such as the int sy_time, which
     * ClassWorkSteps.intent cannot add.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void certificateOnlineExamIsHandedInAndScored() {
        StubServer server = ExamSteps.loggedIn();
        Intent i = intent(PostExamSubjectActivity.class).putExtra("exam_id", "321").putExtra("subject_id", "203")
                .putExtra("cert_exam_id", "1").putExtra("sy_time", 3600);
        PostExamSubjectActivity paper = Host.start(PostExamSubjectActivity.class, i);
        Host.idleUntil(() -> paper.list.size() == 3 && paper.list.get(2).getView() != null, 10_000);
        // One row of option ids per question; the second question takes three options at once.
        int[][] picks = {{R.id.linear_b}, {R.id.linear_a, R.id.linear_b, R.id.linear_c}, {R.id.linear_a}};
        for (int q = 0; q < 3; q++) {
            for (int id : picks[q]) paper.list.get(q).getView().findViewById(id).performClick();
        }
        Host.click(paper, R.id.relative_jiaojuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.idleUntil(paper::isFinishing, 10_000);
        // The score the server stored for the handed-in exam is expected to be 67.
        assertEquals("67", server.list("ok_records").get(0).getAsJsonObject().get("score").getAsString());
    }

    @Test
    public void courseQuizShowsTheScoreAndTheExplainedAnswers() {
        ExamSteps.loggedIn();
        Intent i = intent(ZSPostProceedActivity.class).putExtra("type", "2").putExtra("paper_id", "351").putExtra("course_id", "361")
                .putExtra("test_type", "1").putExtra("is_show", "1").putExtra("title", "课后练习");
        ZSPostProceedActivity quiz = Host.start(ZSPostProceedActivity.class, i);
        Host.idleUntil(() -> quiz.list.size() == 2 && quiz.list.get(1).getView() != null, 10_000);
        // With one of the two answers right, as the comments mark them, the result page is
        // expected to show 50.
        quiz.list.get(0).getView().findViewById(R.id.linear_a).performClick(); // o3 wrong
        quiz.list.get(1).getView().findViewById(R.id.linear_b).performClick(); // o4 right
        Host.click(quiz, R.id.relative_jiaojuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The result screen starts after the hand-in answer arrives, so it is awaited rather than
        // taken at once.
        Activity value = Host.awaitNext(10_000);
        ExamSteps.await(value, "50");
        Host.click(value, R.id.cksj_tv);
        Activity review = Host.next();
        ExamSteps.await(review, "资管新规后已不再有刚性兑付的保本产品。");
    }

    @Test
    public void antiCounterfeitBankChecksAnAnswerAndKeepsTheWrongOne() {
        StubServer server = ExamSteps.loggedIn();
        Activity home = Host.start(AntiQuesHomeActivity.class, intent(AntiQuesHomeActivity.class).putExtra("title", "反假货币题库"));
        ExamSteps.await(home, "共3题");
        Host.click(home, R.id.tv_continue);
        Activity answer = Host.next();
        ExamSteps.await(answer, "第五套人民币100元纸币的主景人像是？");
        Host.click(answer, R.id.linear_b);
        Host.click(answer, R.id.tv_post_sure);
        // Answering b and confirming must store one wrong-answer record, for question a1.
        Host.idleUntil(() -> server.list("ok_wrongs").size() == 1, 10_000);
        assertTrue(server.list("ok_wrongs").get(0).getAsJsonObject().get("qstid").getAsString().equals("a1"));
        // Moving to the next question must show its text on the same screen.
        Host.click(answer, R.id.tv_post_next);
        ExamSteps.await(answer, "发现假币应当当面收缴并出具收缴凭证。");
    }
}

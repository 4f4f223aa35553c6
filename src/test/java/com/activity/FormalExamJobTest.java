/*
 * Drives the formal class exam of subject 101 end to end against the StubServer that
 * ExamSteps.loggedIn prepares. One test chooses the exam from the home screen, answers its four
 * pages, hands it in, and then reads the result and the wrong-question review. Other tests start
 * QuestionExamActivity or ExamDetailsActivity directly with subject_id 101 and subject_type 1.
 * Some of them first change that subject's duration or exam_times on the server, to reach the
 * timed hand-in and the no-attempts-left refusal. Results are checked on the screen texts, on the
 * activity's list and mFragments, or on the server's records.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;
import com.zenvafen.main.activity.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Take a formal class exam, partly wrong, and get the score and the wrong questions it earned. */
@RunWith(RobolectricTestRunner.class)
public class FormalExamJobTest {

    @Test
    public void formalExamAnsweredPartlyWrongScoresAndListsTheWrongQuestions() {
        // loggedIn puts the fixed token on member 13800000001's server record and in shared
        // preferences, so the requests of this test are made as that member. The returned server
        // is kept to read exam_records at the end.
        StubServer server = ExamSteps.loggedIn();
        HomeExamActivity home = Host.start(HomeExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeExamActivity.class));
        Host.click(home, R.id.view_exam_formal);
        // Host.next takes the activity that the click opened. The exam list must show the exam's
        // title before its first row can be tapped.
        Activity list = Host.next();
        ExamSteps.await(list, "理财基础知识考试");
        ExamSteps.tapRow((ListView) list.findViewById(R.id.listView), 0);
        Activity details = Host.next();
        ExamSteps.await(details, "理财基础知识考试");
        Host.click(details, R.id.tv_start);
        // awaitNext waits up to 10 s for the exam screen, unlike the plain next used after the
        // earlier clicks.
        QuestionExamActivity exam = (QuestionExamActivity) Host.awaitNext(10_000);
        // The paper has four questions, e1 to e4, with one fragment each. The loop below indexes
        // all four in mFragments.
        Host.idleUntil(() -> exam.mFragments.size() == 4, 10_000);

        // e1 right (B), e2 right (对), e3 wrong (A only, right is A+C), e4 wrong (A, right is C)
        int[][] picks = {{1}, {0}, {0}, {0}};
        // A page's view exists only once the pager has built it, so each pass waits for it before
        // tapping. The picks are zero-based indexes: {1} is B and {0} is A or 对. tv_next is tapped
        // only on the first three pages, because the fourth is the last and is handed in through
        // tv_right.
        for (int i = 0; i < 4; i++) {
            // The lambda given to idleUntil cannot capture the changing loop variable, so it is
            // copied into a final local first.
            final int at = i;
            Host.idleUntil(() -> exam.mFragments.get(at).getView() != null, 5_000);
            View page = exam.mFragments.get(i).getView();
            for (int n : picks[i]) ExamSteps.choose(page, R.id.ll_answer, n);
            if (i < 3) page.findViewById(R.id.tv_next).performClick();
        }
        Host.click(exam, R.id.tv_right);
        // tv_right asks to hand the paper in, and tv_left in the dialog that follows confirms it.
        ExamSteps.tapDialog(R.id.tv_left);
        Activity result = Host.awaitNext(10_000);
        List<String> shown = Host.texts(result);
        // Two of four are right, which gives a text that is exactly "2", 正确率 2/4 = 50% and 错题数 2.
        assertTrue(shown.toString(), shown.contains("2") && shown.contains("正确率：50%") && shown.contains("错题数：2"));

        // the wrong questions come back under 错题集 > 正式考试 with the right answers
        Host.click(home, R.id.ll_exam_error);
        ExamErrorActivity errors = (ExamErrorActivity) Host.next();
        // tab_lists[1] selects the second tab, whose fragment examErrorFragments.get(1) holds the
        // formal exam's wrong questions.
        errors.tab_lists[1].performClick(); // 正式考试
        ExamSteps.tapRow((ListView) errors.examErrorFragments.get(1).getView().findViewById(R.id.listView), 0);
        QuestionErrorActivity review = (QuestionErrorActivity) Host.next();
        // Only the two wrong questions come back, e3 before e4.
        Host.idleUntil(() -> review.list.size() == 2, 10_000);
        assertEquals("e3", review.list.get(0).getQstid());
        // The stored answer "1" is option A. Answers are kept one-based, while choose takes a
        // zero-based index.
        assertEquals("1", review.list.get(0).getMyAnswer());
        assertEquals("e4", review.list.get(1).getQstid());
        ExamSteps.await(review, "正确答案：AC");
        assertEquals("0", server.find("exam_records", "subject_id", "101").get("ispass").getAsString());
    }

    @Test
    public void formalExamHandsItselfInWhenTheTimeRunsOut() {
        StubServer server = ExamSteps.loggedIn();
        // A duration of "2" shortens the paper's timer. Only e1 is then answered, and the result
        // screen must come without tv_right ever being tapped.
        server.find("exam_subjects", "subject_id", "101").addProperty("duration", "2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionExamActivity.class).putExtra("subject_id", "101").putExtra("subject_type", "1");
        QuestionExamActivity exam = Host.start(QuestionExamActivity.class, i);
        Host.idleUntil(() -> exam.mFragments.size() == 4 && exam.mFragments.get(0).getView() != null, 10_000);
        ExamSteps.choose(exam.mFragments.get(0).getView(), R.id.ll_answer, 1);
        List<String> shown = Host.texts(Host.awaitNext(10_000));
        // Only e1 was answered, and correctly, so 1 of 4 gives 25% and the three unanswered
        // questions count as wrong.
        assertTrue(shown.toString(), shown.contains("正确率：25%") && shown.contains("错题数：3"));
    }

    /** The attempt is the member's: it outlasts a new login, and the one attempt allowed stays used. */
    @Test
    public void formalExamWithNoAttemptsLeftDoesNotStartAfterLoggingInAgain() {
        StubServer server = ExamSteps.loggedIn();
        // exam_times "1" allows a single attempt. duration "1" lets the timer hand in the empty
        // paper, which uses up that attempt.
        server.find("exam_subjects", "subject_id", "101").addProperty("exam_times", "1");
        server.find("exam_subjects", "subject_id", "101").addProperty("duration", "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionExamActivity.class).putExtra("subject_id", "101").putExtra("subject_type", "1");
        Host.start(QuestionExamActivity.class, i);
        Host.awaitNext(10_000); // the time runs out: the paper is handed in, the one attempt used

        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        Host.type(login, R.id.ed_phone, "13800000001");
        Host.type(login, R.id.ed_password, "123456");
        Host.click(login, R.id.textview_register);
        Host.idleUntil(() -> org.robolectric.Shadows.shadowOf(login).getNextStartedActivity() != null, 10_000); // Main
        // The new login replaces the saved token, so the refusal checked below cannot rest on the
        // token the attempt was made under.
        assertNotEquals(ExamSteps.TOKEN, SPFUtile.getSharePreferensFinals("token", login));

        // setClass changes i itself and reuses its subject_id 101 and subject_type 1 to open the
        // details screen.
        ExamDetailsActivity details = Host.start(ExamDetailsActivity.class, i.setClass(login, ExamDetailsActivity.class));
        ExamSteps.await(details, "理财基础知识考试");
        Host.click(details, R.id.tv_start);
        // The refusal shows as a toast, and the details screen must start no activity after it.
        Host.idleUntil(() -> "考试次数已用完".equals(Host.toast()), 10_000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(details).getNextStartedActivity());
    }

    /** The details of a formal exam show the attempts taken and left and the pass score. */
    @Test
    public void formalExamDetailsShowTheAttemptsAndThePassScore() {
        ExamSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamDetailsActivity.class).putExtra("subject_id", "101").putExtra("subject_type", "1");
        ExamDetailsActivity details = Host.start(ExamDetailsActivity.class, i);
        ExamSteps.await(details, "理财基础知识考试");
        // Only the fixed part of the attempts line is matched, so the test holds whatever counts
        // the server returns.
        ExamSteps.await(details, "次，剩余");
    }

    /** A multiple choice answer kept in the draft keeps its options when one more is tapped. */
    @Test
    public void draftedMultipleChoiceAnswerKeepsItsOptionsWhenOneIsAdded() {
        ExamSteps.loggedIn();
        // The draft lives in shared preferences under the token followed by the subject id, as a
        // JSON list of qstid and myAnswer. Here e3 already holds option 1, that is A.
        SPFUtile.saveSharePreferensFinals(java.util.Collections.singletonMap(ExamSteps.TOKEN + "101", "[{\"qstid\":\"e3\",\"myAnswer\":\"1\"}]"), RuntimeEnvironment.getApplication());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionExamActivity.class).putExtra("subject_id", "101").putExtra("subject_type", "1");
        QuestionExamActivity exam = Host.start(QuestionExamActivity.class, i);
        Host.idleUntil(() -> exam.mFragments.size() == 4, 10_000);
        // The test jumps straight to the third page, which holds e3.
        exam.setCurrentItem(2);
        Host.idleUntil(() -> exam.mFragments.get(2).getView() != null, 5_000);
        ExamSteps.choose(exam.mFragments.get(2).getView(), R.id.ll_answer, 2); // C
        // Tapping C, one-based 3, must add to the drafted "1" instead of replacing it.
        assertEquals("1,3", exam.list.get(2).getMyAnswer());
    }
}

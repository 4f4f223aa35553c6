package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** The mock paper (draft and continue), wrong-question review, history, daily practice. */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeJobsTest {

    private static HomeExamActivity home() {
        return Host.start(HomeExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeExamActivity.class));
    }

    /** Opens the mock paper from the exam home and waits for its pages. */
    private static QuestionExamActivity openMock(HomeExamActivity home) {
        Host.click(home, R.id.view_exam_mock);
        QuestionExamActivity exam = (QuestionExamActivity) Host.next();
        Host.idleUntil(() -> exam.mFragments.size() == 2, 10_000);
        return exam;
    }

    /** Mock paper m1 (right: option 4) and m2 (right: option 1): picks m1 wrong, m2 right, submits. */
    private static Activity submitMockPartlyWrong(HomeExamActivity home) {
        QuestionExamActivity exam = openMock(home);
        ExamSteps.choose(exam.mFragments.get(0).getView(), R.id.ll_answer, 0);
        exam.mFragments.get(0).getView().findViewById(R.id.tv_next).performClick();
        Host.idleUntil(() -> exam.mFragments.get(1).getView() != null, 5_000);
        ExamSteps.choose(exam.mFragments.get(1).getView(), R.id.ll_answer, 0);
        Host.click(exam, R.id.tv_right);
        ExamSteps.tapDialog(R.id.tv_left);
        return Host.awaitNext(10_000);
    }

    @Test
    public void mockPaperKeptOnLeavingContinuesWithTheAnswerAndScores() {
        StubServer server = ExamSteps.loggedIn();
        HomeExamActivity home = home();
        QuestionExamActivity exam = openMock(home);
        ExamSteps.choose(exam.mFragments.get(0).getView(), R.id.ll_answer, 3);
        exam.onBackPressed();
        Host.idleUntil(exam::isFinishing, 10_000);
        assertEquals("4", server.list("exam_drafts").get(0).getAsJsonObject().getAsJsonObject("paper_answer").get("m1").getAsString());

        Host.click(home, R.id.view_exam_mock);
        QuestionExamActivity again = (QuestionExamActivity) Host.next();
        Host.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ExamSteps.tapDialog(R.id.tv_left); // 继续答题
        Host.idleUntil(() -> again.mFragments.size() == 2, 10_000);
        assertEquals("4", again.list.get(0).getMyAnswer());
        again.mFragments.get(0).getView().findViewById(R.id.tv_next).performClick();
        Host.idleUntil(() -> again.mFragments.get(1).getView() != null, 5_000);
        ExamSteps.choose(again.mFragments.get(1).getView(), R.id.ll_answer, 0);
        Host.click(again, R.id.tv_right);
        ExamSteps.tapDialog(R.id.tv_left);
        List<String> shown = Host.texts(Host.awaitNext(10_000));
        assertTrue(shown.toString(), shown.contains("正确率：100%") && shown.contains("错题数：0"));
        assertEquals(0, server.list("exam_drafts").size());
    }

    @Test
    public void wrongQuestionsOfTheMockPaperShowMyAnswerAndTheRightOne() {
        ExamSteps.loggedIn();
        HomeExamActivity home = home();
        submitMockPartlyWrong(home);
        Host.click(home, R.id.ll_exam_error);
        ExamErrorActivity errors = (ExamErrorActivity) Host.next();
        View page = errors.examErrorFragments.get(0).getView();
        ExamSteps.tapRow((ListView) page.findViewById(R.id.listView), 0);
        QuestionErrorActivity review = (QuestionErrorActivity) Host.next();
        ExamSteps.await(review, "复利的关键因素不包括？");
        ExamSteps.await(review, "正确答案：D");
        assertEquals(1, review.list.size());
    }

    @Test
    @Config(qualifiers = "h1000dp") // both rows on screen
    public void examHistoryListsTheHandedInMockPaperWithItsScore() {
        ExamSteps.loggedIn();
        HomeExamActivity home = home();
        submitMockPartlyWrong(home);
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("welcome_class_id", "2"), RuntimeEnvironment.getApplication());
        submitMockPartlyWrong(home); // again after switching to class 2: each record names its class
        Host.click(home, R.id.ll_exam_history);
        Activity history = Host.next();
        ExamSteps.await(history, "模拟练习");
        ExamSteps.await(history, "50");
        ExamSteps.await(history, "理财经理研修一班");
        ExamSteps.await(history, "理财经理研修二班");
    }

    @Test
    public void dailyPracticeChecksEachAnswerAndShowsTheResult() {
        ExamSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("subject_id", "1");
        QuestionActivity q = Host.start(QuestionActivity.class, i);
        Host.idleUntil(() -> q.mFragments.size() == 2 && q.mFragments.get(0).getView() != null, 10_000);
        View first = q.mFragments.get(0).getView();
        first.findViewById(R.id.imageView).performClick(); // the question's picture opens full screen
        Activity photo = Host.next();
        assertEquals("http://www.app.example/upload/ques/d1.png", photo.getIntent().getStringExtra("url"));
        ExamSteps.choose(first, R.id.ll_answer, 1);
        first.findViewById(R.id.tv_next).performClick(); // 确定
        ExamSteps.await(q, "正确答案：B");
        first.findViewById(R.id.tv_next).performClick(); // 下一题
        Fragment second = q.mFragments.get(1);
        Host.idleUntil(() -> second.getView() != null, 5_000);
        ExamSteps.choose(second.getView(), R.id.ll_answer, 0);
        ExamSteps.choose(second.getView(), R.id.ll_answer, 2);
        second.getView().findViewById(R.id.tv_next).performClick(); // 确定: "1,3" is wrong
        ExamSteps.await(q, "正确答案：AB");
        second.getView().findViewById(R.id.tv_next).performClick(); // 完成
        List<String> shown = Host.texts(Host.awaitNext(10_000));
        assertTrue(shown.toString(), shown.contains("正确率：50%") && shown.contains("错题数：1") && shown.contains("积分：+1"));
    }

    /** 提示 before answering shows the current question's analysis (here of the special practice paper). */
    @Test
    public void practiceTipShowsTheAnalysisBeforeAnswering() {
        ExamSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("subject_id", "31");
        QuestionActivity q = Host.start(QuestionActivity.class, i);
        Host.idleUntil(() -> q.mFragments.size() == 2 && q.mFragments.get(0).getView() != null, 10_000);
        Host.click(q, R.id.tv_right2);
        assertEquals("定投通过分批买入摊低成本，适合长期投资。",
                ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString());
    }

    /** Daily practice of subject 1, started while the stand-in holds its answers (as Host.start does), with its controller. */
    private static ActivityController<QuestionActivity> daily() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("subject_id", "1");
        return Host.setUp(Robolectric.buildActivity(QuestionActivity.class, i));
    }

    /** Waits for the two pages of q and picks B on the first; returns that page. */
    private static View pickBOnFirstPage(QuestionActivity q) {
        Host.idleUntil(() -> q.mFragments.size() == 2 && q.mFragments.get(0).getView() != null, 10_000);
        View first = q.mFragments.get(0).getView();
        ExamSteps.choose(first, R.id.ll_answer, 1);
        return first;
    }

    /** Taps 确定 on page, then leaves the practice (back, 退出) and closes it while the stand-in holds the answer. */
    private static void checkAndLeave(StubServer server, ActivityController<QuestionActivity> c, View page) {
        synchronized (server) {
            page.findViewById(R.id.tv_next).performClick(); // 确定
            c.get().onBackPressed();
            ExamSteps.tapDialog(R.id.tv_left);
            c.pause().stop().destroy();
        }
    }

    /** The practice is left (back, 退出) while the single choice is being checked; its late answer comes to a closed screen. */
    @Test
    public void singleChoiceCheckedAfterThePracticeIsLeftDoesNotCrash() {
        StubServer server = ExamSteps.loggedIn();
        ActivityController<QuestionActivity> c = daily();
        checkAndLeave(server, c, pickBOnFirstPage(c.get()));
        Host.idleUntil(() -> "2".equals(c.get().list.get(0).getMyAnswer()), 10_000);
    }

    /** As above for the multiple choice on the second page, after the first is answered. */
    @Test
    public void multipleChoiceCheckedAfterThePracticeIsLeftDoesNotCrash() {
        StubServer server = ExamSteps.loggedIn();
        ActivityController<QuestionActivity> c = daily();
        QuestionActivity q = c.get();
        View first = pickBOnFirstPage(q);
        first.findViewById(R.id.tv_next).performClick(); // 确定
        ExamSteps.await(q, "正确答案：B");
        first.findViewById(R.id.tv_next).performClick(); // 下一题
        View second = q.mFragments.get(1).getView();
        ExamSteps.choose(second, R.id.ll_answer, 0);
        checkAndLeave(server, c, second);
        Host.idleUntil(() -> "1".equals(q.list.get(1).getMyAnswer()), 10_000);
    }

    /** The screen is turned during the daily practice: the question shows again and its answer is checked. */
    @Test
    public void dailyPracticeStillAnswersAfterTurningTheScreen() {
        ExamSteps.loggedIn();
        ActivityController<QuestionActivity> c = daily();
        Host.idleUntil(() -> c.get().mFragments.size() == 2, 10_000);
        c.recreate();
        QuestionActivity q = c.get();
        View first = pickBOnFirstPage(q);
        first.findViewById(R.id.tv_next).performClick(); // 确定
        ExamSteps.await(q, "正确答案：B");
    }

    /** A fill-in question given to its page while the pager has made it off screen, before it is shown. */
    @Test
    public void fillInQuestionGivenToItsPageOffScreenShowsWhenReached() {
        StubServer server = ExamSteps.loggedIn();
        server.list("exam_questions").add(com.google.gson.JsonParser.parseString(
                "{\"qstid\":\"f1\",\"qsttype\":\"3\",\"qstdesc\":\"复利又称？\",\"answer\":\"利滚利\",\"answer_text\":\"利滚利\",\"analysis\":\"\"}"));
        server.list("daily_papers").add(com.google.gson.JsonParser.parseString("{\"subject_id\":\"9\",\"qstids\":[\"d1\",\"f1\"]}"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("subject_id", "9");
        QuestionActivity q = Host.start(QuestionActivity.class, i);
        Host.idleUntil(() -> q.mFragments.size() == 2 && q.mFragments.get(1).getView() != null, 10_000);
        ((com.quarevex.QuestionFillBlankFragment) q.mFragments.get(1)).setValue(q.list.get(1));
        q.setCurrentItem(1);
        ExamSteps.await(q, "填空题");
    }
}

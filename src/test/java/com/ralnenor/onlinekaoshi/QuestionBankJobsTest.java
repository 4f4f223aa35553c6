/*
 * Tests the question bank of subject 201 from its exam-system home: practising by question type,
 * the wrong book and collected questions, and reloading those screens after recreation. Tests seed
 * ok_wrongs or ok_collects in the stub before opening a screen, then wait for the stub lists to
 * change after a tap. home() and questions() are the two ways in: questions() opens a question
 * screen directly through a controller, so turnTheScreen can recreate it.
 */
package com.ralnenor.onlinekaoshi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.ExamSteps;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** Practice by type from the exam-system home, the wrong book, collected questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    /** The exam-system home of subject 201 as the subject list opens it. */
    static TextSystenFragment home() {
        // Type "0" opens the home screen with practice, wrong book and collection entries.
        // OnlinePaperJobsTest passes "1" instead.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TextSystenFragment.class)
                .putExtra("subject_id", "201").putExtra("title", "个人理财").putExtra("type", "0").putExtra("zs", "1");
        return Host.start(TextSystenFragment.class, i);
    }

    @Test
    public void singleChoicePracticeChecksTheAnswerAndCollectsTheQuestion() {
        StubServer server = ExamSteps.loggedIn();
        TextSystenFragment home = home();
        // server.seen records the requests the stub received. The test waits until the home screen
        // has made at least one request and wired the single-choice entry.
        Host.idleUntil(() -> server.seen.size() > 0 && home.findViewById(R.id.tv_radio).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.tv_radio);
        Activity practice = Host.next();
        ExamSteps.await(practice, "银行理财产品的风险等级一般分为几级？");
        // Option a is the wrong answer to o1, which is why o1 lands in the wrong book below.
        Host.click(practice, R.id.linear_a);
        Host.click(practice, R.id.tv_post_sure);
        // After confirming, the screen shows the question's explanation text.
        ExamSteps.await(practice, "通常按R1至R5分为五级。");
        // This button adds the current question to the collection. In the collection screens the
        // same id removes it.
        Host.click(practice, com.weltevel.R.id.rightBtnfour);
        Host.idleUntil(() -> server.list("ok_collects").size() == 1, 10_000);
        assertEquals("o1", server.list("ok_wrongs").get(0).getAsJsonObject().get("qstid").getAsString());
        // Next moves to the following single-choice question, whose text is awaited.
        Host.click(practice, R.id.tv_post_next);
        ExamSteps.await(practice, "紧急备用金一般建议为几个月的生活支出？");
    }

    @Test
    public void wrongBookShowsTheWrongQuestionAndDeletesIt() {
        StubServer server = ExamSteps.loggedIn();
        // The seeded wrong entry for o4 belongs to member 1001 and subject 201, so the wrong book
        // lists it under single choice.
        server.list("ok_wrongs").add(JsonParser.parseString("{\"wrong_id\":\"w1\",\"memid\":\"1001\",\"qstid\":\"o4\",\"subject_id\":\"201\",\"mem_answer\":\"1\"}"));
        TextSystenFragment home = home();
        Host.idleUntil(() -> home.findViewById(R.id.relative_wrong).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_wrong);
        Activity book = Host.next();
        ExamSteps.await(book, "单选题");
        ListView types = book.findViewById(R.id.postcollect_listview);
        // Row 0 of the type list opens the single-choice wrong questions.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity wrong = Host.next();
        ExamSteps.await(wrong, "紧急备用金一般建议为几个月的生活支出？");
        // rightBtnthree deletes the shown wrong question. The wait ends once the stub's wrong list
        // is empty.
        Host.click(wrong, com.weltevel.R.id.rightBtnthree);
        Host.idleUntil(() -> server.list("ok_wrongs").size() == 0, 10_000);
    }

    @Test
    public void collectedQuestionsAreListedAndCanBeUncollected() {
        StubServer server = ExamSteps.loggedIn();
        server.list("ok_collects").add(JsonParser.parseString("{\"memid\":\"1001\",\"qstid\":\"o3\",\"subject_id\":\"201\"}"));
        TextSystenFragment home = home();
        Host.idleUntil(() -> home.findViewById(R.id.relative_collect).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_collect);
        Activity collected = Host.next();
        ExamSteps.await(collected, "判断题");
        ListView types = collected.findViewById(R.id.postcollect_listview);
        // Row 3 of the type list is the 判断题 type, under which collected question o3 appears.
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        Activity question = Host.next();
        ExamSteps.await(question, "保本理财产品一定不会亏损。");
        // Tapped in the collection, this button removes the question, emptying ok_collects.
        Host.click(question, com.weltevel.R.id.rightBtnfour);
        Host.idleUntil(() -> server.list("ok_collects").size() == 0, 10_000);
    }

    @Test
    public void uncollectingTheSecondCollectedQuestionRemovesThatQuestion() {
        StubServer server = ExamSteps.loggedIn();
        // Two collections are seeded in this order, o1 then o4, so the second page of the pager is
        // o4.
        server.list("ok_collects").add(JsonParser.parseString("{\"memid\":\"1001\",\"qstid\":\"o1\",\"subject_id\":\"201\"}"));
        server.list("ok_collects").add(JsonParser.parseString("{\"memid\":\"1001\",\"qstid\":\"o4\",\"subject_id\":\"201\"}"));
        TextSystenFragment home = home();
        Host.idleUntil(() -> home.findViewById(R.id.relative_collect).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_collect);
        Activity collected = Host.next();
        ExamSteps.await(collected, "单选题");
        ListView types = collected.findViewById(R.id.postcollect_listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity question = Host.next();
        ExamSteps.await(question, "紧急备用金一般建议为几个月的生活支出？");
        ((androidx.viewpager.widget.ViewPager) question.findViewById(R.id.myradio_viewpager)).setCurrentItem(1);
        // With page 1 current, removal acts on the second question. Only o1 should be left.
        Host.click(question, com.weltevel.R.id.rightBtnfour);
        Host.idleUntil(() -> server.list("ok_collects").size() == 1, 10_000);
        assertEquals("o1", server.list("ok_collects").get(0).getAsJsonObject().get("qstid").getAsString());
    }

    /** The wrong-book or collected-questions screen cls for the question type t of subject 201. */
    static <T extends Activity> ActivityController<T> questions(Class<T> cls, String t) {
        // The extras the wrong-book and collection screens read. question_type selects the type,
        // for example "2" multiple choice or "3" short answer, as used below.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("zs", "1").putExtra("subject_id", "201")
                .putExtra("question_type", t).putExtra("collect_num", "1");
        // The returned controller lets callers recreate the activity.
        return Host.setUp(Robolectric.buildActivity(cls, i));
    }

    /** Turns the screen once it shows the text, then waits for the text again. */
    static void turnTheScreen(ActivityController<? extends Activity> c, String text) {
        // recreate() rebuilds the activity as a configuration change would. Awaiting the text on
        // both sides checks that the question is shown again afterwards.
        ExamSteps.await(c.get(), text);
        c.recreate();
        ExamSteps.await(c.get(), text);
    }

    @Test
    public void aWrongMultipleChoiceStillShowsAfterTurningTheScreen() {
        // mem_answer "1,4" records the two options this member chose for the multiple-choice
        // question o2.
        ExamSteps.loggedIn().list("ok_wrongs").add(JsonParser.parseString("{\"wrong_id\":\"w1\",\"memid\":\"1001\",\"qstid\":\"o2\",\"subject_id\":\"201\",\"mem_answer\":\"1,4\"}"));
        ActivityController<NewWrongTitleMoreActivity> c = questions(NewWrongTitleMoreActivity.class, "2");
        ExamSteps.await(c.get(), "客户风险评估应考虑哪些因素？");
        // Pressing look first checks that recreation keeps the question's page as well.
        Host.click(c.get(), com.weltevel.R.id.look); // the question's page
        turnTheScreen(c, "客户风险评估应考虑哪些因素？");
    }

    @Test
    public void aCollectedMultipleChoiceStillShowsAfterTurningTheScreen() {
        ExamSteps.loggedIn().list("ok_collects").add(JsonParser.parseString("{\"memid\":\"1001\",\"qstid\":\"o2\",\"subject_id\":\"201\"}"));
        // The collection variant needs no extra step before recreation.
        turnTheScreen(questions(MyCollectMoreActivity.class, "2"), "客户风险评估应考虑哪些因素？");
    }

    @Test
    public void aCollectedShortAnswerStillShowsAfterTurningTheScreen() {
        ExamSteps.loggedIn().list("ok_collects").add(JsonParser.parseString("{\"memid\":\"1001\",\"qstid\":\"o5\",\"subject_id\":\"201\"}"));
        // Type "3" selects the short-answer screen for collected question o5.
        turnTheScreen(questions(MyCollectShortActivity.class, "3"), "简述资产配置的基本原则。");
    }
}

/*
 * Drives the subject list screen (NewExaminationTwoActivity) and the paper screen
 * (PostProceedActivity) in Robolectric against a StubServer, then checks what the screens show or
 * what the stub stored. Each test first calls ExamSteps.loggedIn(), which returns the stub whose
 * tables the test seeds beforehand and reads afterwards. Host starts activities, idles until a
 * condition holds (with a 10 000 ms limit), and hands back the activity started next. The "type"
 * extra picks the list: "1" gives subject groups in an expandable list and "3" gives surveys in a
 * plain list.
 */
package com.ralnenor.onlinekaoshi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.ExamSteps;
import com.zenvafen.home.activity.NewExaminationTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Subject lists with buying a paid subject, a mock paper, a survey. */
@RunWith(RobolectricTestRunner.class)
public class ExamSystemJobsTest {

    /**
     * Builds the intent with fixed extras so that only "type" differs between callers, and starts
     * the activity through Host.start.
     */
    private static NewExaminationTwoActivity lists(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewExaminationTwoActivity.class)
                .putExtra("type", type).putExtra("name", "1").putExtra("zs", "1").putExtra("title", "在线考试").putExtra("last_class_id", "1");
        return Host.start(NewExaminationTwoActivity.class, i);
    }

    @Test
    public void paidSubjectIsBoughtWithGoldAndOpens() {
        StubServer server = ExamSteps.loggedIn();
        // The balance is seeded before the screen opens so the purchase reads 80 gold. The
        // asserted 30 at the end means the stub took 50 from it.
        server.find("members", "memno", "13800000001").addProperty("gold", "80");
        NewExaminationTwoActivity a = lists("1");
        // ExamSteps.await returns once the text is on screen, which means the subject list has
        // loaded.
        ExamSteps.await(a, "理财规划师");
        ExpandableListView groups = a.findViewById(R.id.expandable_listview);
        // The group must be expanded first, because only the children of an expanded group are
        // rows of the flat list. Child 1 of group 0 then maps to a flat position the adapter can
        // build a view for.
        groups.expandGroup(0);
        int pos = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // recycle.
        View row = groups.getAdapter().getView(pos, null, groups);
        groups.performItemClick(row, pos, groups.getAdapter().getItemId(pos));
        // The purchase dialog appears asynchronously, so the test waits until it exists and is
        // showing before it taps a button.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_off).performClick(); // 购买
        // Buying opens the subject itself. Its intent carries subject_id 202, the second child of
        // the first group.
        Activity subject = Host.awaitNext(10_000);
        assertEquals("202", subject.getIntent().getStringExtra("subject_id"));
        assertEquals("30", server.find("members", "memno", "13800000001").get("gold").getAsString());
    }

    /** A subject list that was empty drops its "no data" text once a reload on resume finds subjects. */
    @Test
    public void subjectsFoundOnResumeHideTheNoDataText() {
        StubServer server = ExamSteps.loggedIn();
        // The subjects are copied before the live array is emptied one entry at a time, so the
        // same entries can be put back later.
        com.google.gson.JsonArray subjects = server.list("ok_subjects").deepCopy();
        while (server.list("ok_subjects").size() > 0) server.list("ok_subjects").remove(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewExaminationTwoActivity.class)
                .putExtra("type", "1").putExtra("name", "1").putExtra("zs", "1").putExtra("last_class_id", "1");
        // A controller is used instead of Host.start so that the test can drive pause and resume
        // itself.
        org.robolectric.android.controller.ActivityController<NewExaminationTwoActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(NewExaminationTwoActivity.class, i));
        // The first load finds no subjects, so the "no data" text is shown.
        ExamSteps.await(c.get(), "暂无数据");
        server.list("ok_subjects").addAll(subjects);
        // Pausing and then resuming triggers the reload on resume, which now finds the restored
        // subjects.
        c.pause().resume();
        ExamSteps.await(c.get(), "理财规划师");
        assertEquals(View.GONE, c.get().findViewById(R.id.no_text).getVisibility());
    }

    @Test
    public void mockPaperFromThePaperListIsScored() {
        StubServer server = ExamSteps.loggedIn();
        TextSystenFragment home = QuestionBankJobsTest.home();
        // Clicking before the listener is attached would do nothing, so the test waits for the
        // home screen to wire the mock-test entry.
        Host.idleUntil(() -> home.findViewById(R.id.relativemoni_test).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relativemoni_test);
        Activity papers = Host.next();
        ExamSteps.await(papers, "个人理财模拟卷一");
        ListView list = papers.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PostProceedActivity paper = (PostProceedActivity) Host.next();
        // paper.list holds one page per question. Both pages must have views before their option
        // rows can be clicked.
        Host.idleUntil(() -> paper.list.size() == 2 && paper.list.get(1).getView() != null, 10_000);
        // Picking option b on both questions is what yields the awaited score of 100.
        paper.list.get(0).getView().findViewById(R.id.linear_b).performClick();
        paper.list.get(1).getView().findViewById(R.id.linear_b).performClick();
        Host.click(paper, R.id.relative_jiaojuan);
        // Handing in asks for confirmation. btn_ok confirms it, and the report opens next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ExamSteps.await(Host.awaitNext(10_000), "100");
        // The stored record has type "0", which sets this mock paper apart from the class paper in
        // the other test file.
        assertEquals("0", server.list("ok_records").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void surveyIsAnsweredAndHandedIn() {
        StubServer server = ExamSteps.loggedIn();
        NewExaminationTwoActivity a = lists("3");
        ExamSteps.await(a, "课程满意度问卷");
        ListView list = a.findViewById(R.id.survey_questionnaire_listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PostProceedActivity paper = (PostProceedActivity) Host.next();
        Host.idleUntil(() -> paper.list.size() == 1 && paper.list.get(0).getView() != null, 10_000);
        // The one survey question is answered with option a.
        paper.list.get(0).getView().findViewById(R.id.linear_a).performClick();
        Host.click(paper, R.id.relative_jiaojuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The answer reaches the stub asynchronously, so the test waits for exactly one stored
        // entry.
        Host.idleUntil(() -> server.list("ok_survey_answers").size() == 1, 10_000);
        // Answers are stored keyed by question id. Option a on question o6 is stored as "1".
        assertEquals("1", server.list("ok_survey_answers").get(0).getAsJsonObject().getAsJsonObject("answers").get("o6").getAsString());
    }
}

/*
 * Drives the quiz screen CeYiCeActivity in course mode (type 1 with a course_id) and in gateway
 * mode (type 0 with project, route and gateway ids). Tests that need other questions deep-copy
 * question 9001 and change its course, id, type or answer before the screen starts. The answer
 * helper works one question page at a time through the activity's list_fragment. On each page it
 * picks an option, confirms, waits for the confirm button to become GONE, then taps tv_next, and
 * results are read from dialogs or from server rows.
 */
package com.zenvafen.kecheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The course quiz (测一测) – its question, an answer chosen and handed in, the result; the gateway challenge. */
@RunWith(RobolectricTestRunner.class)
public class CourseQuizJobTest {

    @Test
    public void anAnswerToTheCourseQuizIsMarked() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CeYiCeActivity.class, CourseSteps.intent(CeYiCeActivity.class, "type", "1", "course_id", "41"));
        CourseSteps.await(a, "基金单位净值是指？");
        Host.click(a, R.id.linear_cyc_choose_one);
        Host.click(a, R.id.tv_cyc_sure);
        // The stored answer is read only after the commit request has been seen, so the row exists
        // when it is checked.
        Host.idleUntil(() -> CourseSteps.asked(s, "profession/commitCourseQues.php"), 10_000);
        assertEquals("1", s.find("course_ques_answers", "qstid", "9001").get("correct").getAsString());
    }

    @Test
    public void handingInTheLastAnswerShowsTheResult() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // deepCopy keeps the edits off the stored 9001 row; q2 is copied from q1 and so also
        // belongs to course 42.
        JsonObject q1 = s.find("course_ques", "qstid", "9001").deepCopy();
        q1.addProperty("course_id", "42");
        q1.addProperty("qstid", "9201");
        q1.addProperty("answer", "3");
        JsonObject q2 = q1.deepCopy();
        q2.addProperty("qstid", "9202");
        q2.addProperty("answer", "4");
        s.list("course_ques").add(q1);
        s.list("course_ques").add(q2);
        CeYiCeActivity a = Host.start(CeYiCeActivity.class, CourseSteps.intent(CeYiCeActivity.class, "type", "1", "course_id", "42"));
        // Options three and four match the answers "3" and "4" set on the two copies, so both
        // count as right.
        answer(a, 0, R.id.linear_cyc_choose_three);
        answer(a, 1, R.id.linear_cyc_choose_four);
        CourseSteps.awaitDialog("本关卡共2道题，您答对了2道");
        CourseSteps.awaitDialog("恭喜你");
    }

    /** A multi-choice question with one right option, answered wrongly: the right option is marked as missed. */
    @Test
    public void aMultiChoiceWithOneRightOptionMarksTheMissedOne() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        JsonObject q = s.find("course_ques", "qstid", "9001").deepCopy();
        q.addProperty("course_id", "43");
        // qsttype "2" makes the copy multi-choice with the single right answer "2", so picking
        // option one is wrong.
        q.addProperty("qsttype", "2");
        q.addProperty("answer", "2");
        s.list("course_ques").add(q);
        CeYiCeActivity a = Host.start(CeYiCeActivity.class, CourseSteps.intent(CeYiCeActivity.class, "type", "1", "course_id", "43"));
        Host.idleUntil(() -> a.list_fragment.size() > 0 && a.list_fragment.get(0).getView() != null, 10_000);
        View page = a.list_fragment.get(0).getView();
        page.findViewById(R.id.linear_cyc_choose_one).performClick();
        page.findViewById(R.id.tv_cyc_sure).performClick();
        // The confirm button turning GONE marks the answer as judged.
        Host.idleUntil(() -> page.findViewById(R.id.tv_cyc_sure).getVisibility() == View.GONE, 10_000);
        // The second option's background must come from the cuo_three drawable resource.
        assertEquals(R.drawable.cuo_three, shadowOf(page.findViewById(R.id.tv_two_image).getBackground()).getCreatedFromResId());
    }

    /** The gateway challenge (type 0): a project's route's gateway, every answer right. */
    @Test
    public void aGatewayAnsweredRightIsPassed() {
        CourseSteps.loggedIn("13800000001");
        CeYiCeActivity a = Host.start(CeYiCeActivity.class, CourseSteps.intent(CeYiCeActivity.class, "type", "0", "projectId", "1", "route_id", "1", "gateway_id", "1"));
        answer(a, 0, R.id.linear_cyc_choose_one);
        answer(a, 1, R.id.linear_cyc_choose_two);
        answer(a, 2, R.id.linear_cyc_choose_one);
        CourseSteps.awaitDialog("本关卡共3道题，您答对了3道");
        CourseSteps.awaitDialog("恭喜你");
    }

    /** Picks the option of question i, confirms it and, once it is marked, taps 下一题 (交卷 on the last). */
    private static void answer(CeYiCeActivity a, int i, int option) {
        // Waits until the i-th page fragment exists and has a view, because pages appear as the
        // activity builds them.
        Host.idleUntil(() -> a.list_fragment.size() > i && a.list_fragment.get(i).getView() != null, 10_000);
        View page = a.list_fragment.get(i).getView();
        page.findViewById(option).performClick();
        page.findViewById(R.id.tv_cyc_sure).performClick();
        Host.idleUntil(() -> page.findViewById(R.id.tv_cyc_sure).getVisibility() == View.GONE, 10_000);
        // tv_next is clicked through the activity rather than the page, and only after the current
        // page has been marked.
        Host.click(a, R.id.tv_next);
    }
}

package com.zenvafen.kecheng;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.homeutil.P1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A14: the course quiz (测一测) – its question, an answer chosen and handed in. */
@RunWith(RobolectricTestRunner.class)
public class CourseQuizJobTest {

    @Test
    public void anAnswerToTheCourseQuizIsMarked() {
        StubServer s = P1.loggedIn("13800000001");
        Activity a = Host.start(CeYiCeActivity.class, P1.intent(CeYiCeActivity.class, "type", "1", "course_id", "41"));
        P1.await(a, "基金单位净值是指？");
        Host.click(a, R.id.linear_cyc_choose_one);
        Host.click(a, R.id.tv_cyc_sure);
        Host.idleUntil(() -> P1.asked(s, "profession/commitCourseQues.php"), 10_000);
        assertEquals("1", s.find("course_ques_answers", "qstid", "9001").get("correct").getAsString());
    }
}

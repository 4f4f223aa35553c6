package com.ralnenor.ceping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Take the MBTI and the DISC test; the result shows the type the answers lean to. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityTestJobTest {

    private Activity answer(String paper, int[] boxes, int[] picks) {
        TestInforActivity info = Host.start(TestInforActivity.class, ClassWorkSteps.intent(TestInforActivity.class,
                "paper_id", paper, "title", "测试", "type_code", "", "paperAttention", ""));
        Host.click(info, R.id.enter);
        Activity test = Host.next();
        ClassWorkSteps.await(test, "(8)");
        for (int p : picks) {
            Host.click(test, boxes[p]);
            ClassWorkSteps.pass(300);
        }
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        return Host.awaitNext(10_000);
    }

    @Test
    public void mbtiAnswersLeaningToEstjShowTheEstjResult() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        int[] boxes = {R.id.mbti_rl_one, R.id.mbti_rl_two, R.id.mbti_rl_three, R.id.mbti_rl_four, R.id.mbti_rl_five, R.id.mbti_rl_six};
        // odd questions put E/S/T/J first, even ones last: 0 leans to option1, 5 to option2
        Activity result = answer("1", boxes, new int[]{0, 5, 1, 4, 0, 5, 2, 3});
        ClassWorkSteps.await(result, "ESTJ 管理者");
        assertEquals("1", s.find("character_results", "memid", "1001").get("times").getAsString());
    }

    @Test
    public void discChoicesMostlyDominantShowTheDominantProfile() {
        ClassWorkSteps.loggedIn("13800000001");
        int[] boxes = {0, R.id.disc_one, R.id.disc_two, R.id.disc_three, R.id.disc_four};
        // the D option of each question (factor orders DISC, IDCS, CDIS, SCDI, ...), one S at the end
        Activity result = answer("2", boxes, new int[]{1, 2, 2, 3, 1, 1, 2, 1});
        ClassWorkSteps.await(result, "支配型(指挥者)");
    }
}

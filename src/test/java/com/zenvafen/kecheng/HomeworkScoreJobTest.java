/*
 * Starts the homework scoring screen CaisiZuoyeDafenActivity directly with type, num, work_id and
 * class_id extras and checks that submitting needs a star rating. The first test submits once
 * without stars, then with four, and reads the comment the server stored for member 1001; the
 * second checks that moving the stars back to zero counts as no rating.
 */
package com.zenvafen.kecheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RatingBar;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Score and comment on a classmate's homework (started from the manifest: no screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScoreJobTest {

    @Test
    public void scoringAHomeworkNeedsStarsThenSendsScoreAndComment() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity score = Host.start(CaisiZuoyeDafenActivity.class, ClassWorkSteps.intent(CaisiZuoyeDafenActivity.class,
                "type", "0", "num", "1", "work_id", "1", "class_id", "1"));
        Host.type(score, R.id.ed_dafenduitashuo, "配置思路清晰");
        score.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        // Without stars the submit is refused with 请打分, and the screen stays open for the second
        // tap.
        assertEquals("请打分", Host.toast());
        ((RatingBar) score.findViewById(R.id.room_ratingbar)).setRating(4f);
        score.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(score::isFinishing, 10_000);
        // The finished screen is expected to hand back result code 100 to whoever started it.
        assertEquals(100, shadowOf(score).getResultCode());
        JsonObject c = s.find("comments", "memid", "1001");
        // Four stars are expected to arrive on the server as comment_score "8".
        assertEquals("8", c.get("comment_score").getAsString());
        assertEquals("配置思路清晰", c.get("comment").getAsString());
        s.close();
    }

    @Test
    public void starsTakenBackToNoneAreNotSentAsTheEarlierScore() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity score = Host.start(CaisiZuoyeDafenActivity.class, ClassWorkSteps.intent(CaisiZuoyeDafenActivity.class,
                "type", "0", "num", "1", "work_id", "1", "class_id", "1"));
        Host.type(score, R.id.ed_dafenduitashuo, "配置思路清晰");
        ((RatingBar) score.findViewById(R.id.room_ratingbar)).setRating(4f);
        ((RatingBar) score.findViewById(R.id.room_ratingbar)).setRating(0f);
        score.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        assertEquals("请打分", Host.toast());
        s.close();
    }
}

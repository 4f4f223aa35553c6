/*
 * Opens the daily sign-in screen and checks the points it shows and the sign-in records on the
 * server. The second test seeds a gold balance of 12 and a daily reward of 8, opens the screen
 * twice, then follows the balance to its history screen to find the credit.
 */
package com.zenvafen.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Quarovex.Host;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The daily sign-in calendar signs in for today and shows today's and total points. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void signInShowsTodaysAndTotalPoints() {
        Activity a = Host.start(SignInActivity.class, CourseSteps.intent(SignInActivity.class));
        CourseSteps.await(a, "每日签到可得5金米");
        assertEquals("10", ((android.widget.TextView) a.findViewById(com.Quarovex.R.id.tv_content_jm)).getText().toString());
        Host.start(SignInActivity.class, CourseSteps.intent(SignInActivity.class));
        // Two starts of the screen leave two entries in the server's sign_ins list.
        assertEquals(2, server.list("sign_ins").size());
    }

    @Test
    public void aSignInAddsItsPointsToTheCoinBalanceOnceADay() {
        server.find("members", "memno", "13800000001").addProperty("gold", "12");
        server.object("sign_rules").addProperty("jm", 8);
        // Both starts wait for the same "13", so the second opening on the same day must not
        // change what the first showed.
        for (int i = 0; i < 2; i++) {
            Activity a = Host.start(SignInActivity.class, CourseSteps.intent(SignInActivity.class));
            Host.idleUntil(() -> "13".equals(((android.widget.TextView) a.findViewById(com.Quarovex.R.id.tv_content_jm)).getText().toString()), 10_000);
        }
        Activity coins = Host.start(GoldenricestrategyActivity.class, CourseSteps.intent(GoldenricestrategyActivity.class));
        // The balance is expected at 12 + 8 = 20, so the reward is added once and not once per
        // start.
        Host.idleUntil(() -> "20".equals(((android.widget.TextView) coins.findViewById(com.Quarovex.R.id.tv_golden)).getText().toString()), 10_000);
        Host.click(coins, com.Quarovex.R.id.right_optional);
        Activity history = Host.awaitNext(5_000);
        CourseSteps.awaitRow(history, com.Quarovex.R.id.listview, "每日签到");
        android.widget.ListView list = history.findViewById(com.Quarovex.R.id.listview);
        // Scans every row of the history adapter for one holding both the 每日签到 label and the +8积分
        // amount.
        assertTrue(java.util.stream.IntStream.range(0, list.getAdapter().getCount()).mapToObj(i -> Host.texts(list.getAdapter().getView(i, null, list)))
                .anyMatch(texts -> texts.contains("每日签到") && texts.contains("+8积分")));
    }
}

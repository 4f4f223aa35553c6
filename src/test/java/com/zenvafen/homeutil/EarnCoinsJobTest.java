/*
 * Tests the earn-coins screen and the screens it leads to: the rules text, the invite page showing
 * the stored invitation code, and the invitee list with its totals. A further test checks that a
 * pull-to-refresh works again after one has failed. Each test instance logs in against its own
 * stub server, which is closed after the test. The refresh test swaps the invite-list handler for
 * a failing one, then counts the requests the server has seen to prove the list asks again.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Earn coins - the earning rules, my invitation code and the friends I invited. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsJobTest {
    /**
     * Created with each test instance, so every test starts logged in against a fresh stub server;
     * stop closes it.
     */
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void rulesThenInvitePageThenInviteeList() {
        // The code is stored in shared preferences before the screen starts, and the invite page
        // is then expected to show it.
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("invitationcode", "ZH1001"), org.robolectric.RuntimeEnvironment.getApplication());
        Activity a = Host.start(GainKimmyActiyity.class, CourseSteps.intent(GainKimmyActiyity.class));
        CourseSteps.await(a, "每邀请一个好友您可以获得50积分");
        Host.click(a, R.id.invite_friend);
        Activity invite = Host.awaitNext(5_000);
        assertTrue(Host.texts(invite).contains("ZH1001"));
        Host.click(invite, R.id.liebiao);
        Activity list = Host.awaitNext(5_000);
        CourseSteps.await(list, "已成功邀请2人");
        CourseSteps.await(list, "已获得100积分");
    }

    @Test
    public void inviteeListRefreshesAgainAfterAFailedRefresh() {
        Activity list = Host.start(YQLBActivity.class, CourseSteps.intent(YQLBActivity.class));
        CourseSteps.await(list, "已成功邀请2人");
        // From here on, every invite-list request fails with code -1 and the message 服务繁忙. The
        // toast check below waits for that message.
        server.on("invite/inviteList.php", r -> StubServer.fail("-1", "服务繁忙"));
        pull(list);
        Host.idleUntil(() -> "服务繁忙".equals(Host.toast()), 5_000);
        // Counted after the failure, so the second pull must add at least one request beyond this
        // number.
        long asked = inviteListAsks();
        pull(list);
        Host.idleUntil(() -> inviteListAsks() > asked, 5_000);
    }

    private long inviteListAsks() {
        // Counts every request whose path ends with the invite-list endpoint, across the whole
        // test.
        return server.seen.stream().filter(r -> r.path.endsWith("invite/inviteList.php")).count();
    }

    /** A pull down on the invitee list, from its top. */
    private static void pull(Activity a) {
        android.view.View l = a.findViewById(R.id.yqlb);
        long t = android.os.SystemClock.uptimeMillis();
        // A down at y 5 and an up at y 2000 within 50 ms make a long downward drag from the top of
        // the list.
        l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 2000, 0));
    }
}

/*
 * Opens push notifications through the push library's interface and checks what starts. A
 * notification whose payload has an unrecognised type starts no activity within 500 ms. One naming
 * module 1 then starts the live list, which the test waits on until its expected title shows.
 */
package com.zenvafen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.Quarovex.Host;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Tapping a push notification (JPush stand-in -> MyReceiver) opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * Field initialisation runs for each test instance, so every test logs in against a fresh
     * server that stop closes.
     */
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void liveNotificationOpensTheLiveList_unknownTypeOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // init comes before openNotification so the notification can reach the app's receiver.
        JPushInterface.init(app);
        JPushInterface.openNotification(app, "{\"module\":\"3\",\"type\":\"9\",\"module_id\":\"1\"}");
        // nextWithin returns null when nothing starts within the 500 ms window.
        assertNull(Host.nextWithin(500));
        JPushInterface.openNotification(app, "{\"module\":\"1\"}");
        Activity live = Host.awaitNext(5_000);
        assertEquals(CaisiNowLiveActivity.class, live.getClass());
        CourseSteps.await(live, "基金定投实战直播");
    }
}

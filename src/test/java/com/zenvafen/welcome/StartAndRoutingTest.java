/*
 * Starts the app from its launcher or a link intent and checks which screen it routes to,
 * depending on the token kept in shared preferences. A stored token counts as a login only when
 * member 13800000001 on the StubServer holds the same token; the server is started before and
 * closed after each test. The link tests set type, docid and course_id query parameters on the
 * launch intent's data to pick the screen, and the last one also writes a comment from the web
 * course screen and hands the result back to it.
 */
package com.zenvafen.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.main.activity.JoinGroupActivity;
import com.zenvafen.main.activity.LoginActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The app starts from its launcher and routes by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRoutingTest {
    private StubServer server;
    /**
     * The application context, used to read and write shared preferences and to get the launch
     * intent.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = Host.server();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void startWithoutLoginShowsWelcomeThenLogin() {
        Activity welcome = Host.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(welcome.getApplication() instanceof MyApplication);
        assertTrue(Host.awaitNext(5_000) instanceof LoginActivity);
        // The welcome screen must be finishing once it has handed over to login.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startWithStoredLoginOpensMainAndItsTabsLoad() {
        // The same token goes to the member and to the device, so the stored login matches a
        // member on the server.
        server.find("members", "memno", "13800000001").addProperty("token", "t-stored");
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-stored"), app);
        Host.launch();
        Activity main = Host.awaitNext(10_000);
        assertTrue(main instanceof MainActivity);
        assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", app));
        // each tab's first load shows the stand-in's data
        showsAfterTap(main, R.id.home_ll, "基金定投实战");
        showsAfterTap(main, R.id.certificate_ll, "理财经理研修一班");
        showsAfterTap(main, R.id.find_ll, "基金诊断");
        showsAfterTap(main, R.id.my_ll, "13800000001");
    }

    private static void showsAfterTap(Activity main, int tab, String text) {
        // Taps a tab and waits until the text appears anywhere on the main screen, which checks
        // that tab's first load.
        Host.click(main, tab);
        Host.idleUntil(() -> Host.texts(main).contains(text), 10_000);
    }

    @Test
    public void deepLinkWithStoredLoginOpensItsScreen() {
        server.find("members", "memno", "13800000001").addProperty("token", "t-stored");
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-stored"), app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Host.open(launch.setData(Uri.parse("http://www.app.example/open?type=1")));
        Activity join = Host.awaitNext(10_000);
        assertTrue(join instanceof JoinGroupActivity);
        assertEquals("1", join.getIntent().getStringExtra("chuanzhi"));
    }

    @Test
    public void deepLinksOpenTheDailyBriefAndAWebCourseWhereAMemberComments() {
        server.find("members", "memno", "13800000001").addProperty("token", "t-stored");
        server.find("members", "memno", "13800000001").addProperty("memname", "林晓岚");
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-stored"), app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A copy of the launch intent keeps each link's data apart, so setting the second link
        // does not change the first intent.
        Host.open(new Intent(launch).setData(Uri.parse("http://www.app.example/open?type=6&docid=60")));
        Activity brief = Host.awaitNext(10_000);
        assertTrue(brief instanceof WebViewtTwoActivity);
        // The member name 林晓岚 set on the server is expected to show on the brief's screen.
        Host.idleUntil(() -> Host.texts(brief).contains("林晓岚"), 10_000);
        Host.open(new Intent(launch).setData(Uri.parse("http://www.app.example/open?type=15&course_id=41")));
        Activity course = Host.awaitNext(10_000);
        assertTrue(course instanceof NewWebViewtActivity);
        Host.idleUntil(() -> Host.texts(course).contains("读懂基金净值"), 10_000);
        assertTrue(Host.texts(course).contains("林晓岚")); // the sharing member's panel
        Host.click(course, R.id.comment_tv);
        // The writing screen is started for a result; its intent is kept so that the same request
        // can be answered further down.
        Intent writeIntent = shadowOf(course).peekNextStartedActivityForResult().intent;
        Activity write = Host.next();
        Host.type(write, R.id.pinglun_et, "净值的估算讲得透彻");
        Host.click(write, R.id.rightBtn);
        Host.idleUntil(write::isFinishing, 10_000);
        // The result is handed back by the test itself; after RESULT_OK the course screen is
        // expected to show the new comment inside pl_linear.
        shadowOf(course).receiveResult(writeIntent, Activity.RESULT_OK, null);
        Host.idleUntil(() -> Host.texts(course.findViewById(R.id.pl_linear)).contains("净值的估算讲得透彻"), 10_000);
    }

    @Test
    public void startWithAnExpiredLoginClearsItAndOpensLogin() {
        // Unlike the stored-login tests, no member is given t-old, and the app is expected to
        // clear it and open login.
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-old"), app);
        Host.launch();
        assertTrue(Host.awaitNext(10_000) instanceof LoginActivity);
        assertEquals("", SPFUtile.getSharePreferensFinals("token", app));
    }
}

/*
 * Checks phone-and-password login against a StubServer started before and closed after each test.
 * The static helpers loginScreen, logIn and myName are package-visible so the registration and
 * password reset tests reuse them; loginScreen must run first, since it launches the app and
 * accepts the privacy dialog, and logIn types into that screen's fields. Tests cover the member's
 * name on the my tab, that no password is kept, the notice for a token taken over elsewhere, and a
 * wrong password.
 */
package com.zenvafen.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;
import com.zenvafen.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** From the launcher to the Login screen; the user accepts the privacy terms. */
    static Activity loginScreen() {
        Host.launch();
        Activity login = Host.awaitNext(5_000);
        // The privacy terms dialog is the latest dialog shown; its tv_right button accepts the
        // terms so the login form can be used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        return login;
    }

    /** Types phone and password and taps the login button. */
    static void logIn(Activity login, String phone, String password) {
        Host.type(login, R.id.ed_phone, phone);
        Host.type(login, R.id.ed_password, password);
        Host.click(login, R.id.textview_register);
    }

    /** Opens the "my" tab and waits until it shows the member's name; returns it. */
    static String myName(Activity main) {
        Host.click(main, R.id.my_ll);
        // The name view is checked for null first, because the my tab's content may not be in the
        // view tree right after the tap.
        Host.idleUntil(() -> main.findViewById(R.id.tv_name) != null
                && ((TextView) main.findViewById(R.id.tv_name)).getText().length() > 0, 10_000);
        return ((TextView) main.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void logInOpensMainWithTheMembersData() {
        Activity login = loginScreen();
        logIn(login, "13800000001", "123456");
        Activity main = Host.awaitNext(10_000);
        assertTrue(main instanceof MainActivity);
        assertEquals("王理财", myName(main));
        assertNull(Host.toast()); // no toast on the way (the device has no proxy to report)
    }

    @Test
    public void logInKeepsNoPasswordOnTheDevice() {
        Activity login = loginScreen();
        logIn(login, "13800000001", "123456");
        Host.awaitNext(10_000);
        // After a successful login the password key must read as an empty string.
        assertEquals("", SPFUtile.getSharePreferensFinals("password", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void kickedOutShowsTheOfflineNoticeThenLoginAgain() {
        // A token is stored and MainActivity is started directly, skipping login, and the test
        // expects the account-taken-over notice to come up first.
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-taken-over"), RuntimeEnvironment.getApplication());
        Host.start(MainActivity.class, new Intent());
        Activity notice = Host.awaitNext(10_000);
        assertTrue(notice instanceof DialogActivity);
        assertTrue(Host.texts(notice).contains("您的帐号在另一台设备登录，请重新登录"));
        Host.click(notice, R.id.btn_off);
        assertTrue(Host.awaitNext(5_000) instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Activity login = loginScreen();
        logIn(login, "13800000001", "654321");
        Host.idleUntil(() -> "密码错误".equals(Host.toast()), 10_000);
        // After the refusal no further screen is started and the login screen stays open.
        assertNull(Host.nextWithin(500));
        assertTrue(!login.isFinishing());
    }
}

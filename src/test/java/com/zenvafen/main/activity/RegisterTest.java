/*
 * Registers new phones through the SMS code screens against a StubServer reset around each test,
 * reading the code from the server's sms list rather than a real message. The first test goes from
 * the login screen through SingInActivity to MainActivity and then logs in again with the new
 * password; the second starts step two, SingInNextActivity, directly with the phone and code as
 * extras.
 */
package com.zenvafen.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

import stub.server.StubServer;

/** Register a new phone with an SMS code, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Taps "send code" and returns the code the stand-in's SMS outbox got. */
    private String sendCode(Activity screen, String phone) {
        Host.type(screen, R.id.edittext_phone, phone);
        Host.click(screen, R.id.textview_sendauthcode);
        Host.idleUntil(() -> server.list("sms").size() > 0, 10_000);
        // Reads entry 0 of the sms list, so if more than one code has been sent the first one is
        // returned.
        return server.list("sms").get(0).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void registerANewPhoneThenLogInWithIt() {
        Activity login = LoginTest.loginScreen();
        Host.click(login, R.id.textview_sign_in);
        Activity signIn = Host.awaitNext(5_000);
        Host.type(signIn, R.id.ed_auth_code, sendCode(signIn, "13900000002"));
        Host.type(signIn, R.id.ed_setpassword, "abc12345");
        Host.click(signIn, R.id.textview_next);
        assertTrue(Host.awaitNext(10_000) instanceof MainActivity);

        // Storing an empty token drops the saved login before the login screen is started again.
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", ""), RuntimeEnvironment.getApplication());
        Activity again = Host.start(LoginActivity.class, new Intent());
        LoginTest.logIn(again, "13900000002", "abc12345");
        Activity main;
        do {
            // Keeps taking the next started screen until it is MainActivity.
            main = Host.awaitNext(10_000); // past any screen the registration's screens still asked for
        } while (!(main instanceof MainActivity));
        // The new member's name shows as the phone with its middle four digits masked, so
        // 13900000002 becomes 139****0002.
        assertEquals("139****0002", LoginTest.myName(main));
    }

    @Test
    public void registerStepTwoStartedByTheHostFinishesTheAccount() {
        Activity first = Host.start(SingInActivity.class, new Intent());
        String code = sendCode(first, "13900000003");
        Intent intent = new Intent().putExtra("phone", "13900000003").putExtra("vcode", code);
        Activity next = Host.start(SingInNextActivity.class, intent);
        Host.type(next, R.id.ed_setpassword, "pass6789");
        Host.click(next, R.id.textview_finish);
        assertTrue(Host.awaitNext(10_000) instanceof MainActivity);
        // The finished registration must have stored the phone under the phone key.
        assertEquals("13900000003", SPFUtile.getSharePreferensFinals("phone", next));
    }
}

/*
 * Resets a forgotten password: from the login screen to the forget screen, which asks for an SMS
 * code that the test reads from the server's sms list, then to a screen that takes the new
 * password twice. The second test starts ForgetNextActivity directly with phone, vcode and type
 * extras to check that two different passwords are refused.
 */
package com.zenvafen.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void resetAForgottenPasswordThenTheNewOneLogsIn() {
        Activity login = LoginTest.loginScreen();
        Host.click(login, R.id.textview_forget_password);
        Activity forget = Host.awaitNext(5_000);
        Host.type(forget, R.id.edittext_phone, "13800000001");
        Host.click(forget, R.id.textview_sendauthcode);
        Host.idleUntil(() -> server.list("sms").size() > 0, 10_000);
        // The code typed is the one the server recorded for the SMS it was asked to send.
        Host.type(forget, R.id.ed_auth_code, server.list("sms").get(0).getAsJsonObject().get("code").getAsString());
        Host.click(forget, R.id.textview_next);
        Activity next = Host.awaitNext(10_000);
        Host.type(next, R.id.ed_setpassword, "newpass1");
        Host.type(next, R.id.ed_setpassword_two, "newpass1");
        Host.click(next, R.id.textview_next);
        Activity main = Host.awaitNext(10_000);
        assertTrue(main instanceof MainActivity);
        // Reaching MainActivity with the member's name shown means the new password completed the
        // login.
        assertEquals("王理财", LoginTest.myName(main));
    }

    @Test
    public void differingNewPasswordsAreRefused() {
        Activity next = Host.start(ForgetNextActivity.class, new Intent().putExtra("phone", "13800000001").putExtra("vcode", "000000").putExtra("type", "true"));
        Host.type(next, R.id.ed_setpassword, "newpass1");
        Host.type(next, R.id.ed_setpassword_two, "newpass2");
        Host.click(next, R.id.textview_next);
        // The toast is read straight after the click with no wait, so the mismatch is expected to
        // be caught by the screen itself.
        assertEquals("两次输入密码不一致", Host.toast());
    }
}

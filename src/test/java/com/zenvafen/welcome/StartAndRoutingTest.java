package com.zenvafen.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.Quarovex.Host;
import com.renrolin.util.SPFUtile;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.main.activity.LoginActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A1: the app starts from its launcher and routes by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRoutingTest {
    private StubServer server;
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
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startWithStoredLoginReadsTheClassAndOpensMain() {
        server.find("members", "memno", "13800000001").addProperty("token", "t-stored");
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-stored"), app);
        Host.launch();
        assertTrue(Host.awaitNext(10_000) instanceof MainActivity);
        assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", app));
    }

    @Test
    public void startWithAnExpiredLoginClearsItAndOpensLogin() {
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-old"), app);
        Host.launch();
        assertTrue(Host.awaitNext(10_000) instanceof LoginActivity);
        assertEquals("", SPFUtile.getSharePreferensFinals("token", app));
    }
}

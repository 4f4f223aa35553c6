package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A27: view and edit my profile (the name); an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private final StubServer server = P1.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void editTheNameSavesIt_emptyNameIsRefused() {
        Activity a = Host.start(UserInfoActivity.class, P1.intent(UserInfoActivity.class));
        P1.await(a, "王理财");
        Host.type(a, R.id.et_name, " ");
        Host.click(a, R.id.tv_submit);
        assertEquals("请输入姓名", Host.toast());
        Host.type(a, R.id.et_name, "王大理财");
        Host.click(a, R.id.tv_submit);
        Host.idleUntil(a::isFinishing, 10_000);
        assertEquals("王大理财", server.find("members", "memno", "13800000001").get("memname").getAsString());
    }
}

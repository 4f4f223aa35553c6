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
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void rulesThenInvitePageThenInviteeList() {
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
}

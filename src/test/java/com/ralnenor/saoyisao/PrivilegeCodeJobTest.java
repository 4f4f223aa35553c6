/*
 * Drives the privilege-code screen, BanquanUserRenzhengActivity, against a logged-in StubServer.
 * The intent extra type picks the mode: 1 binds a code and 2 sets the member's real name. Each
 * test types into the same tequanma_et field and clicks btn. It then checks one outcome: the next
 * screen plus the stored record, a toast, or the screen finishing plus the stored member record.
 */
package com.ralnenor.saoyisao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.zenvafen.home.activity.ExclusiveTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Bind a privilege code or set my real name (started from the manifest: no caller passes type 3). */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeCodeJobTest {

    @Test
    public void aSandboxCodeOpensThatSandbox() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity bind = Host.start(BanquanUserRenzhengActivity.class, ClassWorkSteps.intent(BanquanUserRenzhengActivity.class, "type", "1"));
        Host.type(bind, R.id.tequanma_et, "sp2026");
        Host.click(bind, R.id.btn);
        Activity next = Host.awaitNext(10_000);
        assertEquals(ExclusiveTwoFragment.class, next.getClass());
        // The code was typed in lower case, but the check expects the stored value in upper case,
        // under memid 1001.
        assertEquals("SP2026", s.find("privilege_binds", "memid", "1001").get("code").getAsString());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity bind = Host.start(BanquanUserRenzhengActivity.class, ClassWorkSteps.intent(BanquanUserRenzhengActivity.class, "type", "1"));
        Host.type(bind, R.id.tequanma_et, "NOPE");
        Host.click(bind, R.id.btn);
        // No server record is read here, so the refusal is checked only through the toast text
        // within 10 000 ms.
        Host.idleUntil(() -> "特权码无效".equals(Host.toast()), 10_000);
    }

    @Test
    public void settingMyRealNameReturnsIt() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // Type 2 reuses the same field and button for the real name, which is expected in the
        // members row's memname.
        Activity name = Host.start(BanquanUserRenzhengActivity.class, ClassWorkSteps.intent(BanquanUserRenzhengActivity.class, "type", "2"));
        Host.type(name, R.id.tequanma_et, "王小财");
        Host.click(name, R.id.btn);
        // In this mode the screen closing marks the save as done, and only then is the record
        // read.
        Host.idleUntil(name::isFinishing, 10_000);
        assertEquals("王小财", s.find("members", "memid", "1001").get("memname").getAsString());
    }
}

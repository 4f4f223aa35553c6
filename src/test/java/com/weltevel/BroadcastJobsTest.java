/*
 * Drives the sponsor side of a live lesson through the real screens against the stub server: a
 * priced camera live started from the live list and ended from the streaming room, and a
 * push-stream live started by its secret key. Each test logs in member 1001 through LiveSteps,
 * acts on the screens, and then reads the stub's "lives" table to check what the app sent. A wrong
 * key is expected to leave the user on the same screen with an error toast.
 */
package com.weltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.weltevel.activity.LiveMainStreamingActivity;
import com.weltevel.activity.SponsorLiveActivity;
import com.weltevel.activity.SponsorRTMPLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Start a camera live (from the live list, priced) and a push-stream live, broadcast, and end it. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {

    /**
     * Reads the last entry of the stub's "lives" list, so it assumes a started live is appended at
     * the end. Calling it again on each check picks up later changes such as live_status.
     */
    private static JsonObject newLive(StubServer s) {
        return s.list("lives").get(s.list("lives").size() - 1).getAsJsonObject();
    }

    @Test
    public void startCameraLiveBroadcastAndEndIt() {
        StubServer s = LiveSteps.loggedIn("0");
        // the list without a class: its title-bar action checks the role and opens a priced live
        Activity list = LiveSteps.openList();
        LiveSteps.awaitRow(list.findViewById(R.id.live_listview), "基金定投实战直播");
        // With no class, the title-bar action checks the role and opens SponsorLiveActivity.
        // Member 1001 passes that check here.
        Host.click(list, R.id.right);
        Activity a = Host.awaitNext(10_000);
        assertTrue(a instanceof SponsorLiveActivity);
        Host.click(a, R.id.tv_money);
        Activity money = Host.awaitNext(10_000);
        Host.type(money, R.id.money_et, "15");
        Host.type(money, R.id.money_ethuifang, "6");
        Host.click(money, R.id.rightBtn);
        // Robolectric does not return results between activities on its own. This hands the money
        // screen's result code and intent back to the sponsor screen, so it sees the prices 15 and
        // 6.
        shadowOf(a).receiveResult(money.getIntent(), shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
        LiveSteps.await(a, "本次直播收取15积分/人次");
        // The cover picker loads from the stub, so the first spot only appears after that answer
        // arrives.
        Host.idleUntil(() -> a.findViewById(R.id.imageview_one).getVisibility() == android.view.View.VISIBLE, 10_000);
        // member 1001 has one cover of his own: the second spot stays hidden
        assertEquals(android.view.View.GONE, a.findViewById(R.id.imageview_two).getVisibility());
        Host.click(a, R.id.imageview_one);
        Host.type(a, R.id.edit, "晚间基金答疑");
        Host.click(a, R.id.tv_start);
        Activity live = Host.awaitNext(10_000);
        assertTrue(live instanceof LiveMainStreamingActivity);
        assertEquals("晚间基金答疑", newLive(s).get("title").getAsString());
        assertEquals("15", newLive(s).get("live_cost").getAsString());
        assertEquals("6", newLive(s).get("record_cost").getAsString());
        // Quitting is tested on a live the stub already marks as running ("1"). After the quit is
        // confirmed, the same field must read "2".
        Host.idleUntil(() -> "1".equals(newLive(s).get("live_status").getAsString()), 10_000);
        Host.click(live, R.id.quit);
        // The quit button asks for confirmation first. LiveSteps.dialog waits for the dialog that
        // holds btn_ok.
        LiveSteps.dialog(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        Host.idleUntil(live::isFinishing, 10_000);
        assertEquals("2", newLive(s).get("live_status").getAsString());
    }

    @Test
    public void startPushStreamLiveWithItsSecretKey() {
        StubServer s = LiveSteps.loggedIn("0");
        // The extras go in as strings: class_id "0", type "1" and an empty source, in key/value
        // pairs.
        Activity a = Host.start(SponsorRTMPLiveActivity.class, LiveSteps.intent(SponsorRTMPLiveActivity.class, "class_id", "0", "type", "1", "source", ""));
        Host.type(a, R.id.et_sponsor_rtmp_key, "wang-1001");
        Host.click(a, R.id.tv_start);
        Activity live = Host.awaitNext(10_000);
        assertTrue(live instanceof LiveMainStreamingActivity);
        // The key "wang-1001" is accepted, and the stub records the new live under member 1001.
        assertEquals("1001", newLive(s).get("memid").getAsString());
    }

    @Test
    public void wrongSecretKeyKeepsTheScreen() {
        LiveSteps.loggedIn("0");
        Activity a = Host.start(SponsorRTMPLiveActivity.class, LiveSteps.intent(SponsorRTMPLiveActivity.class, "class_id", "0", "type", "1", "source", ""));
        Host.type(a, R.id.et_sponsor_rtmp_key, "guess");
        Host.click(a, R.id.tv_start);
        // No screen change is awaited here. The only sign of the refusal is the toast text.
        Host.idleUntil(() -> "秘钥错误".equals(Host.toast()), 10_000);
    }
}

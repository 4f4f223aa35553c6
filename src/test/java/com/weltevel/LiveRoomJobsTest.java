/*
 * Runs viewer actions inside the free live 101, which is opened from the list by room(). room()
 * waits until the stub's chat socket counts a member in "live101", because comments and gifts come
 * back through it. The tests cover posting a comment and a like, sending flower and card gifts
 * against a gold balance (including a combo tap that would overspend and a gift dearer than the
 * balance), and sharing to WeChat, checking the stub's tables or recorded shares afterwards.
 */
package com.weltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.umeng.socialize.ShareAction;
import com.weltevel.activity.LiveStreamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** In a live room: watch and comment/like, send gifts, share the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    /** The free live 101, tapped in the live list. */
    private static Activity room() {
        // A free live opens straight into the room with no purchase dialog.
        Activity a = LiveSteps.openFromList("基金定投实战直播");
        assertTrue(a instanceof LiveStreamingActivity);
        LiveSteps.await(a, "陈老师");
        // the room's chat socket has joined (comments and gifts come back through it)
        Host.idleUntil(() -> stub.server.routes.LiveChat.inRoom("live101") > 0, 10_000);
        return a;
    }

    @Test
    public void watchLiveCommentAndLike() {
        StubServer s = LiveSteps.loggedIn("0");
        Activity a = room();
        Host.click(a, R.id.comment_tv);
        Host.type(a, R.id.send_edit, "请问定投多久合适？");
        Host.click(a, R.id.send);
        LiveSteps.awaitRow(a.findViewById(R.id.pl_list), "请问定投多久合适？");
        Host.click(a, R.id.praise_tv);
        // A like is recorded as a single row in live_goods.
        Host.idleUntil(() -> s.list("live_goods").size() == 1, 10_000);
        assertEquals("请问定投多久合适？", s.list("live_chats").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void sendFlowersSpendsGoldAndShowsTheGift() {
        // 25 gold, and two flowers are sent below. The stub then leaves 23, so each flower costs 1
        // (25 − 2).
        StubServer s = LiveSteps.loggedIn("25");
        Activity a = room();
        Host.click(a, R.id.flower_tv);
        android.app.Dialog d = LiveSteps.dialog(R.id.umeng_dialog__grid);
        AdapterView<?> grid = d.findViewById(R.id.umeng_dialog__grid);
        // Grid item 0 is the flower. Pressing send and then lianfa once makes a batch of two.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        d.findViewById(R.id.send).performClick();
        d.findViewById(R.id.lianfa).performClick();
        Host.idleUntil(() -> s.list("live_gift_sends").size() == 1, 20_000);
        assertEquals("2", s.list("live_gift_sends").get(0).getAsJsonObject().get("gift_amount").getAsString());
        assertEquals("23", s.find("members", "memid", "1001").get("gold").getAsString());
        // the gift slot (its animation runs at once under Robolectric) names the sender and the gift
        android.widget.TextView sign = a.findViewById(R.id.gift_layout1).findViewById(R.id.gift_usersign_tv);
        Host.idleUntil(() -> "送给主播鲜花".equals(sign.getText().toString()), 10_000);
    }

    @Test
    public void comboTapPastTheBalanceSendsWhatTheGoldCovers() {
        StubServer s = LiveSteps.loggedIn("25");
        Activity a = room();
        Host.click(a, R.id.flower_tv);
        android.app.Dialog d = LiveSteps.dialog(R.id.umeng_dialog__grid);
        AdapterView<?> grid = d.findViewById(R.id.umeng_dialog__grid);
        // Grid item 2 is the card at 10 gold each. Send plus one combo tap is 20 of the 25.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        d.findViewById(R.id.send).performClick();
        d.findViewById(R.id.lianfa).performClick();
        // a third card would cost 30 of the 25 gold: that tap is refused
        d.findViewById(R.id.lianfa).performClick();
        Host.idleUntil(() -> s.list("live_gift_sends").size() == 1, 20_000);
        assertEquals("2", s.list("live_gift_sends").get(0).getAsJsonObject().get("gift_amount").getAsString());
    }

    @Test
    public void giftDearerThanTheBalanceIsRefused() {
        StubServer s = LiveSteps.loggedIn("5");
        Activity a = room();
        Host.click(a, R.id.flower_tv);
        android.app.Dialog d = LiveSteps.dialog(R.id.umeng_dialog__grid);
        AdapterView<?> grid = d.findViewById(R.id.umeng_dialog__grid);
        // With 5 gold, the 10-gold card is refused at once with a toast, and nothing reaches the
        // stub.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        d.findViewById(R.id.send).performClick();
        assertEquals("积分不足!", Host.toast());
        assertEquals(0, s.list("live_gift_sends").size());
    }

    @Test
    public void shareLiveToWeChat() {
        LiveSteps.loggedIn("0");
        Activity a = room();
        int before = ShareAction.SHARED.size();
        Host.click(a, R.id.share_tv);
        AdapterView<?> grid = LiveSteps.dialog(R.id.umeng_dialog__grid).findViewById(R.id.umeng_dialog__grid);
        // Grid item 1 is WeChat. The recorded share must carry the link of live 101.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Host.idleUntil(() -> ShareAction.SHARED.size() > before, 5_000);
        // Reads the newest share, which is the one this tap added once the count has grown.
        String shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertTrue(shared, shared.contains("WEIXIN") && shared.contains("share.example/live.php?live_id=101"));
    }
}

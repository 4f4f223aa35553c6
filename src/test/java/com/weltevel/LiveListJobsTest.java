/*
 * Covers the live list screen for member 1001: search with the enter key, sorting by popularity
 * through the sort popup, recovering from a dropped connection, buying a priced live with gold
 * (and the recharge offer when gold runs short), and deleting the member's own replay by
 * long-press. Row order and content are read through LiveSteps.rows and awaitRow. awaitRow gives
 * the last position whose text matches, which is what the order checks compare.
 */
package com.weltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.weltevel.activity.LiveStreamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Browse/search/sort the live list, buy a paid live with gold, delete my own replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveListJobsTest {

    /**
     * Opens the list and passes the activity back through the one-element array, so the caller
     * gets both the screen and its list view.
     */
    private static AdapterView<?> open(Activity[] a) {
        a[0] = LiveSteps.openList();
        return a[0].findViewById(R.id.live_listview);
    }

    @Test
    public void browseSearchAndSortLives() {
        LiveSteps.loggedIn("0");
        Activity[] a = new Activity[1];
        AdapterView<?> list = open(a);
        LiveSteps.awaitRow(list, "基金定投实战直播");
        Host.type(a[0], R.id.et_search, "保险");
        // The search runs when the search box receives an enter key-up, not when text is typed.
        a[0].findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search is asynchronous, so the test waits until the fund live has gone from the rows
        // before checking what remains.
        Host.idleUntil(() -> !LiveSteps.rows(list).toString().contains("基金定投实战直播"), 10_000);
        assertTrue(LiveSteps.rows(list).toString().contains("保险规划入门回放"));
        // Clears the query so that sorting applies to the whole list again.
        Host.type(a[0], R.id.et_search, "");
        Host.click(a[0], R.id.tv_search_delect);
        // tv_two in the sort popup is the popularity choice, and the button then shows its label
        // 人气热度.
        LiveSteps.popup().getContentView().findViewById(R.id.tv_two).performClick();
        assertEquals("人气热度", ((TextView) a[0].findViewById(R.id.tv_search_delect)).getText().toString());
        // most popular first: 保险规划 (150) ... 基金定投 (35)
        int last = LiveSteps.awaitRow(list, "基金定投实战直播");
        assertTrue(LiveSteps.awaitRow(list, "保险规划入门回放") < last);
    }

    @Test
    public void searchKeepsTheChosenSort() {
        LiveSteps.loggedIn("0");
        Activity[] a = new Activity[1];
        AdapterView<?> list = open(a);
        LiveSteps.awaitRow(list, "基金定投实战直播");
        Host.click(a[0], R.id.tv_search_delect);
        LiveSteps.popup().getContentView().findViewById(R.id.tv_two).performClick();
        // Waits until the popularity order has arrived (150 ranked above 35) before searching, so
        // the search starts from a sorted list.
        Host.idleUntil(() -> LiveSteps.awaitRow(list, "保险规划入门回放") < LiveSteps.awaitRow(list, "基金定投实战直播"), 10_000);
        Host.type(a[0], R.id.et_search, "的");
        // Util.isFastClick drops a search within a second of the last one (the test before may have searched)
        long second = System.currentTimeMillis() + 1000;
        // Busy-waits past one second from now, so the next enter key is not dropped as a repeated
        // click.
        Host.idleUntil(() -> System.currentTimeMillis() > second, 5_000);
        a[0].findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.idleUntil(() -> !LiveSteps.rows(list).toString().contains("基金定投实战直播"), 10_000);
        // still most popular first: 保险规划 (150), 资产配置 (80), 理财师沟通 (60)
        assertTrue(LiveSteps.awaitRow(list, "保险规划入门回放") < LiveSteps.awaitRow(list, "资产配置进阶"));
    }

    /** The network fails on the list asked for by a sort choice: the list and the back button work again. */
    @Test
    public void aNetworkFailureAfterSortingFreesTheList() {
        StubServer s = LiveSteps.loggedIn("0");
        Activity[] a = new Activity[1];
        AdapterView<?> list = open(a);
        LiveSteps.awaitRow(list, "基金定投实战直播");
        Host.click(a[0], R.id.tv_search_delect);
        // From here on, list requests get their connection closed with no answer. Only the sort
        // choice that follows hits this route.
        s.raw("vod/getLiveList.php", ex -> ex.close()); // the connection drops, no answer
        LiveSteps.popup().getContentView().findViewById(R.id.tv_two).performClick();
        Host.idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(a[0].getString(R.string.app_nonetwork)), 10_000);
        // After the failure, both the list and the back button must respond again.
        assertTrue(list.isEnabled() && a[0].findViewById(R.id.leftBtn).isClickable());
    }

    @Test
    public void buyPaidLiveWithGoldOpensTheRoom() {
        // The member starts with 30 gold, so spending the live's own 25 leaves 5, as checked
        // below.
        StubServer s = LiveSteps.loggedIn("30");
        AdapterView<?> list = open(new Activity[1]);
        LiveSteps.awaitRow(list, "资产配置进阶");
        // the lecturer raised the price after the list showed 20: the live's own price is spent
        s.find("lives", "live_id", "102").addProperty("live_cost", "25");
        LiveSteps.tapRow(list, "资产配置进阶");
        // btn_off in the purchase dialog is tapped to buy, and the room opens after that.
        LiveSteps.dialog(R.id.btn_off).findViewById(R.id.btn_off).performClick();
        Activity room = Host.awaitNext(10_000);
        assertTrue(room instanceof LiveStreamingActivity);
        assertEquals("5", s.find("members", "memid", "1001").get("gold").getAsString());
    }

    @Test
    public void tooLittleGoldOffersRechargeInstead() {
        LiveSteps.loggedIn("5");
        AdapterView<?> list = open(new Activity[1]);
        LiveSteps.tapRow(list, "资产配置进阶");
        // With only 5 gold against a price of at least 20, the same button offers recharge (去充值)
        // instead.
        assertEquals("去充值", ((TextView) LiveSteps.dialog(R.id.btn_off).findViewById(R.id.btn_off)).getText().toString());
    }

    @Test
    public void deleteMyOwnReplay() {
        StubServer s = LiveSteps.loggedIn("0");
        AdapterView<?> list = open(new Activity[1]);
        int pos = LiveSteps.awaitRow(list, "保险规划入门回放");
        // The long-press is fired through the listener with no row view, and the position is used
        // as its id too.
        list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
        LiveSteps.dialog(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        Host.idleUntil(() -> !LiveSteps.rows(list).toString().contains("保险规划入门回放"), 10_000);
        // The replay must be gone from both the screen and the stub's stored lives.
        assertFalse(s.data().get("lives").toString().contains("保险规划入门回放"));
    }
}

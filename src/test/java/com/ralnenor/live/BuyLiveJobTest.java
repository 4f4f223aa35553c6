/*
 * Buys a paid live lesson through the home search. tapLive opens SearchActivity, switches the
 * search to lives through the popup's zb_rl entry, searches the key and taps the first result,
 * which shows a dialog. For member 13800000002 the dialog's btn_off buys the live and opens
 * LiveStreamingActivity. For 13800000001 the same button leads to the top-up page instead. The
 * server's seen list shows which calls were made.
 */
package com.ralnenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.weltevel.activity.LiveStreamingActivity;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Buy a paid live lesson with gold from the home search (直播 results). */
@RunWith(RobolectricTestRunner.class)
public class BuyLiveJobTest {

    /** Searches the lives for the key and taps the first result. */
    private static Activity tapLive(String key) throws Exception {
        Activity search = Host.start(SearchActivity.class, ClassWorkSteps.intent(SearchActivity.class));
        Host.click(search, R.id.check_search);
        // The popup opened by check_search chooses the search type; zb_rl limits results to lives.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zb_rl).performClick();
        Host.type(search, R.id.search_comment, key);
        Thread.sleep(1_100); // the search button refuses taps within a second of the last one
        Host.click(search, R.id.search_enter);
        ClassWorkSteps.tapRow((ListView) search.findViewById(R.id.search_list), 0);
        return search;
    }

    @Test
    public void buyingAPaidLiveWithGoldSpendsItAndOpensTheLive() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity search = tapLive("资产配置");
        ClassWorkSteps.tapDialog(R.id.btn_off); // 购买
        // Waits for the purchase row first, so the gold read next is the balance after the
        // purchase.
        Host.idleUntil(() -> s.find("live_purchases", "memid", "1002") != null, 10_000);
        assertEquals("30", s.find("members", "memid", "1002").get("gold").getAsString());
        // The live screen opens only after the purchase answer, so the test peeks until it is
        // queued before taking it.
        Host.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 10_000);
        Intent live = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveStreamingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("102", live.getStringExtra("live_id"));
        // A second search on a new SearchActivity; its start is read from the application, since
        // it is not the first search screen.
        tapLive("资产配置"); // now bought: it opens without asking again
        assertEquals("102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("live_id"));
        // Exactly one buyLive request over both taps proves the second tap did not buy again.
        assertEquals(1, s.seen.stream().filter(r -> r.path.equals("vod/buyLive.php")).count());
    }

    @Test
    public void withoutEnoughGoldTheDialogOffersTopUp() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity search = tapLive("资产配置");
        ClassWorkSteps.tapDialog(R.id.btn_off); // 去充值
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoldenricestrategyActivity.class.getName(), next.getComponent().getClassName());
        // No purchase is stored, and validGold.php must have been called to decide on the top-up
        // offer.
        assertEquals(null, s.find("live_purchases", "memid", "1001"));
        assertNotNull(s.seen.stream().filter(r -> r.path.equals("geniifront/validGold.php")).findFirst().orElse(null));
    }
}

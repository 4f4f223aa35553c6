/*
 * Tests the course series screen for series 31: progress restore and report, the video player's
 * fullscreen toggle, buying, comments and replies, sharing, and locked chapters bought with gold.
 * Each test seeds or adjusts stub-server records, opens the screen, and waits for the series title
 * before acting, since details, comments and chapters load asynchronously. Comment tests go
 * through the 评价 tab and read rows through CourseSteps, so nested reply lists are included. Checks
 * are made both on the screen and on the stub's records (orders, comments, member gold, share
 * log).
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zenvafen.citypicker.JZUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** A course series – its chapters, the progress kept, a comment written. */
@RunWith(RobolectricTestRunner.class)
public class CourseSeriesJobTest {

    @Test
    public void watchingASeriesRestoresAndReportsTheProgress() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Seeds a stored progress of 95 for member 1001 on course 3101 of series 31, so opening
        // the series has something to restore.
        JsonObject p = new JsonObject();
        p.addProperty("memid", "1001");
        p.addProperty("series_id", "31");
        p.addProperty("course_id", "3101");
        p.addProperty("viewspeed", "95");
        p.addProperty("viewtime", "0");
        s.list("series_progress").add(p);
        ActivityController<CoursePackageInformationActivity> c = Host.setUp(Robolectric.buildActivity(CoursePackageInformationActivity.class,
                CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31")));
        Activity a = c.get();
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        // The 95 stored on the server is restored locally as 95000 ms, under a key joining member,
        // series and course ids ("1001" + "31" + "3101").
        assertEquals(95000, JZUtils.getSavedProgress(a, "1001" + "31" + "3101"));
        // Pausing the screen sends the progress, and the unchanged value 95 is expected back on
        // the server.
        c.pause();
        Host.idleUntil(() -> CourseSteps.asked(s, "series/recordCourseTime.php"), 10_000);
        assertEquals("95", s.find("series_progress", "course_id", "3101").get("viewspeed").getAsString());
    }

    @Test
    public void theFullscreenButtonTakesAPlayerThatHasNotStartedBackOut() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        com.zenvafen.citypicker.MyJZVideoPlayerStandard player = a.findViewById(R.id.jz_video);
        // The first click enters fullscreen and the second leaves it, even though playback never
        // started, so the player must end in the normal window state.
        player.fullscreenButton.performClick();
        player.fullscreenButton.performClick();
        assertEquals(com.zenvafen.citypicker.JZVideoPlayer.SCREEN_WINDOW_NORMAL, player.currentScreen);
    }

    @Test
    public void buyingTheSeriesByWeChatLeavesItsOrderUnpaid() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        Host.click(a, R.id.liji_buy_rl);
        // Tapping the price in the purchase dialog starts the order; the request is awaited first,
        // then the stored order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_price).performClick();
        Host.idleUntil(() -> CourseSteps.asked(s, "pay/createSeriesOrder.php"), 10_000);
        Host.idleUntil(() -> s.find("orders", "item", "31") != null, 10_000);
        assertEquals("unpaid", s.find("orders", "item", "31").get("status").getAsString());
        // A fresh screen still offers 立即购买, so an unpaid order must not count as a purchase.
        Activity again = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(again, "基金定投实战");
        CourseSteps.await(again, "立即购买");
    }

    @Test
    public void aCommentOnTheSeriesIsListed() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        Host.click(a, R.id.pingjia_tv);
        // The existing comment is awaited first, so the list is loaded before the new comment is
        // sent.
        CourseSteps.awaitRow(a, R.id.pinglun_list, "讲得很透彻");
        ((EditText) a.findViewById(R.id.commentEdit)).setText("定投讲得清楚");
        Host.click(a, R.id.commentButton);
        CourseSteps.awaitRow(a, R.id.pinglun_list, "定投讲得清楚");
    }

    @Test
    public void aReplyShowsUnderItsCommentAndMyOwnCommentCanBeDeleted() {
        // Logs in member 13800000003, whose reply to member 13800000002's comment is checked
        // below.
        StubServer s = CourseSteps.loggedIn("13800000003");
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        Host.click(a, R.id.pingjia_tv);
        ListView list = a.findViewById(R.id.pinglun_list);
        // Tapping the row's linear area picks that comment as the target of the reply typed next.
        list.getAdapter().getView(CourseSteps.commentAt(a, "讲得很透彻"), null, list).findViewById(R.id.linear).performClick();
        com.ralnenor.ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        Host.type(a, R.id.commentEdit, "定投止盈也讲讲吧");
        Host.click(a, R.id.commentButton);
        Host.idleUntil(() -> CourseSteps.comments(a).contains("定投止盈也讲讲吧"), 10_000);
        assertTrue(CourseSteps.comments(a).contains("讲得很透彻"));
        // The reply row reads as replier, then "@" and the answered member, then the text.
        assertTrue(CourseSteps.comments(a).contains("13800000003:@13800000002定投止盈也讲讲吧")); // whom the reply answers
        Host.click(a, R.id.pinglun_relative); // 评价: a comment of my own
        // The 评价 tap opens a popup window, not a dialog, so it is found through the application
        // shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pl_et)).setText("微笑曲线一节最有用");
        pop.findViewById(R.id.textview_sure).performClick();
        int mine = CourseSteps.commentAt(a, "微笑曲线一节最有用");
        // The long-click listener is called directly with the row at the comment's position, which
        // should open the delete confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(mine, null, list), mine, mine);
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(() -> !CourseSteps.comments(a).contains("微笑曲线一节最有用"), 10_000);
        // The comment must be gone from the stub server as well as from the list.
        assertNull(s.find("series_comments", "comment", "微笑曲线一节最有用"));
    }

    @Test
    public void aLongReplyThreadOpensWholeAndTakesAReply() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // Adds four replies to comment 5001 (ids 5101 to 5104), each copied from it and pointing
        // at it as both main and answered comment, so the thread is long enough to need the "see
        // more" link.
        for (int i = 1; i <= 4; i++) {
            JsonObject rep = s.find("series_comments", "comment_id", "5001").deepCopy();
            rep.addProperty("comment_id", String.valueOf(5100 + i));
            rep.addProperty("comment", "第" + i + "条回复");
            rep.addProperty("main_comment_id", "5001");
            rep.addProperty("to_comment_id", "5001");
            s.list("series_comments").add(rep);
        }
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        Host.click(a, R.id.pingjia_tv);
        ListView list = a.findViewById(R.id.pinglun_list);
        list.getAdapter().getView(CourseSteps.commentAt(a, "讲得很透彻"), null, list).findViewById(R.id.again_tv).performClick(); // 点击查看更多
        com.ralnenor.ClassWorkSteps.pass(50); // the row hands the tap on through a Handler
        // The "see more" tap opens the whole thread on a new screen, where the fourth reply must
        // show.
        Activity thread = Host.awaitNext(10_000);
        CourseSteps.awaitRow(thread, R.id.pinglun_list, "讲得很透彻");
        assertTrue(CourseSteps.comments(thread).contains("第4条回复"));
        ListView rows = thread.findViewById(R.id.pinglun_list);
        // Row 0 of the thread screen is tapped to set the target of the next reply.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linear).performClick();
        com.ralnenor.ClassWorkSteps.pass(50);
        Host.type(thread, R.id.commentEdit, "第五条也来了");
        Host.click(thread, R.id.commentButton);
        Host.idleUntil(() -> CourseSteps.comments(thread).contains("第五条也来了"), 10_000);
        // The reply sent from the thread screen must be stored under series 31.
        assertEquals("31", s.find("series_comments", "comment", "第五条也来了").get("series_id").getAsString());
    }

    @Test
    public void sharingTheSeriesSendsItsLinkAndPicture() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        CourseSteps.await(a, "基金定投实战"); // the series has loaded
        // The share log's size before the tap marks where this test's share entry starts.
        int before = ShareAction.SHARED.size();
        Host.click(a, R.id.pic_share);
        AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.umeng_dialog__grid);
        // Position 1 of the share grid is tapped, and one new entry is then awaited in the log.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Host.idleUntil(() -> ShareAction.SHARED.size() > before, 5_000);
        String shared = ShareAction.SHARED.get(before);
        // The recorded share must carry the series share link with series_id 31 and the series
        // picture.
        assertTrue(shared, shared.contains("web http://www.app.example/privilege/seriesShare.php?series_id=31&type=14 ")
                && shared.contains("image http://media.example/series/31.png"));
    }

    @Test
    public void aLockedChapterOffersTheSeriesForGoldAndEnoughGoldBuysIt() {
        StubServer s = CourseSteps.loggedIn("13800000002");
        // Prices the series at 45 gold, so the purchase below is paid in gold.
        s.find("series", "series_id", "31").addProperty("gold_cost", "45");
        Activity a = tapLockedChapter();
        assertEquals("请先购买本课程", Host.toast());
        CourseSteps.awaitDialog("确定");
        com.ralnenor.ClassWorkSteps.tapDialog(R.id.btn_off); // 确定
        CourseSteps.await(a, "已购买");
        // After the 45-gold purchase, the member is expected to have 5 gold left.
        assertEquals("5", s.find("members", "memno", "13800000002").get("gold").getAsString());
        // The bought chapter's is_free field in the directory's first menu is expected to read "2"
        // after the purchase.
        assertEquals("2", ((CoursePackageInformationActivity) a).directoryFragment.getList().get(0).getList_item().get(1).getIs_free());
    }

    @Test
    public void withTooLittleGoldALockedChapterOffersTopUpOrVip() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // Sets this member's gold to 12, which the test treats as too little for the series.
        s.find("members", "memno", "13800000003").addProperty("gold", "12");
        Activity a = tapLockedChapter();
        CourseSteps.awaitDialog("去充值");
        // The dialog's second button leads to the VIP screen; the first, tapped next, leads to the
        // gold top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_recharge_open_up).performClick();
        assertEquals(com.zenvafen.me.activity.OpenUpVIPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        com.ralnenor.ClassWorkSteps.tapDialog(R.id.btn_off); // 去充值
        assertEquals(GoldenricestrategyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No purchase record may exist for memid 1003, because nothing was bought.
        assertNull(s.find("series_buys", "memid", "1003"));
    }

    /** Opens series 31 (not bought) and taps its locked chapter in the 目录 tab. */
    private static Activity tapLockedChapter() {
        Activity a = Host.start(CoursePackageInformationActivity.class, CourseSteps.intent(CoursePackageInformationActivity.class, "series_id", "31"));
        // Waits for a chapter title, not the series title, because the chapters load separately.
        CourseSteps.await(a, "定投的成本"); // the chapters have loaded
        // Switches to the 目录 tab so the directory fragment's view exists.
        Host.click(a, R.id.mulv_tv);
        ListView menus = ((CoursePackageInformationActivity) a).directoryFragment.getView().findViewById(R.id.listview);
        // The chapters sit in a nested list inside the first menu's row.
        ListView chapters = menus.getAdapter().getView(0, null, menus).findViewById(R.id.no_listview);
        for (int i = 0; i < chapters.getAdapter().getCount(); i++) {
            // Matches by exact text, unlike awaitRow's substring match, and taps every matching
            // row, not only the first.
            if (Host.texts(chapters.getAdapter().getView(i, null, chapters)).contains("定投的成本")) chapters.performItemClick(null, i, i);
        }
        return a;
    }
}

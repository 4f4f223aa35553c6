/*
 * Exercises the book shop against a per-test StubServer: the list and details screens with their
 * review list, liking a review and replying in its thread, and the purchase screen. Server rows
 * are read back with server.find by table, field and value, and this is how the tests confirm what
 * the screens sent, such as the book_id of a new review or the status of an order. The paid case
 * sets the static WXAPIFactory.paidForTests and resets it in a finally block, so that the other
 * tests keep the unpaid answer.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Browse the book shop, read, write and like reviews, reply in a review's thread, buy a book (the order stays unpaid; paid, set by the test, shows the purchase done). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void browseBooksOpenOneReadAndWriteAReview_emptyIsRefused() {
        Activity a = Host.start(ShopListActivity.class, CourseSteps.intent(ShopListActivity.class));
        CourseSteps.awaitRow(a, R.id.listview, "个人理财规划实务");
        ListView list = a.findViewById(R.id.listview);
        // Clicks position 1 with id 0 and no view; the next assertion expects this to have started
        // ShopDetailsActivity.
        list.performItemClick(null, 1, 0);
        Activity details = Host.awaitNext(5_000);
        assertTrue(details instanceof ShopDetailsActivity);
        CourseSteps.await(details, "¥39.80");
        Host.click(details, R.id.pingjia_tv);
        CourseSteps.awaitRow(details, R.id.pinglun_list, "案例很实用");
        // The first click happens with an empty field, so the toast must be the empty-comment
        // refusal; text is typed only after that.
        Host.click(details, R.id.commentButton);
        assertEquals("评论不能为空", Host.toast());
        Host.type(details, R.id.commentEdit, "讲得清楚");
        Host.click(details, R.id.commentButton);
        Host.idleUntil(() -> "添加成功".equals(Host.toast()), 10_000);
        CourseSteps.awaitRow(details, R.id.pinglun_list, "讲得清楚");
        // The stored review must carry book_id 501, the book that was opened from the list.
        assertEquals("501", server.find("book_comments", "comment", "讲得清楚").get("book_id").getAsString());
    }

    @Test
    public void likeAReviewThenReplyInItsThreadAndDeleteMyReply() {
        Activity details = Host.start(ShopDetailsActivity.class, CourseSteps.intent(ShopDetailsActivity.class, "book_id", "501"));
        Host.click(details, R.id.pingjia_tv);
        CourseSteps.awaitRow(details, R.id.pinglun_list, "案例很实用");
        ListView list = details.findViewById(R.id.pinglun_list);
        // Adapter positions count header views, so the first review sits at getHeaderViewsCount(),
        // for example position 1 with one header.
        int row = list.getHeaderViewsCount();
        // Each lookup rebuilds the row from the adapter with a null convertView, so every read
        // after a click reflects the adapter's current data.
        list.getAdapter().getView(row, null, list).findViewById(R.id.dian_ll).performClick();
        // The like count is read from the row rebuilt again from the adapter and must reach "1".
        Host.idleUntil(() -> "1".equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(com.weltevel.R.id.dian_text)).getText().toString()), 10_000);
        View more = list.getAdapter().getView(row, null, list).findViewById(R.id.again_tv);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Activity thread = Host.awaitNext(5_000);
        assertTrue(thread instanceof ShopCommentListActivity);
        ListView main = thread.findViewById(R.id.pinglun_list);
        Host.idleUntil(() -> replies(main).contains("我也准备买一本"), 10_000);
        main.getAdapter().getView(0, null, main).findViewById(R.id.linear).performClick();
        ClassWorkSteps.pass(200);
        Host.type(thread, R.id.commentEdit, "谢谢推荐");
        Host.click(thread, R.id.commentButton);
        Host.idleUntil(() -> replies(main).contains("谢谢推荐"), 10_000);
        // The reply must be stored with main_comment_id 801, which ties it to the thread's main
        // comment.
        assertEquals("801", server.find("book_comments", "comment", "谢谢推荐").get("main_comment_id").getAsString());
        ListView replies = main.getAdapter().getView(0, null, main).findViewById(R.id.pinglun_list_item);
        // Calls the long-click listener directly with position 3 and id 3 and no view, instead of
        // simulating a touch on the nested list.
        replies.getOnItemLongClickListener().onItemLongClick(replies, null, 3, 3); // my reply "我也准备买一本"
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Host.idleUntil(() -> !replies(main).contains("我也准备买一本"), 10_000);
        // After the deletion the server must have no row with comment_id 805.
        assertEquals(null, server.find("book_comments", "comment_id", "805"));
    }

    /** The texts of the replies the thread's comment shows. */
    private static String replies(ListView main) {
        // Returns an empty string while the thread has no adapter or no rows, so the wait
        // conditions can be evaluated before loading ends.
        if (main.getAdapter() == null || main.getAdapter().getCount() == 0) return "";
        ListView list = main.getAdapter().getView(0, null, main).findViewById(R.id.pinglun_list_item);
        StringBuilder b = new StringBuilder();
        // The texts of each reply row are appended with a space between rows, so contains matches
        // any single reply's text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(Host.texts(list.getAdapter().getView(i, null, list))).append(' ');
        return b.toString();
    }

    @Test
    public void buyABookToTheDefaultAddressMakesAnUnpaidOrder() {
        Activity a = Host.start(ShopSubmitMoneyActivity.class, CourseSteps.intent(ShopSubmitMoneyActivity.class, "book_id", "501"));
        CourseSteps.await(a, "共一件商品,共计¥39.80");
        assertTrue(Host.texts(a).contains("建国路88号") || Host.texts(a).contains("北京市北京市朝阳区建国路88号"));
        Host.click(a, R.id.submit_money_tv);
        // The order is found by kind "book"; it must carry express_id 701 and status unpaid.
        Host.idleUntil(() -> server.find("orders", "kind", "book") != null, 10_000);
        JsonObject order = server.find("orders", "kind", "book");
        assertEquals("701", order.get("express_id").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        Host.awaitNext(5_000); // WeChat answers: not paid
        assertEquals("支付失败", Host.toast());
        // A null within 500 ms and a purchase screen that is not finishing show that the unpaid
        // answer opens nothing more and keeps the user on the purchase screen.
        assertEquals(null, Host.nextWithin(500));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPaidBookOrderShowsThePurchaseDone() {
        // The flag is static, so it is reset in finally even when an assertion fails; otherwise
        // later tests in the same JVM would get a paid answer.
        WXAPIFactory.paidForTests = true;
        try {
            Activity a = Host.start(ShopSubmitMoneyActivity.class, CourseSteps.intent(ShopSubmitMoneyActivity.class, "book_id", "501"));
            CourseSteps.await(a, "共一件商品,共计¥39.80");
            Host.click(a, R.id.submit_money_tv);
            Host.awaitNext(10_000); // WeChat answers: paid
            // Taken after the payment answer's screen: this second started screen is the success
            // one, and the purchase screen must be finishing.
            Activity done = Host.awaitNext(5_000);
            assertTrue(done instanceof PaySuccessActivity);
            assertTrue(Host.texts(done).contains("购买成功"));
            assertTrue(a.isFinishing());
        } finally {
            WXAPIFactory.paidForTests = false;
        }
    }
}

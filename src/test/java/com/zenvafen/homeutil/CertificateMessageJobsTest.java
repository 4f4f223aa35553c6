/*
 * Tests, under Robolectric against the shared stub server, two certificate screens: the
 * unread-message badge clearing after a message is read, and a make-up exam booking that ends in
 * an order. Each test logs a member in through CourseSteps.loggedIn, starts a screen, and waits on
 * shown text or stub records before it acts, since loading is asynchronous.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Certificate messages (the unread count, a message read) and a make-up exam booked and paid (the order stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class CertificateMessageJobsTest {

    @Test
    public void readingMyUnreadMessageClearsTheUnreadCount() {
        CourseSteps.loggedIn("13800000001");
        Activity messages = Host.start(ZSMessageActivity.class, CourseSteps.intent(ZSMessageActivity.class));
        TextView unread = messages.findViewById(R.id.wdxx_tv);
        // Waits for the badge to be visible and read exactly "1" before anything is read, so the
        // later GONE check shows a real change.
        Host.idleUntil(() -> unread.getVisibility() == View.VISIBLE && "1".equals(unread.getText().toString()), 10_000);
        Host.click(messages, R.id.wdxx_rl);
        Activity mine = Host.awaitNext(10_000);
        // The list fills asynchronously, so the row is awaited before a row view is built at
        // position 1 and tapped.
        CourseSteps.awaitRow(mine, R.id.mopuwenzhang_listview, "您的作业已批改");
        ListView rows = mine.findViewById(R.id.mopuwenzhang_listview);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Activity message = Host.awaitNext(10_000);
        CourseSteps.await(message, "您的作业已批改");
        // Delivers a cancelled result from the message list back to the first screen, as if the
        // member had pressed back, so that screen can refresh its count.
        shadowOf(messages).receiveResult(CourseSteps.intent(ZSMessageListActivity.class), Activity.RESULT_CANCELED, null);
        Host.idleUntil(() -> unread.getVisibility() == View.GONE, 10_000);
    }

    @Test
    public void aMakeUpExamBookedFromTheScoresLeavesAnUnpaidOrder() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity scores = Host.start(ZSCJCXActivity.class, CourseSteps.intent(ZSCJCXActivity.class, "cert_id", "81", "title", "成绩查询"));
        CourseSteps.await(scores, "申请补考");
        Host.click(scores, R.id.submit_tv);
        Activity booking = Host.awaitNext(10_000);
        CourseSteps.await(booking, "立即报名");
        Host.click(booking, R.id.submit_tv);
        Activity pay = Host.awaitNext(10_000);
        CourseSteps.await(pay, "补考科目：内部控制");
        // Checks the pay screen's summary of the booking: one item totalling ¥300.
        CourseSteps.await(pay, "共一件商品,共计¥300");
        Host.click(pay, R.id.submit_money_tv);
        // The order is written by an asynchronous request, so the test polls the stub for an order
        // of kind "bk" before reading its status.
        Host.idleUntil(() -> s.find("orders", "kind", "bk") != null, 10_000);
        assertEquals("unpaid", s.find("orders", "kind", "bk").get("status").getAsString());
    }
}

/*
 * Tests the My tab screens: messages, the order list including a reused row, and a book ordered in
 * the shop appearing with today's date and opening its detail. They also cover feedback validation
 * and sending, and the settings about page and logout. Each test instance logs in against its own
 * stub server, closed after the test. Rows are checked by calling the adapter's getView directly,
 * which lets a test pass an earlier row view back in to exercise view reuse.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.renrolin.util.SPFUtile;
import com.zenvafen.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Jobs of the My tab: messages, orders, feedback, settings (log out). */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void messagesShowTheLatestFundWarning() {
        Activity a = Host.start(MessageActivity.class, CourseSteps.intent(MessageActivity.class));
        CourseSteps.await(a, "收益率达到预警值");
    }

    @Test
    public void myOrdersListsThePaidBookOrder() {
        Activity a = Host.start(OrderManagerActivity.class, CourseSteps.intent(OrderManagerActivity.class));
        CourseSteps.awaitRow(a, R.id.listview, "订单编号：BK20261201001");
    }

    /** An unpaid order scrolled into a row that showed a paid one doesn't say 支付成功. */
    @Test
    public void anUnpaidOrderInAReusedRowShowsNoPaymentSuccess() {
        // Copies the first order, so the unpaid one shares every other field and differs only in
        // its number and status 1.
        com.google.gson.JsonObject unpaid = server.list("order_records").get(0).getAsJsonObject().deepCopy();
        unpaid.addProperty("out_trade_no", "BK20261202002");
        unpaid.addProperty("status", "1");
        server.list("order_records").add(unpaid);
        Activity a = Host.start(OrderManagerActivity.class, CourseSteps.intent(OrderManagerActivity.class));
        CourseSteps.awaitRow(a, R.id.listview, "订单编号：BK20261202002");
        android.widget.ListView list = a.findViewById(R.id.listview);
        // The first data row after the headers holds the paid order.
        int paid = list.getHeaderViewsCount();
        android.view.View row = list.getAdapter().getView(paid, null, list);
        assertTrue(Host.texts(row).contains("支付成功"));
        // Passing row as the convertView makes the adapter reuse the view that already shows 支付成功.
        row = list.getAdapter().getView(paid + 1, row, list);
        assertTrue(Host.texts(row).contains("订单编号：BK20261202002"));
        assertFalse(Host.texts(row).contains("支付成功"));
    }

    @Test
    public void aBookOrderedInTheShopIsListedWithItsTimeAndItsDetailOpens() {
        Activity shop = Host.start(ShopSubmitMoneyActivity.class, CourseSteps.intent(ShopSubmitMoneyActivity.class, "book_id", "502"));
        CourseSteps.await(shop, "共一件商品,共计¥29.00");
        Host.click(shop, R.id.submit_money_tv);
        Host.idleUntil(() -> server.find("orders", "kind", "book") != null, 10_000);
        Activity a = Host.start(OrderManagerActivity.class, CourseSteps.intent(OrderManagerActivity.class));
        // Formats today in the form the list is expected to show, then waits for a row containing
        // it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        CourseSteps.awaitRow(a, R.id.listview, today);
        CourseSteps.tapRow(a, R.id.listview, "购买图书");
        Activity detail = Host.awaitNext(10_000);
        CourseSteps.await(detail, "基金投资入门");
        CourseSteps.await(detail, "¥29.00");
        CourseSteps.await(detail, "暂无物流信息");
    }

    @Test
    public void feedbackIsSentAndTheInputCleared_blankIsRefused() {
        Activity a = Host.start(YiJianActivity.class, CourseSteps.intent(YiJianActivity.class));
        // A text of spaces only counts as blank and is refused with a toast.
        Host.type(a, R.id.yijian_et, "   ");
        Host.click(a, R.id.submit_tv);
        assertEquals("请输入反馈意见", Host.toast());
        Host.type(a, R.id.yijian_et, "希望增加夜间模式");
        Host.click(a, R.id.submit_tv);
        Host.idleUntil(() -> "反馈成功!".equals(Host.toast()), 10_000);
        // After a successful send the input is cleared and exactly one advice record is stored.
        assertEquals("", ((android.widget.TextView) a.findViewById(R.id.yijian_et)).getText().toString());
        assertEquals(1, server.list("advices").size());
    }

    @Test
    public void settingsAboutThenLogOutClearsTheLoginAndRestartsAtWelcome() {
        Activity a = Host.start(SettingActivity.class, CourseSteps.intent(SettingActivity.class));
        Host.click(a, R.id.about_rl);
        assertTrue(Host.awaitNext(5_000) instanceof AboutActivity);
        Host.click(a, R.id.exit_tv);
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.awaitNext(10_000) instanceof WelcomeActivity);
        assertEquals("", SPFUtile.getSharePreferensFinals("token", a));
        // The server's token no longer starts with p1-, so logging out replaced it there as well.
        assertFalse(server.find("members", "memno", "13800000001").get("token").getAsString().startsWith("p1-"));
    }
}

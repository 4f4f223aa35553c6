/*
 * Covers holdings work end to end. Each test logs in through FundSteps, seeds clients, purchases,
 * portfolios or rates on the StubServer, and starts one activity with the extras it reads. It then
 * acts on that activity's views and polls either the screen or the server records. Purchases
 * seeded by FundSteps.holding get seq values from s0 upward, which is how the sale, warning and
 * limit tests address the holding they change. One test replaces the client search handler with a
 * failure, and another captures System.out to inspect what a request writes to the log.
 */
package com.jalvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.jalvibex.activity.ClientListActivity;
import com.jalvibex.activity.DiagnoseAnalyzeJoinManageActivity;
import com.jalvibex.activity.DiagnoseJoinManageActivity;
import com.jalvibex.activity.DiagnoseSelectClientActivity;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.activity.FundSaleActivity;
import com.jalvibex.activity.FundSaleOverActivity;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.fragment.IncidentWarningFragment;
import com.jalvibex.model.GroupFundBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Saving a portfolio for a client, clients' holdings, adding a purchase, a fund's holders, selling, profit and event warnings. */
@RunWith(RobolectricTestRunner.class)
public class HoldingJobsTest {

    @Test
    public void fundManagementListsClientsAndTheirFunds() {
        StubServer s = FundSteps.loggedIn();
        // Two funds for one client should give one row in the client list, with the count field
        // showing 2.
        FundSteps.holding(s, "张三", "110011", "2023-03-01", "10000");
        FundSteps.holding(s, "张三", "000171", "2023-03-01", "5000");
        Activity a = Host.start(FundManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), FundManageActivity.class));
        FundSteps.await(a.findViewById(R.id.fund_num_tv), "2");
        AdapterView<?> clients = a.findViewById(R.id.listview);
        FundSteps.rows(clients, 1);
        assertTrue(FundSteps.row(clients, 0), FundSteps.row(clients, 0).contains("张三"));
        // The first data row sits after any header views, and performItemClick gets that position
        // as both position and id, as a tap on the row would.
        int pos = ((android.widget.ListView) clients).getHeaderViewsCount();
        clients.performItemClick(clients.getAdapter().getView(pos, null, clients), pos, pos);
        // Host.next returns the activity the tap started, which lists that client's funds.
        Activity funds = Host.next();
        AdapterView<?> list = funds.findViewById(R.id.listview);
        FundSteps.rows(list, 2);
        // Row order is not fixed here, so both rows are joined before the test looks for the bond
        // fund's name.
        assertTrue(FundSteps.row(list, 0) + FundSteps.row(list, 1), (FundSteps.row(list, 0) + FundSteps.row(list, 1)).contains("易方达裕丰回报债券"));
    }

    @Test
    public void sellingPartOfAHoldingLowersTheHeldShare() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "李四", "000171", "2023-03-01", "5000");
        // The extras describe the seeded purchase s0 of 5000 shares, and seq ties the sale to that
        // server record.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FundSaleActivity.class)
                .putExtra("kehu", "李四").putExtra("fund_code", "000171").putExtra("fund_cif_name", "易方达裕丰回报债券")
                .putExtra("fund_buy_date", "2023-03-01").putExtra("fund_share", "5000.00").putExtra("modifytime", "")
                .putExtra("seq", "s0").putExtra("position", 0).putExtra("handle_status", "0");
        Activity a = Host.start(FundSaleActivity.class, i);
        Host.type(a, R.id.et, "1200");
        Host.click(a, R.id.tv_save);
        // Saving finishes the activity, so isFinishing marks that the sale was submitted.
        Host.idleUntil(a::isFinishing, 10_000);
        JsonObject p = s.find("fund_purchases", "seq", "s0");
        // The server stores the sold share with two decimals, so the typed 1200 is checked as
        // 1200.00.
        assertEquals("1200.00", p.get("fund_sell_share").getAsString());
    }

    @Test
    public void profitWarningListsTheHoldingPastItsLimit() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "王五", "110011", "2023-03-01", "10000");
        JsonObject p = s.find("fund_purchases", "seq", "s0");
        // Both warnings are enabled on the seeded purchase, each with a limit of 5, before the
        // warning screen loads.
        p.addProperty("profit_limit", "5");
        p.addProperty("warn_profit_limit", "1");
        p.addProperty("losses_limit", "5");
        p.addProperty("warn_losses_limit", "1");
        Activity a = Host.start(WarningRemindActivityTwo.class, new Intent(RuntimeEnvironment.getApplication(), WarningRemindActivityTwo.class));
        AdapterView<?> list = a.findViewById(R.id.earnings_listview);
        FundSteps.rows(list, 1);
        // The earnings list must show the client whose purchase carries these limits.
        assertTrue(FundSteps.row(list, 0), FundSteps.row(list, 0).contains("王五"));
    }

    @Test
    public void aLossLimitIsSavedWhileTheProfitWarningIsOff() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "王五", "110011", "2023-03-01", "10000");
        // The profit warning is off with an empty limit, and the loss warning is on with a current
        // limit of -5 against a profit_losses of -6.00.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FundSaleOverActivity.class)
                .putExtra("seq", "s0").putExtra("num", 0).putExtra("handle_status", "0").putExtra("profit_losses", "-6.00")
                .putExtra("warn_profit_limit", "0").putExtra("profit_limit", "").putExtra("warn_losses_limit", "1").putExtra("losses_limit", "-5");
        Activity a = Host.start(FundSaleOverActivity.class, i);
        Host.type(a, R.id.et_loss_earlywarning, "8");
        Host.click(a, R.id.tv_yj);
        Host.idleUntil(a::isFinishing, 10_000);
        // A loss limit typed as 8 is stored negated, as -8, on purchase s0.
        assertEquals("-8", s.find("fund_purchases", "seq", "s0").get("losses_limit").getAsString());
    }

    @Test
    public void addedClientPurchaseShowsInFundManagement() {
        StubServer s = FundSteps.loggedIn();
        Activity manage = Host.start(FundManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), FundManageActivity.class));
        Host.click(manage, R.id.add_kh_tv);
        Activity add = Host.next();
        Host.type(add, R.id.et_client, "赵六");
        // Tapping the code field starts a picker for a result. The test answers it directly with
        // the started intent and a RESULT_OK carrying a code and a name, so no picker screen runs.
        Host.click(add, R.id.et_fund_code);
        org.robolectric.Shadows.shadowOf(add).receiveResult(org.robolectric.Shadows.shadowOf(add).peekNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("num", "000171").putExtra("name", "易方达裕丰回报债券"));
        Host.type(add, R.id.et_buy_time, "2023-06-01");
        Host.type(add, R.id.et_buy_money, "8000");
        Host.type(add, R.id.et_formalities_rate, "0.8");
        Host.type(add, R.id.et_loss_earlywarning, "10");
        Host.type(add, R.id.et_earnings_earlywarning, "20");
        Host.click(add, R.id.tv_save);
        Host.idleUntil(add::isFinishing, 10_000);
        // The test reads the first purchase, so it relies on the server holding no purchases
        // before the save.
        JsonObject p = s.list("fund_purchases").get(0).getAsJsonObject();
        assertEquals("000171", p.get("fund_code").getAsString());
        // The loss warning typed as 10 is stored negated.
        assertEquals("-10", p.get("losses_limit").getAsString());
        // The client is found through the purchase's fund_cif_id, which shows that the purchase
        // points at the newly added client.
        assertEquals("赵六", s.find("fund_clients", "fund_cif_id", p.get("fund_cif_id").getAsString()).get("fund_cif_name").getAsString());
    }

    @Test
    public void fundHoldersListEveryClientHoldingIt() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "张三", "110011", "2023-03-01", "10000");
        // The second client holds this fund and one other fund, and only purchases of 110011
        // should become rows.
        FundSteps.holding(s, "李四", "110011", "2023-05-04", "3000");
        FundSteps.holding(s, "李四", "000171", "2023-05-04", "3000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClientListActivity.class)
                .putExtra("name", "").putExtra("title", "易方达中小盘混合").putExtra("code", "110011");
        Activity a = Host.start(ClientListActivity.class, i);
        AdapterView<?> list = a.findViewById(R.id.listview);
        FundSteps.rows(list, 2);
        assertTrue(FundSteps.row(list, 0) + FundSteps.row(list, 1), (FundSteps.row(list, 0) + FundSteps.row(list, 1)).contains("李四"));
        // Exactly two data rows are expected: one per purchase of this fund, and none for the
        // other fund.
        assertEquals(2, list.getAdapter().getCount() - ((android.widget.ListView) list).getHeaderViewsCount() - ((android.widget.ListView) list).getFooterViewsCount());
    }

    @Test
    public void diagnosedPortfolioIsSavedAsAClientsPurchase() {
        StubServer s = FundSteps.loggedIn();
        JsonObject zh = new JsonObject();
        zh.addProperty("uuid", "zh1");
        zh.addProperty("memid", "1001");
        // The portfolio's funds are a JSON array of code and amount pairs, matching the beans
        // passed in the intent below.
        zh.add("funds", com.google.gson.JsonParser.parseString("[{\"fund_code\":\"110011\",\"fund_amt\":\"20000\"},{\"fund_code\":\"000171\",\"fund_amt\":\"10000\"}]"));
        s.list("fund_portfolios").add(zh);
        ArrayList<GroupFundBean> funds = new ArrayList<>();
        for (String[] f : new String[][]{{"110011", "易方达中小盘混合", "20000"}, {"000171", "易方达裕丰回报债券", "10000"}}) {
            GroupFundBean b = new GroupFundBean();
            b.setFund_code(f[0]);
            b.setFund_short_name(f[1]);
            b.setFund_amt(f[2]);
            funds.add(b);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DiagnoseAnalyzeJoinManageActivity.class)
                .putExtra("list", funds).putExtra("uuid", "zh1").putExtra("num", "1");
        Activity a = Host.start(DiagnoseAnalyzeJoinManageActivity.class, i);
        Host.type(a, R.id.ed_client, "孙七");
        Host.type(a, R.id.ed_time, "2023-07-03");
        Host.click(a, R.id.tv_save);
        // Saving adds one purchase per fund in the portfolio, so reaching two purchases marks the
        // save as done.
        Host.idleUntil(() -> s.list("fund_purchases").size() == 2, 10_000);
        // The second purchase must carry the buy date that was typed.
        assertEquals("2023-07-03", s.list("fund_purchases").get(1).getAsJsonObject().get("fund_buy_date").getAsString());
    }

    @Test
    public void eventAlertIsMarkedReadWhenOpened() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "张三", "110011", "2023-03-01", "10000");
        // A low event threshold is set on the rates object before the screen loads, and the test
        // then expects an event row for the held fund.
        s.object("fund_rates").addProperty("event_threshold", "0.01");
        Activity a = Host.start(WarningRemindActivityTwo.class, new Intent(RuntimeEnvironment.getApplication(), WarningRemindActivityTwo.class));
        // tv_group switches to the event tab, whose fragment holds the incident list.
        Host.click(a, R.id.tv_group);
        android.view.View v = FundSteps.fragment(a, IncidentWarningFragment.class).getView();
        AdapterView<?> list = v.findViewById(R.id.incident_listview);
        FundSteps.rows(list, 1);
        assertTrue(FundSteps.row(list, 0), FundSteps.row(list, 0).contains("易方达中小盘混合"));
        int pos = ((android.widget.ListView) list).getHeaderViewsCount();
        // Tapping the row must leave a warn-state record marked as read on the server.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Host.idleUntil(() -> s.find("fund_warn_state", "has_read", "1") != null, 10_000);
    }

    @Test
    public void aHoldingsAmountCanBeEditedToAFraction() {
        FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DiagnoseJoinManageActivity.class)
                .putExtra("type", "3").putExtra("unit_net", "1.0000").putExtra("kehu", "张三").putExtra("code", "110011")
                .putExtra("name", "易方达中小盘混合").putExtra("fund_buy_date", "2023-03-01").putExtra("fund_share", "10000.00")
                .putExtra("fund_buy_amt", "10000").putExtra("profits_rate", "0").putExtra("isdingtou", "0")
                .putExtra("warn_profit_limit", "0").putExtra("warn_losses_limit", "0").putExtra("seq", "s0");
        Activity a = Host.start(DiagnoseJoinManageActivity.class, i);
        // typing 0.5 passes through "0."
        Host.type(a, R.id.et_buy_money, "0.");
        // Each type call replaces the whole text, so the field first sees the bare "0." as a full
        // value, and the final "0.5" must then survive unchanged.
        Host.type(a, R.id.et_buy_money, "0.5");
        assertEquals("0.5", ((android.widget.TextView) a.findViewById(R.id.et_buy_money)).getText().toString());
    }

    @Test
    public void clientTappedAfterTypingWhileTheListLoadsIsTheOneChosen() {
        StubServer s = FundSteps.loggedIn();
        FundSteps.holding(s, "张三", "110011", "2023-03-01", "10000");
        Activity a = Host.start(DiagnoseSelectClientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseSelectClientActivity.class).putExtra("activity", "1"));
        // The search text is typed before the list has loaded, and it does not occur in the only
        // stored client's name.
        Host.type(a, R.id.et_search, "王");
        AdapterView<?> list = a.findViewById(R.id.client_listview);
        FundSteps.rows(list, 1);
        // The tap targets adapter position 0 with no header offset, and the activity's result
        // intent must carry the client of the tapped row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("张三", org.robolectric.Shadows.shadowOf(a).getResultIntent().getStringExtra("client"));
    }

    @Test
    public void aRefusedClientSearchSaysWhy() {
        StubServer s = FundSteps.loggedIn();
        // The handler replaces the search endpoint's answer with a failure code and message, and
        // the toast must show that message.
        s.on("fund_module/fund/searchfundcif.php", r -> StubServer.fail("-1", "客户查询失败"));
        Host.start(DiagnoseSelectClientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseSelectClientActivity.class).putExtra("activity", "1"));
        Host.idleUntil(() -> "客户查询失败".equals(Host.toast()), 10_000);
    }

    /** The client search's request, token included, is sent; the log names only its address. */
    @Test
    public void aClientSearchWritesNoTokenToTheLog() {
        FundSteps.loggedIn();
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        // Autoflush is on, so each println reaches the buffer at once for the polling below.
        System.setOut(new java.io.PrintStream(log, true));
        try {
            Host.start(DiagnoseSelectClientActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DiagnoseSelectClientActivity.class).putExtra("activity", "1"));
            Host.idleUntil(() -> log.toString().contains("searchfundcif.php"), 10_000);
        } finally {
            System.setOut(out);
        }
        // The log must name the endpoint but contain no copy of the token, and the whole log text
        // serves as the failure message.
        assertFalse(log.toString(), log.toString().contains(FundSteps.TOKEN));
    }
}

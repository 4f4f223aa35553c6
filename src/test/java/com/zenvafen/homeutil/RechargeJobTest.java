/*
 * Tests the gold recharge screen: the balance is shown as a whole number, and a recharge is
 * refused while the agreement is unticked. Ticking it creates an unpaid recharge order on the stub
 * server, and the history screen lists points gained and spent. Each test instance logs in against
 * one stub server, which is closed after the test.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Recharge gold coins (the order stays unpaid) and see the transaction history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void rechargeMakesAnUnpaidOrder_onlyWithTheAgreement_andHistoryLists() {
        server.find("members", "memno", "13800000001").addProperty("gold", "128.75");
        Activity a = Host.start(GoldenricestrategyActivity.class, CourseSteps.intent(GoldenricestrategyActivity.class));
        CourseSteps.await(a, "1元=10金米");
        // A balance of 128.75 is shown as 128, with the fractional part dropped.
        assertEquals("128", ((TextView) a.findViewById(R.id.tv_golden)).getText().toString());
        // The agreement starts ticked: the first tap unticks it, so the recharge is refused, and
        // the second tap ticks it again.
        Host.click(a, R.id.xy_logo);
        Host.click(a, R.id.btn);
        assertEquals("请阅读并同意“金魔仆平台充值协议", Host.toast());
        Host.click(a, R.id.xy_logo);
        Host.click(a, R.id.btn);
        Host.idleUntil(() -> server.find("orders", "kind", "recharge") != null, 10_000);
        JsonObject order = server.find("orders", "kind", "recharge");
        // The order records item 201 and stays unpaid, since no payment step is run.
        assertEquals("201", order.get("item").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        Host.click(a, R.id.right_optional);
        Activity list = Host.awaitNext(5_000);
        List<String> rows = CourseSteps.rows(list, R.id.listview, "充值金米");
        // Both a credit row and a debit row must appear; if the check fails, the message shows all
        // the rows.
        assertTrue(rows.toString(), rows.contains("+60积分") && rows.contains("-20积分"));
    }
}

/*
 * Opens programme 82, taps buy, and on the payment screen taps pay. The test waits until the stub
 * server holds an order for item 82 and checks that it is unpaid. Reopening the programme page
 * then shows the checkout label instead of the buy label, because an order now exists.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Enrol in a certificate programme and pay – the order stays unpaid (WeChat stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CertificateEnrolJobTest {

    @Test
    public void enrollingCreatesAnUnpaidOrderForTheChosenPackage() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity page = Host.start(FIAActivity.class, CourseSteps.intent(FIAActivity.class, "cert_id", "82"));
        CourseSteps.await(page, "立即购买");
        Host.click(page, R.id.submit_text);
        Activity pay = Host.awaitNext(10_000);
        CourseSteps.await(pay, "ICAP 认证培训（全科）");
        Host.click(pay, R.id.submit_money_tv);
        // The order is created on the server when pay is tapped, before any payment completes, so
        // the test polls for it.
        Host.idleUntil(() -> s.find("orders", "item", "82") != null, 10_000);
        assertEquals("unpaid", s.find("orders", "item", "82").get("status").getAsString());
        // A fresh page is started, because the label reflects the order found when the page loads.
        CourseSteps.await(Host.start(FIAActivity.class, CourseSteps.intent(FIAActivity.class, "cert_id", "82")), "去结算");
    }
}

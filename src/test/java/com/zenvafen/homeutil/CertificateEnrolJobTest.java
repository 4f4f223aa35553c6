package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A39: enrol in a certificate programme and pay – the order stays unpaid (WeChat stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CertificateEnrolJobTest {

    @Test
    public void enrollingCreatesAnUnpaidOrderForTheChosenPackage() {
        StubServer s = P1.loggedIn("13800000001");
        Activity page = Host.start(FIAActivity.class, P1.intent(FIAActivity.class, "cert_id", "82"));
        P1.await(page, "立即购买");
        Host.click(page, R.id.submit_text);
        Activity pay = Host.awaitNext(10_000);
        P1.await(pay, "ICAP 认证培训（全科）");
        Host.click(pay, R.id.submit_money_tv);
        Host.idleUntil(() -> s.find("orders", "item", "82") != null, 10_000);
        assertEquals("unpaid", s.find("orders", "item", "82").get("status").getAsString());
        P1.await(Host.start(FIAActivity.class, P1.intent(FIAActivity.class, "cert_id", "82")), "去结算");
    }
}

/*
 * Opens the VIP screen as member 13800000001 and checks that the pay button makes an order only
 * once the agreement box is ticked. The server is a field, so JUnit builds one per test instance,
 * and it is closed after each test; the order is found on the server by kind vip.
 */
package com.zenvafen.me.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Open VIP - the packages show, the order needs the agreement and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OpenUpVipJobTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void openVipMakesAnUnpaidOrder_onlyWithTheAgreement() {
        Activity a = Host.start(OpenUpVIPActivity.class, CourseSteps.intent(OpenUpVIPActivity.class));
        CourseSteps.await(a, "您暂未开通VIP");
        ((CheckBox) a.findViewById(R.id.cb_open_up_agreement)).setChecked(false);
        Host.click(a, R.id.lv_open_up_pay);
        assertEquals("请阅读并同意“示例平台会员开通协议", Host.toast());
        ((CheckBox) a.findViewById(R.id.cb_open_up_agreement)).setChecked(true);
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran
        Host.click(a, R.id.lv_open_up_pay);
        Host.idleUntil(() -> server.find("orders", "kind", "vip") != null, 10_000);
        JsonObject order = server.find("orders", "kind", "vip");
        assertEquals("301", order.get("item").getAsString());
        // The order is made for package 301 but must stay unpaid.
        assertEquals("unpaid", order.get("status").getAsString());
    }
}

/*
 * Walks the shipping-address flow. The list screen shows an existing address, the add screen
 * refuses a submit that has no region, the region picker's confirm button fills the region field,
 * and a freshly started list screen then shows the new full address. The find helper locates the
 * confirm button inside the dialog's view tree by its exact text.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Add a shipping address with the region picker; the region is required. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressJobTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void addAnAddressPickingTheRegion_noRegionIsRefused() {
        Activity list = Host.start(ShopAddressListActivity.class, CourseSteps.intent(ShopAddressListActivity.class));
        CourseSteps.awaitRow(list, R.id.listview, "北京市北京市朝阳区建国路88号");
        Host.click(list, R.id.tv_right);
        Activity add = Host.awaitNext(5_000);
        Host.type(add, R.id.name_et, "李收货");
        Host.type(add, R.id.phone_et, "13900000009");
        Host.type(add, R.id.infor_et, "望京街10号");
        // Submitting before any region is picked makes the next toast the refusal, while name,
        // phone and street are already filled.
        Host.click(add, R.id.submit_tv);
        assertEquals("请选择收货人地址", Host.toast());
        Host.click(add, R.id.address_et);
        // The dialog counts as ready only once a descendant with exactly the confirm text exists,
        // not merely when some dialog is the latest.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick(); // the region picker: first entries
        assertEquals("北京市北京市朝阳区", ((TextView) add.findViewById(R.id.address_et)).getText().toString());
        Host.click(add, R.id.submit_tv);
        // The second list screen is started only after the add screen finishes, so its rows come
        // from a fresh load.
        Host.idleUntil(add::isFinishing, 10_000);
        Activity again = Host.start(ShopAddressListActivity.class, CourseSteps.intent(ShopAddressListActivity.class));
        CourseSteps.awaitRow(again, R.id.listview, "北京市北京市朝阳区望京街10号");
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals text
     * exactly, or null if there is none. The loop condition re-checks instanceof on every round,
     * so a plain View never enters the loop.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}

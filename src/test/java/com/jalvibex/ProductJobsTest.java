/*
 * Checks the wealth-product tools through their screens. ProductActivity hosts a single-product
 * fragment and a comparison fragment. Each test types values into one fragment's fields, taps
 * analyze, and reads the results. MyProductActivity is checked by adding a product on the add
 * screen and delivering that screen's result back. The expected figures are fixed numbers worked
 * out from the typed inputs.
 */
package com.jalvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.jalvibex.activity.MyProductActivity;
import com.jalvibex.activity.ProductActivity;
import com.jalvibex.fragment.GroupProductFragment;
import com.jalvibex.fragment.SingleProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Analyse one wealth-management product, compare offers, keep "my products". */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Test
    public void analyseOneProductShowsItsProfitOverTheTerm() {
        FundSteps.loggedIn();
        Activity a = Host.start(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class));
        View v = FundSteps.fragment(a, SingleProductFragment.class).getView();
        FundSteps.type(v, R.id.et_deadline, "90");
        FundSteps.type(v, R.id.et_predict, "5");
        FundSteps.type(v, R.id.et_money, "10000");
        // Analyze reads the three fields just typed, and the profit comes out as 10000 × 0.05 × 90
        // / 365 = 123.287, shown rounded to two places.
        FundSteps.click(v, R.id.tv_analyze);
        // 10000 at 5% for 90 of 365 days
        FundSteps.await(v.findViewById(R.id.tv_d_profit), "123.29");
        AdapterView<?> list = v.findViewById(R.id.listview_singleproduct);
        // The single-product list needs two rows, and the second must contain a fixed figure
        // derived from the same inputs.
        FundSteps.rows(list, 2);
        assertTrue(FundSteps.row(list, 1), FundSteps.row(list, 1).contains("83.84"));
    }

    @Test
    public void compareOffersCountsTheRaisingDays_theSameOfferTwiceIsRefused() {
        FundSteps.loggedIn();
        Activity a = Host.start(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class));
        View v = FundSteps.fragment(a, GroupProductFragment.class).getView();
        FundSteps.type(v, R.id.et_deadline, "180");
        FundSteps.type(v, R.id.et_years_yield, "4.80");
        FundSteps.type(v, R.id.et_money, "30000");
        // The seven raising days are added to the 180-day term when the real yield is computed.
        FundSteps.type(v, R.id.et_recruitment_interval, "7");
        FundSteps.click(v, R.id.tv_analyze);
        AdapterView<?> list = v.findViewById(R.id.groupproduct_listview);
        FundSteps.rows(list, 1);
        // Row 0 is read without a header offset. Its real yield is 4.80 × 180 / 187 = 4.620, which
        // is shown as 4.62.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("4.80", ((android.widget.TextView) row.findViewById(R.id.tv_years_yield)).getText().toString());
        // 4.80% over 180 days earned in 187 days is 4.62% a year
        assertEquals("4.62", ((android.widget.TextView) row.findViewById(R.id.tv_reality_years_yield)).getText().toString());
        // A second analyze with unchanged fields repeats the same offer, so a dialog must refuse
        // it and the list must stay at one data row.
        FundSteps.click(v, R.id.tv_analyze);
        assertTrue(Host.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该产品已对比分析"));
        assertEquals(1, list.getAdapter().getCount() - ((android.widget.ListView) list).getHeaderViewsCount() - ((android.widget.ListView) list).getFooterViewsCount());
    }

    @Test
    public void addedProductShowsInMyProducts() {
        StubServer s = FundSteps.loggedIn();
        Activity my = Host.start(MyProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProductActivity.class));
        Host.click(my, R.id.tv_add);
        // The intent is captured before Host.next, so the result can later be delivered against
        // the request that started the add screen.
        Intent addIntent = shadowOf(my).peekNextStartedActivityForResult().intent;
        Activity add = Host.next();
        Host.type(add, R.id.et_name, "稳盈一号");
        Host.type(add, R.id.et_period, "180");
        Host.type(add, R.id.et_rate0, "4.5");
        Host.type(add, R.id.et_amt, "50000");
        Host.type(add, R.id.et_muji, "5");
        Host.click(add, R.id.tv_save);
        Host.idleUntil(add::isFinishing, 10_000);
        // Saving writes the product to the server's product list before the activity finishes.
        assertEquals("稳盈一号", s.list("fund_products").get(0).getAsJsonObject().get("financial_name").getAsString());
        // The result is delivered back to the first screen with RESULT_OK, and the list is checked
        // only after that.
        shadowOf(my).receiveResult(addIntent, Activity.RESULT_OK, null);
        AdapterView<?> list = my.findViewById(R.id.my_listview);
        FundSteps.rows(list, 1);
        assertTrue(FundSteps.row(list, 0), FundSteps.row(list, 0).contains("稳盈一号"));
    }
}

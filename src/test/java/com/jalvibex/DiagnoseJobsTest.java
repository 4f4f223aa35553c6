/*
 * Drives the fund diagnosis screens end to end under Robolectric. Each test logs a member in
 * through FundSteps, seeds named lists on the returned StubServer, starts an activity through
 * Host, and then waits under a timeout for the screen or the server records to change. The
 * watch-list tests read rows from the follow list inside SingleFundFragment, and one of them
 * checks the list again after a recreate. The sort test opens the full list and checks column
 * order with the order helper. The diagnosis and portfolio tests act on the screen, then check the
 * records the server holds or the rows of the next activity.
 */
package com.jalvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.fragment.GroupFundFragment;
import com.jalvibex.fragment.SingleFundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The fund watch-list, one fund's diagnosis and follow toggle, a portfolio diagnosis (DiagnoseActivity from its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseJobsTest {

    @Test
    public void watchListShowsTheFollowedFund() {
        StubServer s = FundSteps.loggedIn();
        JsonObject follow = new JsonObject();
        follow.addProperty("memid", "1001");
        follow.addProperty("fund_code", "000171");
        follow.addProperty("is_top", "0");
        follow.addProperty("time", "2024-01-01");
        // The follow is seeded before the activity starts, so the first load of the watch list can
        // already return it.
        s.list("fund_follows").add(follow);
        Activity a = Host.start(DiagnoseActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class));
        View v = FundSteps.fragment(a, SingleFundFragment.class).getView();
        AdapterView<?> mine = v.findViewById(R.id.left_myoptional_listview);
        // Waits for one data row, then checks that the row's texts contain the fund's name, using
        // the row text as the failure message.
        FundSteps.rows(mine, 1);
        assertTrue(FundSteps.row(mine, 0), FundSteps.row(mine, 0).contains("易方达裕丰回报债券"));
    }

    @Test
    public void watchListStillShowsAfterTurningTheScreen() {
        StubServer s = FundSteps.loggedIn();
        JsonObject follow = new JsonObject();
        follow.addProperty("memid", "1001");
        follow.addProperty("fund_code", "000171");
        s.list("fund_follows").add(follow);
        org.robolectric.android.controller.ActivityController<DiagnoseActivity> c = Host.setUp(org.robolectric.Robolectric
                .buildActivity(DiagnoseActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class)));
        // The test waits for the row before recreating, so the list has been filled once and the
        // later check is about surviving the recreate, not about the first load.
        FundSteps.rows(FundSteps.fragment(c.get(), SingleFundFragment.class).getView().findViewById(R.id.left_myoptional_listview), 1);
        // recreate replaces the activity and its fragments, so the fragment and list are fetched
        // again from c.get() instead of reusing references to the destroyed views.
        c.recreate();
        AdapterView<?> mine = FundSteps.fragment(c.get(), SingleFundFragment.class).getView().findViewById(R.id.left_myoptional_listview);
        FundSteps.rows(mine, 1);
    }

    @Test
    public void theWatchListSortsByNetValueThenByDayChange() {
        StubServer s = FundSteps.loggedIn();
        String[] codes = {"161725", "000001", "270042", "003003", "110011"};
        // Five follows with increasing times give a known follow order, which the list shows
        // before any sort is chosen.
        for (int i = 0; i < codes.length; i++) {
            JsonObject follow = new JsonObject();
            follow.addProperty("memid", "1001");
            follow.addProperty("fund_code", codes[i]);
            follow.addProperty("time", "2024-01-0" + (i + 1));
            s.list("fund_follows").add(follow);
        }
        Activity home = Host.start(DiagnoseActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class));
        FundSteps.click(FundSteps.fragment(home, SingleFundFragment.class).getView(), R.id.tv_more);
        // tv_more starts another activity, and the full list lives there; awaitNext returns that
        // activity once it is running.
        Activity a = Host.awaitNext(10_000);
        AdapterView<?> list = a.findViewById(R.id.right_myoptional_listview);
        FundSteps.rows(list, codes.length);
        assertEquals(0, order(list, R.id.tv_netvalue)); // in follow order, neither rising nor falling
        // The first tap on the net-value header must sort rising and the second tap falling;
        // polling covers a reorder that lands some time after the click.
        Host.click(a, R.id.jingzi_linear);
        Host.idleUntil(() -> order(list, R.id.tv_netvalue) == 1, 10_000);
        Host.click(a, R.id.jingzi_linear);
        Host.idleUntil(() -> order(list, R.id.tv_netvalue) == -1, 10_000);
        // The day-change header sorts by tv_change, whose text carries a percent sign that order
        // strips before parsing.
        Host.click(a, R.id.dzf_linear);
        Host.idleUntil(() -> order(list, R.id.tv_change) == 1, 10_000);
    }

    /** 1 when the column of the list's rows rises, -1 when it falls, else 0. */
    private static int order(AdapterView<?> list, int column) {
        // rising starts at 1 and falling at -1, and one step the wrong way clears each flag to 0.
        // For example, 1.2, 1.5, 1.5 clears only falling and gives 1, while all-equal values or no
        // rows keep both flags and give 0.
        int headers = ((android.widget.ListView) list).getHeaderViewsCount(), rising = 1, falling = -1;
        // NaN makes both comparisons false for the first row, so that row sets the baseline
        // without clearing either flag.
        double last = Double.NaN;
        // The loop visits only data rows: it starts after the header views and stops before the
        // footer views. The cast assumes the list is a ListView.
        for (int i = headers; i < list.getAdapter().getCount() - ((android.widget.ListView) list).getFooterViewsCount(); i++) {
            // The adapter inflates each row fresh, with no convert view; a cell text that is not a
            // number makes parseDouble throw.
            String text = ((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(column)).getText().toString();
            double v = Double.parseDouble(text.replace("%", ""));
            if (v < last) rising = 0;
            if (v > last) falling = 0;
            last = v;
        }
        return rising + falling;
    }

    @Test
    public void fundDiagnosisShowsTheFundAndFollowsIt() {
        StubServer s = FundSteps.loggedIn();
        // The code extra selects the fund the screen loads, and the fund name awaited below
        // belongs to that code in the server's data.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleFundInformationActivity.class)
                .putExtra("fund_code", "110011").putExtra("numstring", "0");
        Activity a = Host.start(SingleFundInformationActivity.class, i);
        FundSteps.await(a.findViewById(R.id.fundname_tv), "易方达中小盘混合");
        // The tap waits until the add button shows its not-followed label, so it acts on a screen
        // that has finished loading.
        FundSteps.await(a.findViewById(R.id.add_fund_tv), "加入自选");
        Host.click(a, R.id.add_fund_tv);
        // After the follow appears, the server must also hold a hit record for member 1001 that
        // names the same fund code.
        Host.idleUntil(() -> s.find("fund_follows", "fund_code", "110011") != null, 10_000);
        assertEquals("110011", s.find("fund_hits", "memid", "1001").get("fund_code").getAsString());
    }

    @Test
    public void portfolioDiagnosisOpensTheAnalysisOfBothFunds() {
        FundSteps.loggedIn();
        Activity a = Host.start(DiagnoseActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class));
        GroupFundFragment f = FundSteps.fragment(a, GroupFundFragment.class);
        View v = f.getView();
        for (String[] fund : new String[][]{{"110011", "易方达中小盘混合", "20000"}, {"000171", "易方达裕丰回报债券", "10000"}}) {
            // onActivityResult is called directly with request code 100, handing the fragment a
            // picked fund code and name the way a picker's result would.
            f.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("num", fund[0]).putExtra("name", fund[1]));
            FundSteps.type(v, R.id.et_investsum, fund[2]);
            FundSteps.click(v, R.id.tv_joingroup);
            // An emptied amount field signals that the fund was joined, so the loop moves to the
            // next fund only after that.
            Host.idleUntil(() -> ((android.widget.TextView) v.findViewById(R.id.et_investsum)).getText().length() == 0, 10_000);
        }
        FundSteps.click(v, R.id.tv_analyze);
        // tv_analyze starts the analysis activity, whose list must show both joined funds with the
        // first-joined fund in the first row.
        Activity analysis = Host.awaitNext(10_000);
        AdapterView<?> left = analysis.findViewById(R.id.left_myoptional_listview);
        FundSteps.rows(left, 2);
        assertTrue(FundSteps.row(left, 0), FundSteps.row(left, 0).contains("易方达中小盘混合"));
    }
}

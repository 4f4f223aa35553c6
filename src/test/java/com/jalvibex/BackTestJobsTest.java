/*
 * Drives the two back-test forms of FundPledgeActivity, the single-fund fragment and the group
 * fragment. It fills in dates, fee rate and amount through FundSteps, taps the count button, and
 * reads rows of the result screen's list. pledge starts the activity with a fund code and name as
 * extras. Each test waits for the start date the server supplies before typing over it, so the
 * form has loaded before it is edited.
 */
package com.jalvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.jalvibex.activity.FundPledgeActivity;
import com.jalvibex.fragment.FundpledgeGroupFundFragment;
import com.jalvibex.fragment.FundpledgeSingleFundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Back-test a fixed investment of one fund and of a fund group (FundPledgeActivity, started from its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class BackTestJobsTest {

    /**
     * Shared by all three tests, each of which opens fund 110011.
     */
    static Activity pledge(String code, String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FundPledgeActivity.class);
        i.putExtra("fund_code", code);
        i.putExtra("name", name);
        return Host.start(FundPledgeActivity.class, i);
    }

    @Test
    public void singleFundBackTestListsEveryMonthlyInvestment() {
        FundSteps.loggedIn();
        Activity a = pledge("110011", "易方达中小盘混合");
        View v = FundSteps.fragment(a, FundpledgeSingleFundFragment.class).getView();
        // the fund's first day comes back from fundTime.php as the default start
        FundSteps.await(v.findViewById(R.id.tv_pledge_begintime), "2014-01-02");
        // Both dates fall on the 6th, one year apart, so the first and last months are both
        // counted.
        FundSteps.type(v, R.id.tv_pledge_begintime, "2020-01-06");
        FundSteps.type(v, R.id.tv_pledge_redemptiontime, "2021-01-06");
        FundSteps.type(v, R.id.et_sgfl, "1.5");
        FundSteps.type(v, R.id.et_money, "1000");
        FundSteps.click(v, R.id.tv_pledge_count);
        Activity result = Host.next();
        AdapterView<?> stats = result.findViewById(R.id.listview_dataanalyze);
        // The statistics list must show two rows: row 0 holds the count of buys and row 1 the
        // amount, 13 × 1000 = 13000.00.
        FundSteps.rows(stats, 2);
        // 13 monthly buys of 1000 from 2020-01-06 to 2021-01-06
        assertTrue(FundSteps.row(stats, 0), FundSteps.row(stats, 0).contains("13"));
        assertTrue(FundSteps.row(stats, 1), FundSteps.row(stats, 1).contains("13000.00"));
    }

    @Test
    public void aLoneDotAsTheFeeRateIsRefusedWithAMessage() {
        FundSteps.loggedIn();
        Activity a = pledge("110011", "易方达中小盘混合");
        View v = FundSteps.fragment(a, FundpledgeSingleFundFragment.class).getView();
        FundSteps.await(v.findViewById(R.id.tv_pledge_begintime), "2014-01-02");
        FundSteps.type(v, R.id.tv_pledge_begintime, "2020-01-06");
        FundSteps.type(v, R.id.tv_pledge_redemptiontime, "2021-01-06");
        // A lone dot cannot be read as a rate, so counting stops with the toast checked below.
        FundSteps.type(v, R.id.et_sgfl, ".");
        FundSteps.type(v, R.id.et_money, "1000");
        FundSteps.click(v, R.id.tv_pledge_count);
        assertEquals("申购费率输入有误", Host.toast());
    }

    @Test
    public void groupBackTestShowsEachFundsResult() {
        FundSteps.loggedIn();
        Activity a = pledge("110011", "易方达中小盘混合");
        // tv_group switches the screen to the group form.
        Host.click(a, R.id.tv_group);
        FundpledgeGroupFundFragment f = FundSteps.fragment(a, FundpledgeGroupFundFragment.class);
        View v = f.getView();
        // Each fund is added as if chosen on a picker screen, by calling onActivityResult with
        // request code 100 and the code and name. The loop then waits for a begin date containing
        // 20 before typing over it, and taps tv_pledge_groupadd.
        for (String[] fund : new String[][]{{"110011", "易方达中小盘混合"}, {"000171", "易方达裕丰回报债券"}}) {
            Intent picked = new Intent().putExtra("code", fund[0]).putExtra("name", fund[1]);
            f.onActivityResult(100, Activity.RESULT_OK, picked);
            FundSteps.await(v.findViewById(R.id.tv_pledge_groupbegintime), "20");
            FundSteps.type(v, R.id.tv_pledge_groupbegintime, "2020-03-02");
            FundSteps.type(v, R.id.tv_pledge_groupredemptiontime, "2021-03-02");
            FundSteps.type(v, R.id.et_sgfl, "1");
            FundSteps.type(v, R.id.et_money, "500");
            FundSteps.click(v, R.id.tv_pledge_groupadd);
        }
        // Two added funds give two rows in the group list before the count is run.
        FundSteps.rows(v.findViewById(R.id.listview_groupadd), 2);
        FundSteps.click(v, R.id.tv_pledge_groupacount);
        Activity result = Host.awaitNext(10_000);
        AdapterView<?> table = result.findViewById(R.id.listview_group_dataanalyze);
        FundSteps.rows(table, 2);
        // Row 1 of the result table must name the second fund added, 000171.
        assertTrue(FundSteps.row(table, 1), FundSteps.row(table, 1).contains("易方达裕丰回报债券"));
    }
}

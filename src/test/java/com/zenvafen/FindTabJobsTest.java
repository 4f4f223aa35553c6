/*
 * Tests the Find tab of the main screen: following a fund from its list, and opening the grid's
 * tools (a Flutter page, products and insurance planning). @Before logs in by token alone,
 * launches the app, switches to the tab and waits for the fund list. @After closes the stub server
 * after every test. shown() finds the visible copy of a view id, because the home tab holds a list
 * with the same id.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.jalvibex.activity.ProductActivity;
import com.renrolin.util.SPFUtile;
import com.zenvafen.homeutil.CourseSteps;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fund.ActivityInsurancePlan;

import stub.server.StubServer;

/** Follow a fund from the Find tab's list; open a tool from the Find tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class FindTabJobsTest {
    private StubServer server;
    private Activity main;

    @Before
    public void openFindTab() {
        // The same token goes on the stub member with this phone number and into the app's
        // preferences, which is how the app is logged in here.
        server = Host.server();
        server.find("members", "memno", "13800000001").addProperty("token", "t-find");
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", "t-find"), RuntimeEnvironment.getApplication());
        Host.launch();
        main = Host.awaitNext(10_000);
        Host.click(main, R.id.find_ll);
        // The tab counts as loaded once the first fund name is on screen.
        Host.idleUntil(() -> Host.texts(main).contains("易方达中小盘混合"), 10_000);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void followingAFundFromTheListShowsItFollowed() {
        // The home tab also has a view with this id, so only the one on screen is taken.
        AdapterView<?> list = (AdapterView<?>) shown(main.getWindow().getDecorView(), R.id.no_scroll_listview); // the home tab has one too
        View row = list.getAdapter().getView(0, null, (ViewGroup) list);
        // Before the tap, row 0 offers "加入自选", and after the follow it flips to "取消自选".
        assertEquals("加入自选", ((android.widget.TextView) row.findViewById(com.jalvibex.R.id.tv_optimization_delect)).getText().toString());
        row.findViewById(com.jalvibex.R.id.tv_optimization_delect).performClick();
        Host.idleUntil(() -> server.list("fund_follows").size() == 1, 10_000);
        // Fund code 110011 is row 0's fund, as stored by the stub.
        assertEquals("110011", server.list("fund_follows").get(0).getAsJsonObject().get("fund_code").getAsString());
        Host.idleUntil(() -> Host.texts(main).contains("取消自选"), 10_000);
    }

    @Test
    public void aToolOfTheGridOpensItsFlutterPage() {
        AdapterView<?> grid = main.findViewById(R.id.vp_gv);
        grid.performItemClick(null, 0, 0); // 基金诊断
        Activity page = Host.awaitNext(5_000);
        assertTrue(page instanceof BoostFlutterActivity);
        // The Flutter container shows the route name, here funds_diagnosis for grid item 0.
        assertTrue(Host.texts(page).contains("Flutter page: funds_diagnosis"));
    }

    @Test
    public void theProductAndInsuranceToolsOpenFromTheGrid() {
        // CourseSteps.tile finds the grid tile by its title rather than by position.
        CourseSteps.tile(main, "理财产品");
        Activity products = Host.awaitNext(5_000);
        assertTrue(products instanceof ProductActivity);
        CourseSteps.await(products, "对比分析");
        CourseSteps.tile(main, "保险规划");
        Activity insurance = Host.awaitNext(5_000);
        assertTrue(insurance instanceof ActivityInsurancePlan);
        CourseSteps.await(insurance, "保险规划");
    }

    /**
     * Depth-first search from v that returns the first view with the id that is also shown on
     * screen, or null if none is.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}

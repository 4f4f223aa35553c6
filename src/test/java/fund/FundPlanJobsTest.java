package fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvibex.P4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Jobs C17, C20, C25, C26: investment plan from a family's figures, saving it, insurance plan, past reports. */
@RunWith(RobolectricTestRunner.class)
public class FundPlanJobsTest {

    /** A planning client of member 1001 as the forms store it. */
    static String client(StubServer s) {
        JsonObject u = new JsonObject();
        u.addProperty("memid", "1001");
        u.addProperty("user_id", "u1");
        u.addProperty("username", "李四");
        u.addProperty("age", "35");
        u.addProperty("profession", "1");
        u.addProperty("family_income", "300000");
        u.addProperty("family_expend", "120000");
        u.addProperty("family_asset", "500000");
        u.addProperty("family_debt", "100000");
        u.add("family", new JsonArray());
        u.add("asset", new JsonArray());
        u.add("debt", new JsonArray());
        s.list("p4_plan_users").add(u);
        return "u1";
    }

    @Test
    public void investmentPlanIsComputedFromTheFamilysFigures() {
        P4.loggedIn();
        Activity a = Host.start(WealthPlanningActivity.class, new Intent(RuntimeEnvironment.getApplication(), WealthPlanningActivity.class));
        Host.type(a, R.id.name_et, "李四");
        Host.type(a, R.id.age_et, "35");
        Host.type(a, R.id.income_et, "300000");
        Host.type(a, R.id.expend_et, "120000");
        Host.type(a, R.id.zican_et, "500000");
        Host.type(a, R.id.fuzhai_et, "100000");
        Host.click(a, R.id.work_choose_tv);
        ListView works = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.work_listview);
        P4.rows(works, 1);
        works.performItemClick(works.getAdapter().getView(0, null, works), 0, 0);
        Host.click(a, R.id.tzgh_tv);
        Activity planning = Host.awaitNext(10_000);
        Host.click(planning, R.id.begin_tv);
        Activity report = Host.next();
        P4.await(report.findViewById(R.id.start_name), "李四");
        // assets 500000 less debts 100000
        P4.await(report, "可投资资产400000.00元");
    }

    @Test
    public void generatedReportIsSaved() {
        StubServer s = P4.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "5").putExtra("time_period", "2").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        P4.await(report.findViewById(R.id.start_name), "李四");
        Host.click(report, R.id.tzgh_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_off).performClick();
        P4.await(report.findViewById(R.id.tzgh_tv), "已生成报告");
        assertEquals("李四", s.list("p4_reports").get(0).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void pastReportOpensFromHistory() {
        StubServer s = P4.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "3").putExtra("time_period", "1").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        P4.await(report.findViewById(R.id.start_name), "李四");
        Host.click(report, R.id.tzgh_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_off).performClick();
        Host.idleUntil(() -> s.list("p4_reports").size() == 1, 10_000);
        Activity history = Host.start(HistoricalRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoricalRecordActivity.class));
        ListView list = history.findViewById(R.id.listview);
        P4.rows(list, 1);
        assertTrue(P4.row(list, 0), P4.row(list, 0).contains("李四"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity saved = Host.next();
        P4.await(saved, "保守型");
    }

    @Test
    public void insurancePlanRecommendsCoverForTheGap() {
        StubServer s = P4.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsurancePlanInfoActivity.class).putExtra("user_id", client(s));
        Activity policies = Host.start(InsurancePlanInfoActivity.class, i);
        Host.click(policies, R.id.begin_tv);
        Activity plan = Host.next();
        // no policy yet: life cover of 5 x 300000 income plus 100000 debts
        P4.await(plan, "1600000.00");
    }
}

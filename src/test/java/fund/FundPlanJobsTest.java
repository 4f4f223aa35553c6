/*
 * Drives the fund-planning screens under Robolectric against the in-memory StubServer that
 * FundSteps.loggedIn returns. Each test starts an activity with extras, often for a client seeded
 * straight into the server's lists by client(), then types and clicks. It then checks either the
 * text a screen shows or what landed in the server's lists (fund_plan_users, fund_reports,
 * fund_shares). A screen opened from another is taken with Host.next or Host.awaitNext right after
 * the click that opens it. The pick helper waits for the dictionary request before it opens a
 * popup, so the popup has rows to choose from.
 */
package fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvibex.FundSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Investment plan from a family's figures, the risk questionnaire, opening a recommended product, saving and sharing it, planning for an existing client, the insurance family form, recording policies, insurance plan, past reports. */
@RunWith(RobolectricTestRunner.class)
public class FundPlanJobsTest {

    /** A planning client of member 1001 as the forms store it. */
    static String client(StubServer s) {
        // The figures are in 万元 as the report test reads them: income 30, expenses 12, assets 50
        // and debts 10, so investable assets come to 50 - 10 = 40. The family, asset and debt
        // lists start empty.
        JsonObject u = new JsonObject();
        u.addProperty("memid", "1001");
        u.addProperty("user_id", "u1");
        u.addProperty("username", "李四");
        u.addProperty("age", "35");
        u.addProperty("profession", "1");
        // user_type 2 is the value existingClientIsFoundAndHisFormFilledIn expects to survive an
        // edit of the income.
        u.addProperty("user_type", "2");
        u.addProperty("family_income", "30");
        u.addProperty("family_expend", "12");
        u.addProperty("family_asset", "50");
        u.addProperty("family_debt", "10");
        u.add("family", new JsonArray());
        u.add("asset", new JsonArray());
        u.add("debt", new JsonArray());
        // The client is added to the server's list directly, with no request, so every later
        // request of the same test sees it. The returned id u1 is what the screens take as their
        // user_id extra.
        s.list("fund_plan_users").add(u);
        return "u1";
    }

    @Test
    public void investmentPlanIsComputedFromTheFamilysFigures() {
        FundSteps.loggedIn();
        Activity a = Host.start(WealthPlanningActivity.class, new Intent(RuntimeEnvironment.getApplication(), WealthPlanningActivity.class));
        Host.type(a, R.id.name_et, "李四");
        Host.type(a, R.id.age_et, "35");
        Host.type(a, R.id.income_et, "30");
        Host.type(a, R.id.expend_et, "12");
        Host.type(a, R.id.zican_et, "50");
        Host.type(a, R.id.fuzhai_et, "10");
        pick(R.id.work_choose_tv, a);
        // tzgh_tv submits the form, and the next screen may come only after a request. awaitNext
        // therefore waits up to 10 000 ms rather than taking the next screen at once.
        Host.click(a, R.id.tzgh_tv);
        Activity planning = Host.awaitNext(10_000);
        Host.click(planning, R.id.begin_tv);
        Activity report = Host.next();
        FundSteps.await(report.findViewById(R.id.start_name), "李四");
        // assets 50 less debts 10 (万元)
        FundSteps.await(report, "可投资资产40.00万元");
    }

    @Test
    public void incomeThatIsNotANumberIsRefusedWithAToast() {
        FundSteps.loggedIn();
        Activity a = Host.start(WealthPlanningActivity.class, new Intent(RuntimeEnvironment.getApplication(), WealthPlanningActivity.class));
        // Name, age and profession are valid, so the income is the field under test. Expenses,
        // assets and debts stay empty, and the income's toast is the one expected.
        Host.type(a, R.id.name_et, "李四");
        Host.type(a, R.id.age_et, "35");
        pick(R.id.work_choose_tv, a);
        // A lone "." can be typed but is no number. The expected toast is the one for an income
        // not above 0, so "." must be treated like a missing income.
        Host.type(a, R.id.income_et, ".");
        Host.click(a, R.id.tzgh_tv);
        assertEquals("家庭年收入必须大于0", Host.toast());
    }

    @Test
    public void generatedReportIsSaved() {
        StubServer s = FundSteps.loggedIn();
        // With to_activity true, the report screen starts straight away for client u1 with risk_id
        // 5 and time_period 2. sharedPlanIsRecordedWithItsContent expects that risk level to read
        // 稳健型.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "5").putExtra("time_period", "2").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        FundSteps.await(report.findViewById(R.id.start_name), "李四");
        Host.click(report, R.id.tzgh_tv);
        // Saving first asks in a dialog. btn_off is the button that goes ahead, as the tzgh_tv
        // text turning to 已生成报告 afterwards shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_off).performClick();
        FundSteps.await(report.findViewById(R.id.tzgh_tv), "已生成报告");
        // The saved report is read back from the server's fund_reports list, where the save
        // request put it.
        assertEquals("李四", s.list("fund_reports").get(0).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void pastReportOpensFromHistory() {
        StubServer s = FundSteps.loggedIn();
        // risk_id 3 differs from the other report tests, so the report opened later from the
        // history must show 保守型 and not the 稳健型 of risk_id 5.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "3").putExtra("time_period", "1").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        FundSteps.await(report.findViewById(R.id.start_name), "李四");
        Host.click(report, R.id.tzgh_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_off).performClick();
        // Waits until the report has reached the server, because the history screen lists what the
        // server returns.
        Host.idleUntil(() -> s.list("fund_reports").size() == 1, 10_000);
        Activity history = Host.start(HistoricalRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoricalRecordActivity.class));
        Host.idleUntil(() -> history.findViewById(R.id.listview) != null, 10_000); // the reports' list comes with the answer
        ListView list = history.findViewById(R.id.listview);
        FundSteps.rows(list, 1);
        assertTrue(FundSteps.row(list, 0), FundSteps.row(list, 0).contains("李四"));
        // A row is tapped by passing a freshly built row view to performItemClick. Position 0 is
        // the single saved report.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity saved = Host.next();
        FundSteps.await(saved, "保守型");
    }

    @Test
    public void insurancePlanRecommendsCoverForTheGap() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsurancePlanInfoActivity.class).putExtra("user_id", client(s));
        Activity policies = Host.start(InsurancePlanInfoActivity.class, i);
        // No policy has been recorded for u1, so the plan is worked out from the client's figures
        // alone.
        Host.click(policies, R.id.begin_tv);
        Activity plan = Host.next();
        // no policy yet: life cover is the first gap to fill
        FundSteps.await(plan, "守护定期寿险");
    }

    @Test
    public void existingClientIsFoundAndHisFormFilledIn() {
        StubServer s = FundSteps.loggedIn();
        // The client is seeded before the screen starts, so the search list has one row when it
        // first loads.
        client(s);
        Activity a = Host.start(SearchPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchPlanActivity.class));
        ListView found = a.findViewById(R.id.search_name_listview);
        FundSteps.rows(found, 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        FundSteps.await(a.findViewById(R.id.age_et), "35");
        assertEquals("30", ((android.widget.TextView) a.findViewById(R.id.income_et)).getText().toString());
        // editing his income keeps his client type (高净值客户)
        Host.click(a, R.id.edit_information_tv);
        Host.type(a, R.id.income_et, "36");
        // bxgh_tv saves the client and opens the insurance information screen. The stored client
        // is then read back by user_id: family_income must have taken 36 while user_type stays 2.
        Host.click(a, R.id.bxgh_tv);
        assertTrue(Host.awaitNext(10_000) instanceof InsuranceInformationActivity);
        assertEquals("36", s.find("fund_plan_users", "user_id", "u1").get("family_income").getAsString());
        assertEquals("2", s.find("fund_plan_users", "user_id", "u1").get("user_type").getAsString());
    }

    @Test
    public void clearedClientSearchListsAllClientsAgain() {
        StubServer s = FundSteps.loggedIn();
        client(s);
        Activity a = Host.start(SearchPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchPlanActivity.class));
        ListView found = a.findViewById(R.id.search_name_listview);
        FundSteps.rows(found, 1);
        // A name that matches no client, followed by clearing the box, must bring the full list
        // back visible, with the seeded client in its first row.
        Host.type(a, R.id.search_et, "王");
        Host.type(a, R.id.search_et, "");
        assertEquals(View.VISIBLE, found.getVisibility());
        assertTrue(FundSteps.row(found, 0), FundSteps.row(found, 0).contains("李四"));
    }

    @Test
    public void nextAssetDoesNotTakeTheEarlierFundOrSavingsPlan() {
        FundSteps.loggedIn();
        // Both lists start empty, so the result holds just the two assets saved here, in save
        // order.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoneyInformationActivity.class)
                .putExtra("list_zc", new ArrayList<InsuranceTypeModel>()).putExtra("list_fz", new ArrayList<InsuranceTypeModel>());
        Activity a = Host.start(MoneyInformationActivity.class, i);
        View assets = FundSteps.fragment(a, ZiCanFragment.class).getView();
        GridView kinds = assets.findViewById(R.id.grid_view);
        // Four asset kinds must be showing before any tap. Index 0 is the fund and index 3 the
        // stock, as the later taps rely on.
        FundSteps.rows(kinds, 4);
        // a fund (the first kind) bought with a savings plan (有), picked on the fund search
        FundSteps.click(assets, R.id.shouru_you);
        // The fund search answers through a local broadcast named zichan carrying name and code.
        // Sending it synchronously fills the form before the amount is typed.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("zichan").putExtra("name", "华夏成长").putExtra("code", "000001"));
        FundSteps.type(assets, R.id.z_money_et, "10");
        FundSteps.type(assets, R.id.data_values_tv, "2020-1-1");
        FundSteps.click(assets, R.id.save_tv);
        // then a stock (股票), the switch left at 无 as the reset shows it
        kinds.performItemClick(kinds.getAdapter().getView(3, null, kinds), 3, 3);
        FundSteps.type(assets, R.id.name_et, "茅台");
        FundSteps.type(assets, R.id.z_money_et, "20");
        FundSteps.type(assets, R.id.data_values_tv, "2020-2-1");
        FundSteps.click(assets, R.id.save_tv);
        // leftBtn leaves the screen and sets the result intent that carries zc_list.
        Host.click(a, R.id.leftBtn);
        @SuppressWarnings("unchecked")
        List<InsuranceTypeModel> saved = (List<InsuranceTypeModel>) shadowOf(a).getResultIntent().getSerializableExtra("zc_list");
        assertEquals(2, saved.size());
        // The stock must come back with an empty fund code and is_dingtou 0. This shows that
        // neither the fund's code nor its savings-plan switch carried over to the next asset.
        assertEquals("000001", saved.get(0).getFund_code());
        assertEquals("", saved.get(1).getFund_code());
        assertEquals("0", saved.get(1).getIs_dingtou());
    }

    @Test
    public void recordedPolicyNarrowsTheInsuranceGap() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsurancePlanInfoActivity.class).putExtra("user_id", client(s));
        Activity policies = Host.start(InsurancePlanInfoActivity.class, i);
        // Opens the add-policy screen. It is closed again with leftBtn, and its result is handed
        // back by hand below.
        Host.click(policies, R.id.add_information_tv);
        Activity add = Host.next();
        android.widget.GridView kinds = add.findViewById(R.id.grid_view);
        FundSteps.rows(kinds, 1);
        // The first policy kind is tapped once the grid has a row, before the name and total cover
        // are typed.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Host.type(add, R.id.name_et, "平安福");
        Host.type(add, R.id.money_et, "100"); // 总保额
        // The first cover row's forehead_tv is set directly, on a row view built by the adapter,
        // instead of being typed.
        ListView amounts = add.findViewById(R.id.type_money_listview);
        ((android.widget.TextView) amounts.getAdapter().getView(0, null, amounts).findViewById(R.id.forehead_tv)).setText("100");
        Host.click(add, R.id.save_tv);
        FundSteps.await(add.findViewById(R.id.insurance_listview), "平安福");
        Host.click(add, R.id.leftBtn);
        // receiveResult hands request code 1 back to the policies screen as if the add screen had
        // returned to it. After that, the policies list is expected to show the new policy.
        shadowOf(policies).receiveResult(new Intent(policies, AddInsurancePlanInfoActivity.class), 1, null);
        FundSteps.await(policies.findViewById(R.id.insurance_listview), "平安福");
        Host.click(policies, R.id.begin_tv);
        Activity plan = Host.next();
        // life cover: 5 x 30 income + 10 debts = 160 less the 100 held; 0.8% of the 60 missing a year
        FundSteps.await(plan, "0.48万元");
        // the policy's 100 cover against the 30 income, not a yearly premium
        FundSteps.await(plan, "现有总保额100.00万元，为家庭年收入的3.33倍");
    }

    @Test
    public void riskQuestionnaireOpensWithTheUsersToken() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InvestmentPlanningActivity.class).putExtra("user_id", client(s));
        Activity planning = Host.start(InvestmentPlanningActivity.class, i);
        Host.click(planning, R.id.go_test_tv);
        Activity test = Host.next();
        // The questionnaire screen is a WebView whose id comes from another module's R class. The
        // URL it loaded last must end with source=zhlcs and the logged-in token.
        String url = shadowOf((android.webkit.WebView) test.findViewById(com.weltevel.R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("investment/exam.php?source=zhlcs&token=" + FundSteps.TOKEN));
    }

    @Test
    public void sharedPlanIsRecordedWithItsContent() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "5").putExtra("time_period", "2").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        FundSteps.await(report.findViewById(R.id.start_name), "李四");
        Host.click(report, R.id.right_share_pic);
        // The share record is read as soon as UmengDialog shows. The test relies on the record
        // request having reached fund_shares by then.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.ralnenor.share.UmengDialog, 10_000);
        JsonObject share = s.list("fund_shares").get(0).getAsJsonObject();
        // The investment plan's share is expected with record_type 1, and its content must mention
        // the plan's risk level.
        assertEquals("1", share.get("record_type").getAsString());
        assertTrue(share.get("content").getAsString().contains("稳健型"));
    }

    @Test
    public void sharedInsurancePlanCarriesItsTitleAndDescription() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsurancePlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("to_activity", "true");
        Activity plan = Host.start(InsurancePlanningActivity.class, i);
        FundSteps.await(plan, "守护定期寿险");
        // The size is taken before the tap, so the entry at index before is the one this share
        // adds, whatever earlier tests left in SHARED.
        int before = com.umeng.socialize.ShareAction.SHARED.size();
        Host.click(plan, R.id.right_share_pic);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.ralnenor.share.UmengDialog, 10_000);
        android.widget.AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.umeng_dialog__grid);
        // After the tap on the share grid, the test waits up to 5 000 ms for SHARED to grow.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1); // 微信
        Host.idleUntil(() -> com.umeng.socialize.ShareAction.SHARED.size() > before, 5_000);
        String shared = com.umeng.socialize.ShareAction.SHARED.get(before);
        assertTrue(shared, shared.contains("title=李四的保险规划报告 description=来自"));
    }

    /** Picks the first entry of the dictionary popup under the anchor, once the dictionary has come. */
    static void pick(int anchorId, Activity a) {
        // StubServer.current() is the running test's server. The first wait ends once its log
        // holds any request ending in dicNameList.php.
        StubServer s = StubServer.current();
        Host.idleUntil(() -> s.seen.stream().anyMatch(r -> r.path.endsWith("dicNameList.php")), 10_000);
        // A further 500 ms then passes under idleUntil, so the dictionary answer can be applied
        // before the anchor is clicked.
        long t = System.currentTimeMillis();
        Host.idleUntil(() -> System.currentTimeMillis() - t > 500, 5_000);
        Host.click(a, anchorId);
        // The options are in the application's latest PopupWindow. FundSteps.rows waits for its
        // work_listview to have rows before the first one is tapped.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.work_listview);
        FundSteps.rows(options, 1);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
    }

    @Test
    public void insuranceFamilyFormSavesTheClientAndOpensHisPolicies() {
        StubServer s = FundSteps.loggedIn();
        Activity a = Host.start(ActivityInsurancePlan.class, new Intent(RuntimeEnvironment.getApplication(), ActivityInsurancePlan.class));
        Host.type(a, R.id.name_et, "周八");
        Host.type(a, R.id.age_et, "40");
        Host.type(a, R.id.income_et, "50");
        Host.type(a, R.id.expend_et, "20");
        Host.type(a, R.id.zican_et, "100");
        Host.type(a, R.id.fuzhai_et, "30");
        pick(R.id.work_choose_tv, a);
        // The client type goes through the same helper. Picking its first entry is expected to
        // store user_type 1.
        pick(R.id.tv_user_type_choose, a);
        Host.click(a, R.id.tvInsurancePlanEnter);
        Activity policies = Host.awaitNext(10_000);
        assertTrue(policies instanceof InsurancePlanInfoActivity);
        // The saved client is found by its name, because the server makes its user_id. That id
        // must be the user_id extra the policies screen received.
        JsonObject u = s.find("fund_plan_users", "username", "周八");
        assertEquals(u.get("user_id").getAsString(), policies.getIntent().getStringExtra("user_id"));
        assertEquals("1", u.get("user_type").getAsString());
    }

    @Test
    public void secondDebtIsSavedUnderTheTypeTheFormShows() {
        FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AssetInfoActivity.class)
                .putExtra("list_zc", new java.util.ArrayList<InsuranceTypeModel>()).putExtra("list_fz", new java.util.ArrayList<InsuranceTypeModel>());
        AssetInfoActivity a = Host.start(AssetInfoActivity.class, i);
        android.view.View debts = FundSteps.fragment(a, LiabilityFragment.class).getView();
        android.widget.GridView kinds = debts.findViewById(R.id.grid_view);
        // Two debt kinds must be showing before the second one is tapped.
        FundSteps.rows(kinds, 2);
        kinds.performItemClick(kinds.getAdapter().getView(1, null, kinds), 1, 1); // 车贷
        FundSteps.type(debts, R.id.z_money_et, "2000");
        FundSteps.type(debts, R.id.date_et, "12");
        FundSteps.click(debts, R.id.save_tv);
        // the form is back on 房贷; the second debt is saved without picking again
        FundSteps.type(debts, R.id.name_et, "房贷");
        FundSteps.type(debts, R.id.z_money_et, "3000");
        FundSteps.type(debts, R.id.date_et, "24");
        FundSteps.click(debts, R.id.save_tv);
        // After isFinish the result intent carries fz_list in save order. The first debt is the
        // car loan, type 2, and the second, saved on the form's default kind, is type 1.
        a.isFinish();
        java.util.List<?> saved = (java.util.List<?>) shadowOf(a).getResultIntent().getSerializableExtra("fz_list");
        assertEquals("2", ((InsuranceTypeModel) saved.get(0)).getType());
        assertEquals("1", ((InsuranceTypeModel) saved.get(1)).getType());
    }

    @Test
    public void recommendedProductOpensItsDetailPage() {
        StubServer s = FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartPlanningActivity.class)
                .putExtra("user_id", client(s)).putExtra("risk_id", "5").putExtra("time_period", "2").putExtra("to_activity", "true");
        Activity report = Host.start(StartPlanningActivity.class, i);
        FundSteps.await(report.findViewById(R.id.start_name), "李四");
        ListView groups = report.findViewById(R.id.asset_allocation_recommendations_linear).findViewById(R.id.listview);
        // Two allocation groups must be listed. The second group's products are a ListView nested
        // inside that group's row view.
        FundSteps.rows(groups, 2);
        // the fixed-income group's second product is the bank product with a detail page
        ListView products = groups.getAdapter().getView(1, null, groups).findViewById(R.id.listview);
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 1);
        Activity detail = Host.next();
        assertTrue(detail instanceof WebInformationActivity);
        // The detail screen receives the product's page address, from the server's data, as its
        // url extra.
        assertEquals("http://www.fund-portal.example/fund_module/product/p1.html", detail.getIntent().getStringExtra("url"));
    }

    @Test
    public void familyMemberSavedBeforeTheRelationsArriveIsListed() {
        FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsuranceAddPeopleActivity.class).putExtra("list", new java.util.ArrayList<AddFamilyPeopleModer>());
        Activity a = Host.start(InsuranceAddPeopleActivity.class, i);
        // Only the age is typed. The relation stays unpicked because its dictionary has not come
        // yet.
        Host.type(a, R.id.age_et, "8");
        Host.click(a, R.id.save_tv); // the relation dictionary has not been delivered yet
        FundSteps.rows(a.findViewById(R.id.listview), 1);
    }

    @Test
    public void assetFormStillAnswersAfterTurningTheScreen() {
        FundSteps.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoneyInformationActivity.class)
                .putExtra("list_zc", new java.util.ArrayList<>()).putExtra("list_fz", new java.util.ArrayList<>());
        org.robolectric.android.controller.ActivityController<MoneyInformationActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(MoneyInformationActivity.class, i));
        // recreate rebuilds the activity as a rotation does, and c.get() then returns the new
        // instance. Its back button must still put both zc_list and fz_list on the result.
        c.recreate();
        Host.click(c.get(), R.id.leftBtn);
        Intent back = shadowOf(c.get()).getResultIntent();
        assertTrue(back.getSerializableExtra("zc_list") != null && back.getSerializableExtra("fz_list") != null);
    }
}

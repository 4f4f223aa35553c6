/*
 * Tests the College tab of the main screen for a member in class 1. Each test starts from @Before,
 * which logs in, launches the app, switches to the tab and waits for the class name. The tests
 * check the class home's notice, courses, homework and lives, and open each tool of the grid by
 * position: exam (0), homework (1), questionnaire (2), scan sign-in (3) and live (4). @After
 * closes the stub server after every test.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.HomeExamActivity;
import com.ralnenor.ClassWorkSteps;
import com.activity.HomeQuestionActivity;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.zenvafen.home.activity.CaiSiZuoyeActivity;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.home.view.ScanJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** My class home on the College tab; its class exam, questionnaire and live tools; its sign-in scan; its homework entry. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTabJobsTest {
    private StubServer server;
    private Activity main;

    @Before
    public void openCollege() {
        // Logs in by phone number. The stub knows this member as 1001, as the sign-in check shows.
        server = ClassWorkSteps.loggedIn("13800000001");
        Host.launch();
        main = Host.awaitNext(10_000);
        // Switches to the College tab. Everything after this waits for the class name to confirm
        // it loaded.
        Host.click(main, R.id.certificate_ll);
        ClassWorkSteps.await(main, "理财经理研修一班");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theClassHomeShowsItsNoticeToolsAndCourses() {
        ClassWorkSteps.await(main, "本周五晚八点直播：资产配置实务");
        assertTrue(Host.texts(main).contains("班级考试"));
        assertTrue(Host.texts(main).contains("资产配置实务"));
    }

    /** The homework and live blocks are the class's own: a work handed in since shows after a pull to refresh. */
    @Test
    public void theClassHomeListsTheClassHomeworkAndLives() {
        // Adds a work for class 1 from member 1003 after the tab has loaded. It only shows because
        // onRefresh reloads the blocks.
        server.list("works").add(com.google.gson.JsonParser.parseString("{\"work_id\":\"7\",\"class_id\":\"1\",\"memid\":\"1003\","
                + "\"work_title\":\"季度客户回访总结\",\"file_path\":\"/wealth/work/1/7.pdf\",\"createtime\":\"2026-12-01 09:00:00\"}"));
        ((MainActivity) main).collegeFragment.onRefresh();
        ClassWorkSteps.await(main, "季度客户回访总结");
        assertTrue(Host.texts(main).contains("客户资产配置方案"));
        assertTrue(Host.texts(main).contains("班级直播：产品早会"));
        // A live with no class must not appear in the class home.
        assertTrue(!Host.texts(main).contains("基金定投实战直播")); // a live of no class
    }

    @Test
    public void theClassExamToolOpensTheExamHub() {
        assertEquals(HomeExamActivity.class, tapTool(0).getClass());
    }

    @Test
    public void theHomeworkToolListsTheClassHomework() {
        Activity work = tapTool(1);
        assertEquals(CaiSiZuoyeActivity.class, work.getClass());
        // The homework screen receives the class id "1" as a string extra.
        assertEquals("1", work.getIntent().getStringExtra("class_id"));
        android.widget.ListView list = work.findViewById(R.id.listview);
        // Waits until the adapter has a data row beyond its header and footer rows.
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10_000);
        // The first data row sits just after the header rows, so its position is the header count.
        assertTrue(Host.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("客户资产配置方案"));
    }

    @Test
    public void theQuestionnaireAndLiveToolsListTheClassItems() {
        Activity q = tapTool(2);
        assertEquals(HomeQuestionActivity.class, q.getClass());
        ClassWorkSteps.await(q, "本期培训满意度调查");
        Activity live = tapTool(4);
        assertEquals(CaisiNowLiveActivity.class, live.getClass());
        ClassWorkSteps.await(live, "班级直播：产品早会");
    }

    @Test
    public void theScanToolSignsMeInWhereTheClassMeets() throws Exception {
        // Places the device at the class's meeting point before the scan, so the location check
        // passes.
        ScanJobTest.standAt(39.9090, 116.4740);
        CaptureActivity scan = (CaptureActivity) tapTool(3);
        // The sign-in scan is opened with type "1".
        assertEquals("1", scan.getIntent().getStringExtra("type"));
        ScanJobTest.show(scan, "CITY01");
        Host.idleUntil(scan::isFinishing, 10_000);
        assertEquals("签到成功", Host.toast());
        // The stub stores the sign-in under member 1001 with the scanned code.
        assertEquals("1001", server.find("class_sign_ins", "privilege_code", "CITY01").get("memid").getAsString());
    }

    /**
     * Fires a grid item click with no view, using the tool's index as both position and id, and
     * returns the next activity to open.
     */
    private Activity tapTool(int i) {
        AdapterView<?> grid = main.findViewById(R.id.vp_gv);
        grid.performItemClick(null, i, i);
        return Host.awaitNext(5_000);
    }
}

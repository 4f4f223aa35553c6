/*
 * Tests certificate video and reading screens under Robolectric against the stub server. Most
 * tests walk one path: log in, open a list, tap a row, await the next screen's text, then check a
 * record the stub server kept. Screens whose lifecycle matters (pause, recreate) are built with an
 * ActivityController rather than Host.start, so the test can drive them. Waits use polling with a
 * ten-second limit, because lists and records arrive through asynchronous requests.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.citypicker.JZUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** A certificate class's micro-courses (the list, a course opened, its progress reported on leaving), market interpretations, demo lessons, teaching-material columns, anti-counterfeit videos and basics. */
@RunWith(RobolectricTestRunner.class)
public class CertificateVideoJobTest {

    @Test
    public void aMicroCourseOpensFromTheListAndItsProgressIsReported() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(ZSWKActivity.class, CourseSteps.intent(ZSWKActivity.class, "class_id", "801", "title", "微课"));
        CourseSteps.awaitRow(list, R.id.listview, "FIA 财务会计精讲");
        ListView rows = list.findViewById(R.id.listview);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Builds the detail screen from the intent the list just started, through a controller, so
        // the test can pause it later to trigger the progress report.
        ActivityController<ZSWKInformationActivity> c = Host.setUp(Robolectric.buildActivity(ZSWKInformationActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()));
        CourseSteps.await(c.get(), "FIA 财务会计精讲");
        // Before collecting, the collect icon's background must come from the zs_sc_no drawable.
        assertEquals(R.drawable.zs_sc_no, shadowOf(c.get().findViewById(R.id.sc_iv).getBackground()).getCreatedFromResId());
        Host.click(c.get(), R.id.sc_iv);
        Host.idleUntil(() -> s.find("wk_collects", "course_id", "series91") != null, 10_000);
        // A second instance from the same intent shows whether the collected state is loaded back
        // from the server rather than held only in the first instance.
        ZSWKInformationActivity again = Host.setUp(Robolectric.buildActivity(ZSWKInformationActivity.class, c.getIntent())).get();
        CourseSteps.await(again, "FIA 财务会计精讲");
        // A value of -1 means the background no longer comes from a drawable resource, so the icon
        // has left its zs_sc_no state.
        assertEquals(-1, shadowOf(again.findViewById(R.id.sc_iv).getBackground()).getCreatedFromResId());
        // The saved-progress key has the same shape as in the series test: member id 1001, series
        // 91 and course 9101 joined together. The progress itself is 120000 ms.
        JZUtils.saveProgress(c.get(), "1001" + "91" + "9101", 120000);
        // Pausing the screen is what sends the progress, so the request is awaited right after.
        c.pause();
        Host.idleUntil(() -> CourseSteps.asked(s, "wkxx/recordLastCourse.php"), 10_000);
        // The 120000 ms saved above arrive at the server as 120, so the report sends whole
        // seconds: 120000 / 1000 = 120.
        assertEquals("120", s.find("series_progress", "course_id", "9101").get("viewspeed").getAsString());
    }

    @Test
    public void aMarketInterpretationOpensFromTheListAndIsCollected() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(ZSSCJDListActivity.class, CourseSteps.intent(ZSSCJDListActivity.class, "title", "市场解读"));
        CourseSteps.tapRow(list, R.id.listview, "2026年四季度宏观经济解读");
        Activity detail = Host.awaitNext(10_000);
        // The detail screen has loaded once its chapter count text "1章" shows, and only then is
        // the collect button tapped.
        CourseSteps.await(detail, "1章");
        Host.click(detail, R.id.sc_iv);
        Host.idleUntil(() -> s.find("market_collects", "book_id", "61") != null, 10_000);
    }

    @Test
    public void aDemoLessonShowsItsChapters() {
        CourseSteps.loggedIn("13800000001");
        Activity demo = Host.start(ZSSTKCInformationActivity.class, CourseSteps.intent(ZSSTKCInformationActivity.class, "cert_id", "81", "course_id", ""));
        CourseSteps.await(demo, "FIA 示范课");
        ListView chapters = demo.findViewById(R.id.listview);
        // Waits until the chapter adapter holds exactly one chapter, so position 0 below exists.
        Host.idleUntil(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 1, 10_000);
        // Each chapter row carries its own nested lesson list (no_listview), so the lessons are
        // read through the chapter row's view.
        ListView lessons = chapters.getAdapter().getView(0, null, chapters).findViewById(R.id.no_listview);
        assertTrue(Host.texts(lessons.getAdapter().getView(1, null, lessons)).contains("利润表"));
    }

    @Test
    public void aTeachingMaterialLessonOpensFromItsColumn() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity columns = Host.start(ZSJCZTListActivity.class, CourseSteps.intent(ZSJCZTListActivity.class, "class_id", "801", "cert_id", "81", "title", "教材专题"));
        CourseSteps.tapRow(columns, R.id.mopuwenzhang_listview, "财务会计教材精讲");
        Activity lessons = Host.awaitNext(10_000);
        CourseSteps.tapRow(lessons, R.id.mopuwenzhang_listview, "第一章 总论");
        CourseSteps.await(Host.awaitNext(10_000), "第一章 总论");
        // Opening the lesson must have recorded member 1001 as a viewer of course 4101.
        assertEquals("1001", s.find("column_viewers", "course_id", "4101").get("memid").getAsString());
    }

    @Test
    public void anAntiCounterfeitVideoSeriesOpensFromItsList() {
        CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(AntiVideoCourseListActivity.class, CourseSteps.intent(AntiVideoCourseListActivity.class, "class_id", "807"));
        CourseSteps.tapRow(list, R.id.listview, "第五套人民币防伪特征");
        CourseSteps.await(Host.awaitNext(10_000), "光变油墨与水印");
    }

    /** Ten or more anti-counterfeit video series: loading more asks for the next page. */
    @Test
    public void loadingMoreAntiCounterfeitSeriesAsksForTheNextPage() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Appends ten copies of the first series, giving at least eleven rows, enough to fill a
        // page and show the load-more footer.
        for (int i = 0; i < 10; i++) s.list("anti_series").add(s.list("anti_series").get(0).deepCopy());
        Activity list = Host.start(AntiVideoCourseListActivity.class, CourseSteps.intent(AntiVideoCourseListActivity.class, "class_id", "807"));
        CourseSteps.awaitRow(list, R.id.listview, "第五套人民币防伪特征");
        ListView rows = list.findViewById(R.id.listview);
        rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick(); // the load-more footer
        // Polls the request log for a series-list call with page=2, which only the load-more tap
        // should send.
        Host.idleUntil(() -> s.seen.stream().anyMatch(r -> r.path.endsWith("video/getSeriesList.php") && "2".equals(r.param("page"))), 10_000);
    }

    @Test
    public void anAntiCounterfeitBasicReadCountsItsReader() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(AntiBaseLearnListActivity.class, CourseSteps.intent(AntiBaseLearnListActivity.class));
        CourseSteps.tapRow(list, R.id.listview, "人民币管理条例要点");
        CourseSteps.await(Host.awaitNext(10_000), "2026-10-12");
        // Opening the basic must raise its stored reader count, which the test expects to read 21
        // afterwards.
        assertEquals("21", s.find("anti_basics", "course_id", "3101").get("sl").getAsString());
    }

    /** The screen is turned on the anti-counterfeit basics: their list shows again. */
    @Test
    public void antiCounterfeitBasicsShowAgainAfterTurningTheScreen() {
        CourseSteps.loggedIn("13800000001");
        ActivityController<AntiBaseLearnListActivity> c = Host.setUp(Robolectric.buildActivity(AntiBaseLearnListActivity.class, CourseSteps.intent(AntiBaseLearnListActivity.class)));
        CourseSteps.awaitRow(c.get(), R.id.listview, "人民币管理条例要点");
        // Recreating destroys and rebuilds the activity as a rotation does, and c.get() then
        // returns the new instance, so the list must load again.
        c.recreate();
        CourseSteps.awaitRow(c.get(), R.id.listview, "人民币管理条例要点");
    }
}

/*
 * Runs several study screens against a per-test StubServer: a member's schedule and its list for
 * the week, a class summary with its student search, the finance bulletin, the career test list,
 * the class-course search history and the daily question. Some tests first add rows to server
 * tables, such as series_progress and lives, so the screens have a finished course and an extra
 * live session to show. nextIntent returns the next activity start recorded by the application
 * shadow. row and rowShows rebuild list rows from the adapter and match any text that contains the
 * given fragment.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.zenvafen.kecheng.CaiSiCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Issue 7: the study report, finance bulletin, career tests, class-course search and daily test screens. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensJobsTest {

    @Test
    public void myStudyReportCountsFinishedCoursesAndListsThisWeeksUnfinished() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        JsonObject done = new JsonObject();
        // The row ties member 1001 to course 41 with course_status "2"; the counts asserted below
        // include it.
        for (String[] kv : new String[][]{{"memid", "1001"}, {"series_id", "0"}, {"course_id", "41"}, {"viewtime", "600"}, {"course_status", "2"}}) done.addProperty(kv[0], kv[1]);
        s.list("series_progress").add(done);
        // deepCopy keeps every other field of the first live row and leaves that row itself
        // unchanged.
        JsonObject live = s.list("lives").get(0).getAsJsonObject().deepCopy();
        live.addProperty("title", "本周班会直播");
        live.addProperty("class_id", "1");
        live.addProperty("booktime", "2026-11-22 19:00:00");
        s.list("lives").add(live);
        Activity a = Host.start(StudyScheduleActivity.class, CourseSteps.intent(StudyScheduleActivity.class, "class_id", "1"));
        CourseSteps.await(a, "已学习课程(节)");
        // containsAll only needs each string to appear somewhere among the screen's texts, in any
        // order.
        assertTrue(Host.texts(a).containsAll(java.util.List.of("入班时间:2026-11-02", "1", "2", "已完成0节", "统计区间:2026-11-21-2026-11-27", "已完成1节")));
        CourseSteps.await(a, "50%"); // the month's bar runs up to its share (its thread must end within the test)
        Host.click(a, R.id.wwckb_tv);
        Activity week = Host.next();
        CourseSteps.awaitRow(week, R.id.kecheng_listview, "债券基金的风险");
        // The week list must hold only unfinished courses, so course 41's title must be absent.
        assertFalse(rowShows(week.findViewById(R.id.kecheng_listview), "读懂基金净值"));
        Host.click(week, R.id.zhibo_tv);
        // The week screen's course list also uses the kecheng_listview id, so the lives list is
        // taken from the StudyZhiboFragment's own view.
        ListView lives = ((StudyFragmentActivity) week).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudyZhiboFragment).findFirst().get().getView().findViewById(R.id.kecheng_listview);
        Host.idleUntil(() -> rowShows(lives, "本周班会直播"), 10_000);
    }

    @Test
    public void classStudyShowsTheClassAndListsStudentsByState() {
        CourseSteps.loggedIn("13800000001");
        Activity mine = Host.start(StudyScheduleActivity.class, CourseSteps.intent(StudyScheduleActivity.class, "class_id", "1"));
        Host.click(mine, R.id.rightBtn);
        Activity team = Host.next();
        CourseSteps.await(team, "学员总数(人)");
        assertTrue(Host.texts(team).containsAll(java.util.List.of("开班时间:2026-11-01", "4", "3人", "1人")));
        Activity list = Host.start(StudySearchActivity.class, CourseSteps.intent(StudySearchActivity.class, "class_id", "1", "learnzt", "0"));
        CourseSteps.awaitRow(list, R.id.listview, "赵强");
        CourseSteps.awaitRow(list, R.id.listview, "王理财");
        // The first search runs with an empty box, so the toast must be the refusal.
        Host.click(list, R.id.search_tv);
        assertEquals("请输入搜索内容", Host.toast());
        Host.type(list, R.id.search_et, "赵");
        Host.click(list, R.id.search_tv);
        // The search for the fragment typed above must drop the student who doesn't match while
        // the matching one stays listed.
        Host.idleUntil(() -> !rowShows(list.findViewById(R.id.listview), "王理财"), 10_000);
        CourseSteps.awaitRow(list, R.id.listview, "赵强");
    }

    @Test
    public void studyReportOfAClassTheMemberIsNotInIsRefused() {
        CourseSteps.loggedIn("13800000001");
        Host.start(StudyScheduleActivity.class, CourseSteps.intent(StudyScheduleActivity.class, "class_id", "2"));
        // Class 2 is one the member is not in, and the refusal shows only as a toast.
        Host.idleUntil(() -> "您不在该班级".equals(Host.toast()), 10_000);
    }

    @Test
    public void financeBulletinListsNewsAndSharesNewestFirstAndOpensOne() {
        CourseSteps.loggedIn("13800000001");
        Activity news = Host.start(FinancebulletinActivity.class, CourseSteps.intent(FinancebulletinActivity.class, "type", "1", "class_id", "1"));
        CourseSteps.awaitRow(news, R.id.listview, "央行下调存款准备金率");
        Activity shares = Host.start(FinancebulletinActivity.class, CourseSteps.intent(FinancebulletinActivity.class, "type", "2", "class_id", "1"));
        CourseSteps.await(shares, "重要分享");
        CourseSteps.awaitRow(shares, R.id.listview, "养老金融产品怎么选");
        ListView list = shares.findViewById(R.id.listview);
        // Item click at position 1 with id 1 and no view; the started intent must carry course_id
        // 802.
        list.performItemClick(null, 1, 1);
        assertEquals("802", nextIntent().getStringExtra("course_id"));
    }

    @Test
    public void careerTestsAreListedAndTheChosenOneOpens() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CeShiListActivity.class, CourseSteps.intent(CeShiListActivity.class, "title", "专业测试"));
        ListView list = a.findViewById(R.id.no_scroll_listview);
        // The click waits until the adapter holds exactly two tests.
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10_000);
        list.performItemClick(null, 1, 1);
        assertEquals("DISC个性测试", nextIntent().getStringExtra("title"));
    }

    @Test
    public void classCourseSearchShowsTheMembersRecordsDeletesOneAndSearchesAnother() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity lib = Host.start(CaiSiCourseActivity.class, CourseSteps.intent(CaiSiCourseActivity.class, "class_id", "1", "label_ids", ""));
        Host.click(lib, com.weltevel.R.id.tv_post_name);
        Activity a = Host.next();
        CourseSteps.awaitRow(a, R.id.search_listview, "净值");
        assertFalse(rowShows(a.findViewById(R.id.search_listview), "保险"));
        // The test expects a tap on cp_name to remove the record, both from the list and from
        // course_search_records.
        row(a.findViewById(R.id.search_listview), "净值").findViewById(R.id.cp_name).performClick();
        Host.idleUntil(() -> !rowShows(a.findViewById(R.id.search_listview), "净值"), 10_000);
        assertTrue(s.find("course_search_records", "keyword", "净值") == null);
        // A tap on another record's title runs its search, and the results list must then show
        // only the matching course.
        row(a.findViewById(R.id.search_listview), "风险").findViewById(R.id.title_tv).performClick();
        CourseSteps.awaitRow(a, R.id.listview, "债券基金的风险");
        assertFalse(rowShows(a.findViewById(R.id.listview), "读懂基金净值"));
    }

    @Test
    public void theSearchBoxTakesTextAgainAfterTheTimeFilterIsClosedByItsTab() {
        CourseSteps.loggedIn("13800000001");
        Activity lib = Host.start(CaiSiCourseActivity.class, CourseSteps.intent(CaiSiCourseActivity.class, "class_id", "1", "label_ids", ""));
        Host.click(lib, com.weltevel.R.id.tv_post_name);
        Activity a = Host.next();
        CourseSteps.awaitRow(a, R.id.search_listview, "净值");
        // The first click opens the time filter and the second closes it by its tab; the search
        // box must be enabled again afterwards.
        Host.click(a, R.id.tv_post);
        Host.click(a, R.id.tv_post);
        assertTrue(a.findViewById(R.id.et_search).isEnabled());
    }

    @Test
    public void dailyTestShowsTodaysQuestionKeepsTheFavouriteAndShowsAnAnswerGiven() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // An empty qstid opens today's question rather than a given one.
        Activity today = Host.start(MRYCActivity.class, CourseSteps.intent(MRYCActivity.class, "qstid", ""));
        CourseSteps.await(today, "(多选)下列哪些属于人身保险?");
        assertTrue(Host.texts(today).contains("1人已作答"));
        // The first tap must create a daily_favs row for question 502; the same tap on a fresh
        // screen below must remove it.
        Host.click(today, com.jalvibex.R.id.right_pic);
        Host.idleUntil(() -> s.find("daily_favs", "qstid", "502") != null, 10_000);
        Activity again = Host.start(MRYCActivity.class, CourseSteps.intent(MRYCActivity.class, "qstid", ""));
        CourseSteps.await(again, "1人已作答");
        Host.click(again, com.jalvibex.R.id.right_pic);
        Host.idleUntil(() -> s.find("daily_favs", "qstid", "502") == null, 10_000);
        Activity answered = Host.start(MRYCActivity.class, CourseSteps.intent(MRYCActivity.class, "qstid", "501"));
        // Matched as a substring of one text, so the runs of spaces in the expected string must
        // match exactly.
        CourseSteps.await(answered, "正确答案是    2      您的回答是    3");
        assertTrue(Host.texts(answered).contains("解析:开放式基金每个交易日收盘后公布一次净值。"));
    }

    @Test
    public void dailyTestOfAnUnknownQuestionIsRefused() {
        CourseSteps.loggedIn("13800000001");
        Host.start(MRYCActivity.class, CourseSteps.intent(MRYCActivity.class, "qstid", "999"));
        Host.idleUntil(() -> "题目不存在".equals(Host.toast()), 10_000);
    }

    private static Intent nextIntent() {
        Intent[] i = new Intent[1];
        // The lambda stores into a one-element array because it can only capture effectively final
        // locals. getNextStartedActivity removes the intent it returns, so each call yields the
        // next start.
        Host.idleUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000);
        return i[0];
    }

    private static View row(ListView list, String text) {
        // A null adapter counts as no rows; the first row with any text containing the fragment is
        // returned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (Host.texts(v).stream().anyMatch(t -> t.contains(text))) return v;
        }
        return null;
    }

    private static boolean rowShows(ListView list, String text) {
        return row(list, text) != null;
    }
}

/*
 * Robolectric tests that drive class-related screens through Host against a StubServer and check
 * what shows on screen and what the server stores. Most tests start from ExamSteps.loggedIn and
 * wait for a known text before acting. Some keep the ActivityController instead of the activity,
 * so they can recreate, pause or resume it.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.quarevex.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Questionnaires, course packages, news with collect, my collections, certificate application. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

    /**
     * An explicit intent for the class in the test application.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void openQuestionnaireOpensItsFormWithMyToken() {
        ExamSteps.loggedIn();
        HomeQuestionActivity list = Host.start(HomeQuestionActivity.class, intent(HomeQuestionActivity.class));
        ExamSteps.await(list, "本期培训满意度调查");
        ExamSteps.tapRow((ListView) list.findViewById(R.id.listView), 0);
        // The started intent is read directly rather than through Host.next, so its url extra can
        // be checked before the screen is opened.
        Intent form = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), form.getComponent().getClassName());
        // The url must end with exam 501, the token, and an empty class_id.
        assertTrue(form.getStringExtra("url"), form.getStringExtra("url").endsWith("wj/questionPaper.php?exam_id=501&token=" + ExamSteps.TOKEN + "&class_id="));
        ExamSteps.await(Host.open(form), "调查问卷");
    }

    /** The questionnaires and exams listed are those of the class the app is in (its class_id), here class 2. */
    @Test
    public void questionnairesAndExamsAreThoseOfTheClassIamIn() {
        ExamSteps.loggedIn();
        // welcome_class_id is stored before the screen starts, so both lists load for class 2. The
        // assertions then check that the other class's items are absent.
        com.renrolin.util.SPFUtile.saveSharePreferensFinals(java.util.Collections.singletonMap("welcome_class_id", "2"), RuntimeEnvironment.getApplication());
        HomeQuestionActivity list = Host.start(HomeQuestionActivity.class, intent(HomeQuestionActivity.class));
        ExamSteps.await(list, "二班课程反馈问卷");
        assertTrue(!Host.texts(list).contains("本期培训满意度调查"));
        HomeExamActivity home = Host.start(HomeExamActivity.class, intent(HomeExamActivity.class));
        Host.click(home, R.id.view_exam_formal);
        Activity exams = Host.next();
        ExamSteps.await(exams, "二班产品知识考试");
        assertTrue(!Host.texts(exams).contains("理财基础知识考试"));
    }

    @Test
    public void classCoursePackagesAreListed() {
        ExamSteps.loggedIn();
        Intent i = intent(ClassCoursePackageListActivity.class).putExtra("class_id", "1").putExtra("title", "课程").putExtra("IsClassPage", 1);
        Activity list = Host.start(ClassCoursePackageListActivity.class, i);
        ExamSteps.await(list, "基金定投实战");
        ExamSteps.await(list, "保险配置入门");
    }

    /** The screen is turned on the class course packages: they show again. */
    @Test
    public void classCoursePackagesShowAgainAfterTurningTheScreen() {
        ExamSteps.loggedIn();
        Intent i = intent(ClassCoursePackageListActivity.class).putExtra("class_id", "1").putExtra("title", "课程").putExtra("IsClassPage", 1);
        // setUp returns the controller, which recreate below needs.
        org.robolectric.android.controller.ActivityController<ClassCoursePackageListActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(ClassCoursePackageListActivity.class, i));
        ExamSteps.await(c.get(), "基金定投实战");
        // Recreating rebuilds the activity as a configuration change does. The new instance must
        // load or restore the packages again.
        c.recreate();
        ExamSteps.await(c.get(), "基金定投实战");
    }

    @Test
    public void newsArticleCollectedShowsInMyCollections() {
        StubServer server = ExamSteps.loggedIn();
        Activity list = Host.start(InformationListActivity.class, intent(InformationListActivity.class));
        ExamSteps.await(list, "个人养老金制度全面实施");
        ExamSteps.tapRow((ListView) list.findViewById(R.id.listView), 1);
        Activity article = Host.next();
        ExamSteps.await(article, "个人养老金制度全面实施");
        Host.click(article, R.id.ll_collect);
        // Waits, for up to 10 s, until the server holds one collection, since the click only sends
        // a request.
        Host.idleUntil(() -> server.list("collections").size() == 1, 10_000);

        CollectActivity mine = Host.start(CollectActivity.class, intent(CollectActivity.class));
        ExamSteps.await(mine, "个人养老金制度全面实施");
        // 702 is the id of the article at row 1 that was opened and collected.
        assertEquals("702", server.list("collections").get(0).getAsJsonObject().get("course_id").getAsString());
    }

    @Test
    public void buyingACourseSeriesCreatesAnUnpaidOrder() {
        StubServer server = ExamSteps.loggedIn();
        Intent i = intent(com.zenvafen.homeutil.CoursePackageInformationActivity.class).putExtra("series_id", "31").putExtra("type", "1");
        Activity series = Host.start(com.zenvafen.homeutil.CoursePackageInformationActivity.class, i);
        ExamSteps.await(series, "基金定投实战");
        Host.click(series, R.id.liji_buy_rl);
        ExamSteps.tapDialog(R.id.tv_price);
        Host.idleUntil(() -> server.list("orders").size() == 1, 10_000);
        // A purchase creates the order only, unpaid; item holds the series_id 31 passed in the
        // intent.
        assertEquals("unpaid", server.list("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("31", server.list("orders").get(0).getAsJsonObject().get("item").getAsString());
    }

    @Test
    public void certificateApplicationCreatesAnUnpaidOrder() {
        StubServer server = ExamSteps.loggedIn();
        Activity info = Host.start(VipInfoActivity.class, intent(VipInfoActivity.class).putExtra("info_id", "2"));
        ExamSteps.await(info, "立即购买");
        Host.click(info, R.id.submit_text);
        Activity sign = Host.next();
        // Fills the sign-up form before paying. The pay screen then names the certificate variant
        // shown with info_id 2.
        Host.type(sign, R.id.et_name, "王理财");
        Host.type(sign, R.id.et_school, "财富学院");
        Host.type(sign, R.id.et_work, "5");
        Host.type(sign, R.id.et_phone, "13800000001");
        Host.click(sign, R.id.tv_pay);
        Activity pay = Host.next();
        ExamSteps.await(pay, "学员认证标准版");
        Host.click(pay, R.id.submit_money_tv);
        Host.idleUntil(() -> server.list("orders").size() == 1, 10_000);
        assertEquals("unpaid", server.list("orders").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** Coming back to the questionnaires after loading their second page lists each one once. */
    @Test
    public void questionnairesAreListedOnceOnComingBackAfterLoadingMore() {
        StubServer server = ExamSteps.loggedIn();
        com.google.gson.JsonObject first = server.list("questionnaires").get(0).getAsJsonObject();
        // Ten copies of the first questionnaire are added, differing only in exam_id ("600" to
        // "609") and name. The list then runs past one page: the test expects 10 rows first and 12
        // after loading more.
        for (int n = 0; n < 10; n++) {
            com.google.gson.JsonObject o = StubServer.copy(first);
            o.addProperty("exam_id", "60" + n);
            o.addProperty("exam_name", "问卷" + n);
            server.list("questionnaires").add(o);
        }
        org.robolectric.android.controller.ActivityController<HomeQuestionActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(HomeQuestionActivity.class, intent(HomeQuestionActivity.class)));
        HomeQuestionActivity list = c.get();
        Host.idleUntil(() -> list.list.size() == 10, 10_000);
        ListView lv = (ListView) list.findViewById(R.id.listView);
        // The last adapter row is the load-more row. Its view is built and clicked directly,
        // without scrolling.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick(); // 点击加载更多
        Host.idleUntil(() -> list.list.size() == 12, 10_000);
        // Pausing and resuming reloads the list. The wait below ends once the count leaves 12, and
        // it must fall back to the first page's 10, not grow to 22 by appending.
        c.pause().resume(); // back from a questionnaire
        Host.idleUntil(() -> list.list.size() != 12, 10_000);
        assertEquals(10, list.list.size());
    }
}

/*
 * Robolectric tests that start home-module screens straight from intents and drive them against a
 * stub server. They cover column subscriptions, the course library, question deletion, series
 * lists per theme and after recreation, the documents block, the reading club, and material
 * deletion. Shared helpers wait on adapter rows (awaitRow), count data rows without headers or
 * footers (rows), and reach a series fragment's list by index (fragmentList).
 * subscriptionOfColumn72 sets the member's gold and walks list, column and plan. It leaves the
 * column activity in the column field so the paying test can hand the subscription result back to
 * it.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.home.activity.CaisiDataActivity;
import com.zenvafen.home.activity.CoursePackageListActivity;
import com.zenvafen.home.activity.KeChengFragmentActivity;
import com.zenvafen.home.activity.WenDaActivity;
import com.zenvafen.home.activity.WenZhangFragment;
import com.zenvafen.kecheng.NewWebViewtActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The home module helpers' screens that no code opens, started from their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensJobsTest {

    /** Waits until a row of the adapter view (headers included) shows the text. */
    static void awaitRow(Supplier<AdapterView<?>> list, String text) {
        // Re-checked on each idle pass for up to ten seconds, so the supplier may return null
        // until the list exists. Rows are built with no recycled view, and header positions are
        // searched like any other row.
        Host.idleUntil(() -> {
            AdapterView<?> l = list.get();
            if (l == null || l.getAdapter() == null) return false;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                if (Host.texts(l.getAdapter().getView(i, null, l)).stream().anyMatch(t -> t.contains(text))) return true;
            }
            return false;
        }, 10_000);
    }

    static int rows(ListView l) {
        // Counts data rows only. For example, an adapter with 5 positions, one header and no
        // footer gives 4. A list with no adapter counts as 0.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /**
     * Set by subscriptionOfColumn72 and read afterwards by the paying test to deliver the result.
     */
    Activity column;

    /**
     * Gold is stored as a string on the stub member before the screens start. The method returns
     * the subscription screen after the enter tap, with its confirm or recharge dialog still open.
     */
    Activity subscriptionOfColumn72(StubServer s, String gold) {
        s.find("members", "memno", "13800000001").addProperty("gold", gold);
        Activity list = Host.start(ZhuanlanListActivity.class, CourseSteps.intent(ZhuanlanListActivity.class, "class_id", "0", "title", "专栏"));
        CourseSteps.tapRow(list, R.id.no_scroll_listview, "财富管理专栏/每周更新");
        column = Host.next();
        CourseSteps.awaitRow(column, R.id.no_scroll_listview, "读懂基金净值");
        // The subscribe button is visible before subscribing; the paying test later waits for it
        // to become GONE.
        assertEquals(View.VISIBLE, column.findViewById(R.id.btn_column_details_subscription).getVisibility());
        Host.click(column, R.id.btn_column_details_subscription);
        Activity sub = Host.next();
        CourseSteps.tile(sub, "一个月");
        Host.click(sub, R.id.btn_subscription_enter);
        return sub;
    }

    @Test
    public void subscribingToAColumnFromTheColumnListPaysThePlansGold() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity sub = subscriptionOfColumn72(s, "50");
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(sub::isFinishing, 10_000);
        // The subscription screen finishes with this result code, and the same code is passed to
        // receiveResult below.
        assertEquals(674, shadowOf(sub).getResultCode());
        // The member had 50 gold before and has 30 after, so the one-month plan took 20.
        assertEquals("30", s.find("members", "memno", "13800000001").get("gold").getAsString());
        // The subscription record is keyed by memid, not by the phone number.
        assertEquals("72", s.find("column_subs", "memid", "1001").get("column_id").getAsString());
        // The request intent is built by hand, since the column started the subscription screen
        // earlier; on this result the column hides its subscribe button.
        shadowOf(column).receiveResult(new Intent(column, com.zenvafen.found.activity.SubscriptionActivity.class), 674, shadowOf(sub).getResultIntent());
        Host.idleUntil(() -> column.findViewById(R.id.btn_column_details_subscription).getVisibility() == View.GONE, 10_000);
    }

    @Test
    public void tooLittleGoldForTheColumnOffersRechargeInstead() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity sub = subscriptionOfColumn72(s, "10");
        // With only 10 gold, the dialog offers 去充值, which opens the recharge screen; the gold and
        // the subscriptions stay untouched.
        CourseSteps.tapInDialog("去充值");
        assertEquals(GoldenricestrategyActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10", s.find("members", "memno", "13800000001").get("gold").getAsString());
        assertNull(s.find("column_subs", "memid", "1001"));
    }

    @Test
    public void theCourseLibraryShowsEachCategorysCoursesAndOpensOne() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(KeChengFragmentActivity.class, CourseSteps.intent(KeChengFragmentActivity.class));
        CourseSteps.tile(a, "电话营销话术");
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(NewWebViewtActivity.class.getName(), course.getComponent().getClassName());
        // The tapped tile's course id travels as a string extra.
        assertEquals("9", course.getStringExtra("course_id"));
    }

    @Test
    public void deletingMyQuestionRemovesItFromMyQuestions() {
        StubServer s = CourseSteps.loggedIn("13800000002");
        Activity a = Host.start(WenDaActivity.class, CourseSteps.intent(WenDaActivity.class, "class_id", "1", "title", "问答"));
        CourseSteps.awaitRow(a, R.id.cs_wd_listview, "如何向老年客户介绍基金定投");
        // Switches to my own questions, where the same question is expected again.
        Host.click(a, R.id.wode);
        CourseSteps.awaitRow(a, R.id.cs_wd_listview, "如何向老年客户介绍基金定投");
        ListView l = a.findViewById(R.id.cs_wd_listview);
        // Position getHeaderViewsCount() is the first data row; its delete button is clicked on a
        // freshly built row view.
        l.getAdapter().getView(l.getHeaderViewsCount(), null, l).findViewById(R.id.delete).performClick();
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(() -> rows(l) == 0, 10_000);
        assertNull(s.find("discusses", "discuss_id", "1"));
    }

    @Test
    public void aQuestionAlreadyGoneStaysListedWithTheServersMessage() {
        StubServer s = CourseSteps.loggedIn("13800000002");
        Activity a = Host.start(WenDaActivity.class, CourseSteps.intent(WenDaActivity.class, "class_id", "1", "title", "问答"));
        Host.click(a, R.id.wode);
        CourseSteps.awaitRow(a, R.id.cs_wd_listview, "如何向老年客户介绍基金定投");
        // The question is removed on the server only, after it has been listed, so the delete
        // request finds nothing.
        s.list("discusses").remove(s.find("discusses", "discuss_id", "1"));
        ListView l = a.findViewById(R.id.cs_wd_listview);
        l.getAdapter().getView(l.getHeaderViewsCount(), null, l).findViewById(R.id.delete).performClick();
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(() -> "该问题已删除".equals(Host.toast()), 10_000);
        // The row stays listed because the server refused the delete.
        assertEquals(1, rows(l));
    }

    @Test
    public void theSeriesListShowsTheSeriesOfEachTheme() {
        CourseSteps.loggedIn("13800000001");
        CoursePackageListActivity a = Host.start(CoursePackageListActivity.class, CourseSteps.intent(CoursePackageListActivity.class));
        // Waits for the first theme's tab title before reading any fragment list.
        CourseSteps.await(a, "保险");
        awaitRow(() -> fragmentList(a, 0), "基金定投实战");
        ((android.view.ViewGroup) a.findViewById(R.id.rgChannel)).getChildAt(1).performClick();
        // Tapping the second channel button is expected to fill fragment 1 with the second theme's
        // series.
        awaitRow(() -> fragmentList(a, 1), "保险配置入门");
        assertEquals(1, rows(fragmentList(a, 1)));
    }

    /** The screen is turned on the series list: the first theme's series show again. */
    @Test
    public void theSeriesListShowsAgainAfterTurningTheScreen() {
        CourseSteps.loggedIn("13800000001");
        // Built through a controller so that recreate can be called on it.
        org.robolectric.android.controller.ActivityController<CoursePackageListActivity> c = Host.setUp(org.robolectric.Robolectric.buildActivity(CoursePackageListActivity.class, CourseSteps.intent(CoursePackageListActivity.class)));
        awaitRow(() -> fragmentList(c.get(), 0), "基金定投实战");
        // Recreation builds a new activity; c.get() returns it, so fragmentList then reads the new
        // fragments.
        c.recreate();
        awaitRow(() -> fragmentList(c.get(), 0), "基金定投实战");
    }

    @Test
    public void aSortTapWithNoThemesKeepsTheSeriesListOpen() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        while (s.list("series_themes").size() > 0) s.list("series_themes").remove(0);
        // All themes are removed on the server first, so the screen has none when the sort tab is
        // tapped.
        CoursePackageListActivity a = Host.start(CoursePackageListActivity.class, CourseSteps.intent(CoursePackageListActivity.class));
        Host.click(a, R.id.zuixin_tv);
        assertFalse(a.isFinishing());
    }

    /** The documents home block lists its documents and opens the one tapped. */
    @Test
    public void theDocumentsBlockListsItsDocumentsAndOpensOne() {
        // A plain host activity is enough: ZiLiaoUtils builds its block from a context and a list
        // of documents, with no server.
        Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.zenvafen.model.WorkListModel doc = new com.zenvafen.model.WorkListModel();
        doc.setZl_document_title("第一课课件");
        doc.setZl_document_id("8");
        ListView l = new ZiLiaoUtils(a, "资料", java.util.Collections.singletonList(doc), "1").getView().findViewById(R.id.no_scroll_listview);
        assertTrue(Host.texts(l.getAdapter().getView(0, null, l)).contains("第一课课件"));
        // Position 0 with a null view; the tapped document is then found by its position.
        l.performItemClick(null, 0, 0);
        assertEquals("8", shadowOf(a).getNextStartedActivity().getStringExtra("document_id"));
    }

    static ListView fragmentList(CoursePackageListActivity a, int i) {
        // Fragments are indexed in the order the fragment manager lists them. An index not yet
        // added gives null, which awaitRow treats as not ready.
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().getFragments().size() > i ? a.getSupportFragmentManager().getFragments().get(i) : null;
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listview);
    }

    @Test
    public void theReadingClubListsItsBooksAndOpensOne() {
        CourseSteps.loggedIn("13800000001");
        // The type extra 2 is passed with the title to open this screen as the reading club.
        Activity a = Host.start(WenZhangFragment.class, CourseSteps.intent(WenZhangFragment.class, "title", "读书会", "type", "2"));
        CourseSteps.tapRow(a, R.id.mopuwenzhang_listview, "《小狗钱钱》共读");
        assertEquals("41", shadowOf(a).getNextStartedActivity().getStringExtra("course_id"));
    }

    @Test
    public void deletingMyMaterialRemovesItFromMyMaterials() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Adds a material owned by memid 1001 so that the my-materials tab has exactly one row.
        // Gson's JsonParser reads the single quotes and bare keys leniently.
        s.list("documents").add(com.google.gson.JsonParser.parseString(
                "{document_id:'9',class_id:'1',memid:'1001',document_title:'我的笔记',document_content:'',file_path:'n.pdf'}"));
        Activity a = Host.start(CaisiDataActivity.class, CourseSteps.intent(CaisiDataActivity.class, "class_id", "1"));
        CourseSteps.awaitRow(a, R.id.listview_detail, "第一课课件");
        ListView l = a.findViewById(R.id.listview_detail);
        // A long press on the general list must open no new dialog, so the latest dialog stays the
        // same object.
        Dialog before = ShadowDialog.getLatestDialog();
        l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
        assertSame(before, ShadowDialog.getLatestDialog());
        // Switches to my materials, where only the added note should be listed.
        Host.click(a, R.id.tv_my);
        Host.idleUntil(() -> rows(l) == 1, 10_000);
        CourseSteps.awaitRow(a, R.id.listview_detail, "我的笔记");
        // A long press here asks to delete; confirming empties the list and removes the server
        // record.
        l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(() -> rows(l) == 0, 10_000);
        assertNull(s.find("documents", "document_id", "9"));
    }
}

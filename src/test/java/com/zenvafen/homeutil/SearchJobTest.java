/*
 * Tests the search screen against a stub server logged in through ClassWorkSteps. An empty keyword
 * is refused; a keyword finds one course series, and tapping it opens the series detail with its
 * id. Switching the category to 读书会 or 问答 searches those items instead. The search button ignores
 * taps within a second of the last one, so the tests sleep just over a second before each search
 * tap. The category test adds copies of existing records so that exactly one item per category
 * matches.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Search from the home tab's search bar, then open a found course series. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchingAKeywordListsTheSeriesAndOpensIt() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity search = Host.start(SearchActivity.class, ClassWorkSteps.intent(SearchActivity.class));
        Thread.sleep(1_100); // the button refuses taps within a second of the last one (any screen's)
        Host.click(search, R.id.search_enter);
        assertEquals("输入框为空，请输入", Host.toast());
        // The empty-keyword tap started a new one-second window, so the test waits again before
        // searching.
        Thread.sleep(1_100);
        Host.type(search, R.id.search_comment, "定投");
        Host.click(search, R.id.search_enter);
        ClassWorkSteps.await(search, "共找到1条相关信息");
        ListView list = search.findViewById(R.id.search_list);
        ClassWorkSteps.tapRow(list, 0);
        assertTrue(Host.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).stream().anyMatch(t -> t.endsWith("基金定投实战")));
        // The tapped row started the series detail with series_id 31, passed as a string.
        Intent open = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(CoursePackageInformationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("31", open.getStringExtra("series_id"));
        s.close();
    }

    /** 读书会 finds the reading parties, 问答 the public questions, by the keyword typed. */
    @Test
    public void theReadingPartyAndQuestionCategoriesFindTheirItems() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // Copies an existing reading party so every other field is valid; only the course id and
        // the title change.
        JsonObject party = s.list("read_party").get(0).getAsJsonObject().deepCopy();
        party.addProperty("course_id", "48");
        party.addProperty("title", "《穷爸爸富爸爸》共读");
        s.list("read_party").add(party);
        JsonObject open = s.list("discusses").get(0).getAsJsonObject().deepCopy();
        open.addProperty("discuss_id", "8");
        open.addProperty("title", "富爸爸的现金流怎么讲给客户?");
        s.list("discusses").add(open);
        // The closed question copies the open one but sets ispublic to 0. Both titles contain the
        // keyword, yet only the public one should be found.
        JsonObject closed = open.deepCopy();
        closed.addProperty("discuss_id", "9");
        closed.addProperty("ispublic", "0");
        closed.addProperty("title", "富爸爸一书适合新人吗?");
        s.list("discusses").add(closed);
        Activity search = Host.start(SearchActivity.class, ClassWorkSteps.intent(SearchActivity.class));
        ListView list = search.findViewById(R.id.search_list);
        searchIn(search, R.id.dsh_rl, "富爸爸");
        ClassWorkSteps.await(search, "共找到1条相关信息");
        assertTrue(Host.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("《穷爸爸富爸爸》共读"));
        searchIn(search, R.id.wd_rl, "富爸爸");
        // Waits until the first data row shows the public question, because the earlier
        // reading-party result may still be listed.
        Host.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() && Host.texts(
                list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("富爸爸的现金流怎么讲给客户?"), 10_000);
        assertTrue(Host.texts(search).contains("共找到1条相关信息"));
    }

    private static void searchIn(Activity search, int category, String key) throws InterruptedException {
        // Opens the category popup; the category row is then found in the latest popup window's
        // content.
        Host.click(search, R.id.check_search);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(category).performClick();
        Host.type(search, R.id.search_comment, key);
        Thread.sleep(1_100); // the search button refuses taps within a second of the last one
        Host.click(search, R.id.search_enter);
    }
}

package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A8: search from the home tab's search bar, then open a found course series. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchingAKeywordListsTheSeriesAndOpensIt() throws Exception {
        StubServer s = P3.loggedIn("13800000001");
        Activity search = Host.start(SearchActivity.class, P3.intent(SearchActivity.class));
        Thread.sleep(1_100); // the button refuses taps within a second of the last one (any screen's)
        Host.click(search, R.id.search_enter);
        assertEquals("输入框为空，请输入", Host.toast());
        Thread.sleep(1_100);
        Host.type(search, R.id.search_comment, "定投");
        Host.click(search, R.id.search_enter);
        P3.await(search, "共找到1条相关信息");
        ListView list = search.findViewById(R.id.search_list);
        P3.tapRow(list, 0);
        assertTrue(Host.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).stream().anyMatch(t -> t.endsWith("基金定投实战")));
        Intent open = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(CoursePackageInformationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("31", open.getStringExtra("series_id"));
        s.close();
    }
}

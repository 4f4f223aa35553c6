/*
 * Tests that a column screen opened with column_id 71 shows the column title, its section "资产配置",
 * and a course row of the first section.
 */
package com.zenvafen.homeutil;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read a column – its sections and the courses of the first one. */
@RunWith(RobolectricTestRunner.class)
public class ColumnJobTest {

    @Test
    public void aColumnShowsItsSectionsAndTheFirstSectionsCourses() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(ZhuanlanInformationActivity.class, CourseSteps.intent(ZhuanlanInformationActivity.class, "column_id", "71"));
        CourseSteps.await(a, "理财经理必修课");
        CourseSteps.await(a, "资产配置");
        // The course shows as a row of the section's list (no_scroll_listview), so it is awaited
        // through the adapter rather than by screen text.
        CourseSteps.awaitRow(a, R.id.no_scroll_listview, "读懂基金净值");
    }
}

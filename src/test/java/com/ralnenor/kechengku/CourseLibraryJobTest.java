package com.ralnenor.kechengku;

import android.app.Activity;

import com.Quarovex.Host;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B28: a course-library theme shows its courses and hot articles (started from its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryJobTest {

    @Test
    public void aThemeShowsItsCoursesAndArticles() {
        P3.loggedIn("13800000001");
        Activity theme = Host.start(KeChengManageActivity.class, P3.intent(KeChengManageActivity.class, "theme", "2", "title", "营销"));
        P3.await(theme, "电话营销话术");
        P3.await(theme, "营销的十个关键时刻");
    }
}

package com.ralnenor.kechengku;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonParser;
import com.ralnenor.ClassWorkSteps;
import com.zenvafen.home.activity.KeChengFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * A course-library theme, opened from the library (KeChengFragmentActivity, from its manifest
 * entry) with the theme code the app sends, shows its courses and hot articles; past nine courses
 * its "more" link lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryJobTest {

    @Test
    public void aThemeShowsItsCoursesAndArticlesAndMoreOfThem() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        for (int i = 1; i <= 9; i++) {
            s.list("library_courses").add(JsonParser.parseString("{\"course_id\":\"" + (900 + i) + "\",\"theme\":\"05\",\"title\":\"营销案例第" + i
                    + "讲\",\"clicknum\":\"1\",\"gold_cost\":\"0\",\"pic_path\":\"\",\"custom\":\"0\",\"course_type\":\"1\"}"));
        }
        Activity library = Host.start(KeChengFragmentActivity.class, ClassWorkSteps.intent(KeChengFragmentActivity.class));
        Host.click(library, R.id.yingxiao_rl); // 营销 更多
        Activity theme = Host.next();
        ClassWorkSteps.await(theme, "电话营销话术");
        ClassWorkSteps.await(theme, "营销的十个关键时刻");
        ClassWorkSteps.await(theme, "查看更多营销视频课程>");
        Host.click(theme, R.id.textview_videomore);
        Activity more = Host.next();
        android.widget.GridView grid = more.findViewById(R.id.kechengvideomore_gridview);
        Host.idleUntil(() -> grid.getAdapter().getCount() == 9, 10_000); // the first page of ten, the first left out as on the theme page
        org.junit.Assert.assertTrue(Host.texts(grid.getAdapter().getView(8, null, grid)).contains("营销案例第8讲"));
    }

    /** The theme's first course, shown as the big picture above the grid, opens when tapped. */
    @Test
    public void theBigPictureOpensTheThemesFirstCourse() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity theme = Host.start(KeChengManageActivity.class, ClassWorkSteps.intent(KeChengManageActivity.class, "theme", "05", "title", "营销"));
        ClassWorkSteps.await(theme, "电话营销话术");
        Host.click(theme, R.id.gl_one_pic);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(theme).getNextStartedActivity();
        org.junit.Assert.assertEquals("8", opened.getStringExtra("course_id")); // 高净值客户营销
    }

    /** On the "more" page the first cell of the grid opens its own course. */
    @Test
    public void theFirstCourseOfTheMorePageOpensThatCourse() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity more = Host.start(KeChengVideoMoreActivity.class, ClassWorkSteps.intent(KeChengVideoMoreActivity.class, "theme", "05", "title", "营销"));
        android.widget.GridView grid = more.findViewById(R.id.kechengvideomore_gridview);
        Host.idleUntil(() -> grid.getAdapter().getCount() == 1, 10_000); // 电话营销话术; the first course is left out
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(more).getNextStartedActivity();
        org.junit.Assert.assertEquals("9", opened.getStringExtra("course_id"));
    }
}

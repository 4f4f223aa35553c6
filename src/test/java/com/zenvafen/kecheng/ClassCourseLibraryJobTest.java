/*
 * Starts the class-course screen for class 1 with an empty label_ids and expects both of the
 * class's course titles among its list rows, using a per-test server from CourseSteps.loggedIn.
 */
package com.zenvafen.kecheng;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.homeutil.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class-course module (CourseUtils -> CaiSiCourseActivity): the class's courses are listed. */
@RunWith(RobolectricTestRunner.class)
public class ClassCourseLibraryJobTest {

    @Test
    public void theClassesCoursesAreListed() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(CaiSiCourseActivity.class, CourseSteps.intent(CaiSiCourseActivity.class, "class_id", "1", "label_ids", ""));
        CourseSteps.awaitRow(a, R.id.listview, "债券基金的风险");
        CourseSteps.awaitRow(a, R.id.listview, "读懂基金净值");
    }
}

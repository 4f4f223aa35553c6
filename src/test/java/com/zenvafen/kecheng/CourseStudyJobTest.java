package com.zenvafen.kecheng;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.homeutil.P1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** A13: study a single course – its page, and the progress reported when leaving it. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyJobTest {

    @Test
    public void aCoursesPageShowsItAndLeavingItRecordsTheProgress() {
        StubServer s = P1.loggedIn("13800000001");
        ActivityController<CaiSiInformationActivity> c = Robolectric.buildActivity(CaiSiInformationActivity.class,
                P1.intent(CaiSiInformationActivity.class, "course_id", "41", "class_id", "0")).setup();
        Activity a = c.get();
        // The course's details are the header rows of its comment list.
        P1.awaitRow(a, R.id.pinglun_list, "读懂基金净值");
        JZUtils.saveProgress(a, "1001" + "0" + "41", 30000);
        c.pause();
        Host.idleUntil(() -> P1.asked(s, "course/recordCourseTime.php"), 10_000);
        assertEquals("30", s.find("series_progress", "course_id", "41").get("viewspeed").getAsString());
    }
}

package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.citypicker.JZUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** A43: a certificate class's micro-courses – the list, a course opened, its progress reported on leaving. */
@RunWith(RobolectricTestRunner.class)
public class CertificateVideoJobTest {

    @Test
    public void aMicroCourseOpensFromTheListAndItsProgressIsReported() {
        StubServer s = P1.loggedIn("13800000001");
        Activity list = Host.start(ZSWKActivity.class, P1.intent(ZSWKActivity.class, "class_id", "801", "title", "微课"));
        P1.awaitRow(list, R.id.listview, "FIA 财务会计精讲");
        ListView rows = list.findViewById(R.id.listview);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ActivityController<ZSWKInformationActivity> c = Robolectric.buildActivity(ZSWKInformationActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup();
        P1.await(c.get(), "FIA 财务会计精讲");
        JZUtils.saveProgress(c.get(), "1001" + "91" + "9101", 120000);
        c.pause();
        Host.idleUntil(() -> P1.asked(s, "wkxx/recordLastCourse.php"), 10_000);
        assertEquals("120", s.find("series_progress", "course_id", "9101").get("viewspeed").getAsString());
    }
}

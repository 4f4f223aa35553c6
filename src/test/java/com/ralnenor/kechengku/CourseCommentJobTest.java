package com.ralnenor.kechengku;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B13: read a course's comments and write one; the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentJobTest {

    @Test
    public void aNewCommentIsListedWithTheOthers() {
        P3.loggedIn("13800000001");
        Activity write = Host.start(PingLunCommentActivity.class, P3.intent(PingLunCommentActivity.class, "course_id", "7", "class_id", "1", "type", "1"));
        Host.type(write, R.id.pinglun_et, "案例很实用");
        Host.click(write, R.id.rightBtn);
        Host.idleUntil(write::isFinishing, 10_000);
        Activity all = Host.start(QuanBuPingLunActivity.class, P3.intent(QuanBuPingLunActivity.class, "course_id", "7", "class_id", "1"));
        P3.await(all, "案例很实用");
        P3.await(all, "老师讲得很清楚");
    }
}

package com.ralnenor.zuoye;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** B12: open a classmate's homework and report it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest {

    @Test
    public void reportingAClassmatesHomework() {
        StubServer s = P3.loggedIn("13800000001");
        Activity work = Host.start(CaisiZuoyeDetailActivity.class, P3.intent(CaisiZuoyeDetailActivity.class,
                "work_id", "1", "num", "1", "title", "作业详情", "type", "0", "memid", "1002", "class_id", "1"));
        Host.idleUntil(() -> s.seen.stream().anyMatch(r -> r.path.equals("work/getWorkDetail.php")), 10_000);
        P3.pass(200);
        work.findViewById(com.weltevel.R.id.baidian_linear).performClick();
        Activity report = Host.next();
        GridView reasons = report.findViewById(R.id.report_gridview);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        Host.click(report, R.id.report_textview);
        Host.idleUntil(() -> "举报成功".equals(Host.toast()), 10_000);
        assertEquals("1", s.find("reports", "memid", "1001").get("content_id").getAsString());
    }
}

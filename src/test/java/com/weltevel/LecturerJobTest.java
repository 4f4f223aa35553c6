/*
 * Takes member 1001 from the live list's title-bar action to the lecturer approval page, which
 * shows because the role check finds no lecturer. From there, one test fills in and sends the
 * application form and the other shares a certification invite. approvalPage prepares the stub and
 * returns that page, and each test starts from it after logging in.
 */
package com.weltevel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.weltevel.activity.FillInLectureRapproveActivity;
import com.weltevel.activity.LectureRapproveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Apply to be a lecturer, from the live list's title-bar action (the role check finds no lecturer). */
@RunWith(RobolectricTestRunner.class)
public class LecturerJobTest {

    /** Member 1001, no lecturer, taps the title-bar action of the list without a class. */
    private static Activity approvalPage(StubServer s) {
        // Takes member 1001's row out of live_lecturers before the list opens, so the role check
        // finds no lecturer and sends the user to the approval page instead of the sponsor screen.
        s.list("live_lecturers").remove(s.find("live_lecturers", "memid", "1001"));
        Activity list = LiveSteps.openList();
        LiveSteps.awaitRow(list.findViewById(R.id.live_listview), "基金定投实战直播");
        // The title-bar action must show even for a member who is not a lecturer, because it is
        // the entry point to applying.
        assertEquals(View.VISIBLE, list.findViewById(R.id.right).getVisibility());
        Host.click(list, R.id.right);
        Activity a = Host.awaitNext(10_000);
        assertEquals(LectureRapproveActivity.class, a.getClass());
        return a;
    }

    @Test
    public void applyToBeALecturer() {
        StubServer s = LiveSteps.loggedIn("0");
        Activity a = approvalPage(s);
        LiveSteps.awaitRow(a.findViewById(R.id.gridview), "陈老师");
        Host.click(a, R.id.textview_rappove);
        // Host.next is used here rather than awaitNext, so the form is expected to be open already
        // after the click.
        Activity form = Host.next();
        assertEquals(FillInLectureRapproveActivity.class, form.getClass());
        Host.type(form, R.id.edittext_name, "王理财");
        Host.type(form, R.id.eduttext_phone, "13800000001");
        Host.type(form, R.id.edittext_meail, "wang@bank.example");
        Host.type(form, R.id.edittext_direction, "基金定投");
        Host.type(form, R.id.edittext_good, "十年理财经验");
        Host.click(form, R.id.edittext_rank);
        android.widget.PopupWindow pop = LiveSteps.popup();
        AdapterView<?> kinds = pop.getContentView().findViewById(R.id.listview);
        // The rank popup fills its list from the stub, so the test waits for all three kinds
        // before picking one.
        Host.idleUntil(() -> kinds.getCount() == 3, 10_000);
        // Picking position 1 of the three kinds is what the stub stores as teacher_type "2", as
        // checked at the end.
        kinds.performItemClick(null, 1, 1);
        Host.click(form, R.id.textview_invite);
        // Sending asks for confirmation, and only after btn_ok does the pending page open.
        LiveSteps.dialog(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        Activity pending = Host.next();
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ok_textview).getVisibility());
        assertEquals("2", s.list("teacher_applications").get(0).getAsJsonObject().get("teacher_type").getAsString());
    }

    @Test
    public void inviteColleaguesToCertify() {
        Activity a = approvalPage(LiveSteps.loggedIn("0"));
        // Counts the shares recorded so far, so that only the one this tap adds is read at index
        // before.
        int before = com.umeng.socialize.ShareAction.SHARED.size();
        Host.click(a, R.id.textview_invite);
        AdapterView<?> grid = LiveSteps.dialog(R.id.umeng_dialog__grid).findViewById(R.id.umeng_dialog__grid);
        // Grid item 2 is expected to share to WeChat moments with the teacherAuth.php?type=9 link.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Host.idleUntil(() -> com.umeng.socialize.ShareAction.SHARED.size() > before, 5_000);
        String shared = com.umeng.socialize.ShareAction.SHARED.get(before);
        org.junit.Assert.assertTrue(shared, shared.contains("WEIXIN_CIRCLE") && shared.contains("teacherAuth.php?type=9"));
    }
}

/*
 * Checks the class switch. On the main screen's College tab, the visible change_team view starts a
 * pick, and the recorded intent is opened through Host.open. Tapping the first row must set result
 * 3, and that result is then fed back to the main activity, which must show the second class and
 * store "2" under welcome_class_id. The second test opens the picker directly for a member of one
 * class and expects one row.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.renrolin.util.SPFUtile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Switch the College tab to another class (GradeChangeActivity, result 3 to MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class SwitchClassJobTest {

    @Test
    public void pickingAnotherClassReloadsTheCollegeTabWithIt() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Host.launch();
        Activity main = Host.awaitNext(10_000);
        Host.click(main, R.id.certificate_ll);
        ClassWorkSteps.await(main, "理财经理研修一班");
        // shown skips a view with this id that is not displayed, so the click reaches the College
        // tab's view.
        shown(main.getWindow().getDecorView(), R.id.change_team).performClick(); // the College tab's (the home tab has one too)
        // The pick intent is kept so the same intent can be handed back with the result below.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity change = Host.open(pick);
        assertEquals(GradeChangeActivity.class, change.getClass());
        ClassWorkSteps.await(change, "理财经理研修二班");
        ClassWorkSteps.tapRow((ListView) change.findViewById(R.id.cs_list), 0);
        assertEquals(3, shadowOf(change).getResultCode());
        // The result is delivered by hand with the pick intent, code 3 and the picker's own result
        // intent.
        shadowOf(main).receiveResult(pick, 3, shadowOf(change).getResultIntent());
        ClassWorkSteps.await(main, "理财经理研修二班");
        assertEquals("2", SPFUtile.getSharePreferensFinals("welcome_class_id", main));
        s.close();
    }

    /** The switch offers the classes the member joined: a member of class 1 alone isn't offered class 2. */
    @Test
    public void theSwitchOffersOnlyTheClassesIJoined() {
        ClassWorkSteps.loggedIn("13800000003");
        Activity change = Host.start(GradeChangeActivity.class, ClassWorkSteps.intent(GradeChangeActivity.class, "type", "3", "name", "班群", "last_class_id", "1"));
        ClassWorkSteps.await(change, "理财经理研修一班");
        // Exactly one row: the member's only class.
        assertEquals(1, ((ListView) change.findViewById(R.id.cs_list)).getAdapter().getCount());
    }

    private static android.view.View shown(android.view.View v, int id) {
        // Pre-order search; a matching view that is not shown is skipped, but its children are
        // still searched.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}

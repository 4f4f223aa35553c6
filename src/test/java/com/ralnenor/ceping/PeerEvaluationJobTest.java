/*
 * Drives the peer-evaluation screens under Robolectric against a fresh StubServer in each test.
 * ClassWorkSteps.loggedIn runs before any screen starts, so the saved token and memid go with
 * every request. Each test seeds server lists (evaluation_picks, evaluations), starts a screen
 * with a class_id extra and works its views. It then checks what the server stored, what it
 * recorded in seen, or what text and toasts the screen shows. The two private helpers seed
 * comments and page the SayMe list, so the two load-more retry tests share one setup.
 */
package com.ralnenor.ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Score a picked classmate; the classmate then reads what was written about them. */
@RunWith(RobolectricTestRunner.class)
public class PeerEvaluationJobTest {

    @Test
    public void scoringAPickedClassmateStoresTheSixScoresAndComment() {
        // Member 13800000001 is memid 1001, so the seeded pick from 1001 to 1002 gives the select
        // list the one row tapped below.
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        JsonObject pick = new JsonObject();
        pick.addProperty("class_id", "1");
        pick.addProperty("memid", "1001");
        pick.addProperty("to_memid", "1002");
        s.list("evaluation_picks").add(pick);
        Activity list = Host.start(GiveStudentScoreActivity.class, ClassWorkSteps.intent(GiveStudentScoreActivity.class, "class_id", "1"));
        // tapRow waits for the list to fill and taps the first row after any headers; that opens
        // the scoring screen that Host.next returns.
        ClassWorkSteps.tapRow((ListView) list.findViewById(R.id.select_listview), 0);
        Activity item = Host.next();
        ListView abilities = item.findViewById(R.id.student_listview);
        // Ticks rb_four in each of the six ability rows, one per score; the test then checks only
        // leadership (8) and the comment.
        for (int i = 0; i < 6; i++) {
            ((RadioButton) abilities.getAdapter().getView(i, null, abilities).findViewById(R.id.rb_four)).setChecked(true);
        }
        ((EditText) item.findViewById(R.id.ed_say)).setText("沟通能力很强");
        Host.click(item, R.id.rightBtn);
        // The screen finishing marks the end of the save, so the evaluation looked up next is
        // already stored.
        Host.idleUntil(item::isFinishing, 10_000);
        JsonObject e = s.find("evaluations", "to_memid", "1002");
        assertEquals("8", e.get("leadership").getAsString());
        assertEquals("沟通能力很强", e.get("comment").getAsString());
    }

    @Test
    public void sayMeListsTheCommentsClassmatesWrote() {
        // Logs in as 1002's phone, so the seeded comment from 1001 is one written about this
        // member.
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        JsonObject e = new JsonObject();
        e.addProperty("class_id", "1");
        e.addProperty("memid", "1001");
        e.addProperty("to_memid", "1002");
        e.addProperty("comment", "执行力强");
        e.addProperty("isanonymous", "0");
        s.list("evaluations").add(e);
        Activity sayMe = Host.start(SayMeActivity.class, ClassWorkSteps.intent(SayMeActivity.class, "class_id", "1"));
        ClassWorkSteps.await(sayMe, "执行力强");
        // With isanonymous at 0 the writer is named, so the writer's phone is expected among the
        // screen's texts.
        assertTrue(Host.texts(sayMe).contains("13800000001"));
    }

    /** A classmate picked, then unpicked after the list reloads (search box cleared), is not added. */
    @Test
    public void aClassmateUnpickedAfterAReloadIsNotAdded() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity add = Host.start(AddStudentActivity.class, ClassWorkSteps.intent(AddStudentActivity.class, "class_id", "1"));
        ListView rows = add.findViewById(R.id.country_lvcountry);
        // Picks the first two rows; only the second one's memid should reach the server.
        ClassWorkSteps.tapRow(rows, 0);
        ClassWorkSteps.tapRow(rows, 1);
        // Read before the reload, because the reload replaces the adapter's items.
        String kept = ((com.example.sortlistview.SortModel) rows.getAdapter().getItem(1)).getMemid();
        Host.type(add, R.id.filter_edit, "1");
        Host.type(add, R.id.filter_edit, ""); // the list reloads from the server
        // Waits for the reloaded list to have at least two rows again before the first one is
        // tapped.
        Host.idleUntil(() -> rows.getAdapter().getCount() > 1, 10_000);
        // This tap is on a rebuilt row, so the unpick must find the earlier pick by the classmate
        // and not by the old row object.
        ClassWorkSteps.tapRow(rows, 0); // unpicks the first again
        Host.click(add, R.id.rightBtn);
        Host.idleUntil(add::isFinishing, 10_000);
        assertEquals(1, s.list("evaluation_picks").size());
        assertEquals(kept, s.list("evaluation_picks").get(0).getAsJsonObject().get("to_memid").getAsString());
    }

    /** A confirm that fails (server error) and is tapped again sends the picked id once, not appended to the first. */
    @Test
    public void confirmingAgainAfterAFailedConfirmSendsThePickedIdOnce() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity add = Host.start(AddStudentActivity.class, ClassWorkSteps.intent(AddStudentActivity.class, "class_id", "1"));
        ListView rows = add.findViewById(R.id.country_lvcountry);
        ClassWorkSteps.tapRow(rows, 0);
        String picked = ((com.example.sortlistview.SortModel) rows.getAdapter().getItem(0)).getMemid();
        // Every addEvaluatedMem call now throws, so each confirm ends in a toast instead of
        // closing the screen.
        s.on("memevaluation/addEvaluatedMem.php", r -> { throw new IllegalStateException("server down"); });
        for (int i = 0; i < 2; i++) {
            // Clearing the toast first makes each wait see this round's toast, not the one left
            // from the first round.
            ShadowToast.reset();
            Host.click(add, R.id.rightBtn);
            Host.idleUntil(() -> Host.toast() != null, 10_000);
        }
        String sent = "";
        // Keeps the to_memids of the last matching request, so the check is on the retry and not
        // the first try.
        for (stub.server.Request r : s.seen) {
            if (r.path.endsWith("addEvaluatedMem.php")) sent = r.param("to_memids");
        }
        // Expects only the single picked id, not that id sent twice and joined together.
        assertEquals(picked, sent);
    }

    /** Member 1002 has count comments in class 1; opens 说我的 and waits for the last of them. */
    private static Activity sayMeAfter(StubServer s, int count) {
        // Seeds comments named 评语0 to 评语(count-1); waiting for the last one shows the first load
        // has finished.
        for (int i = 0; i < count; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("class_id", "1");
            e.addProperty("memid", "1001");
            e.addProperty("to_memid", "1002");
            e.addProperty("comment", "评语" + i);
            e.addProperty("isanonymous", "0");
            s.list("evaluations").add(e);
        }
        Activity sayMe = Host.start(SayMeActivity.class, ClassWorkSteps.intent(SayMeActivity.class, "class_id", "1"));
        ClassWorkSteps.await(sayMe, "评语" + (count - 1));
        return sayMe;
    }

    /** Taps the load-more footer twice, each time until the answer shows. */
    private static void loadMoreTwice(Activity sayMe, java.util.function.BooleanSupplier answered) {
        ListView rows = sayMe.findViewById(R.id.saymore_listview);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            // The list's last position is the load-more footer; its view is built fresh and
            // clicked directly.
            rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick(); // the load-more footer
            Host.idleUntil(answered, 10_000);
        }
    }

    /** A load-more that fails on the network and is tried again asks for the same page, not the one after it. */
    @Test
    public void loadingMoreAgainAfterAFailedLoadAsksForTheSamePage() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // Twelve comments leave more than the first page, so load-more has a next page to ask for.
        Activity sayMe = sayMeAfter(s, 12);
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The raw handler records each request body, then closes the exchange without a reply, so
        // both tries fail on the network.
        s.raw("memevaluation/getCommentToMe.php", ex -> { // the connection drops, no answer
            asked.add(new String(ex.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            ex.close();
        });
        loadMoreTwice(sayMe, () -> Host.toast() != null);
        // The last body must carry page=2 as a whole parameter; for example page=20 fails, because
        // the regex needs & or the end right after the 2.
        assertTrue(asked.get(asked.size() - 1), asked.get(asked.size() - 1).matches("(.*&)?page=2(&.*)?"));
    }

    /** A load-more the server refuses ends the list's loading, so load-more can be asked again. */
    @Test
    public void loadingMoreAgainAfterARefusedLoadSendsAnotherRequest() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity sayMe = sayMeAfter(s, 10);
        // Every later load-more is refused with code -1 and the message 服务繁忙.
        s.on("memevaluation/getCommentToMe.php", r -> StubServer.fail("-1", "服务繁忙"));
        // There is no assert here: the test relies on the second wait seeing the same toast again,
        // which needs a second request to have gone out.
        loadMoreTwice(sayMe, () -> "服务繁忙".equals(Host.toast()));
    }
}

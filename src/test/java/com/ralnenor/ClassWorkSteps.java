package com.ralnenor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.renrolin.util.SPFUtile;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** What the class-work job tests share: a logged-in member against a fresh server stand-in. */
public final class ClassWorkSteps {
    private ClassWorkSteps() {
    }

    /** A fresh stand-in with the member of that phone logged in (token, memid and phone saved as the login does). */
    public static StubServer loggedIn(String memno) {
        StubServer s = Host.server();
        JsonObject m = s.find("members", "memno", memno);
        m.addProperty("token", "p3-" + memno);
        Map<String, String> prefs = new HashMap<>();
        prefs.put("token", "p3-" + memno);
        prefs.put("memid", m.get("memid").getAsString());
        prefs.put("phone", memno);
        SPFUtile.saveSharePreferensFinals(prefs, RuntimeEnvironment.getApplication());
        return s;
    }

    /** An intent for the screen with string extras (name, value, ...). */
    public static Intent intent(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** Waits until the activity shows the text (in a visible view). */
    public static void await(Activity a, String text) {
        Host.idleUntil(() -> Host.texts(a).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** Lets the main looper run for the given time (delayed UI steps). */
    public static void pass(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the list shows rows (after its headers), then taps the row at index. */
    public static void tapRow(ListView list, int index) {
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + index + list.getFooterViewsCount(), 10_000);
        int pos = list.getHeaderViewsCount() + index;
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Taps the view with the id in the latest showing dialog that has it. */
    public static void tapDialog(int id) {
        Host.idleUntil(() -> dialogWith(id) != null, 10_000);
        dialogWith(id).findViewById(id).performClick();
    }

    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }
}

package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** What the P1 job tests share: a member logged in (token, certificate token, memid saved as the app does). */
public final class P1 {
    private P1() {
    }

    public static StubServer loggedIn(String memno) {
        StubServer s = Host.server();
        JsonObject m = s.find("members", "memno", memno);
        String memid = m.get("memid").getAsString();
        m.addProperty("token", "p1-" + memno);
        m.addProperty("cert_token", "cert-" + memid);
        Map<String, String> prefs = new HashMap<>();
        prefs.put("token", "p1-" + memno);
        prefs.put("cert_token", "cert-" + memid);
        prefs.put("memid", memid);
        prefs.put("phone", memno);
        SPFUtile.saveSharePreferensFinals(prefs, RuntimeEnvironment.getApplication());
        return s;
    }

    public static Intent intent(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    public static void await(Activity a, String text) {
        Host.idleUntil(() -> Host.texts(a).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** Waits until a row of the list (headers included) shows the text, whether or not the list is laid out yet. */
    public static void awaitRow(Activity a, int listId, String text) {
        Host.idleUntil(() -> {
            ListView list = a.findViewById(listId);
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (Host.texts(list.getAdapter().getView(i, null, list)).stream().anyMatch(t -> t.contains(text))) return true;
            }
            return false;
        }, 10_000);
    }

    public static boolean asked(StubServer s, String path) {
        return s.seen.stream().anyMatch(r -> r.path.endsWith(path));
    }
}

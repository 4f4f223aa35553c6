package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** What the course job tests share: a member logged in (token, certificate token, memid saved as the app does). */
public final class CourseSteps {
    private CourseSteps() {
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

    /** Taps the tile showing the name in a grid of the screen, once the grid shows it. */
    public static void tile(Activity a, String name) {
        Object[] hit = new Object[2];
        Host.idleUntil(() -> find(a.getWindow().getDecorView(), name, hit), 10_000);
        AdapterView<?> grid = (AdapterView<?>) hit[0];
        int i = (Integer) hit[1];
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private static boolean find(View v, String name, Object[] hit) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> g = (AdapterView<?>) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++) {
                if (Host.texts(g.getAdapter().getView(i, null, g)).contains(name)) {
                    hit[0] = g;
                    hit[1] = i;
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), name, hit)) return true;
        }
        return false;
    }

    /** Taps the row of the list (headers included) that shows the text. */
    public static void tapRow(Activity a, int listId, String text) {
        awaitRow(a, listId, text);
        ListView list = a.findViewById(listId);
        for (int i = 0; ; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Host.texts(row).stream().anyMatch(t -> t.contains(text))) {
                list.performItemClick(row, i, i);
                return;
            }
        }
    }

    /** Taps the view showing the text in the latest dialog, once it shows. */
    public static void tapInDialog(String text) {
        awaitDialog(text);
        View[] hit = new View[1];
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, hit);
        hit[0].performClick();
    }

    private static void findText(View v, String text, View[] hit) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) hit[0] = v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) findText(((ViewGroup) v).getChildAt(i), text, hit);
    }

    /** Waits until the latest dialog shows the text. */
    public static void awaitDialog(String text) {
        Host.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && Host.texts(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** The texts of the list's rows (headers included), once a row shows the text. */
    public static List<String> rows(Activity a, int listId, String text) {
        awaitRow(a, listId, text);
        ListView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /** The texts of the comment list's rows (pinglun_list), their replies included, one a line. */
    public static String comments(Activity a) {
        ListView l = a.findViewById(R.id.pinglun_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            out.addAll(Host.texts(row));
            ListView replies = row.findViewById(R.id.pinglun_list_item);
            for (int j = 0; replies != null && j < replies.getAdapter().getCount(); j++) out.addAll(Host.texts(replies.getAdapter().getView(j, null, replies)));
        }
        return String.join("\n", out);
    }

    /** The position in the comment list (pinglun_list) of the row showing the text, once it shows. */
    public static int commentAt(Activity a, String text) {
        awaitRow(a, R.id.pinglun_list, text);
        ListView l = a.findViewById(R.id.pinglun_list);
        for (int i = 0; ; i++) {
            if (Host.texts(l.getAdapter().getView(i, null, l)).stream().anyMatch(t -> t.contains(text))) return i;
        }
    }

    public static boolean asked(StubServer s, String path) {
        return s.seen.stream().anyMatch(r -> r.path.endsWith(path));
    }
}

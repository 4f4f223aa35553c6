/*
 * Gives the fund tests a logged-in member and a small set of screen helpers. loggedIn writes one
 * token both onto a server member and into the app's shared preferences, and holding seeds a
 * client together with one purchase. The remaining methods find fragments, type, click, and poll a
 * view until rows or texts appear.
 */
package com.jalvibex;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Quarovex.Host;
import com.google.gson.JsonObject;
import com.renrolin.util.SPFUtile;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** What the fund job tests share: a logged-in member against a fresh server stand-in, and screen helpers. */
public final class FundSteps {
    /**
     * The same value is used on both sides of the login, and one test checks that it never reaches
     * the log.
     */
    public static final String TOKEN = "p4-token";

    private FundSteps() {
    }

    public static StubServer loggedIn() {
        StubServer s = Host.server();
        // Both sides get the same token, so the token the app saves matches the member record on
        // the server.
        s.find("members", "memno", "13800000001").addProperty("token", TOKEN);
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", TOKEN), RuntimeEnvironment.getApplication());
        return s;
    }

    /** A client "name" of member 1001 holding the fund, bought on the day for the amount. */
    public static void holding(StubServer s, String name, String code, String day, String amount) {
        JsonObject c = new JsonObject();
        c.addProperty("memid", "1001");
        // The client id is derived from the name's hashCode, so repeated calls for one name
        // produce the same id and link each purchase to that client.
        c.addProperty("fund_cif_id", "c" + name.hashCode());
        c.addProperty("fund_cif_name", name);
        // A client is added only when no client of that name exists yet, so a second fund for the
        // same name adds a purchase but no second client.
        if (s.find("fund_clients", "fund_cif_name", name) == null) s.list("fund_clients").add(c);
        JsonObject p = new JsonObject();
        p.addProperty("memid", "1001");
        // seq counts the purchases already present, so the first holding gets s0 and the next s1;
        // tests look purchases up by these values.
        p.addProperty("seq", "s" + s.list("fund_purchases").size());
        p.addProperty("fund_cif_id", "c" + name.hashCode());
        p.addProperty("fund_code", code);
        p.addProperty("fund_buy_date", day);
        p.addProperty("fund_buy_amt", amount);
        p.addProperty("fund_buy_fee", "0");
        p.addProperty("fund_buy_share", amount);
        s.list("fund_purchases").add(p);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        // Returns the first attached fragment of the class. The cast fails for an activity that is
        // not a FragmentActivity.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * setText replaces the whole text in one step, without key events.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Waits until the view (or the screen under it) shows the text. */
    public static void await(View root, String text) {
        // Matches by substring over every text Host finds under the root, so a short text such as
        // "2" also matches any longer text that contains it.
        Host.idleUntil(() -> Host.texts(root).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    public static void await(Activity a, String text) {
        await(a.getWindow().getDecorView(), text);
    }

    /** The texts of the list's row at index (after its header rows). */
    public static String row(AdapterView<?> list, int index) {
        // Only a ListView has header rows to skip. The row is inflated fresh from the adapter
        // without a convert view, and its texts are joined with spaces.
        int pos = (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0) + index;
        return String.join(" ", Host.texts(list.getAdapter().getView(pos, null, list)));
    }

    /** Waits until the list holds at least n data rows. */
    public static void rows(AdapterView<?> list, int n) {
        Host.idleUntil(() -> {
            // A list that has no adapter yet counts as not ready, rather than failing.
            if (list.getAdapter() == null) return false;
            int extra = list instanceof android.widget.ListView
                    ? ((android.widget.ListView) list).getHeaderViewsCount() + ((android.widget.ListView) list).getFooterViewsCount() : 0;
            // Header and footer views are subtracted so that only data rows count, and n or more
            // rows passes.
            return list.getAdapter().getCount() - extra >= n;
        }, 10_000);
    }
}

package com.weltevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** What the live-lesson job tests share: member 1001 logged in with some gold, and screen helpers. */
final class LiveSteps {
    static final String TOKEN = "p5-token";

    private LiveSteps() {
    }

    static StubServer loggedIn(String gold) {
        StubServer s = Host.server();
        s.find("members", "memid", "1001").addProperty("token", TOKEN);
        s.find("members", "memid", "1001").addProperty("gold", gold);
        Map<String, String> prefs = new HashMap<>();
        prefs.put("token", TOKEN);
        prefs.put("memid", "1001");
        SPFUtile.saveSharePreferensFinals(prefs, RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return s;
    }

    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** The live list as the home page's hot-live block and the push receiver open it. */
    static Activity openList() {
        return Host.start(com.weltevel.activity.CaisiNowLiveActivity.class, intent(com.weltevel.activity.CaisiNowLiveActivity.class,
                "class_id", "0", "live_type", "2", "title", "热点直播", "source", "", "url_path", "http://www.app.example/vod/getLiveList.php"));
    }

    /** Opens the live or replay of the list's row as the user does (a free one opens at once). */
    static Activity openFromList(String title) {
        tapRow(openList().findViewById(R.id.live_listview), title);
        return Host.awaitNext(10_000);
    }

    /** Waits until the screen shows a text containing the given one. */
    static void await(View root, String text) {
        Host.idleUntil(() -> Host.texts(root).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    static void await(Activity a, String text) {
        await(a.getWindow().getDecorView(), text);
    }

    /** The newest dialog on screen that holds the view, once it shows. */
    static Dialog dialog(int id) {
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10_000);
        return ShadowDialog.getLatestDialog();
    }

    /** The popup window that showed last. */
    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** What each row of the list shows (header rows included), as its adapter draws it. */
    static java.util.List<String> rows(AdapterView<?> list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.widget.Adapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            out.add(String.join(" ", Host.texts(ad.getView(i, null, (android.view.ViewGroup) list))));
        }
        return out;
    }

    /** Waits until a row of the list shows the text; gives its position. */
    static int awaitRow(AdapterView<?> list, String text) {
        int[] pos = {-1};
        Host.idleUntil(() -> {
            java.util.List<String> r = rows(list);
            for (int i = 0; i < r.size(); i++) if (r.get(i).contains(text)) pos[0] = i;
            return pos[0] >= 0;
        }, 10_000);
        return pos[0];
    }

    /** Taps the row of the list that shows the text, as the user would. */
    static void tapRow(AdapterView<?> list, String text) {
        int pos = awaitRow(list, text);
        list.performItemClick(list.getAdapter().getView(pos, null, (android.view.ViewGroup) list), pos, list.getItemIdAtPosition(pos));
    }
}

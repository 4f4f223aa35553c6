package com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.Quarovex.Host;
import com.renrolin.util.SPFUtile;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** What the exam job tests share: a logged-in member against a fresh server stand-in. */
public final class ExamSteps {
    public static final String TOKEN = "p2-token";

    public static StubServer loggedIn() {
        StubServer s = Host.server();
        s.find("members", "memno", "13800000001").addProperty("token", TOKEN);
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", TOKEN), RuntimeEnvironment.getApplication());
        return s;
    }

    /** Waits until the list shows rows (after its header), then taps the row at index. */
    public static void tapRow(ListView list, int index) {
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + index + list.getFooterViewsCount(), 10_000);
        int pos = list.getHeaderViewsCount() + index;
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Taps the view with the id in the dialog shown last. */
    public static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    /** Waits until the activity shows the text (in a visible view). */
    public static void await(Activity a, String text) {
        Host.idleUntil(() -> Host.texts(a).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** Taps the n-th option view of the answer list inside the page. */
    public static void choose(View page, int optionsId, int n) {
        ((ViewGroup) page.findViewById(optionsId)).getChildAt(n).performClick();
    }
}

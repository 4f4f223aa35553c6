package com.Quarovex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * The start command (not a test: no assertions): starts the server stand-in, starts the manifest's
 * LAUNCHER activity in the manifest's Application under Robolectric and prints what each screen
 * shows as the app moves on.
 *   mvn -q test -Dtest=StartApp                                  Welcome, then Login
 *   mvn -q test -Dtest=StartApp -Dstart.login=13800000001/123456 logs in on the Login screen first
 *                                                                (a stored login), then starts again:
 *                                                                Welcome, then Main
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer server = Host.server();
        try {
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                System.out.println("### logging in as " + login + " (stores the login), then starting again");
                Activity screen = follow(Host.launch());
                if (ShadowDialog.getLatestDialog() != null) {
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
                }
                Host.type(screen, R.id.ed_phone, login.split("/")[0]);
                Host.type(screen, R.id.ed_password, login.split("/")[1]);
                Host.click(screen, R.id.textview_register);
                follow(Host.nextWithin(10_000));
                System.out.println("### starting again from the launcher");
            }
            follow(Host.launch());
            System.out.println("### requests the stand-in answered: " + (server.seen.size() - server.unanswered.size())
                    + ", without a route: " + server.unanswered);
        } finally {
            server.close();
        }
    }

    /** Prints the screen and each screen it moves on to; returns the last one. */
    private static Activity follow(Activity a) {
        Activity last = a;
        while (a != null) {
            print(a);
            last = a;
            a = Host.nextWithin(3_000);
        }
        return last;
    }

    private static Dialog shownDialog;

    /** The texts shown under the view, and the hints of empty text fields. */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                System.out.println(indent + t.getText().toString().replace('\n', ' '));
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                System.out.println(indent + "[" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private static void print(Activity a) {
        Host.idleUntil(() -> true, 1_000);
        System.out.println("=== " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : ""));
        print(a.getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d != shownDialog) {
            shownDialog = d;
            System.out.println("  [dialog]");
            print(d.getWindow().getDecorView(), "    ");
        }
    }
}

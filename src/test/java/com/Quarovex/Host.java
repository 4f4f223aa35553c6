package com.Quarovex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * What the tests share: the app's host under Robolectric. Starts activities as the system would,
 * follows the screens the app opens, runs the main looper until the server's answer shows.
 */
public final class Host {
    private Host() {
    }

    /** A fresh server stand-in (data from stubs/server/data); the app reaches it through the proxy settings. */
    public static StubServer server() {
        enableButterKnifeClicks();
        return StubServer.start();
    }

    /**
     * ButterKnife takes one click at a time: it turns clicks off and posts their turning on to the
     * main looper, which Robolectric empties between tests; a test that ends right after such a
     * click would leave the next test's ButterKnife clicks ignored.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (advancing its clock) until cond holds; fails after timeoutMs of real time. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity with the intent and runs it to resumed. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return firstFrame(Robolectric.buildActivity(cls, intent));
    }

    /**
     * Runs the activity to resumed and its first layout while the stand-in holds its answers, as a
     * device draws its first frame before the network answers: Robolectric runs create, start and
     * resume without the main looper, so an answer that came meanwhile would be delivered before
     * the window is laid out (pagers would not yet have made their pages).
     */
    private static <T extends Activity> T firstFrame(org.robolectric.android.controller.ActivityController<T> c) {
        StubServer s = StubServer.current();
        if (s == null) {
            return c.setup().get();
        }
        synchronized (s) {
            return c.setup().get();
        }
    }

    /** Runs the controller to resumed and its first layout as start does, and returns it. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> setUp(org.robolectric.android.controller.ActivityController<T> c) {
        firstFrame(c);
        return c;
    }

    /** The manifest's launcher activity, started as the launcher does. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    /** Starts the activity the intent names (as the system would for startActivity). */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        if (intent.getComponent() == null) {
            throw new AssertionError("not an activity of the app: " + intent);
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return firstFrame(Robolectric.buildActivity(c, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen any activity asked to start (null when none), started. */
    public static Activity next() {
        Intent i = nextAppIntent();
        return i == null ? null : open(i);
    }

    /** The next started intent that names an activity of the app; system screens (permission requests) are skipped. */
    private static Intent nextAppIntent() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && i.getComponent() == null) {
            // e.g. the system's permission dialog: not part of the app
        }
        return i;
    }

    /** Waits until the app asks for another screen, then starts it. */
    public static Activity awaitNext(long timeoutMs) {
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = nextAppIntent()) != null, timeoutMs);
        return open(found[0]);
    }

    /** The next screen the app asks for within timeoutMs (started), or null when none comes. */
    public static Activity nextWithin(long timeoutMs) {
        Intent[] found = new Intent[1];
        long end = System.currentTimeMillis() + timeoutMs;
        while ((found[0] = nextAppIntent()) == null) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return open(found[0]);
    }

    /** The texts on screen, in layout order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the text of the EditText with the id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}

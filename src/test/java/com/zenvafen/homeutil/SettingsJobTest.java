/*
 * Drives the settings screen under Robolectric against a StubServer that each test instance builds
 * through CourseSteps.loggedIn and that the @After method closes. One test first puts a file in
 * the image loader's disk cache. It then confirms the clear-cache dialog, advances the main looper
 * by 2100 ms, and checks that the progress dialog has closed and the cached file no longer exists.
 * The other test edits the server's appinfo object between two app starts, so the same update
 * check gives a toast at first and later a dialog that a back press does not dismiss.
 */
package com.zenvafen.homeutil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrolin.util.SPFUtile;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Settings - clear the cache, check for an update (the version the start stored), about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Built as a field initialiser, so each test method gets its own logged-in server, because
     * JUnit creates a new test object for every method.
     */
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void clearCacheAsksFirstThenShowsItsProgressAndEmptiesTheImageCache() throws Exception {
        // The entry is written before the activity starts, so the final existence check can only
        // pass if the confirmed clear removed it.
        ImageLoader.getInstance().getDiskCache().save("http://cos.sh.example/zhlcs/a.png", new ByteArrayInputStream(new byte[]{1, 2}), null);
        Activity a = Host.start(SettingActivity.class, CourseSteps.intent(SettingActivity.class));
        Host.click(a, R.id.clear_rl);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("清除后再次进入软件会重新加载数据。确定清除缓存？"));
        ask.findViewById(R.id.btn_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(progress.getWindow().getDecorView()).contains("正在清理缓存"));
        // The main looper is paused under Robolectric, so main-thread work delayed by up to 2100
        // ms runs only when this call advances the clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(progress.isShowing());
        assertFalse(ImageLoader.getInstance().getDiskCache().get("http://cos.sh.example/zhlcs/a.png").exists());
    }

    @Test
    public void checkForUpdateOffersTheNewerVersionOnly_aForcedOneCantBeSkipped_aboutShowsTheInstalledOne() {
        startTheApp();
        Activity a = Host.start(SettingActivity.class, CourseSteps.intent(SettingActivity.class));
        Host.click(a, R.id.banben_rl);
        assertEquals("已是最新版本", Host.toast());
        Host.click(a, R.id.about_rl);
        assertTrue(Host.texts(Host.awaitNext(5_000)).contains("版本号 V1.0"));
        // These edits come before the second startTheApp, whose wait then expects the stored code
        // to become "2".
        server.object("appinfo").addProperty("code", "2");
        server.object("appinfo").addProperty("version_notice", "新增基金诊断");
        server.object("appinfo").addProperty("force_update", "1");
        startTheApp();
        Host.click(a, R.id.banben_rl);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(update.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("发现新版本", "新增基金诊断")));
        // The forced update is shown by the dialog still being open after a back press.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    /** The start stores the class info (getClassId) the update check reads. */
    private void startTheApp() {
        // Read before launching, so the wait compares the stored welcome_code with what the server
        // holds now, for example "2" after the edits in the update test.
        String code = server.object("appinfo").get("code").getAsString();
        Host.launch();
        Host.idleUntil(() -> code.equals(SPFUtile.getSharePreferensFinals("welcome_code", RuntimeEnvironment.getApplication())), 10_000);
    }
}

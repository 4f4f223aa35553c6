/*
 * Exercises CaptureActivity by handing it synthetic camera frames. show encodes a string as a QR
 * code, writes it into the luma plane of an NV21 buffer and delivers it through the activity's
 * camera preview callback. Each test then waits for the activity to finish, or for a toast, and
 * checks the next intent, the stub server's records or a stored preference. standAt grants
 * permissions and fakes a location fix before a sign-in scan.
 */
package com.zenvafen.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.Quarovex.Host;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;
import com.renrolin.util.SPFUtile;
import com.zenvafen.home.activity.ExclusiveTwoFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The home tab's scan (type 2) reads a QR privilege code from a camera frame and opens what it binds; a class sign-in (type 1) away from the class is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    @Test
    public void aScannedClassPageCodeOpensThatClassPage() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // The type extra selects the scan's purpose; 2 here is the privilege-code scan.
        CaptureActivity scan = Host.start(CaptureActivity.class, ClassWorkSteps.intent(CaptureActivity.class, "type", "2"));
        show(scan, "SP2026");
        // Finishing marks a code that was accepted; the screen it opens is read from the
        // activity's started intents.
        Host.idleUntil(scan::isFinishing, 10_000);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ExclusiveTwoFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("last_class_id"));
        // The bind record on the server for member 1001 shows the code was actually bound, not
        // only that a screen opened.
        assertEquals("SP2026", s.find("privilege_binds", "memid", "1001").get("code").getAsString());
        s.close();
    }

    @Test
    public void aClassSignInFarFromTheClassIsRefusedAndScanningGoesOn() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        standAt(31.2304, 121.4737); // Shanghai, the class meets in Beijing
        CaptureActivity scan = Host.start(CaptureActivity.class, ClassWorkSteps.intent(CaptureActivity.class, "type", "1"));
        show(scan, "CITY01");
        Host.idleUntil(() -> "不在签到范围内".equals(Host.toast()), 10_000);
        // A refused sign-in leaves the scanner open and adds no sign-in record to the server.
        assertFalse(scan.isFinishing());
        assertEquals(0, s.list("class_sign_ins").size());
        s.close();
    }

    @Test
    public void afterARefusedCodeTheNextCodeIsRead() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // The CLASS1 record is copied and given a new code and business id, so CLASS2 is a second
        // valid class-page code.
        JsonObject code = s.find("privilege_codes", "code", "CLASS1").deepCopy(); // a class page's code
        code.addProperty("code", "CLASS2");
        code.addProperty("businessId", "2");
        s.list("privilege_codes").add(code);
        CaptureActivity scan = Host.start(CaptureActivity.class, ClassWorkSteps.intent(CaptureActivity.class, "type", "2"));
        // No record holds CLASS9, so the scan is refused with the invalid-code toast and the
        // activity stays open.
        show(scan, "CLASS9");
        Host.idleUntil(() -> "特权码无效".equals(Host.toast()), 10_000);
        assertFalse(scan.isFinishing());
        // The same activity reads a second frame, which shows that scanning resumes after a
        // refusal.
        show(scan, "CLASS2");
        Host.idleUntil(scan::isFinishing, 10_000);
        // The stored welcome class id is the business id given to CLASS2 above.
        assertEquals("2", SPFUtile.getSharePreferensFinals("welcome_class_id", scan));
        s.close();
    }

    @Test
    public void scanningAFirstClassCodeFromTheHomeTabKeepsTheHomeTab() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // An empty class_id gives a member in no class yet.
        s.find("members", "memno", "13800000001").addProperty("class_id", ""); // a member in no class yet
        Host.launch();
        android.app.Activity main = Host.awaitNext(10_000);
        ClassWorkSteps.await(main, "基金定投实战");
        // The camera permission is granted before the tap, so the scanner that change_team starts
        // can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.click(main, com.Quarovex.R.id.change_team);
        CaptureActivity scan = (CaptureActivity) Host.next();
        show(scan, "CLASS1");
        Host.idleUntil(scan::isFinishing, 10_000);
        // A short pause lets the main screen handle the scan's finish before its state is checked.
        ClassWorkSteps.pass(100);
        assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", main));
        org.junit.Assert.assertTrue(Host.texts(main).contains("基金定投实战"));
        s.close();
    }

    /** The device's location fix (what the location service reports), with both permissions the scan asks for. */
    public static void standAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time, so it reads as fresh rather than stale.
        here.setTime(System.currentTimeMillis());
        // simulateLocation makes the location manager report this fix to the app.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The camera starts on the ready surface and its frame (Y plane of an NV21 preview) shows the QR code. */
    public static void show(CaptureActivity scan, String code) throws Exception {
        // The preview is found by position, as the first child of the first child of the content
        // view, so a layout change here breaks the lookup.
        SurfaceView preview = (SurfaceView) ((ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Calling surfaceCreated directly starts the camera as the ready surface would, which sets
        // the private camera field read next.
        scan.surfaceCreated(preview.getHolder());
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        int size = 200;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame holds width times height luma bytes plus half as many chroma bytes: 200 ×
        // 200 × 3 / 2 = 60000 bytes, of which the first 40000 are the Y plane.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            // Row-major Y values, 0 for a dark module and 255 for a light one; the chroma bytes
            // stay zero.
            for (int x = 0; x < size; x++) frame[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        Camera.Parameters p = camera.getParameters();
        // The preview size must match the frame, so the decoder reads the bytes as a 200 × 200
        // image.
        p.setPreviewSize(size, size);
        camera.setParameters(p);
        shadowOf(camera).invokePreviewCallback(frame);
    }
}

package com.zenvafen.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.Quarovex.Host;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnenor.P3;
import com.zenvafen.home.activity.ExclusiveTwoFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A9: the home tab's scan (type 2) reads a QR privilege code from a camera frame and opens what it binds. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    @Test
    public void aScannedClassPageCodeOpensThatClassPage() throws Exception {
        StubServer s = P3.loggedIn("13800000001");
        CaptureActivity scan = Host.start(CaptureActivity.class, P3.intent(CaptureActivity.class, "type", "2"));
        SurfaceView preview = (SurfaceView) ((ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        scan.surfaceCreated(preview.getHolder()); // the device's surface is ready: the camera starts
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        // the camera's frame (Y plane of an NV21 preview) shows the QR code of the privilege code
        int size = 200;
        BitMatrix qr = new QRCodeWriter().encode("SP2026", BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) frame[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(size, size);
        camera.setParameters(p);
        shadowOf(camera).invokePreviewCallback(frame);
        Host.idleUntil(scan::isFinishing, 10_000);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ExclusiveTwoFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("last_class_id"));
        assertEquals("SP2026", s.find("privilege_binds", "memid", "1001").get("code").getAsString());
        s.close();
    }
}

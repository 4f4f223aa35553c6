package com.ralnenor.zuoye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.P3;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** B30: upload class material (started from its manifest entry: its list screen has no opener). */
@RunWith(RobolectricTestRunner.class)
public class MaterialUploadJobTest {

    @Test
    public void uploadingAFileAddsTheMaterialToTheClass() throws Exception {
        StubServer s = P3.loggedIn("13800000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity upload = Host.start(UploadingDataActivity.class, P3.intent(UploadingDataActivity.class, "class_id", "1"));
        Host.idleUntil(() -> s.seen.stream().anyMatch(r -> r.path.equals("cos/getCosSign.php")), 10_000);
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "lesson2.ppt");
        Files.write(file.toPath(), "ppt".getBytes());
        Host.click(upload, R.id.tv_file);
        Intent files = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(files, 106, new Intent().putExtra("path", file.getPath()).putExtra("name", "lesson2.ppt"));
        Host.type(upload, R.id.ed_headline, "第二课课件");
        Host.type(upload, R.id.ed_sketch, "客户分层");
        upload.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(upload::isFinishing, 10_000);
        JsonObject doc = s.find("documents", "document_title", "第二课课件");
        assertEquals("客户分层", doc.get("document_content").getAsString());
        org.junit.Assert.assertTrue(doc.get("file_path").getAsString().startsWith("/wealth/doc/1/"));
    }
}

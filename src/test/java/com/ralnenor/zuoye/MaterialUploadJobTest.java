package com.ralnenor.zuoye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Upload class material (started from its manifest entry: its list screen has no opener). */
@RunWith(RobolectricTestRunner.class)
public class MaterialUploadJobTest {

    /** Two files go up with the material; opening each from its detail page gets the uploaded bytes back. */
    @Test
    public void uploadedFilesOfAMaterialOpenFromItsDetail() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity upload = Host.start(UploadingDataActivity.class, ClassWorkSteps.intent(UploadingDataActivity.class, "class_id", "1"));
        Host.idleUntil(() -> ((UploadingDataActivity) upload).signs != null, 10_000); // the upload signature has arrived
        for (String name : new String[]{"pension.pdf", "talk.mp4"}) {
            File file = new File(android.os.Environment.getExternalStorageDirectory(), name);
            Files.write(file.toPath(), ("bytes of " + name).getBytes());
            Host.click(upload, R.id.tv_file);
            Intent files = shadowOf(upload).getNextStartedActivity();
            shadowOf(upload).receiveResult(files, 106, new Intent().putExtra("path", file.getPath()).putExtra("name", name));
        }
        Host.type(upload, R.id.ed_headline, "养老规划资料");
        Host.type(upload, R.id.ed_sketch, "养老金测算");
        upload.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(upload::isFinishing, 10_000);
        JsonObject doc = s.find("documents", "document_title", "养老规划资料");
        assertEquals("养老金测算", doc.get("document_content").getAsString());
        org.junit.Assert.assertTrue(doc.get("file_path").getAsString().matches("/wealth/doc/1/[^,]+\\.pdf,/wealth/doc/1/[^,]+\\.mp4"));

        Activity detail = Host.start(com.ralnenor.ziliao.CaisiZiliaoDetailActivity.class, ClassWorkSteps.intent(com.ralnenor.ziliao.CaisiZiliaoDetailActivity.class,
                "document_id", doc.get("document_id").getAsString(), "title", "养老规划资料"));
        android.widget.GridView grid = detail.findViewById(R.id.ziliaodetail_gridview);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 10_000);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // the pdf: a viewer opens its URL
        assertEquals("bytes of pension.pdf", fetch(shadowOf(detail).getNextStartedActivity().getDataString()));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1); // the video: the app's web view plays cos/getMedia.php
        assertEquals("bytes of talk.mp4", fetch(shadowOf(detail).getNextStartedActivity().getStringExtra("url")));
    }

    /** Posted before the upload signature has come, the file upload fails: the screen says so and lets the user post again. */
    @Test
    public void aFailedUploadSaysSoAndTheMaterialCanBePostedAgain() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadingDataActivity upload = Host.start(UploadingDataActivity.class, ClassWorkSteps.intent(UploadingDataActivity.class, "class_id", "1"));
        fillInOneFile(upload);
        org.junit.Assert.assertNull(upload.signs); // the signature has not come yet
        android.view.View post = upload.findViewById(com.weltevel.R.id.tv_post_name_three);
        post.performClick();
        Host.idleUntil(() -> "上传文件失败".equals(Host.toast()), 10_000);
        org.junit.Assert.assertTrue(post.isEnabled() && upload.findViewById(R.id.leftBtn).isEnabled());
        Host.idleUntil(() -> upload.signs != null, 10_000);
        post.performClick();
        Host.idleUntil(upload::isFinishing, 10_000);
        assertEquals("养老金测算", s.find("documents", "document_title", "养老规划资料").get("document_content").getAsString());
    }

    /** The files go up but the network fails on the final post: the screen says so and lets the user post again. */
    @Test
    public void aNetworkFailureOnThePostFreesTheScreen() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadingDataActivity upload = Host.start(UploadingDataActivity.class, ClassWorkSteps.intent(UploadingDataActivity.class, "class_id", "1"));
        Host.idleUntil(() -> upload.signs != null, 10_000);
        fillInOneFile(upload);
        s.raw("WealthDocument/newWealthDocument.php", ex -> ex.close()); // the connection drops, no answer
        android.view.View post = upload.findViewById(com.weltevel.R.id.tv_post_name_three);
        post.performClick();
        Host.idleUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.app_nonetwork).equals(Host.toast()), 10_000);
        org.junit.Assert.assertTrue(post.isEnabled() && upload.findViewById(R.id.leftBtn).isEnabled());
    }

    /** Chooses pension.pdf from storage and types the material's title and text. */
    private static void fillInOneFile(Activity upload) throws Exception {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "pension.pdf");
        Files.write(file.toPath(), "bytes of pension.pdf".getBytes());
        Host.click(upload, R.id.tv_file);
        Intent files = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(files, 106, new Intent().putExtra("path", file.getPath()).putExtra("name", "pension.pdf"));
        Host.type(upload, R.id.ed_headline, "养老规划资料");
        Host.type(upload, R.id.ed_sketch, "养老金测算");
    }

    /** What the viewer gets for the URL (through the proxy settings, from the server stand-in). */
    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }
}

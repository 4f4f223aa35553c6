/*
 * Tests the profile screens: editing and validating the name, and changing the avatar from the
 * gallery or the camera, with both upload success and failure. A last test completes the profile
 * from earn coins to collect points. Each test instance logs in against one stub server, which is
 * closed after the test. The avatar tests wait for UserInfoActivity's signs to be non-empty before
 * opening the picture menu, then feed the picked or captured photo back with receiveResult.
 * takeAPhoto registers a fake camera, clears FileProvider's cached roots, and writes a real JPEG
 * where the capture intent points.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** View and edit my profile (the name, the avatar); an empty name is refused. Complete the profile to earn points. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private final StubServer server = CourseSteps.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void editTheNameSavesIt_emptyNameIsRefused() {
        Activity a = Host.start(UserInfoActivity.class, CourseSteps.intent(UserInfoActivity.class));
        CourseSteps.await(a, "王理财");
        // A single space is refused just like an empty name.
        Host.type(a, R.id.et_name, " ");
        Host.click(a, R.id.tv_submit);
        assertEquals("请输入姓名", Host.toast());
        Host.type(a, R.id.et_name, "王大理财");
        Host.click(a, R.id.tv_submit);
        // A valid name is saved and the screen finishes; the server's member name is then checked.
        Host.idleUntil(a::isFinishing, 10_000);
        assertEquals("王大理财", server.find("members", "memno", "13800000001").get("memname").getAsString());
    }

    @Test
    public void changeTheAvatar_theUploadedPhotoShowsWhenTheProfileIsReadAgain() throws Exception {
        // Storage permission is granted up front so that choosing from the gallery needs no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity a = Host.start(UserInfoActivity.class, CourseSteps.intent(UserInfoActivity.class));
        Host.idleUntil(() -> !a.signs.isEmpty(), 10_000);
        Host.click(a, R.id.rl_image);
        a.m_picDownPop.getContentView().findViewById(R.id.popwnd_buttonChooseFromLocal).performClick();
        // A one-slot array lets the lambda below store the captured request, because locals used
        // in a lambda must be effectively final.
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        Host.idleUntil(() -> (gallery[0] = shadowOf(a).getNextStartedActivityForResult()) != null, 10_000);
        java.io.File photo = new java.io.File(a.getExternalFilesDir(null), "me.png");
        // Writes a real 64 by 64 PNG with ImageIO, so the screen gets a decodable file to upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // Returns the file's Uri as the gallery result for the captured request.
        shadowOf(a).receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.idleUntil(() -> "上传头像成功".equals(Host.toast()), 10_000);
        String url = server.find("members", "memno", "13800000001").get("photo_path").getAsString();
        // The stored URL is the storage host prefix followed by the screen's filepath field.
        assertEquals("http://cos.sh.example/zhlcs" + a.filepath, url);
        UserInfoActivity again = Host.start(UserInfoActivity.class, CourseSteps.intent(UserInfoActivity.class));
        // A second screen reads the profile again. It is expected to show a bitmap and to hold the
        // stored URL as its filepath.
        Host.idleUntil(() -> again.circle_image_view.getDrawable() instanceof BitmapDrawable, 10_000);
        assertEquals(url, again.filepath);
    }

    @Test
    public void takeAPhotoWithNoCameraApp_theAppSaysSo() {
        // checkActivities makes starting an intent that nothing resolves fail. No camera is
        // registered in this test, so the capture option must report it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapTakePhoto();
        assertEquals("您的手机没有相机程序", Host.toast());
    }

    @Test
    public void takeAPhoto_theCameraSavesItAndItIsUploaded() throws Exception {
        takeAPhoto();
        Host.idleUntil(() -> "上传头像成功".equals(Host.toast()), 10_000);
    }

    @Test
    public void anAvatarUploadThatFails_theAppSaysSo() throws Exception {
        // Every request under /zhlcs/ has its connection closed with no reply, so the upload
        // fails.
        server.raw("/zhlcs/", ex -> ex.close());
        takeAPhoto();
        assertEquals("图片上传失败", Host.toast());
    }

    /** A camera app takes the avatar's photo. FileProvider keeps the folders of its first use, and each test has new ones. */
    private static void takeAPhoto() throws Exception {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // A ResolveInfo for a package named camera makes the capture intent resolve, so the screen
        // starts it for a result.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UserInfoActivity a = tapTakePhoto();
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        // The screen stores the photo path under the path preference; the intent's output Uri must
        // end with the same file name.
        java.io.File photo = new java.io.File(com.renrolin.util.SPFUtile.getSharePreferensFinals("path", a));
        assertTrue(shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString().endsWith(photo.getName()));
        // Writes the photo the camera would have saved, then reports RESULT_OK with no data, since
        // the output location was already given in the intent.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
    }

    /** Taps take photo in the avatar's menu, once the upload signature has come. */
    private static UserInfoActivity tapTakePhoto() {
        // Both camera and storage permissions are granted so the capture option is not stopped by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity a = Host.start(UserInfoActivity.class, CourseSteps.intent(UserInfoActivity.class));
        Host.idleUntil(() -> !a.signs.isEmpty(), 10_000);
        Host.click(a, R.id.rl_image);
        a.m_picDownPop.getContentView().findViewById(R.id.popwnd_buttonCaptureImage).performClick();
        return a;
    }

    @Test
    public void completeTheProfileFromEarnCoins_theFieldsShowWhenReopened() {
        Activity coins = Host.start(GainKimmyActiyity.class, CourseSteps.intent(GainKimmyActiyity.class));
        // The earn-coins screen lists the 20-point reward for completing the profile.
        CourseSteps.await(coins, "完善个人信息可以获得20积分");
        Host.click(coins, R.id.perfect_message);
        UserInfoMessageActivity form = (UserInfoMessageActivity) Host.awaitNext(10_000);
        CourseSteps.await(form, "王理财");
        Host.type(form, R.id.my_message_name, "王小明");
        Host.type(form, R.id.my_message_email, "wang@example.com");
        Host.type(form, R.id.et_me_userinfo_job, "理财经理");
        Host.click(form, R.id.my_message_sex);
        // Opens the sex list and picks position 1, expected to show as 女.
        form.listview.performItemClick(null, 1, 1);
        Host.click(form, R.id.my_message_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from zero, so 4 is the fifth month; the reopened form is
        // expected to show it as 05.
        date.updateDate(1990, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date callback so the birthday field is filled before submitting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Host.click(form, R.id.userupd_submit_message_btn);
        Host.idleUntil(form::isFinishing, 10_000);
        // Hands the form's result code back to earn coins, which then shows 已完成.
        shadowOf(coins).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        CourseSteps.await(coins, "已完成");
        assertEquals("20", server.find("members", "memno", "13800000001").get("integral").getAsString());
        Activity again = Host.start(UserInfoMessageActivity.class, CourseSteps.intent(UserInfoMessageActivity.class));
        CourseSteps.await(again, "王小明");
        assertTrue(Host.texts(again).containsAll(java.util.Arrays.asList("wang@example.com", "理财经理", "女", "1990-05-01")));
    }
}

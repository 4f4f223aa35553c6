/*
 * Walks a certificate exam application from the class grid of FIAIndexActivity. The first test
 * submits with no photo and expects a refusal. It then supplies a PNG through the picker's result
 * and a birth date from the wheel dialog, fills in the emergency contact and submits again. It
 * checks the server's records and the review dialog shown when the tile is tapped again. The
 * second test adds an admitted application record and saves the ticket image from the page the
 * tile then opens.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.jalvibex.mypicker.LoopView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Apply for a certificate exam from the class home's grid – the form, photo, birth date, submit; the tile then shows the state; an admitted member saves the ticket. */
@RunWith(RobolectricTestRunner.class)
public class CertificateApplyJobTest {

    @Test
    public void anExamApplicationIsSubmittedAndThenWaitsForReview() throws Exception {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity home = Host.start(FIAIndexActivity.class, CourseSteps.intent(FIAIndexActivity.class, "cert_id", "81", "class_id", "801"));
        CourseSteps.tile(home, "考试申请");
        Activity form = Host.awaitNext(10_000);
        // Waiting for the prefilled ID number shows the form has loaded the member's data.
        CourseSteps.await(form, "110101199001011234");
        Host.click(form, R.id.submit_tv);
        // Submitting without a photo is rejected with a toast before anything is sent.
        assertEquals("请上传您的照片", Host.toast());
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageView photoView = form.findViewById(R.id.right_zp_tv);
        // The placeholder drawable is kept, so the test can wait for it to be replaced by the
        // picked photo.
        Object noPhoto = photoView.getDrawable();
        Host.click(form, R.id.right_zp_tv);
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwnd_buttonChooseFromLocal).performClick();
        // Polls until the form has asked for a result with request code 1001, the picker request
        // this test answers.
        Host.idleUntil(() -> {
            ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
            return asked != null && asked.requestCode == 1001;
        }, 10_000);
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        // receiveResult matches the given intent against the one started for a result, so a
        // chooser intent is passed, and the returned data carries the temp file's Uri.
        shadowOf(form).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.idleUntil(() -> photoView.getDrawable() != noPhoto, 10_000);
        Host.click(form, R.id.data_et);
        Dialog date = ShadowDialog.getLatestDialog();
        ((LoopView) date.findViewById(com.jalvibex.R.id.loop_year)).setCurrentItem(90);
        // Confirms the date wheel; year index 90, set just above, gives the 1990 that the birthday
        // check below expects.
        date.findViewById(com.jalvibex.R.id.tx_finish).performClick();
        Host.type(form, R.id.jj_name_et, "王小明");
        Host.type(form, R.id.brlx_et, "兄弟");
        Host.type(form, R.id.jj_phone_et, "13900000002");
        Host.click(form, R.id.submit_tv);
        Host.idleUntil(form::isFinishing, 10_000);
        // The address comes from the member's prefilled data, not from anything typed in this
        // test.
        assertEquals("北京市西城区金融街1号", s.find("cert_user_info", "memid", "1001").get("address_detail").getAsString());
        assertEquals(1, s.list("cert_uploads").size());
        assertEquals("1990", s.find("cert_user_info", "memid", "1001").get("birthday").getAsString().substring(0, 4));
        CourseSteps.tile(home, "考试申请");
        // Once an application exists, the tile shows the under-review dialog instead of opening
        // the form.
        CourseSteps.awaitDialog("正在审核中");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the system's photo store decodes the saved ticket
    public void anAdmittedApplicantSavesTheAdmissionTicket() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        JsonObject admitted = new JsonObject(); // the centre admitted the member
        admitted.addProperty("memid", "1001");
        admitted.addProperty("cert_id", "81");
        // A record with this status and a ticket image path makes the tile open the ticket page
        // instead of the form.
        admitted.addProperty("apply_stauts", "2");
        admitted.addProperty("ticketInfo_img", "certInfo/ticket.php?cert_id=81");
        s.list("cert_apply").add(admitted);
        // Saving the ticket to the photo store needs the write permission granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Host.start(FIAIndexActivity.class, CourseSteps.intent(FIAIndexActivity.class, "cert_id", "81", "class_id", "801"));
        CourseSteps.tile(home, "考试申请");
        Activity ticket = Host.awaitNext(10_000);
        CourseSteps.await(ticket, "保存图片");
        Host.click(ticket, R.id.submit_tv);
        Host.idleUntil(() -> "图片保存成功,请到相册查找".equals(Host.toast()), 10_000);
    }
}

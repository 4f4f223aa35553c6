/*
 * Drives the homework screens against StubServer: the work detail for reporting and rating a
 * classmate's work, the upload screen for submitting a file, and the work list for deleting one's
 * own. Upload tests grant storage permission, then fillInOneFile writes plan.pdf and returns it as
 * the file chooser's result. Whether the upload signature (signs) has arrived decides the outcome.
 * Submitted before it, the file upload fails; after it, the file lands under COSClient.uploadDir
 * and the work row is posted. Both failure tests then expect the submit view and leftBtn to be
 * enabled again.
 */
package com.ralnenor.zuoye;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Open a classmate's homework and report it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest {

    @Test
    public void reportingAClassmatesHomework() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity work = Host.start(CaisiZuoyeDetailActivity.class, ClassWorkSteps.intent(CaisiZuoyeDetailActivity.class,
                "work_id", "1", "num", "1", "title", "作业详情", "type", "0", "memid", "1002", "class_id", "1"));
        ClassWorkSteps.await(work, "暂无人打分"); // the work's detail has arrived
        // Clicking baidian_linear opens the report screen, which Host.next returns.
        work.findViewById(com.weltevel.R.id.baidian_linear).performClick();
        Activity report = Host.next();
        GridView reasons = report.findViewById(R.id.report_gridview);
        // Reason 0 is chosen through performItemClick with a freshly built view, so no layout pass
        // is needed.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        Host.click(report, R.id.report_textview);
        Host.idleUntil(() -> "举报成功".equals(Host.toast()), 10_000);
        // The report is stored under the reporter's memid 1001 with content_id 1, the id of the
        // opened work.
        assertEquals("1", s.find("reports", "memid", "1001").get("content_id").getAsString());
    }

    @Test
    public void submittingHomeworkUploadsTheFileAndListsTheWork() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two empty TeacherListBean entries are passed as the list_teachertwo extra the upload
        // screen is opened with.
        java.util.ArrayList<TeacherListBean> teachers = new java.util.ArrayList<>();
        teachers.add(new TeacherListBean());
        teachers.add(new TeacherListBean());
        android.content.Intent open = ClassWorkSteps.intent(UploadingDataTwoActivity.class, "class_id", "1");
        open.putExtra("list_teachertwo", teachers);
        Activity upload = Host.start(UploadingDataTwoActivity.class, open);
        // Waits until a request to cos/getCosSign.php shows up in s.seen before the picker and the
        // file are used.
        Host.idleUntil(() -> s.seen.stream().anyMatch(r -> r.path.equals("cos/getCosSign.php")), 10_000);
        // pick the teacher on the teacher screen and bring its answer back
        Host.click(upload, R.id.tv_choose_two);
        android.content.Intent pickIntent = org.robolectric.Shadows.shadowOf(upload).getNextStartedActivity();
        Activity picker = Host.open(pickIntent);
        ClassWorkSteps.tapRow((ListView) picker.findViewById(R.id.teacher_listview), 0);
        picker.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        // The picker's result returns with code 100 on the same intent that started it.
        org.robolectric.Shadows.shadowOf(upload).receiveResult(pickIntent, 100, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        fillInOneFile(upload);
        upload.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(upload::isFinishing, 10_000);
        com.google.gson.JsonObject work = s.find("works", "work_title", "理财规划作业");
        String path = work.get("file_path").getAsString();
        // The stored path starts with /wealth/work/1/ and keeps the .pdf ending; the file is then
        // expected under uploadDir at zhlcs plus that path.
        org.junit.Assert.assertTrue(path, path.startsWith("/wealth/work/1/") && path.endsWith(".pdf"));
        org.junit.Assert.assertTrue(new java.io.File(com.tencent.cos.COSClient.uploadDir(), "zhlcs" + path).isFile());
        // 1005 is the teacher member id expected for the teacher picked in row 0.
        assertEquals("1005", work.get("teacher_mem_ids").getAsString());
    }

    /** Submitted before the upload signature has come, the file upload fails: the screen says so and its controls work again. */
    @Test
    public void aFailedHomeworkUploadSaysSoAndFreesTheScreen() throws Exception {
        ClassWorkSteps.loggedIn("13800000001");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadingDataTwoActivity upload = Host.start(UploadingDataTwoActivity.class, ClassWorkSteps.intent(UploadingDataTwoActivity.class, "class_id", "1"));
        fillInOneFile(upload);
        org.junit.Assert.assertNull(upload.signs); // the signature has not come yet
        upload.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(() -> "上传失败".equals(Host.toast()), 10_000);
        org.junit.Assert.assertTrue(upload.findViewById(com.weltevel.R.id.tv_post_name_three).isEnabled()
                && upload.findViewById(R.id.leftBtn).isEnabled());
    }

    /** The file goes up but the network fails on the final post: the screen says so and its controls work again. */
    @Test
    public void aNetworkFailureOnTheHomeworkPostFreesTheScreen() throws Exception {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadingDataTwoActivity upload = Host.start(UploadingDataTwoActivity.class, ClassWorkSteps.intent(UploadingDataTwoActivity.class, "class_id", "1"));
        // Here the signature is awaited first, so the file upload can succeed and only the final
        // post fails.
        Host.idleUntil(() -> upload.signs != null, 10_000);
        fillInOneFile(upload);
        s.raw("work/newWork.php", ex -> ex.close()); // the connection drops, no answer
        upload.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        // showedToast matches any toast shown so far, not only the latest, against the
        // app_nonetwork string.
        Host.idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(upload.getString(R.string.app_nonetwork)), 10_000);
        org.junit.Assert.assertTrue(upload.findViewById(com.weltevel.R.id.tv_post_name_three).isEnabled()
                && upload.findViewById(R.id.leftBtn).isEnabled());
    }

    @Test
    public void ratingAClassmatesHomeworkShowsTheScoreAndCommentOnIt() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity work = Host.start(CaisiZuoyeDetailActivity.class, ClassWorkSteps.intent(CaisiZuoyeDetailActivity.class,
                "work_id", "1", "num", "1", "title", "作业详情", "type", "0", "memid", "1002", "class_id", "1"));
        ClassWorkSteps.await(work, "暂无人打分");
        Host.click(work, R.id.tv_zuoyescore);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(work).getNextStartedActivity();
        Activity rate = Host.open(open);
        ((android.widget.RatingBar) rate.findViewById(R.id.room_ratingbar)).setRating(4f);
        rate.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        // A rating without a comment is refused with 请输入评语, read right after the click.
        assertEquals("请输入评语", Host.toast());
        Host.type(rate, R.id.ed_dafenduitashuo, "配置思路清晰");
        rate.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(rate::isFinishing, 10_000);
        // Hands the rate screen's result back with code 100, after which the detail page is
        // expected to show the new score and comment.
        org.robolectric.Shadows.shadowOf(work).receiveResult(open, 100, org.robolectric.Shadows.shadowOf(rate).getResultIntent());
        ClassWorkSteps.await(work, "已有1人打分");
        ClassWorkSteps.await(work, "配置思路清晰");
        ClassWorkSteps.await(work, "查看打分");
        // A rating of 4 stars is expected to show as 8分.
        assertEquals("8分", ((android.widget.TextView) work.findViewById(R.id.tv_zuoyescore_number)).getText().toString());
    }

    @Test
    public void deletingMyOwnHomeworkFromMyList() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity works = Host.start(com.zenvafen.home.activity.CaiSiZuoyeActivity.class,
                ClassWorkSteps.intent(com.zenvafen.home.activity.CaiSiZuoyeActivity.class, "class_id", "1"));
        Host.click(works, R.id.tv_myrelative);
        ListView mine = works.findViewById(R.id.my_listview);
        // The adapter counts header and footer views, so the wait is for at least one row beyond
        // them.
        Host.idleUntil(() -> mine.getAdapter().getCount() > mine.getHeaderViewsCount() + mine.getFooterViewsCount(), 10_000);
        // The first data row sits right after the headers, so its adapter position equals the
        // header count.
        int row = mine.getHeaderViewsCount();
        // The row view comes from the adapter's getView, so the call does not depend on the list
        // being laid out.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getAdapter().getView(row, null, mine), row, row);
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Host.idleUntil(() -> "删除成功".equals(Host.toast()), 10_000);
        assertEquals(null, s.find("works", "work_id", "1"));
    }

    /** Chooses plan.pdf from storage and types the homework's title. */
    private static void fillInOneFile(Activity upload) throws Exception {
        // The file must exist on disk before its path is handed over as the result of the chooser
        // started from tv_file_two, with code 106.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "plan.pdf");
        java.nio.file.Files.write(file.toPath(), "pdf".getBytes());
        Host.click(upload, R.id.tv_file_two);
        android.content.Intent files = org.robolectric.Shadows.shadowOf(upload).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(upload).receiveResult(files, 106,
                new android.content.Intent().putExtra("path", file.getPath()).putExtra("name", "plan.pdf"));
        Host.type(upload, R.id.ed_headline_two, "理财规划作业");
    }
}

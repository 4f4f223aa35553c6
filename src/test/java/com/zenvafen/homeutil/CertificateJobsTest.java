/*
 * Starts certificate screens directly with intent extras, under members logged in by number, and
 * checks what they load from the stub server or send to it. Tests add server records where a case
 * needs them: enrolments through enrol, extra classes, reads and questions. Helpers tap the
 * floating ask button with raw touch events, and wait for a home tile before tapping it. Screens
 * opened for a result are completed by passing their result code and intent back to the opener
 * with receiveResult. Changes are verified as server records or as rows that appear in lists.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.zuoye.WenJianListActivity;
import com.zenvafen.CertificateActivity;
import com.zenvafen.view.util.RichTextEditor;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The certificate centre's home (rules, subjects, pre-study assessment), online exams, scores (mailing, parcel), Q&A (ask, answer, like; my questions), homework (hand in, delete) and news (started from their manifest entries). */
@RunWith(RobolectricTestRunner.class)
public class CertificateJobsTest {

    @Test
    public void theCertificateHomeShowsItsHotQuestions() {
        CourseSteps.loggedIn("13800000001");
        Activity host = Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class));
        CourseSteps.await(host, "FIA 考试需要带什么证件？");
    }

    @Test
    public void theNoticeBarOpensTheLatestNotice_theAskButtonAsksUntilTheMemberHasQuestions() {
        // Member 1005 starts with no questions of their own, so the ask button leads to the ask
        // form.
        StubServer s = CourseSteps.loggedIn("13800000005");
        Activity host = Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class));
        CourseSteps.await(host, "FIA 考场安排已发布，请及时查看");
        tapAskButton(host);
        assertTrue(Host.awaitNext(10_000) instanceof ZSQuizActivity_Mine);
        // The notice bar opens the notice detail, recognised by its time.
        host.findViewById(R.id.noticetext).performClick();
        CourseSteps.await(Host.awaitNext(10_000), "2026-12-12 09:00");
        // A question recorded for member 1005 changes where the ask button leads.
        JsonObject asked = new JsonObject();
        asked.addProperty("discuss_id", "790");
        asked.addProperty("memid", "1005");
        asked.addProperty("title", "证书可以延期吗");
        s.list("cert_discuss").add(asked);
        // A new home instance is started so it loads the member's questions again.
        Activity again = Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class));
        CourseSteps.await(again, "证书可以延期吗");
        tapAskButton(again);
        assertTrue(Host.awaitNext(10_000) instanceof ZSWDListActivity_Mine);
    }

    /** A tap (touch down and up) on the floating ask button, which takes touches rather than clicks. */
    private static void tapAskButton(Activity host) {
        // The floating button is taken as the container's last child.
        ViewGroup container = host.findViewById(R.id.float_drag_container);
        android.view.View button = container.getChildAt(container.getChildCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up share the down time and point (5, 5), with the up 50 ms later, so the button
        // sees a short touch with no movement.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The certificate home's tiles, ICAP, FIA and FJQ in this order, once the index has come. */
    private static Activity tapTile(Activity host, int tile) {
        // Tiles appear only once the index has loaded, so the test polls for the view before
        // clicking it.
        Host.idleUntil(() -> host.findViewById(tile) != null, 10_000);
        Host.click(host, tile);
        return Host.awaitNext(10_000);
    }

    /** The member signed up for the certificate, in the class. */
    private static void enrol(StubServer s, String memid, String certId, String classId) {
        // A sign-up record tying member, certificate and class; adding it makes the member count
        // as enrolled.
        JsonObject sign = new JsonObject();
        sign.addProperty("memid", memid);
        sign.addProperty("cert_id", certId);
        sign.addProperty("class_id", classId);
        s.list("cert_signs").add(sign);
    }

    @Test
    public void aMemberNotEnrolledGetsTheProgrammePageFromTheCertificateTile() {
        CourseSteps.loggedIn("13800000002");
        // Member 1002 gets no sign-up here, so the certificate tile leads to the programme
        // purchase page.
        Activity page = tapTile(Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class)), R.id.imageView1);
        assertTrue(page instanceof FIAActivity);
        CourseSteps.await(page, "立即购买");
    }

    @Test
    public void aMemberSwitchesToAnotherClassOfTheCertificate_andTheCertificateHomeOpensItNext() {
        StubServer s = CourseSteps.loggedIn("13800000003");
        // Class 801 is copied as class 806 with its own title, giving the certificate a second
        // class.
        JsonObject second = s.find("cert_classes", "class_id", "801").deepCopy();
        second.addProperty("class_id", "806");
        second.addProperty("title", "FIA 认证二班");
        s.list("cert_classes").add(second);
        enrol(s, "1003", "81", "801");
        enrol(s, "1003", "81", "806");
        Activity host = Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class));
        Activity home = tapTile(host, R.id.imageView1);
        // The first class, 801, is shown before any switch.
        CourseSteps.await(home, "FIA 认证一班");
        Host.click(home, R.id.class_change_tv);
        Activity change = Host.awaitNext(10_000);
        CourseSteps.tapRow(change, R.id.shapan_list, "FIA 认证二班");
        // The change screen's result code and intent are delivered to home, as if it had returned.
        shadowOf(home).receiveResult(new Intent(home, ZSClassChangeActivity.class), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        CourseSteps.await(home, "FIA 认证二班");
        // leftBtn leaves the class home, and its result code is then passed back to the
        // certificate home.
        Host.click(home, R.id.leftBtn);
        // The current tile view is kept, so the test can wait until the certificate home rebuilds
        // its tiles.
        android.view.View tile = host.findViewById(R.id.imageView1);
        shadowOf(host).receiveResult(new Intent(host, FIAIndexActivity.class), shadowOf(home).getResultCode(), null);
        Host.idleUntil(() -> host.findViewById(R.id.imageView1) != tile, 10_000);
        // After the switch, the certificate home opens the class chosen last.
        CourseSteps.await(tapTile(host, R.id.imageView1), "FIA 认证二班");
    }

    @Test
    public void theAntiCounterfeitClassShowsTheMembersLearningProgress() {
        StubServer s = CourseSteps.loggedIn("13800000004");
        // Enrolment in certificate 87, class 807, plus one read of course 3101, gives the member
        // one finished basic lesson.
        enrol(s, "1004", "87", "807");
        JsonObject read = new JsonObject();
        read.addProperty("memid", "1004");
        read.addProperty("course_id", "3101");
        s.list("anti_basic_reads").add(read);
        Activity anti = tapTile(Host.start(CertificateActivity.class, CourseSteps.intent(CertificateActivity.class)), R.id.imageView2);
        CourseSteps.await(anti, "反假货币培训班");
        CourseSteps.await(anti, "基础知识1/1");
        // The read count shown for the basic lessons matches the one read record added above.
        assertEquals("1", ((android.widget.TextView) anti.findViewById(R.id.tv_number2)).getText().toString());
    }

    @Test
    public void scoresShowEachSubjectAndOfferTheMakeUpExam() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(ZSCJCXActivity.class, CourseSteps.intent(ZSCJCXActivity.class, "cert_id", "81", "title", "成绩查询"));
        CourseSteps.await(a, "内部控制");
        CourseSteps.await(a, "52分");
        CourseSteps.await(a, "申请补考");
    }

    @Test
    public void aQuestionAskedIsListedWithTheCertificatesQuestions() {
        CourseSteps.loggedIn("13800000001");
        Activity ask = Host.start(ZSQuizActivity.class, CourseSteps.intent(ZSQuizActivity.class, "cert_id", "81"));
        Host.type(ask, R.id.edtw_headline, "考试可以带计算器吗");
        // The editor's first child holds the paragraphs, and the first paragraph is the text field
        // for the question's body.
        ViewGroup paragraphs = (ViewGroup) ((RichTextEditor) ask.findViewById(R.id.richText)).getChildAt(0);
        ((EditText) paragraphs.getChildAt(0)).setText("需要带哪种型号");
        // The post button comes from another module's resources, so its id is qualified.
        Host.click(ask, com.weltevel.R.id.tv_post_name_three);
        Host.idleUntil(ask::isFinishing, 10_000);
        Activity a = Host.start(ZSWDListActivity.class, CourseSteps.intent(ZSWDListActivity.class, "cert_id", "81", "title", "问答"));
        // Both the question already on the server and the new one must be listed.
        CourseSteps.awaitRow(a, R.id.listview, "FIA 考试需要带什么证件？");
        CourseSteps.awaitRow(a, R.id.listview, "考试可以带计算器吗");
    }

    @Test
    public void thePreStudyAssessmentOpensFromTheClassGrid() {
        CourseSteps.loggedIn("13800000001");
        Activity home = Host.start(FIAIndexActivity.class, CourseSteps.intent(FIAIndexActivity.class, "cert_id", "81", "class_id", "801"));
        CourseSteps.tile(home, "学前测评");
        Activity quiz = Host.awaitNext(10_000);
        assertTrue(quiz instanceof com.ralnenor.onlinekaoshi.ZSPostProceedActivity);
        CourseSteps.await(quiz, "银行理财产品的风险等级一般分为几级？");
    }

    @Test
    public void aPassedCertificateIsMailedToANewAddress() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity cert = Host.start(ZSZSSQActivity.class, CourseSteps.intent(ZSZSSQActivity.class, "cert_id", "83", "title", "证书申请"));
        CourseSteps.await(cert, "纸质证书可申请免费邮寄");
        Host.click(cert, R.id.tv_apply);
        Activity mailing = Host.awaitNext(10_000);
        CourseSteps.await(mailing, "AFP 金融理财师证书");
        Host.click(mailing, R.id.relative);
        Activity add = Host.awaitNext(10_000);
        Host.type(add, R.id.name_et, "王理财");
        Host.type(add, R.id.phone_et, "13800000001");
        // Tapping the address field opens the region dialog; confirming keeps its default region,
        // which becomes the prefix of the expected address.
        Host.click(add, R.id.address_et);
        CourseSteps.tapInDialog("确定");
        Host.type(add, R.id.infor_et, "建国路1号");
        Host.click(add, R.id.submit_tv);
        Host.idleUntil(add::isFinishing, 10_000);
        // Result code 1 is delivered as if the address form had returned, so the mailing page
        // reloads its address.
        shadowOf(mailing).receiveResult(new Intent(mailing, ZSAddAddressActivity.class), 1, null);
        CourseSteps.await(mailing, "北京市北京市朝阳区建国路1号");
        Host.click(mailing, R.id.submit_tv);
        CourseSteps.tapInDialog("确定");
        Host.idleUntil(mailing::isFinishing, 10_000);
        // The server's mailing record for certificate 83 ends with the street typed above.
        assertTrue(s.find("cert_mailings", "cert_id", "83").get("address").getAsString().endsWith("朝阳区建国路1号"));
        // Returning to the certificate page with code 1 makes it reload, and the logo becomes
        // visible once it has.
        shadowOf(cert).receiveResult(new Intent(cert, ZSAddressActivity.class), 1, null);
        Host.idleUntil(() -> cert.findViewById(R.id.logo_iv).getVisibility() == android.view.View.VISIBLE, 10_000);
    }

    @Test
    public void aMailedCertificateShowsItsParcel() {
        CourseSteps.loggedIn("13800000001");
        Activity cert = Host.start(ZSZSSQActivity.class, CourseSteps.intent(ZSZSSQActivity.class, "cert_id", "84", "title", "证书申请"));
        CourseSteps.await(cert, "CFP 国际金融理财师证书已寄出");
        Host.click(cert, R.id.wlxx_tv);
        CourseSteps.await(Host.awaitNext(10_000), "SF1234567890");
    }

    @Test
    public void myQuestionIsAskedListedAndAnswered() {
        CourseSteps.loggedIn("13800000001");
        Activity ask = Host.start(ZSQuizActivity_Mine.class, CourseSteps.intent(ZSQuizActivity_Mine.class));
        Host.type(ask, R.id.et_name, "王理财");
        Host.type(ask, R.id.et_contact, "13800000001");
        Host.type(ask, R.id.et_email, "wang@example.com");
        Host.type(ask, R.id.et_title, "证书遗失如何补办");
        ViewGroup paragraphs = (ViewGroup) ((RichTextEditor) ask.findViewById(R.id.richText)).getChildAt(0);
        ((EditText) paragraphs.getChildAt(0)).setText("去年的证书找不到了");
        Host.click(ask, com.weltevel.R.id.tv_post_name_three);
        Host.idleUntil(ask::isFinishing, 10_000);
        Activity mine = Host.start(ZSWDListActivity_Mine.class, CourseSteps.intent(ZSWDListActivity_Mine.class));
        CourseSteps.tapRow(mine, R.id.listview, "证书遗失如何补办");
        Activity question = Host.awaitNext(10_000);
        CourseSteps.await(question, "证书遗失如何补办");
        // Opening the discussion box shows the comment field and button used next.
        Host.click(question, R.id.tv_canyutaoluns);
        Host.type(question, R.id.commentEdit, "补充：需要电子版也可以");
        Host.click(question, R.id.commentButton);
        CourseSteps.awaitRow(question, R.id.pinglun_list, "补充：需要电子版也可以");
    }

    @Test
    public void aQuestionIsAnsweredAndLiked() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(ZSWDListActivity.class, CourseSteps.intent(ZSWDListActivity.class, "cert_id", "81", "title", "问答"));
        CourseSteps.tapRow(list, R.id.listview, "FIA 考试需要带什么证件？");
        Activity question = Host.awaitNext(10_000);
        CourseSteps.awaitRow(question, R.id.pinglun_list, "带身份证和准考证");
        Host.click(question, R.id.tv_canyutaoluns);
        Host.type(question, R.id.commentEdit, "还要带计算器");
        Host.click(question, R.id.commentButton);
        CourseSteps.awaitRow(question, R.id.pinglun_list, "还要带计算器");
        Host.click(question, R.id.dianzhan_iv);
        // A single like should bring clickgoodcount to 4; plsl counts comments and should be 2
        // after the one just added.
        Host.idleUntil(() -> "4".equals(s.find("cert_discuss", "discuss_id", "701").get("clickgoodcount").getAsString()), 10_000);
        assertEquals("2", s.find("cert_discuss", "discuss_id", "701").get("plsl").getAsString());
    }

    @Test
    public void homeworkHandedInWithAFileIsListedAndDeleted() throws Exception {
        StubServer s = CourseSteps.loggedIn("13800000001");
        // Handing in a file needs external storage write access granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity list = Host.start(ZSZuoyeActivity.class, CourseSteps.intent(ZSZuoyeActivity.class, "class_id", "801", "title", "作业"));
        CourseSteps.awaitRow(list, R.id.listview, "会计要素思维导图");
        Host.click(list, R.id.wytw_rl);
        Activity add = Host.awaitNext(10_000);
        Host.type(add, R.id.ed_headline_two, "财务报表分析");
        add.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        // Posting without a file is refused with a toast and the activity stays open.
        assertEquals("请选择要上传的文件", Host.toast());
        File file = new File(Environment.getExternalStorageDirectory(), "analysis.pdf");
        Files.write(file.toPath(), "pdf".getBytes());
        Host.click(add, R.id.tv_file_two);
        // The file list's result carries the path and name extras the form reads to attach the
        // file.
        shadowOf(add).receiveResult(new Intent(add, WenJianListActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("path", file.getPath()).putExtra("name", "analysis.pdf"));
        add.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(add::isFinishing, 10_000);
        // The stored file_path ends with the picked file's .pdf extension.
        assertTrue(s.find("cert_works", "work_title", "财务报表分析").get("file_path").getAsString().endsWith(".pdf"));
        // Result 100 is delivered back to the list, after which the new work is expected among its
        // rows.
        shadowOf(list).receiveResult(new Intent(list, ZSAddZYActivity.class), 100, null);
        CourseSteps.awaitRow(list, R.id.listview, "财务报表分析");
        // Switches to the member's own works, the list whose rows can be deleted.
        Host.click(list, R.id.tv_myrelative);
        CourseSteps.awaitRow(list, R.id.my_listview, "财务报表分析");
        ListView mine = list.findViewById(R.id.my_listview);
        // The long-click listener is called directly for position 1, which opens the confirm
        // dialog.
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1);
        CourseSteps.tapInDialog("确定");
        // Confirming deletes the work on the server, so its record disappears.
        Host.idleUntil(() -> s.find("cert_works", "work_title", "财务报表分析") == null, 10_000);
    }

    @Test
    public void aCertificateNewsItemIsReadAndLiked() {
        StubServer s = CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(ZSInformationActivity.class, CourseSteps.intent(ZSInformationActivity.class, "cert_id", "81", "class_id", "801", "title", "资讯"));
        CourseSteps.tapRow(a, R.id.mopuwenzhang_listview, "2027年FIA考试报名开始");
        Activity item = Host.awaitNext(10_000);
        CourseSteps.await(item, "阅读 89");
        Host.click(item, R.id.rightBtn);
        // One like should raise the item's dz count to 6.
        Host.idleUntil(() -> "6".equals(s.find("cert_news", "info_id", "951").get("dz").getAsString()), 10_000);
    }

    @Test
    public void theClassesHomeworkIsListed() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(ZSZuoyeActivity.class, CourseSteps.intent(ZSZuoyeActivity.class, "class_id", "801", "title", "作业"));
        CourseSteps.awaitRow(a, R.id.listview, "会计要素思维导图");
    }

    @Test
    public void anOpenOnlineExamShowsItsRulesThenItsSubjectsAndOpensThePaper() {
        CourseSteps.loggedIn("13800000001");
        Activity a = Host.start(ZSExamListActivity.class, CourseSteps.intent(ZSExamListActivity.class, "cert_id", "81", "title", "在线考试"));
        // The list shows both an open and a not-started exam.
        CourseSteps.awaitRow(a, R.id.mopuwenzhang_listview, "进行中");
        CourseSteps.awaitRow(a, R.id.mopuwenzhang_listview, "未开始");
        CourseSteps.tapRow(a, R.id.mopuwenzhang_listview, "FIA 财务会计模拟考");
        Activity rules = Host.awaitNext(10_000);
        // choose_iv toggles the agreement: after one tap submit is refused with a toast, and after
        // a second tap it goes through.
        Host.click(rules, R.id.choose_iv);
        Host.click(rules, R.id.submit_text);
        assertEquals("请勾选同意服务协议", Host.toast());
        Host.click(rules, R.id.choose_iv);
        Host.click(rules, R.id.submit_text);
        // The rules page's result code is delivered to the exam list, which then opens the subject
        // list.
        shadowOf(a).receiveResult(new Intent(a, CheckBoxWebActivity.class), shadowOf(rules).getResultCode(), null);
        Activity subjects = Host.awaitNext(10_000);
        CourseSteps.await(subjects, "每个科目只能作答一次");
        CourseSteps.tapRow(subjects, R.id.listView, "财务会计");
        assertTrue(Host.awaitNext(10_000) instanceof com.ralnenor.onlinekaoshi.PostExamSubjectActivity);
    }

    @Test
    public void noticesAndMyMessagesAreListedApart_aNoticeOpens() {
        CourseSteps.loggedIn("13800000001");
        // Type 1 lists notices and type 2 the member's messages, each kept to its own list.
        Activity notices = Host.start(ZSMessageListActivity.class, CourseSteps.intent(ZSMessageListActivity.class, "type", "1", "title", "通知"));
        CourseSteps.tapRow(notices, R.id.mopuwenzhang_listview, "FIA 考场安排已发布，请及时查看");
        CourseSteps.await(Host.awaitNext(10_000), "2026-12-12 09:00");
        Activity mine = Host.start(ZSMessageListActivity.class, CourseSteps.intent(ZSMessageListActivity.class, "type", "2", "title", "我的消息"));
        CourseSteps.awaitRow(mine, R.id.mopuwenzhang_listview, "您的作业已批改");
    }
}

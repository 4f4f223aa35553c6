package com.zenvafen.homeutil;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.zenvafen.CertificateFragment;
import com.zenvafen.view.util.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A38, A41, A42, A44, A45, A46: the certificate centre's home, online exams, scores, Q&A, homework and news (started from their manifest entries). */
@RunWith(RobolectricTestRunner.class)
public class CertificateJobsTest {

    @Test
    public void theCertificateHomeShowsItsHotQuestions() {
        P1.loggedIn("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CertificateFragment()).commitNow();
        P1.await(host, "FIA 考试需要带什么证件？");
    }

    @Test
    public void scoresShowEachSubjectAndOfferTheMakeUpExam() {
        P1.loggedIn("13800000001");
        Activity a = Host.start(ZSCJCXActivity.class, P1.intent(ZSCJCXActivity.class, "cert_id", "81", "title", "成绩查询"));
        P1.await(a, "内部控制");
        P1.await(a, "52分");
        P1.await(a, "申请补考");
    }

    @Test
    public void aQuestionAskedIsListedWithTheCertificatesQuestions() {
        P1.loggedIn("13800000001");
        Activity ask = Host.start(ZSQuizActivity.class, P1.intent(ZSQuizActivity.class, "cert_id", "81"));
        Host.type(ask, R.id.edtw_headline, "考试可以带计算器吗");
        ViewGroup paragraphs = (ViewGroup) ((RichTextEditor) ask.findViewById(R.id.richText)).getChildAt(0);
        ((EditText) paragraphs.getChildAt(0)).setText("需要带哪种型号");
        Host.click(ask, com.weltevel.R.id.tv_post_name_three);
        Host.idleUntil(ask::isFinishing, 10_000);
        Activity a = Host.start(ZSWDListActivity.class, P1.intent(ZSWDListActivity.class, "cert_id", "81", "title", "问答"));
        P1.awaitRow(a, R.id.listview, "FIA 考试需要带什么证件？");
        P1.awaitRow(a, R.id.listview, "考试可以带计算器吗");
    }

    @Test
    public void theCertificatesNewsAreListed() {
        P1.loggedIn("13800000001");
        Activity a = Host.start(ZSInformationActivity.class, P1.intent(ZSInformationActivity.class, "cert_id", "81", "class_id", "801", "title", "资讯"));
        P1.awaitRow(a, R.id.mopuwenzhang_listview, "2027年FIA考试报名开始");
    }

    @Test
    public void theClassesHomeworkIsListed() {
        P1.loggedIn("13800000001");
        Activity a = Host.start(ZSZuoyeActivity.class, P1.intent(ZSZuoyeActivity.class, "class_id", "801", "title", "作业"));
        P1.awaitRow(a, R.id.listview, "会计要素思维导图");
    }

    @Test
    public void theOnlineExamsShowWhetherTheyAreOpen() {
        P1.loggedIn("13800000001");
        Activity a = Host.start(ZSExamListActivity.class, P1.intent(ZSExamListActivity.class, "cert_id", "81", "title", "在线考试"));
        P1.awaitRow(a, R.id.mopuwenzhang_listview, "FIA 财务会计模拟考");
        P1.awaitRow(a, R.id.mopuwenzhang_listview, "进行中");
        P1.awaitRow(a, R.id.mopuwenzhang_listview, "未开始");
    }

    @Test
    public void noticesAndMyMessagesAreListedApart() {
        P1.loggedIn("13800000001");
        Activity notices = Host.start(ZSMessageListActivity.class, P1.intent(ZSMessageListActivity.class, "type", "1", "title", "通知"));
        P1.awaitRow(notices, R.id.mopuwenzhang_listview, "FIA 考场安排已发布，请及时查看");
        Activity mine = Host.start(ZSMessageListActivity.class, P1.intent(ZSMessageListActivity.class, "type", "2", "title", "我的消息"));
        P1.awaitRow(mine, R.id.mopuwenzhang_listview, "您的作业已批改");
    }
}

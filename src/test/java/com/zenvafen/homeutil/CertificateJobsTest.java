package com.zenvafen.homeutil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.Quarovex.Host;
import com.zenvafen.CertificateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A38, A42, A44: the certificate centre's home, scores and Q&A (started from their manifest entries). */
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
    public void theQuestionListShowsTheCertificatesQuestions() {
        P1.loggedIn("13800000001");
        Activity a = Host.start(ZSWDListActivity.class, P1.intent(ZSWDListActivity.class, "cert_id", "81", "title", "问答"));
        P1.await(a, "FIA 考试需要带什么证件？");
    }
}

package com.fenvilor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** B32: read a class question with its answers and answer it (opened as the push notification does). */
@RunWith(RobolectricTestRunner.class)
public class ClassQaJobTest {

    @Test
    public void answeringAQuestionAddsTheAnswerToItsThread() {
        StubServer s = P3.loggedIn("13800000001");
        Activity detail = Host.start(CaiSiWenDaDetailActivity.class, P3.intent(CaiSiWenDaDetailActivity.class, "discuss_id", "1", "class_id", "1"));
        P3.await(detail, "强调长期和分散风险");
        Host.click(detail, R.id.tv_canyutaoluns);
        Host.type(detail, R.id.commentEdit, "可以用历史定投收益曲线说明");
        Host.click(detail, R.id.commentButton);
        P3.await(detail, "可以用历史定投收益曲线说明");
        assertEquals("1001", s.find("comments", "comment", "可以用历史定投收益曲线说明").get("memid").getAsString());
    }
}

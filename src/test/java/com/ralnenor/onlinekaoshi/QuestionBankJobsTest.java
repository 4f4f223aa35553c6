package com.ralnenor.onlinekaoshi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonParser;
import com.renrolin.util.SPFUtile;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** B18, B23, B24: practice by type from the exam-system home, the wrong book, collected questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    static final String TOKEN = "p2-token";

    static StubServer loggedIn() {
        StubServer s = Host.server();
        s.find("members", "memno", "13800000001").addProperty("token", TOKEN);
        SPFUtile.saveSharePreferensFinals(Collections.singletonMap("token", TOKEN), RuntimeEnvironment.getApplication());
        return s;
    }

    /** The exam-system home of subject 201 as the subject list opens it. */
    static TextSystenFragment home() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TextSystenFragment.class)
                .putExtra("subject_id", "201").putExtra("title", "个人理财").putExtra("type", "0").putExtra("zs", "1");
        return Host.start(TextSystenFragment.class, i);
    }

    static void await(Activity a, String text) {
        Host.idleUntil(() -> Host.texts(a).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    @Test
    public void singleChoicePracticeChecksTheAnswerAndCollectsTheQuestion() {
        StubServer server = loggedIn();
        TextSystenFragment home = home();
        Host.idleUntil(() -> server.seen.size() > 0 && home.findViewById(R.id.tv_radio).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.tv_radio);
        Activity practice = Host.next();
        await(practice, "银行理财产品的风险等级一般分为几级？");
        Host.click(practice, R.id.linear_a);
        Host.click(practice, R.id.tv_post_sure);
        await(practice, "通常按R1至R5分为五级。");
        Host.click(practice, com.weltevel.R.id.rightBtnfour);
        Host.idleUntil(() -> server.list("ok_collects").size() == 1, 10_000);
        assertEquals("o1", server.list("ok_wrongs").get(0).getAsJsonObject().get("qstid").getAsString());
        Host.click(practice, R.id.tv_post_next);
        await(practice, "紧急备用金一般建议为几个月的生活支出？");
    }

    @Test
    public void wrongBookShowsTheWrongQuestionAndDeletesIt() {
        StubServer server = loggedIn();
        server.list("ok_wrongs").add(JsonParser.parseString("{\"wrong_id\":\"w1\",\"token\":\"" + TOKEN + "\",\"qstid\":\"o4\",\"subject_id\":\"201\",\"mem_answer\":\"1\"}"));
        TextSystenFragment home = home();
        Host.idleUntil(() -> home.findViewById(R.id.relative_wrong).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_wrong);
        Activity book = Host.next();
        await(book, "单选题");
        ListView types = book.findViewById(R.id.postcollect_listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity wrong = Host.next();
        await(wrong, "紧急备用金一般建议为几个月的生活支出？");
        Host.click(wrong, com.weltevel.R.id.rightBtnthree);
        Host.idleUntil(() -> server.list("ok_wrongs").size() == 0, 10_000);
    }

    @Test
    public void collectedQuestionsAreListedAndCanBeUncollected() {
        StubServer server = loggedIn();
        server.list("ok_collects").add(JsonParser.parseString("{\"token\":\"" + TOKEN + "\",\"qstid\":\"o3\",\"subject_id\":\"201\"}"));
        TextSystenFragment home = home();
        Host.idleUntil(() -> home.findViewById(R.id.relative_collect).hasOnClickListeners(), 10_000);
        Host.click(home, R.id.relative_collect);
        Activity collected = Host.next();
        await(collected, "判断题");
        ListView types = collected.findViewById(R.id.postcollect_listview);
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        Activity question = Host.next();
        await(question, "保本理财产品一定不会亏损。");
        Host.click(question, com.weltevel.R.id.rightBtnfour);
        Host.idleUntil(() -> server.list("ok_collects").size() == 0, 10_000);
    }
}

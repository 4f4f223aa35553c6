/*
 * Posts a class question through MyQuizActivity with a tag, a headline and a rich-text body, and
 * checks the discusses record the server stores. It then switches to a classmate's token and waits
 * for the same title in the class Q&A list of WenDaActivity.
 */
package com.fenvilor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Ask a question in the class Q&A (started from its manifest entry: its list screen has no opener). */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionJobTest {

    @Test
    public void aQuestionWithTitleTagAndTextIsPostedForTheClass() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity ask = Host.start(MyQuizActivity.class, ClassWorkSteps.intent(MyQuizActivity.class, "class_id", "1"));
        GridView tags = ask.findViewById(R.id.quiz_gridview);
        // The tag grid fills from the server, and exactly two tags must be present before the
        // first is tapped. That first tag is then stored as tag "1".
        Host.idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 2, 10_000);
        tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
        Host.type(ask, R.id.edtw_headline, "定投止盈怎么设置?");
        // The body's EditText sits somewhere inside richText, so findEdit looks it up by type.
        EditText body = findEdit((android.view.ViewGroup) ask.findViewById(R.id.richText));
        body.setText("年化收益到多少时止盈比较合适");
        // The post button's id comes from the com.weltevel R class. The screen finishing is what
        // marks the post as sent.
        ask.findViewById(com.weltevel.R.id.tv_post_name_three).performClick();
        Host.idleUntil(ask::isFinishing, 10_000);
        JsonObject q = s.find("discusses", "title", "定投止盈怎么设置?");
        assertEquals("1", q.get("tag").getAsString());
        org.junit.Assert.assertTrue(q.get("content").getAsString().contains("年化收益到多少时止盈比较合适"));

        // a classmate logged in sees it in the class's Q&A, to answer it
        s.find("members", "memno", "13800000003").addProperty("token", "p3-13800000003");
        com.renrolin.util.SPFUtile.saveSharePreferensFinals(java.util.Collections.singletonMap("token", "p3-13800000003"), ask);
        Activity list = Host.start(com.zenvafen.home.activity.WenDaActivity.class,
                ClassWorkSteps.intent(com.zenvafen.home.activity.WenDaActivity.class, "class_id", "1", "title", "问答"));
        com.zenvafen.homeutil.CourseSteps.awaitRow(list, R.id.cs_wd_listview, "定投止盈怎么设置?");
    }

    /**
     * Searches depth first and returns the first EditText under g in child order, or null when
     * there is none. A nested group that holds one is searched twice, once to test it and once to
     * return the result.
     */
    private static EditText findEdit(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View v = g.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof android.view.ViewGroup && findEdit((android.view.ViewGroup) v) != null) return findEdit((android.view.ViewGroup) v);
        }
        return null;
    }
}

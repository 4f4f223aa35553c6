/*
 * Opens the material screens directly by intent. CaisiZiliaoDetailActivity shows a material's text
 * and its uploader. In CaisiDataActivity the uploader switches to their own list, long-presses the
 * first row and confirms the dialog, after which the server's documents row 1 is gone.
 */
package com.ralnenor.ziliao;

import android.app.Activity;

import com.Quarovex.Host;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class material shows its text and who uploaded it; its uploader deletes it (started from the manifest entries). */
@RunWith(RobolectricTestRunner.class)
public class ClassMaterialJobTest {

    @Test
    public void aMaterialShowsItsContentAndUploader() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity doc = Host.start(CaisiZiliaoDetailActivity.class, ClassWorkSteps.intent(CaisiZiliaoDetailActivity.class, "document_id", "1", "title", "第一课课件"));
        ClassWorkSteps.await(doc, "资产配置基础");
        // The uploader shows as the phone number the second test logs in with to delete this
        // material.
        ClassWorkSteps.await(doc, "13800000005");
    }

    @Test
    public void deletingMyMaterialFromMyList() {
        stub.server.StubServer s = ClassWorkSteps.loggedIn("13800000005");
        Activity list = Host.start(com.zenvafen.home.activity.CaisiDataActivity.class,
                ClassWorkSteps.intent(com.zenvafen.home.activity.CaisiDataActivity.class, "class_id", "1"));
        ClassWorkSteps.await(list, "第一课课件");
        Host.click(list, com.Quarovex.R.id.tv_my);
        android.widget.ListView mine = list.findViewById(com.Quarovex.R.id.listview_detail);
        // The long-press listener is called directly with child 0 and position 0, the first row of
        // the user's own list.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        ClassWorkSteps.tapDialog(com.Quarovex.R.id.btn_ok);
        // An empty adapter shows the list dropped the row before the server is checked.
        Host.idleUntil(() -> mine.getAdapter().getCount() == 0, 10_000);
        org.junit.Assert.assertNull(s.find("documents", "document_id", "1"));
    }
}

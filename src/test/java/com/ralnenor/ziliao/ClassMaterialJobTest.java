package com.ralnenor.ziliao;

import android.app.Activity;

import com.Quarovex.Host;
import com.ralnenor.P3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B29: a class material shows its text and who uploaded it (started from its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class ClassMaterialJobTest {

    @Test
    public void aMaterialShowsItsContentAndUploader() {
        P3.loggedIn("13800000001");
        Activity doc = Host.start(CaisiZiliaoDetailActivity.class, P3.intent(CaisiZiliaoDetailActivity.class, "document_id", "1", "title", "第一课课件"));
        P3.await(doc, "资产配置基础");
        P3.await(doc, "13800000005");
    }
}

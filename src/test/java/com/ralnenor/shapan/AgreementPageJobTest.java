/*
 * Opens WebViewtActivity with a title, a url and type -2 as extras. It checks that the title text
 * shows and that the web view was asked to load exactly that url.
 */
package com.ralnenor.shapan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user agreement opens as the first-run tips dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageJobTest {

    @Test
    public void theAgreementPageShowsItsTitleAndLoadsTheAgreement() {
        ClassWorkSteps.loggedIn("13800000001");
        Activity page = Host.start(WebViewtActivity.class, ClassWorkSteps.intent(WebViewtActivity.class,
                "title", "智慧理财师用户协议", "url", "http://www.app.example/app/protocol/protocol.htm", "type", "-2"));
        ClassWorkSteps.await(page, "智慧理财师用户协议");
        // getLastLoadedUrl reads Robolectric's record of the last loadUrl call, so the check needs
        // no page to actually load.
        assertEquals("http://www.app.example/app/protocol/protocol.htm",
                shadowOf((WebView) page.findViewById(R.id.sender_list_webview)).getLastLoadedUrl());
    }
}

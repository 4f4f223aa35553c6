/*
 * Opens the app through its launcher intent with a type=1 link and follows the group invite flow:
 * an empty code is refused with a toast, then code G90ABC leads on to the post screen. The
 * assertions check the extras handed to CompilePostActivity.
 */
package com.zenvafen.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.ralnenor.performancemanage.CompilePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A group invite link (type=1) opens the privilege-code screen; the code joins the group and the post is picked next. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupJobTest {

    @Test
    public void theInviteLinksCodeJoinsTheGroupAndAsksForThePost() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setData puts the link on the package's launch intent; type=1 is expected to route to the
        // privilege-code screen.
        Host.open(launch.setData(Uri.parse("http://www.app.example/open?type=1")));
        Activity join = Host.awaitNext(10_000);
        Host.click(join, R.id.textview_sure);
        assertEquals("请输入特权码", Host.toast());
        Host.type(join, R.id.edittext_code, "G90ABC");
        Host.click(join, R.id.textview_sure);
        Activity post = Host.awaitNext(10_000);
        assertEquals(CompilePostActivity.class, post.getClass());
        // The code G90ABC is expected to yield group_id "90", and chuanzhi "1" follows the link's
        // type.
        assertEquals("90", post.getIntent().getStringExtra("group_id"));
        assertEquals("1", post.getIntent().getStringExtra("chuanzhi"));
        s.close();
    }
}

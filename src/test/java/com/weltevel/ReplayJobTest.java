/*
 * Opens the replay from the live list and checks its existing comment, switches to the second
 * lesson of its playlist, and then posts a comment. The new comment is expected at row 1 of the
 * comment list, and the stub's live_comments table grows to two entries.
 */
package com.weltevel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.weltevel.activity.LiveBackStreamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Watch a replay with its playlist and comments, and comment on it. */
@RunWith(RobolectricTestRunner.class)
public class ReplayJobTest {

    @Test
    public void watchReplayPlaylistAndComment() {
        StubServer s = LiveSteps.loggedIn("0");
        Activity a = LiveSteps.openFromList("保险规划入门回放");
        assertEquals(LiveBackStreamingActivity.class, a.getClass());
        // The stub already holds one comment for this replay, which explains the count of 2
        // asserted at the end.
        LiveSteps.awaitRow(a.findViewById(R.id.comment_listview), "讲得很清楚，收获很大");
        assertEquals(View.VISIBLE, a.findViewById(R.id.hj_tv).getVisibility());
        // hj_tv shows the playlist, and it is only visible for a replay that has more than one
        // part.
        Host.click(a, R.id.hj_tv);
        AdapterView<?> playlist = a.findViewById(R.id.playback_listview);
                LiveSteps.tapRow(playlist, "第二讲 产品选择");
        Host.click(a, R.id.pl_tv);
        Host.type(a, R.id.commentEdit, "第二讲的产品对比很实用");
        Host.click(a, R.id.commentButton);
        // The new comment is expected at row 1 of the comment list.
        assertEquals(1, LiveSteps.awaitRow(a.findViewById(R.id.comment_listview), "第二讲的产品对比很实用"));
        assertEquals(2, s.list("live_comments").size());
    }
}

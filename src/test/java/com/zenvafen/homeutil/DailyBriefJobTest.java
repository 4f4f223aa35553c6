/*
 * Robolectric tests for the daily-brief list and one opened brief. Each test logs in against a
 * stub server through CourseSteps, starts MoreMediaActivity with Host, and follows each newly
 * started screen with Host.next. The skin test checks three things: a skin picked in the picker
 * reaches the brief, it then appears in the shared link, and it shows as selected when the picker
 * is opened again. The picker's result reaches the brief only through the explicit receiveResult
 * call.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily-audio module (快讯解读): the daily briefs listed newest first with their readers. */
@RunWith(RobolectricTestRunner.class)
public class DailyBriefJobTest {

    @Test
    public void theDailyBriefsAreListedAndOneOpens() {
        CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(MoreMediaActivity.class, CourseSteps.intent(MoreMediaActivity.class));
        CourseSteps.awaitRow(list, R.id.listView, "今日财经早报");
        CourseSteps.awaitRow(list, R.id.listView, "310人已读");
    }

    @Test
    public void aSkinPickedFromTheBriefIsKeptAndShared() {
        CourseSteps.loggedIn("13800000001");
        Activity list = Host.start(MoreMediaActivity.class, CourseSteps.intent(MoreMediaActivity.class));
        CourseSteps.tapRow(list, R.id.listView, "今日财经早报");
        Activity brief = Host.next();
        CourseSteps.await(brief, "公司:"); // the author panel has loaded
        Host.click(brief, R.id.hf_pic);
        // The request is captured before the picker is taken, so the same intent can be passed
        // back to receiveResult below.
        Intent ask = shadowOf(brief).peekNextStartedActivityForResult().intent;
        Activity skins = Host.next();
        CourseSteps.tile(skins, "清新");
        Host.click(skins, R.id.tv_cyc); // 保存
        // Saving finishes the picker. Waiting for that lets its result code and result intent be
        // set before they are read.
        Host.idleUntil(skins::isFinishing, 10_000);
        shadowOf(brief).receiveResult(ask, shadowOf(skins).getResultCode(), shadowOf(skins).getResultIntent());
        // SHARED only grows, so the entry at index before is the one that this click adds.
        int before = ShareAction.SHARED.size();
        Host.click(brief, R.id.rightBtn);
        AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.umeng_dialog__grid);
        // Clicks the second platform tile, at position 1, of the share dialog's grid.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Host.idleUntil(() -> ShareAction.SHARED.size() > before, 5_000);
        // The trailing space in the expected text makes skin_id=2 match only as a whole value, not
        // as the start of a longer id such as 20.
        assertTrue(ShareAction.SHARED.get(before), ShareAction.SHARED.get(before).contains("&skin_id=2 "));
        Host.click(brief, R.id.hf_pic);
        CourseSteps.await(Host.next(), "\u2713 清新"); // reopened, the pick is the selected skin
    }
}

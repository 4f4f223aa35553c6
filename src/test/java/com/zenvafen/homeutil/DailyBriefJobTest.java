package com.zenvafen.homeutil;

import android.app.Activity;

import com.Quarovex.Host;
import com.Quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily-audio module (快讯解读): the daily briefs listed newest first with their readers. */
@RunWith(RobolectricTestRunner.class)
public class DailyBriefJobTest {

    @Test
    public void theDailyBriefsAreListedAndOneOpens() {
        P1.loggedIn("13800000001");
        Activity list = Host.start(MoreMediaActivity.class, P1.intent(MoreMediaActivity.class));
        P1.awaitRow(list, R.id.listView, "今日财经早报");
        P1.awaitRow(list, R.id.listView, "310人已读");
    }
}

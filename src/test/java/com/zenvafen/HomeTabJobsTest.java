/*
 * Drives the home tab against a logged-in stub server. Setup copies an existing news article under
 * a new course id, title and detail URL, launches the app and waits until that title is on screen,
 * so every test starts on a loaded feed that includes the extra article. The tests find views by
 * id across the whole window tree with all, then tap a list row, the last "more" button or a
 * banner page. They check the activity that opens next, its intent extras, or the URL its WebView
 * loaded. The server is closed after each test.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.activity.InformationListActivity;
import com.google.gson.JsonObject;
import com.ralnenor.ClassWorkSteps;
import com.activity.InformationWebViewActivity;
import com.youth.banner.Banner;
import com.zenvafen.homeutil.CoursePackageInformationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The home feed (series + news modules, banners); investment news from the home module's "more". */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {
    /**
     * Created in openHome and closed in stop, so each test gets its own server.
     */
    private StubServer server;
    private Activity main;

    @Before
    public void openHome() {
        server = ClassWorkSteps.loggedIn("13800000001");
        // The copy leaves the original record untouched, and the new properties make its row
        // distinct from the original's.
        JsonObject article = server.find("news", "course_id", "701").deepCopy();
        article.addProperty("course_id", "705");
        article.addProperty("title", "沪深交易所下调交易经手费");
        article.addProperty("detailurl", "course/infoDetail.php?course_id=705");
        // Appended to the news list, so it becomes the last item the feed shows.
        server.list("news").add(article);
        Host.launch();
        main = Host.awaitNext(10_000);
        // Waiting for the added title makes sure the news module has loaded, including the extra
        // article, before any test body runs.
        ClassWorkSteps.await(main, "沪深交易所下调交易经手费");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void tappingANewsItemOfTheFeedOpensTheArticle() {
        assertEquals(true, Host.texts(main).contains("基金定投实战"));
        // Several lists share the no_scroll_listview id; all collects them in depth-first tree
        // order, and the last one is taken as the news module's list.
        List<View> lists = all(main.getWindow().getDecorView(), R.id.no_scroll_listview, new ArrayList<>());
        ListView news = (ListView) lists.get(lists.size() - 1);
        // Index count minus one is the last row, which is the article appended in setup.
        ClassWorkSteps.tapRow(news, news.getAdapter().getCount() - 1);
        Activity article = Host.next();
        assertEquals(InformationWebViewActivity.class, article.getClass());
        ClassWorkSteps.await(article, "沪深交易所下调交易经手费");
        // The expected URL is the article's relative detailurl joined to the server base, with a
        // token derived from the logged-in number appended.
        assertEquals("http://www.app.example/course/infoDetail.php?course_id=705&token=p3-13800000001",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void moreOfTheNewsModuleListsTheNews() {
        // As with the lists, the last view with id again belongs to the news module, the last
        // module in the tree.
        List<View> more = all(main.getWindow().getDecorView(), R.id.again, new ArrayList<>());
        more.get(more.size() - 1).performClick();
        Activity list = Host.awaitNext(5_000);
        assertEquals(InformationListActivity.class, list.getClass());
        ClassWorkSteps.await(list, "央行下调存款准备金率");
    }

    @Test
    public void tappingASeriesBannerOpensTheSeries() {
        tapBanner(3); // the third of the four banners (the pager loops: last, 1..4, first)
        // getNextStartedActivity returns the started intent without creating the screen, so only
        // its component and extras are checked.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoursePackageInformationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("31", open.getStringExtra("series_id"));
    }

    @Test
    public void tappingANewsBannerOpensItsArticle() {
        tapBanner(2);
        Activity article = Host.next();
        assertEquals(InformationWebViewActivity.class, article.getClass());
        ClassWorkSteps.await(article, "个人养老金制度全面实施");
    }

    private void tapBanner(int page) {
        // The Banner's first child is taken as the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.pager)).getChildAt(0);
        // Up to three attempts; if none lands on the page with its view found, nothing is clicked
        // and the following assertions fail.
        for (int tries = 0; tries < 3; tries++) {
            // an auto play step to this page may still be scrolling (smooth scrolls run only when drawn): leave it first
            pager.setCurrentItem(page == 1 ? 2 : 1, false);
            // Jumping without animation puts the pager on the page at once, rather than after a
            // scroll.
            pager.setCurrentItem(page, false);
            ClassWorkSteps.pass(100);
            // A page other than the requested one means auto play moved the pager during the
            // pause, so this attempt is retried.
            if (pager.getCurrentItem() != page) continue; // auto play turned on meanwhile
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The child whose left edge equals the pager's scroll offset is the page currently
                // shown, and clicking it fires the banner's click for that page.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                    return;
                }
            }
        }
    }

    /**
     * Pre-order depth-first walk that appends every view with the id to out and returns the same
     * list, so callers can pass a fresh list inline.
     */
    private static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }
}

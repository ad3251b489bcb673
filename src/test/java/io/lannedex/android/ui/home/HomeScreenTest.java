/*
 * Drives HomeActivity under Robolectric against Fixtures.DATA. Each test builds the activity and
 * idles the main looper so the load finishes. It then reads the results from the tab bar, the
 * pager's pages, the saved preferences and the database. The helpers hide the view lookups: tabs
 * lists the tab titles, page fetches a page's view, rows lists the titles from the top of a page,
 * and add posts an item to the NewsItem collection and idles so listeners see it.
 */
package io.lannedex.android.ui.home;

import static io.lannedex.android.Fixtures.categories;
import static io.lannedex.android.Fixtures.idle;
import static io.lannedex.android.Fixtures.languages;
import static io.lannedex.android.Fixtures.news;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import io.lannedex.android.Fixtures;
import io.lannedex.android.R;
import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.home.views.HomeActivity;
import io.lannedex.android.ui.menuOptions.views.MenuOptionsActivity;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.videoPlaying.views.VideoPlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the application is used, so no singleton built for an earlier test
        // is reused.
        Fixtures.reset(Fixtures.DATA);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startRunsTheApplicationThenTheLauncher() throws Exception {
        // The test's application is MyApplication, whose feed name is "My Feed" and which has
        // vector resources turned on for AppCompat.
        assertTrue(app instanceof MyApplication);
        assertEquals("My Feed", MyApplication.getFeedName());
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle();
        // Six tabs: My Feed plus the five categories, since all languages are selected on a first
        // start.
        assertEquals(6, tabs(home).size());
    }

    @Test
    public void refreshMergesSavedLanguagesAndCategoriesAndStoresTheNews() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The saved entries use other letter cases and a stale language list, so this test shows
        // how a refresh merges them with the server data.
        prefs.saveLanguages(languages("[{'name': 'EN', 'displayName': 'English', 'isSelected': false}]"));
        prefs.saveCategories(categories("[{'name': 'news', 'languages': ['xx'], 'isSelectedInMyFeed': false}]"));
        AppDatabase.getInstance(app).getNewsItemDao().insert(news("stale", "News", "en", "2026-01-01T00:00:00.000"));

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        View shimmer = controller.get().findViewById(R.id.shimmerLayout);
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        // Right after create the database is empty: the stale row inserted above has been cleared
        // as loading starts, and the shimmer shows.
        assertEquals(0, AppDatabase.getInstance(app).getNewsItemDao().countUsers());
        HomeActivity home = controller.start().resume().visible().get();
        idle();

        assertEquals(View.GONE, shimmer.getVisibility());
        List<Language> langs = prefs.getLanguages();
        // The saved EN entry matched the server's en ignoring case and kept its unselected flag;
        // fr was new, so it starts selected.
        assertEquals(2, langs.size());
        assertFalse(langs.get(0).isSelected());
        assertEquals("fr", langs.get(1).getName());
        assertTrue(langs.get(1).isSelected());
        List<Category> cats = prefs.getCategories();
        assertEquals(5, cats.size());
        // The saved "news" kept its place, name and flag but took the server's language list, and
        // Money, being new, joins My Feed. Only fr is selected, so after My Feed the tabs keep
        // just the categories that have fr: news and Culture.
        assertEquals(Arrays.asList("en", "fr"), cats.get(0).getLanguages());
        assertFalse(cats.get(0).isSelectedInMyFeed());
        assertTrue(cats.get(4).isSelectedInMyFeed());
        assertEquals(6, AppDatabase.getInstance(app).getNewsItemDao().countUsers());
        assertEquals(Arrays.asList("My Feed", "news", "Culture"), tabs(home));
    }

    @Test
    public void tabsKeepCategoriesOfSelectedLanguagesWithMyFeedFirst() {
        HomeActivity home = start();
        assertEquals(Arrays.asList("My Feed", "News", "Sport", "Culture", "Tech", "Money"), tabs(home));
        assertEquals(6, ((ViewPager) home.findViewById(R.id.vpNews)).getAdapter().getCount());

        // showCategories shows exactly the list it gets: it adds no My Feed tab and keeps a
        // lower-case "my feed" as given.
        home.showCategories(new ArrayList<>(Arrays.asList(new Category("Sport"))));
        assertEquals(Arrays.asList("Sport"), tabs(home));
        home.showCategories(new ArrayList<>(Arrays.asList(new Category("my feed"), new Category("Sport"))));
        assertEquals(Arrays.asList("my feed", "Sport"), tabs(home));
    }

    @Test
    public void liveArrivalIsStoredAndShownOnTopOfMatchingStartedPagesUntilHomeCloses() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        // s9 is English Sport and the newest item, so it is stored and goes to the top of My Feed
        // and of Sport, but not into News or Culture.
        add(news("s9", "Sport", "en", "2026-03-09T10:00:00.000"));

        assertEquals(7, AppDatabase.getInstance(app).getNewsItemDao().countUsers());
        assertEquals("Title s9", rows(page(home, 0)).get(0));
        assertEquals("Title s9", rows(page(home, 2)).get(0));
        assertEquals(Arrays.asList("Title n3", "Title n2", "Title n1"), rows(page(home, 1)));
        assertFalse(rows(page(home, 3)).contains("Title s9"));

        // After destroy the listener is gone, so a later arrival is not stored and the count stays
        // at seven.
        controller.pause().stop().destroy();
        add(news("s10", "Sport", "en", "2026-03-10T10:00:00.000"));
        assertEquals(7, AppDatabase.getInstance(app).getNewsItemDao().countUsers());
    }

    @Test
    public void liveArrivalOfUnknownLanguageOrCategoryOutsideMyFeedIsNotShown() {
        // Sport is saved outside My Feed and keeps its place at the front, so page 1 is Sport and
        // page 2 is News. x1's language de is not among the known languages, x2 belongs only to
        // Sport, and x3's category Other is unknown, so none of them reaches My Feed.
        AppPreferences.getInstance(app).saveCategories(categories(
                "[{'name': 'Sport', 'languages': ['en'], 'isSelectedInMyFeed': false}]"));
        HomeActivity home = start();
        add(news("x1", "News", "de", "2026-03-09T10:00:00.000"));
        add(news("x2", "Sport", "en", "2026-03-09T11:00:00.000"));
        add(news("x3", "Other", "en", "2026-03-09T12:00:00.000"));

        List<String> feed = rows(page(home, 0));
        assertFalse(feed.contains("Title x1") || feed.contains("Title x2") || feed.contains("Title x3"));
        assertEquals("Title x2", rows(page(home, 1)).get(0));
        assertFalse(rows(page(home, 2)).contains("Title x1"));
    }

    @Test
    public void menuButtonOpensTheMenuAndAnOkResultFiltersTheTabsAgain() {
        HomeActivity home = start();
        // The menu opens for a result with request code 1. A cancelled result leaves the tabs as
        // they were; only RESULT_OK with is-setting-updated set rebuilds them from the saved
        // languages, which here leave fr alone.
        home.findViewById(R.id.ivMenu).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MenuOptionsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);

        AppPreferences.getInstance(app).saveLanguages(languages(
                "[{'name': 'en', 'isSelected': false}, {'name': 'fr', 'isSelected': true}]"));
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(6, tabs(home).size());
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("is-setting-updated", true));
        idle();
        assertEquals(Arrays.asList("My Feed", "News", "Culture"), tabs(home));
    }

    @Test
    public void categoryPageListsItsItemsNewestFirstWithEmptyState() {
        HomeActivity home = start();
        View feed = page(home, 0);
        // My Feed holds all six items, newest first; t1's date text is not a timestamp, yet it
        // sorts first and is shown as is. The next row's date is reformatted for display, the
        // channel gets a By prefix, and a missing duration hides its view.
        assertEquals(Arrays.asList("Title t1", "Title c1", "Title n3", "Title n2"), rows(feed).subList(0, 4));
        RecyclerView list = feed.findViewById(R.id.rvNews);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("soon", text(first, R.id.tvPublishedDate));
        assertEquals("By Channel t1", text(first, R.id.tvChannelTitle));
        assertEquals(View.GONE, first.findViewById(R.id.tvDuration).getVisibility());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("March 5, 2026", text(second, R.id.tvPublishedDate));
        assertEquals(Arrays.asList("Title n3", "Title n2", "Title n1"), rows(page(home, 1)));
        assertEquals(View.GONE, page(home, 1).findViewById(R.id.tvZeroCase).getVisibility());

        ((ViewPager) home.findViewById(R.id.vpNews)).setCurrentItem(5);
        idle();
        View money = page(home, 5);
        assertEquals(View.VISIBLE, money.findViewById(R.id.tvZeroCase).getVisibility());
        add(news("m1", "Money", "en", "2026-03-09T10:00:00.000"));
        assertEquals(View.GONE, money.findViewById(R.id.tvZeroCase).getVisibility());
        assertEquals(Arrays.asList("Title m1"), rows(money));
    }

    @Test
    public void tappingARowOpensTheVideoScreenAtThatPosition() {
        HomeActivity home = start();
        RecyclerView list = page(home, 1).findViewById(R.id.rvNews);
        // Row 1 of the News page is n2; the video screen is expected to get the page's category
        // and the tapped adapter position.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("News", ((Category) video.getParcelableExtra("category")).getName());
        assertEquals(1, video.getIntExtra("position", -1));
    }

    @Test
    public void unsuccessfulNewsLoadHidesTheLoadingAndShowsNoTabs() throws Exception {
        // The NewsItem data becomes the number 5 instead of an object, so the news load fails; the
        // shimmer still hides, and neither the pager adapter nor any tab is set.
        Fixtures.reset(Fixtures.DATA.replace("'firestore': {", "'firestore': 5, 'x': {"));
        HomeActivity home = start();
        assertEquals(View.GONE, home.findViewById(R.id.shimmerLayout).getVisibility());
        assertNull(((ViewPager) home.findViewById(R.id.vpNews)).getAdapter());
        assertEquals(0, tabs(home).size());
    }

    @Test
    public void databaseErrorIsLoggedHidesTheLoadingAndStopsTheChain() throws Exception {
        Fixtures.reset(Fixtures.DATA);
        // Pointing the data property at a missing file makes the database read fail. The error is
        // logged, the shimmer hides and no languages are saved, so no tabs follow.
        System.setProperty("firebase.stub.data", "/nonexistent/stub-data.json");
        HomeActivity home = start();
        assertEquals(View.GONE, home.findViewById(R.id.shimmerLayout).getVisibility());
        assertTrue(AppPreferences.getInstance(app).getLanguages().isEmpty());
        assertEquals(0, tabs(home).size());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.type == Log.ERROR && "Failed to read value.".equals(item.msg);
        }
        assertTrue(logged);
    }

    private HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private void add(NewsItem item) {
        FirebaseFirestore.getInstance().collection("NewsItem").add(item);
        idle();
    }

    private static List<String> tabs(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabLayoutCategoryName);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static View page(HomeActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.vpNews);
        // instantiateItem returns the fragment the adapter already holds for that position,
        // creating it if needed; its view stays null until the fragment is created.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** The titles of the rows laid out from the top of the list, in list order. */
    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.rvNews);
        // Scrolling to the top and idling lays out the first rows. A TreeMap keyed by adapter
        // position puts them back in list order, because child order can differ from adapter order
        // after insertions.
        list.scrollToPosition(0);
        idle();
        TreeMap<Integer, String> titles = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            titles.put(list.getChildAdapterPosition(row), text(row, R.id.tvTitle));
        }
        return new ArrayList<>(titles.values());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

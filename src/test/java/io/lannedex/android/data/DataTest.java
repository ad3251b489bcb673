/*
 * Checks the data layer on its own: AppPreferences round trips for the category and language lists
 * and the auto-play flag, the init order of SharedPrefsHelper, and inserting, updating, deleting
 * and filtering rows through NewsItemDao. Each test starts from a reset with an empty JSON object,
 * so only the data the test itself writes exists.
 */
package io.lannedex.android.data;

import static io.lannedex.android.Fixtures.categories;
import static io.lannedex.android.Fixtures.languages;
import static io.lannedex.android.Fixtures.news;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import io.lannedex.android.Fixtures;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.data.prefs.SharedPrefsHelper;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.model.NewsItemDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the application is fetched, so no singleton from an earlier test
        // is reused.
        Fixtures.reset("{}");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void preferencesKeepListsAndTheAutoPlayFlag() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        // With fresh preferences, both lists are empty and auto-play defaults to on.
        assertTrue(prefs.getCategories().isEmpty());
        assertTrue(prefs.getLanguages().isEmpty());
        assertTrue(prefs.isAutoPlayNextVideoOn());

        // Sport has no languages key; only News's language list is checked after reading back.
        prefs.saveCategories(categories("[{'name': 'News', 'languages': ['en'], 'isSelectedInMyFeed': true},"
                + " {'name': 'Sport', 'isSelectedInMyFeed': false}]"));
        prefs.saveLanguages(languages("[{'name': 'en', 'displayName': 'English', 'isSelected': true}]"));
        prefs.setAutoPlayNextVideoOn(false);

        List<Category> saved = prefs.getCategories();
        assertEquals("News", saved.get(0).getName());
        assertEquals(Arrays.asList("en"), saved.get(0).getLanguages());
        assertTrue(saved.get(0).isSelectedInMyFeed());
        assertFalse(saved.get(1).isSelectedInMyFeed());
        Language english = prefs.getLanguages().get(0);
        assertEquals("English", english.getDisplayName());
        assertTrue(english.isSelected());
        assertFalse(prefs.isAutoPlayNextVideoOn());
    }

    @Test
    public void unreadableSavedListsGiveEmptyLists() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Writes raw text under the keys AppPreferences reads: "not json" cannot be parsed, and
        // the language value is an object rather than an array. Both are expected to read back as
        // empty lists instead of throwing.
        SharedPrefsHelper.getInstance().putString("news_category_list", "not json");
        SharedPrefsHelper.getInstance().putString("news_language_list", "{'name': 'en'}");
        assertTrue(prefs.getCategories().isEmpty());
        assertTrue(prefs.getLanguages().isEmpty());
    }

    @Test
    public void sharedPrefsHelperNeedsInitFirst() {
        // reset cleared the helper's instance, so getInstance must throw IllegalStateException
        // until init runs; fail sits inside the try, but it throws AssertionError, which the catch
        // does not take.
        try {
            SharedPrefsHelper.getInstance();
            fail();
        } catch (IllegalStateException expected) {
            SharedPrefsHelper.init(app);
            SharedPrefsHelper.getInstance().putBoolean("flag", true);
            assertTrue(SharedPrefsHelper.getInstance().getBoolean("flag", false));
        }
    }

    @Test
    public void newsTableStoresUpdatesAndDeletesRows() {
        NewsItemDao dao = AppDatabase.getInstance(app).getNewsItemDao();
        dao.insertAll(Arrays.asList(news("a", "News", "en", "2026-03-02"), news("b", "Sport", "en", "2026-03-01")));
        // This has the same videoId as "a" but other fields. insert is expected to keep the first
        // row, so the count stays 2 and the category stays News, while update replaces it.
        NewsItem again = news("a", "Other", "fr", "2026-03-09");
        dao.insert(again);
        assertEquals(2, dao.countUsers());
        assertEquals("News", find(dao, "a").getCategoryName());

        dao.update(again);
        assertEquals("Other", find(dao, "a").getCategoryName());
        // Only videoId is set here, yet b is removed, so delete is expected to match the row by
        // its id.
        dao.delete(news("b", null, null, null));
        assertEquals(1, dao.getAll().size());
        dao.deleteAll();
        assertEquals(0, dao.countUsers());
    }

    @Test
    public void findByCategoryMatchesBothListsInDateOrder() {
        NewsItemDao dao = AppDatabase.getInstance(app).getNewsItemDao();
        dao.insertAll(Arrays.asList(news("n2", "News", "en", "2026-03-03"), news("n1", "News", "en", "2026-03-01"),
                news("f1", "News", "fr", "2026-03-02"), news("s1", "Sport", "en", "2026-03-02"),
                news("t1", "Tech", "en", "2026-03-02")));

        // Rows must match one of the given categories and one of the given languages, and come
        // back in rising publishedDate order: n1, then s1, then n2. f1 is French and t1 is Tech,
        // so both are left out. In the second call f1 joins because fr is asked for. An empty
        // array on either side gives no rows.
        assertEquals(Arrays.asList("n1", "s1", "n2"), ids(dao.findByCategory(new String[]{"News", "Sport"}, new String[]{"en"})));
        assertEquals(Arrays.asList("n1", "f1", "n2"), ids(dao.findByCategory(new String[]{"News"}, new String[]{"fr", "en"})));
        assertTrue(dao.findByCategory(new String[0], new String[]{"en"}).isEmpty());
        assertTrue(dao.findByCategory(new String[]{"News"}, new String[0]).isEmpty());
    }

    /**
     * A linear search over all rows; it returns null when the id is missing, so the caller's
     * getCategoryName would then throw.
     */
    private static NewsItem find(NewsItemDao dao, String id) {
        for (NewsItem item : dao.getAll()) {
            if (item.getVideoId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static List<String> ids(List<NewsItem> items) {
        List<String> ids = new ArrayList<>();
        for (NewsItem item : items) {
            ids.add(item.getVideoId());
        }
        return ids;
    }
}

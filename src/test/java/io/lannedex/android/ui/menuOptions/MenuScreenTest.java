/*
 * Opens MenuOptionsActivity from the home screen's menu button and checks its list: the headers,
 * the language and category rows with their check marks, the auto-play switch, the share and rate
 * actions, and the result sent back. setUp saves English as selected and French as not, so the
 * list starts from a known state. The tall-screen qualifier lets all fourteen rows be laid out at
 * once; row relies on that, because findViewHolderForAdapterPosition returns null for rows that
 * are not laid out.
 */
package io.lannedex.android.ui.menuOptions;

import static io.lannedex.android.Fixtures.categories;
import static io.lannedex.android.Fixtures.idle;
import static io.lannedex.android.Fixtures.languages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.lannedex.android.Fixtures;
import io.lannedex.android.R;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.home.views.HomeActivity;
import io.lannedex.android.ui.menuOptions.presenter.MenuOptionsPresenter;
import io.lannedex.android.ui.menuOptions.views.MenuOptionsActivity;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuScreenTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=io.lannedex.android";

    private Application app;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(Fixtures.DATA);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        prefs.saveLanguages(languages("[{'name': 'en', 'displayName': 'English', 'isSelected': true},"
                + " {'name': 'fr', 'displayName': 'French', 'isSelected': false}]"));
    }

    @Test
    public void listShowsHeadersLanguagesCategoriesAndActionsWithChecks() {
        MenuOptionsActivity menu = open();
        assertEquals(Arrays.asList("News Language", "English", "French", "My Feed", "News", "Sport",
                "Culture", "Tech", "Money", "Player", "Auto play next news", " ",
                "Share App with friends", "Rate the app"), titles(menu));
        // Positions run: 0 header, 1 and 2 languages, 3 header, 4 to 8 categories, 9 header, 10
        // auto-play, 11 blank header, 12 share, 13 rate. English, every category and auto-play
        // start checked.
        assertEquals(Arrays.asList(1, 4, 5, 6, 7, 8, 10), checked(menu));
    }

    @Test
    public void togglesKeepOneLanguageAndFourCategories() {
        MenuOptionsActivity menu = open();
        // Turning French on and then English off leaves French alone; turning French off after
        // that is refused with a toast.
        tap(menu, 2);
        tap(menu, 1);
        assertEquals(Arrays.asList(2, 4, 5, 6, 7, 8, 10), checked(menu));
        tap(menu, 2);
        assertEquals(app.getString(R.string.minimum_one_language), ShadowToast.getTextOfLatestToast());
        assertTrue(checked(menu).contains(2));

        // With five categories checked, one may go off. News at position 4 goes off, but Sport at
        // position 5 would leave three, below the minimum of four, so it is refused, stays checked
        // and a toast shows.
        tap(menu, 4);
        tap(menu, 5);
        assertEquals(app.getString(R.string.minimum_four_category), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2, 5, 6, 7, 8, 10), checked(menu));
        tap(menu, 4);
        assertTrue(checked(menu).contains(4));
    }

    @Test
    public void autoPlayToggleIsSavedAtOnce() {
        MenuOptionsActivity menu = open();
        // Auto-play is written to the preferences on each tap, not when the menu is left.
        tap(menu, 10);
        assertFalse(prefs.isAutoPlayNextVideoOn());
        assertFalse(checked(menu).contains(10));
        tap(menu, 10);
        assertTrue(prefs.isAutoPlayNextVideoOn());
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheMarketOrTheWeb() {
        MenuOptionsActivity menu = open();
        // Share wraps a text/plain send intent in a chooser, with the store link formatted into
        // share_app_text.
        tap(menu, 12);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.share_app_text, STORE), send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, starting an intent needs an activity that resolves it. At first
        // only the web link resolves, so rate opens it; once the market link resolves too, rate
        // prefers the market link.
        shadowOf(app).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)));
        tap(menu, 13);
        assertEquals(STORE, shadowOf(menu).getNextStartedActivity().getDataString());
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=io.lannedex.android")));
        tap(menu, 13);
        assertEquals("market://details?id=io.lannedex.android", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void backSavesChangesAndReturnsOk() {
        MenuOptionsActivity menu = open();
        tap(menu, 2);
        tap(menu, 4);
        // The language and category changes are saved only on leaving; back then finishes with
        // RESULT_OK and is-setting-updated set.
        menu.findViewById(R.id.ivBack).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        assertTrue(shadowOf(menu).getResultIntent().getBooleanExtra("is-setting-updated", false));
        assertTrue(prefs.getLanguages().get(1).isSelected());
        assertFalse(prefs.getCategories().get(0).isSelectedInMyFeed());
    }

    @Test
    public void backWithoutChangesOnlyCloses() {
        MenuOptionsActivity menu = open();
        // A string of all shared preferences taken before leaving and compared afterwards, showing
        // that nothing was written.
        String saved = app.getSharedPreferences("io.lannedex.android", 0).getAll().toString();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
        assertNull(shadowOf(menu).getResultIntent());
        assertEquals(saved, app.getSharedPreferences("io.lannedex.android", 0).getAll().toString());
    }

    @Test
    public void unchangedChecksCompareFlagsOfSameNamedEntries() {
        MenuOptionsPresenter presenter = new MenuOptionsPresenter(prefs);
        // Two nulls count as unchanged and a single null as changed, and lists of different sizes
        // differ. Entries are matched by name ignoring case, so a and b match A and B, and B's
        // flag differs. C matches nothing, so only A is compared and those lists count as
        // unchanged. Languages follow the same rules.
        assertTrue(presenter.isCategoriesUnchanged(null, null));
        assertFalse(presenter.isCategoriesUnchanged(null, new ArrayList<Category>()));
        assertFalse(presenter.isCategoriesUnchanged(new ArrayList<Category>(), null));
        List<Category> on = categories("[{'name': 'A', 'isSelectedInMyFeed': true}, {'name': 'B', 'isSelectedInMyFeed': false}]");
        assertFalse(presenter.isCategoriesUnchanged(on, on.subList(0, 1)));
        assertFalse(presenter.isCategoriesUnchanged(on,
                categories("[{'name': 'a', 'isSelectedInMyFeed': true}, {'name': 'b', 'isSelectedInMyFeed': true}]")));
        assertTrue(presenter.isCategoriesUnchanged(on,
                categories("[{'name': 'A', 'isSelectedInMyFeed': true}, {'name': 'C', 'isSelectedInMyFeed': true}]")));

        assertTrue(presenter.isLanguagesUnchanged(null, null));
        assertFalse(presenter.isLanguagesUnchanged(new ArrayList<Language>(), null));
        List<Language> en = languages("[{'name': 'en', 'isSelected': true}]");
        assertFalse(presenter.isLanguagesUnchanged(en, new ArrayList<Language>()));
        assertFalse(presenter.isLanguagesUnchanged(en, languages("[{'name': 'EN', 'isSelected': false}]")));
        assertTrue(presenter.isLanguagesUnchanged(en, languages("[{'name': 'fr', 'isSelected': false}]")));
    }

    /** Opens the menu from the home screen's menu button, after the home screen has loaded. */
    private MenuOptionsActivity open() {
        // Going through the home screen hands the menu the same intent the menu button builds,
        // after home has loaded the data.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.ivMenu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        MenuOptionsActivity menu = Robolectric.buildActivity(MenuOptionsActivity.class, intent).setup().get();
        idle();
        return menu;
    }

    private void handle(Intent intent) {
        // Registers a resolver entry for exactly this intent, so the package manager reports an
        // activity able to handle it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void tap(MenuOptionsActivity menu, int position) {
        row(menu, position).performClick();
        idle();
    }

    private static View row(MenuOptionsActivity menu, int position) {
        RecyclerView list = menu.findViewById(R.id.rvOptions);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(MenuOptionsActivity menu) {
        return ((RecyclerView) menu.findViewById(R.id.rvOptions)).getAdapter().getItemCount();
    }

    private static List<String> titles(MenuOptionsActivity menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(menu); i++) {
            titles.add(((TextView) row(menu, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** The positions whose check mark shows. */
    private static List<Integer> checked(MenuOptionsActivity menu) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < count(menu); i++) {
            View check = row(menu, i).findViewById(R.id.ivCheck);
            // Header rows may have no check view, so a missing view counts as unchecked.
            if (check != null && check.getVisibility() == View.VISIBLE) {
                positions.add(i);
            }
        }
        return positions;
    }
}

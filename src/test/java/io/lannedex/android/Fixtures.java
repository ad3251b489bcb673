/*
 * Helpers that the Robolectric tests share. reset clears singleton fields by reflection,
 * re-enables ButterKnife clicks, writes the given JSON to a temporary file and sets the system
 * property StubData.PROPERTY to that file's path. item, news, languages and categories turn
 * single-quoted JSON into model objects, and idle runs pending main-looper work.
 */
package io.lannedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.StubData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import butterknife.internal.DebouncingOnClickListener;

import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.data.prefs.SharedPrefsHelper;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Shared test set-up. Robolectric keeps static fields between the tests of one sandbox while each
 * test gets a new application, so the app's and the stand-ins' singletons are dropped first.
 */
public final class Fixtures {

    /** Two languages, five categories and six news items; single quotes stand for double. */
    public static final String DATA = "{'database': {"
            + "'newsLanguages': [{'name': 'en', 'displayName': 'English'}, {'name': 'fr', 'displayName': 'French'}],"
            + "'category': [{'name': 'News', 'languages': ['en', 'fr']}, {'name': 'Sport', 'languages': ['en']},"
            + " {'name': 'Culture', 'languages': ['fr']}, {'name': 'Tech', 'languages': ['en']},"
            + " {'name': 'Money', 'languages': ['en']}]},"
            + "'firestore': {'NewsItem': {"
            + "'d1': " + item("n1", "News", "en", "2026-03-02T10:00:00.000") + ","
            + "'d2': " + item("n2", "News", "fr", "2026-03-03T10:00:00.000") + ","
            + "'d3': " + item("n3", "News", "en", "2026-03-04T10:00:00.000") + ","
            + "'d4': " + item("s1", "Sport", "en", "2026-03-01T10:00:00.000") + ","
            + "'d5': " + item("c1", "Culture", "fr", "2026-03-05T10:00:00.000") + ","
            + "'d6': " + item("t1", "Tech", "en", "soon") + "}}}";

    private Fixtures() {
    }

    /**
     * Builds one item as single-quoted JSON; description, duration, thumbnailUrl and youtubeUrl
     * are left out, so they stay null after parsing. For example, item("n1", "News", "en", d)
     * gives title "Title n1" and channel "Channel n1".
     */
    public static String item(String id, String category, String language, String date) {
        return "{'videoId': '" + id + "', 'title': 'Title " + id + "', 'publishedDate': '" + date
                + "', 'channelTitle': 'Channel " + id + "', 'categoryName': '" + category
                + "', 'language': '" + language + "'}";
    }

    public static NewsItem news(String id, String category, String language, String date) {
        // Every single quote is swapped for a double quote, so ids, names and dates must not
        // contain a quote themselves, or the JSON breaks.
        return new Gson().fromJson(item(id, category, language, date).replace('\'', '"'), NewsItem.class);
    }

    /** Drops the singletons and points the Firebase stand-ins at the given data. */
    public static void reset(String json) throws Exception {
        // Each listed class must have a static field named instance, or getDeclaredField throws
        // NoSuchFieldException; nulling it leaves no object from an earlier test reachable through
        // it.
        for (Class<?> type : new Class<?>[]{AppDatabase.class, AppPreferences.class,
                SharedPrefsHelper.class, FirebaseDatabase.class, FirebaseFirestore.class}) {
            clear(type, "instance");
        }
        clear(LocalBroadcastManager.class, "mInstance");
        // A click leaves ButterKnife's debouncing off until the main looper runs, which a test may end before.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The file is removed only when the JVM exits, not after the test, so each reset leaves
        // one more temporary file until then.
        File file = File.createTempFile("stub-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The property is set last, after the file is fully written, so anything that reads it
        // finds complete data.
        System.setProperty(StubData.PROPERTY, file.getPath());
    }

    /** Languages from JSON such as [{'name': 'en', 'isSelected': true}]. */
    public static List<Language> languages(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), new TypeToken<List<Language>>(){}.getType());
    }

    /** Categories from JSON such as [{'name': 'News', 'isSelectedInMyFeed': true}]. */
    public static List<Category> categories(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), new TypeToken<List<Category>>(){}.getType());
    }

    /**
     * Runs the main-looper tasks due within the next second of Robolectric's paused clock; the
     * tests call it after each step that posts work.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Works only on static fields: Field.set with a null target throws NullPointerException for an
     * instance field.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

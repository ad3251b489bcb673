/*
 * Drives the video screen under Robolectric with a seeded playlist and the stub YouTube player.
 * setUp stores two selected languages and three categories, two of them in My Feed, and inserts
 * five news rows. Each test opens VideoPlayingActivity through its own start method, then reads
 * the player's loaded video id, the detail texts and which playlist rows show their border.
 * Actions are followed by idle() before asserting, because the stub player reports initialization
 * through a post to the main looper.
 */
package io.lannedex.android.ui.videoPlaying;

import static io.lannedex.android.Fixtures.categories;
import static io.lannedex.android.Fixtures.idle;
import static io.lannedex.android.Fixtures.languages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.lannedex.android.Fixtures;
import io.lannedex.android.R;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.videoPlaying.views.VideoPlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp")
public class VideoScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(Fixtures.DATA);
        app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.saveLanguages(languages("[{'name': 'en', 'isSelected': true}, {'name': 'fr', 'isSelected': true}]"));
        // Culture is left out of My Feed, so c1 never joins the My Feed playlist although it is
        // the newest row.
        prefs.saveCategories(categories("[{'name': 'News', 'isSelectedInMyFeed': true},"
                + " {'name': 'Sport', 'isSelectedInMyFeed': true}, {'name': 'Culture', 'isSelectedInMyFeed': false}]"));
        // Rows are id, category, language and publish time. Playlists come out newest first, so
        // News is n3, n2, n1, and n2 stays in only while French is selected.
        for (String[] row : new String[][]{{"n1", "News", "en", "2026-03-02T10:00:00.000"},
                {"n2", "News", "fr", "2026-03-03T10:00:00.000"}, {"n3", "News", "en", "2026-03-04T10:00:00.000"},
                {"s1", "Sport", "en", "2026-03-01T10:00:00.000"}, {"c1", "Culture", "en", "2026-03-05T10:00:00.000"}}) {
            AppDatabase.getInstance(app).getNewsItemDao().insert(Fixtures.news(row[0], row[1], row[2], row[3]));
        }
    }

    @Test
    public void openPlaysTheVideoAtThePositionAndShowsItsDetailsAndPlaylist() {
        // Same fields as the seeded n2 plus a description; update replaces the stored row so the
        // screen can show it.
        NewsItem described = Fixtures.news("n2", "News", "fr", "2026-03-03T10:00:00.000");
        described.setDescription("About n2");
        AppDatabase.getInstance(app).getNewsItemDao().update(described);
        // Position 1 of News (n3, n2, n1) selects n2.
        VideoPlayingActivity video = open("News", 1);
        assertEquals("n2", player(video).getVideoId());
        assertEquals("News", text(video, R.id.tvCategory));
        assertEquals("Title n2", text(video, R.id.tvTitle));
        assertEquals("March 3, 2026", text(video, R.id.tvPublishedDate));
        assertEquals("By Channel n2", text(video, R.id.tvChannelTitle));
        assertEquals("About n2", text(video, R.id.tvDescription));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tvDescription).getVisibility());
        assertEquals(Arrays.asList("Title n3", "Title n2", "Title n1"), playlist(video));
        assertEquals(Arrays.asList(1), bordered(video));
    }

    @Test
    public void playlistTakesTheMyFeedCategoriesInTheSelectedLanguages() {
        // With French off n2 drops out, and My Feed merges News and Sport newest first, giving n3,
        // n1, s1; position 0 plays n3.
        AppPreferences.getInstance(app).saveLanguages(languages(
                "[{'name': 'en', 'isSelected': true}, {'name': 'fr', 'isSelected': false}]"));
        VideoPlayingActivity video = open("My Feed", 0);
        assertEquals(Arrays.asList("Title n3", "Title n1", "Title s1"), playlist(video));
        assertEquals("n3", player(video).getVideoId());
    }

    @Test
    public void nextPreviousAndPlaylistTapPlayThatVideo() {
        // Starts at n2. Next moves to n1 and its border, previous returns to n2, and a row tap
        // jumps straight to that position.
        VideoPlayingActivity video = open("News", 1);
        video.findViewById(R.id.llNextNews).performClick();
        idle();
        assertEquals("n1", player(video).getVideoId());
        assertEquals(Arrays.asList(2), bordered(video));

        video.findViewById(R.id.llPreviousNews).performClick();
        idle();
        assertEquals("n2", player(video).getVideoId());

        row(video, 0).performClick();
        idle();
        assertEquals("n3", player(video).getVideoId());
        assertEquals("Title n3", text(video, R.id.tvTitle));
        assertEquals(Arrays.asList(0), bordered(video));
        // n3 has no description, so the field is hidden rather than shown empty.
        assertEquals(View.GONE, video.findViewById(R.id.tvDescription).getVisibility());

        // Previous at the first position and next at the last keep the current video; the list
        // does not wrap.
        video.findViewById(R.id.llPreviousNews).performClick();
        idle();
        assertEquals("n3", player(video).getVideoId());
        row(video, 2).performClick();
        idle();
        video.findViewById(R.id.llNextNews).performClick();
        idle();
        assertEquals("n1", player(video).getVideoId());
        assertEquals(Arrays.asList(2), bordered(video));
    }

    @Test
    public void videoEndPlaysTheNextWhenAutoPlayIsOn() {
        VideoPlayingActivity video = open("News", 0);
        // endVideo calls the state listener the activity registered on the stub player. Auto-play
        // is left on here, so the end advances from position 0 to 1.
        player(video).endVideo();
        idle();
        assertEquals("n2", player(video).getVideoId());
        assertEquals(Arrays.asList(1), bordered(video));
    }

    @Test
    public void videoEndStaysAtTheLastOrWithAutoPlayOff() {
        // At the last position the end has nowhere to go, so n1 keeps playing.
        VideoPlayingActivity last = open("News", 2);
        player(last).endVideo();
        idle();
        assertEquals("n1", player(last).getVideoId());

        // Saved before the second open, so that activity starts with auto-play off and the end
        // leaves n3 and its border in place.
        AppPreferences.getInstance(app).setAutoPlayNextVideoOn(false);
        VideoPlayingActivity off = open("News", 0);
        player(off).endVideo();
        idle();
        assertEquals("n3", player(off).getVideoId());
        assertEquals(Arrays.asList(0), bordered(off));
    }

    @Test
    public void backFinishesTheScreenWithTheSlide() {
        VideoPlayingActivity video = open("News", 0);
        video.onBackPressed();
        assertTrue(video.isFinishing());
        // Finishing sets a pending slide transition, which the shadow records.
        assertEquals(R.anim.right_in, shadowOf(video).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_out, shadowOf(video).getPendingTransitionExitAnimationResourceId());
    }

    private VideoPlayingActivity open(String category, int position) {
        // A plain activity serves only as the caller. Its shadow captures the Intent that start()
        // launched, and building the screen from that Intent passes the category and position
        // exactly as start() packed them.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayingActivity.start(caller, new Category(category), position);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayingActivity video = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
        idle();
        return video;
    }

    private static YouTubePlayerSupportFragment.Player player(VideoPlayingActivity video) {
        // The fragment at youtubePlayer is the stub, whose getVideoId returns the id of the last
        // loadVideo call.
        return ((YouTubePlayerSupportFragment) video.getSupportFragmentManager()
                .findFragmentById(R.id.youtubePlayer)).getPlayer();
    }

    private static View row(VideoPlayingActivity video, int position) {
        RecyclerView list = video.findViewById(R.id.rvPlaylist);
        // findViewHolderForAdapterPosition gives null for a position with no laid-out row, so
        // these helpers assume every playlist row is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> playlist(VideoPlayingActivity video) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = video.findViewById(R.id.rvPlaylist);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(video, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** The playlist positions whose border shows. */
    private static List<Integer> bordered(VideoPlayingActivity video) {
        List<Integer> positions = new ArrayList<>();
        RecyclerView list = video.findViewById(R.id.rvPlaylist);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(video, i).findViewById(R.id.vBorder).getVisibility() == View.VISIBLE) {
                positions.add(i);
            }
        }
        return positions;
    }

    private static String text(VideoPlayingActivity video, int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }
}

/*
 * Builds a playlist of news videos and keeps a current index into it. start sets up the player and
 * loads the list from the database, filtered by the selected languages and by either the feed's
 * selected categories or the single source category, then reversed. resume, playNext,
 * playPrevious, playNextIfAuto and playAt move the index and, when a view is attached, play the
 * current video, show its details and redraw the playlist with that video marked as playing. start
 * must run before any of these, since videos stays null until loadVideos.
 */
package io.lannedex.android.ui.videoPlaying.presenter;

import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.Presenter;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.videoPlaying.views.VideoPlayingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoPlayingPresenter extends Presenter<VideoPlayingView> {
    private AppPreferences preferences;
    private List<NewsItem> videos;
    private AppDatabase database;
    /**
     * Index into videos of the current item; the value passed to the constructor must be valid for
     * the loaded list.
     */
    private int index;
    private Category source;

    public VideoPlayingPresenter(AppPreferences preferences, AppDatabase database, Category source, int index) {
        this.preferences = preferences;
        this.database = database;
        this.index = index;
        this.source = source;
    }

    public void start() {
        getView().initYoutubePlayer();
        loadVideos();
    }

    private void loadVideos() {
        final List<String> languages = new ArrayList<>();
        for(Language item: preferences.getLanguages()) {
            if(item.isSelected())
                languages.add(item.getName());
        }
        // When the source is the feed, matched by name ignoring case, videos come from every
        // category selected for the feed; otherwise they come only from the source's own category.
        if(source.getName().equalsIgnoreCase(MyApplication.getFeedName())) {
            List<String> categories = new ArrayList<>();
            for(Category item: preferences.getCategories()) {
                if(item.isSelectedInMyFeed())
                    categories.add(item.getName());
            }
            videos = database.getNewsItemDao().findByCategory(categories.toArray(new String[0]), languages.toArray(new String[0]));
        } else {
            videos = database.getNewsItemDao().findByCategory(new String[] { source.getName() }, languages.toArray(new String[0]));
        }
        // Reverses the list returned by the query in place, so that list must be modifiable.
        Collections.reverse(videos);
    }

    public void resume() {
        playCurrent();
    }

    private void playCurrent() {
        // Without an attached view nothing plays, but any index change already made is kept, so
        // the next resume plays the new current item.
        if(isViewAttached()) {
            getView().playVideo(videos.get(index));
            getView().showVideoDetails(videos.get(index));
            markPlaying();
        }
    }

    private void markPlaying() {
        videos.get(index).setPlaying(true);
        getView().showPlaylist(videos);
        getView().scrollToPosition(index);
    }

    public void playNext() {
        // Next on the last video and previous on the first one do nothing.
        if(index >= videos.size() - 1)
            return;
        // The old item is unmarked before the index moves, so only the new current item is newly
        // marked as playing. For example, with 5 videos and index 4 the guard above returns and
        // index stays 4.
        videos.get(index).setPlaying(false);
        index++;
        playCurrent();
    }

    public void playPrevious() {
        if(index <= 0)
            return;
        videos.get(index).setPlaying(false);
        index--;
        playCurrent();
    }

    public void playNextIfAuto() {
        // Uses the same last-item bound as playNext, so on the last video nothing happens even
        // with auto play on.
        if(preferences.isAutoPlayNextVideoOn() && index < videos.size() - 1)
            playNext();
    }

    public void playAt(int index) {
        // The new index is not range checked and must be a valid position in videos.
        videos.get(this.index).setPlaying(false);
        this.index = index;
        playCurrent();
    }
}

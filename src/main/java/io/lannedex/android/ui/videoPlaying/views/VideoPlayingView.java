/*
 * Operations the video presenter can ask of its screen: start the player, load a video, fill the
 * playlist and details, and scroll the playlist.
 */
package io.lannedex.android.ui.videoPlaying.views;

import io.lannedex.android.ui.base.MvpView;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.videoPlaying.presenter.VideoPlayingPresenter;

import java.util.List;

public interface VideoPlayingView extends MvpView<VideoPlayingPresenter> {
    void playVideo(NewsItem newsItem);
    void showPlaylist(List<NewsItem> playlist);
    void scrollToPosition(int position);
    void showVideoDetails(NewsItem newsItem);
    void initYoutubePlayer();
}

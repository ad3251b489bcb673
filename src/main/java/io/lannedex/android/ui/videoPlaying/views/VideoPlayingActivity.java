/*
 * Plays a category's news videos in an embedded YouTube player, with a scrolling playlist, next
 * and previous controls and a details panel, acting as the view of VideoPlayingPresenter. start
 * packs the category and position into the intent, and createPresenter reads them back under the
 * same keys. onCreate binds the views and starts the presenter, which drives the screen through
 * the VideoPlayingView methods. Player setup finishes asynchronously in onInitializationSuccess,
 * which calls presenter.resume. Playlist taps, the next and previous layouts and the end of a
 * video are each forwarded to the presenter.
 */
package io.lannedex.android.ui.videoPlaying.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.lannedex.android.R;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.BaseActivity;
import io.lannedex.android.ui.common.OnItemClickListener;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.utils.DateUtils;
import io.lannedex.android.ui.videoPlaying.adapters.PlaylistItemAdapter;
import io.lannedex.android.ui.videoPlaying.presenter.VideoPlayingPresenter;

import java.util.Date;
import java.util.List;

public class VideoPlayingActivity
        extends BaseActivity<VideoPlayingPresenter>
        implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener, VideoPlayingView {

    @BindView(R.id.tvCategory)
    AppCompatTextView tvCategory;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvChannelTitle)
    AppCompatTextView tvChannelTitle;
    @BindView(R.id.tvPublishedDate)
    AppCompatTextView tvPublishedDate;
    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;

    @BindView(R.id.rvPlaylist)
    RecyclerView rvPlaylist;
    YouTubePlayerSupportFragment youTubePlayerFragment;

    @BindView(R.id.llNextNews)
    LinearLayout llNextNews;
    @BindView(R.id.llPreviousNews)
    LinearLayout llPreviousNews;

    @BindView(R.id.tvTitlePreviousNews)
    AppCompatTextView tvTitlePreviousNews;
    @BindView(R.id.tvTitleNextNews)
    AppCompatTextView tvTitleNextNews;

    private LinearLayoutManager layoutManager;
    private PlaylistItemAdapter playlistAdapter;

    private YouTubePlayer youTubePlayer;
    private YouTubePlayer.Provider playerProvider;
    /**
     * Tracks the player's fullscreen state as reported by the listener set in
     * onInitializationSuccess.
     */
    private boolean fullscreen;

    public static void start(Context context, Category category, int currentPosition) {
        Intent intent = new Intent(context, VideoPlayingActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("position", currentPosition);
        context.startActivity(intent);
    }

    @Override
    public VideoPlayingPresenter createPresenter() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        AppDatabase appDatabase = AppDatabase.getInstance(this);
        return new VideoPlayingPresenter(appPreferences,
                appDatabase,
                getIntent().getParcelableExtra("category"),
                getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playing);
        // Views must be bound before the presenter starts, because the view methods it can call
        // read these fields.
        ButterKnife.bind(this);

        getPresenter().start();
    }

    @Override
    public void initYoutubePlayer() {
        try {
            youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtubePlayer);
            // initialize returns before the player is ready; the result arrives later in
            // onInitializationSuccess or onInitializationFailure on this activity.
            youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            Toast.makeText(this, "Some error occurred while initializing youtube player.", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        // The layout manager is kept in a field because scrollToPosition needs its children and
        // its offset scrolling.
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvPlaylist.setLayoutManager(layoutManager);
        // A tap on a row passes that row's adapter position to presenter.playAt.
        playlistAdapter = new PlaylistItemAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().playAt(position);
            }
        });
        rvPlaylist.setAdapter(playlistAdapter);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player,
                                        boolean wasRestored) {
        playerProvider = provider;
        youTubePlayer = player;
        // The state listener is attached even on a restored player, so onVideoEnded still reaches
        // the presenter.
        youTubePlayer.setPlayerStateChangeListener(this);
        // Only a fresh player gets the fullscreen listener and the resume call; a restored player
        // keeps its own state.
        if (!wasRestored) {
            youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean isFullscreen) {
                    fullscreen = isFullscreen;
                }
            });
            getPresenter().resume();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        Crashlytics.logException(new Throwable(errorReason.toString()));
        Toast.makeText(this,"Some error occurred while initializing youtube.",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playVideo(NewsItem newsItem) {
        try {
            // Until initialization succeeds youTubePlayer is null, and the request is dropped
            // rather than queued.
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(newsItem.getVideoId());
            }
        } catch (IllegalStateException ex) {
            // A failed load logs both the exception and the item's string form, then returns
            // without rethrowing.
            Crashlytics.logException(ex);
            Crashlytics.logException(new Throwable(newsItem.toString()));
        }
    }

    @Override
    public void showPlaylist(List<NewsItem> playlist) {
        playlistAdapter.setItems(playlist);
    }

    @Override
    public void showVideoDetails(NewsItem newsItem) {
        tvCategory.setText(newsItem.getCategoryName());
        tvTitle.setText(newsItem.getTitle());

        // TextUtils.isEmpty covers both a null and an empty description, and either one hides the
        // view entirely.
        if (!TextUtils.isEmpty(newsItem.getDescription())) {
            tvDescription.setText(newsItem.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        try {
            // The published date is parsed as UTC and shown relative to now; any parse or format
            // error shows the raw date string instead.
            Date publishedDate = DateUtils.parseUtc(newsItem.getPublishedDate());
            String timeAgo = DateUtils.timeAgo(DateUtils.now(), publishedDate);
            tvPublishedDate.setText(timeAgo);
        } catch (Exception ex) {
            tvPublishedDate.setText(newsItem.getPublishedDate());
        }
        tvChannelTitle.setText("By "+newsItem.getChannelTitle());
    }

    @Override
    public void scrollToPosition(int position) {
        // Worked example: a playlist spanning 0 to 1080 has a center of 540. With a first child
        // 300 wide the offset is 540 - 150 = 390, so the item's left edge sits at 390 and its
        // middle at 540. The width of the first visible child is taken as the width of every item,
        // and when no children are laid out nothing scrolls.
        int center = (rvPlaylist.getLeft() + rvPlaylist.getRight()) / 2;
        if (layoutManager.getChildCount() > 0) {
            View v = layoutManager.getChildAt(0);
            // offset that centres the item horizontally in the playlist
            int offset = center - (v.getWidth() / 2);

            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @OnClick(R.id.llNextNews)
    void onClickNextNewsLayout() {
        getPresenter().playNext();
    }

    @OnClick(R.id.llPreviousNews)
    void onClickPreviousNewsLayout() {
        getPresenter().playPrevious();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the right_in and right_out animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.right_in,R.anim.right_out);
    }

    @Override
    public void onVideoEnded() {
        // The presenter decides whether the end of a video moves on to the next one.
        getPresenter().playNextIfAuto();
    }

    /**
     * onLoaded and onLoading, like onAdStarted and onVideoStarted below, are
     * PlayerStateChangeListener callbacks that take no action here.
     */
    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }
}

/*
 * Carries one news video's text fields between the database, Gson and Android intents; being
 * Parcelable lets it travel as an Intent or Bundle extra. The Parcel constructor and writeToParcel
 * must stay in step: each handles the same ten strings in the same order. Adding a field therefore
 * means adding it at the same place in both, or every later field is read into the wrong slot.
 * Everything else is plain getters and setters.
 */
package io.lannedex.android.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news video, stored as a row of the NewsItem table. The playing flag is not a column and is not
 * parcelled.
 */
public class NewsItem implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the asked size.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
    private String videoId;
    private String title;
    private String description;
    /**
     * duration and publishedDate are kept as text; the home tests expect a row to hide its
     * duration view when duration is null, and to show a publishedDate that is not a timestamp,
     * such as "soon", exactly as given.
     */
    private String duration;
    private String publishedDate;
    private String thumbnailUrl;
    private String channelTitle;
    private String youtubeUrl;
    private String categoryName;
    /**
     * Holds a language name such as "en"; the home tests expect an item whose language is not in
     * the saved list to stay off the pages.
     */
    private String language;

    private boolean isPlaying;

    /**
     * The empty constructor lets Gson and other reflective builders create an item and then fill
     * its fields.
     */
    public NewsItem() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected NewsItem(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        description = in.readString();
        duration = in.readString();
        publishedDate = in.readString();
        thumbnailUrl = in.readString();
        channelTitle = in.readString();
        youtubeUrl = in.readString();
        categoryName = in.readString();
        language = in.readString();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in the order the Parcel constructor reads them; isPlaying is not
     * written, so a parcelled copy always starts as not playing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(duration);
        dest.writeString(publishedDate);
        dest.writeString(thumbnailUrl);
        dest.writeString(channelTitle);
        dest.writeString(youtubeUrl);
        dest.writeString(categoryName);
        dest.writeString(language);
    }
}

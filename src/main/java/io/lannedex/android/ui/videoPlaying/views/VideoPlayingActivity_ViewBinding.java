/*
 * Generated ButterKnife binding for VideoPlayingActivity. The constructor finds each annotated
 * view in the source hierarchy, writes it into the activity's fields, and wires the previous and
 * next layouts to their click methods. unbind clears every field, detaches both listeners and may
 * run only once. youTubePlayerFragment has no binding here; the activity fetches it from the
 * fragment manager itself.
 */
package io.lannedex.android.ui.videoPlaying.views;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class VideoPlayingActivity_ViewBinding implements Unbinder {
  private VideoPlayingActivity target;

  /**
   * The two clickable layouts are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View previousNewsLayout;
  private View nextNewsLayout;

  public VideoPlayingActivity_ViewBinding(final VideoPlayingActivity target, View source) {
    this.target = target;

            target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", AppCompatTextView.class);
                target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
                target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tvChannelTitle, "field 'tvChannelTitle'", AppCompatTextView.class);
                target.tvPublishedDate = Utils.findRequiredViewAsType(source, R.id.tvPublishedDate, "field 'tvPublishedDate'", AppCompatTextView.class);
                target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
        View view;
            // The message names both the field and the click method, since a missing
            // llPreviousNews view would break both.
            view = Utils.findRequiredView(source, R.id.llPreviousNews, "field 'llPreviousNews' and method 'onClickPreviousNewsLayout'");
        // castView checks that the found view is a LinearLayout before storing it.
        target.llPreviousNews = Utils.castView(view, R.id.llPreviousNews, "field 'llPreviousNews'", LinearLayout.class);
        previousNewsLayout = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not call onClickPreviousNewsLayout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousNewsLayout();
      }
    });
            target.tvTitlePreviousNews = Utils.findRequiredViewAsType(source, R.id.tvTitlePreviousNews, "field 'tvTitlePreviousNews'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.llNextNews, "field 'llNextNews' and method 'onClickNextNewsLayout'");
        target.llNextNews = Utils.castView(view, R.id.llNextNews, "field 'llNextNews'", LinearLayout.class);
        nextNewsLayout = view;
    // The next layout gets the same debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextNewsLayout();
      }
    });
            target.tvTitleNextNews = Utils.findRequiredViewAsType(source, R.id.tvTitleNextNews, "field 'tvTitleNextNews'", AppCompatTextView.class);
                target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rvPlaylist, "field 'rvPlaylist'", RecyclerView.class);
    }

  @Override
  public void unbind() {
    VideoPlayingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvTitle = null;
    target.tvChannelTitle = null;
    target.tvPublishedDate = null;
    target.tvDescription = null;
    target.llPreviousNews = null;
    target.tvTitlePreviousNews = null;
    target.llNextNews = null;
    target.tvTitleNextNews = null;
    target.rvPlaylist = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through the click handlers.
    previousNewsLayout.setOnClickListener(null);
    previousNewsLayout = null;
    nextNewsLayout.setOnClickListener(null);
    nextNewsLayout = null;
  }
}

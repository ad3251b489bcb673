/*
 * Binds the five view fields of a news item view holder by looking up each id in the given view
 * and casting it to the field's type. A missing view or a wrong type makes the lookup throw, and
 * the quoted field name goes into that error. unbind nulls those fields and the stored target.
 */
package io.lannedex.android.ui.category.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class NewsItemAdapter$NewsItemViewHolder_ViewBinding implements Unbinder {
    private NewsItemAdapter.NewsItemViewHolder target;

    public NewsItemAdapter$NewsItemViewHolder_ViewBinding(NewsItemAdapter.NewsItemViewHolder target,
                                                          View source) {
        this.target = target;

        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'",
                AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvPublishedDate = Utils
                .findRequiredViewAsType(source, R.id.tvPublishedDate, "field 'tvPublishedDate'", AppCompatTextView.class);
        target.tvDuration = Utils
                .findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
        target.tvChannelTitle = Utils
                .findRequiredViewAsType(source, R.id.tvChannelTitle, "field 'tvChannelTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NewsItemAdapter.NewsItemViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails with an exception instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumbnail = null;
        target.tvTitle = null;
        target.tvPublishedDate = null;
        target.tvDuration = null;
        target.tvChannelTitle = null;
    }
}

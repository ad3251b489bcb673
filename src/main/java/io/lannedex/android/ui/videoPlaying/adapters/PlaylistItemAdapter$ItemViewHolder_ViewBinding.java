/*
 * Generated ButterKnife binding that looks up the title, thumbnail and border views of a playlist
 * row by id and stores them in an ItemViewHolder, and unbind later nulls those fields. Each lookup
 * throws if the row layout lacks that id or the view has the wrong type.
 */
package io.lannedex.android.ui.videoPlaying.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class PlaylistItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlaylistItemAdapter.ItemViewHolder target;

  public PlaylistItemAdapter$ItemViewHolder_ViewBinding(PlaylistItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

            target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
                target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", AppCompatImageView.class);
            target.viewBorder = Utils.findRequiredView(source, R.id.vBorder, "field 'viewBorder'");
        }

  @Override
  public void unbind() {
    PlaylistItemAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivThumbnail = null;
    target.viewBorder = null;
  }
}

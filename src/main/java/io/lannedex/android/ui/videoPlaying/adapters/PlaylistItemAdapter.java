/*
 * Feeds a horizontal list of news items to a RecyclerView. Each row is inflated from
 * item_playlist, ButterKnife binds its views, and it is then filled with a thumbnail, a title and
 * a border that shows only for the playing item. Row clicks go back through the holder to the
 * OnItemClickListener given to the adapter, carrying the adapter position.
 */
package io.lannedex.android.ui.videoPlaying.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.lannedex.android.R;
import io.lannedex.android.ui.common.OnItemClickListener;
import io.lannedex.android.ui.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setItems runs. It is only ever replaced as a whole
     * and must not be set to null, since getItemCount calls size on it.
     */
    private List<NewsItem> items;
    private OnItemClickListener clickListener;

    public PlaylistItemAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself and redraws every row rather than working out which
     * rows changed.
     */
    public void setItems(List<NewsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder; viewType is
        // ignored, so there is a single row type.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout params from item_playlist apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playlist, parent, false);
        return new ItemViewHolder(v, parent.getContext(), clickListener);
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.ivThumbnail)
        AppCompatImageView ivThumbnail;
        @BindView(R.id.vBorder)
        View viewBorder;

        private Context context;
        private OnItemClickListener listener;

        ItemViewHolder(View itemView,Context context, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.listener = listener;
        }

        void bind(NewsItem newsItem) {
            // Glide loads the thumbnail URL asynchronously into the image view, replacing the
            // image from whichever item this recycled holder showed before.
            Glide.with(context).load(newsItem.getThumbnailUrl()).into(ivThumbnail);
            tvTitle.setText(newsItem.getTitle());
            viewBorder.setVisibility(newsItem.isPlaying() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // RecyclerView.NO_POSITION is dropped, so the listener never receives it as a position.
            if (RecyclerView.NO_POSITION != getAdapterPosition()) listener.onItemClick(getAdapterPosition());
        }
    }
}

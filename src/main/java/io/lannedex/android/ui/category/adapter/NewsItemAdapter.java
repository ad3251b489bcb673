/*
 * RecyclerView adapter that shows news items, each row inflated from one layout and filled by a
 * view holder with a thumbnail, title, relative publish time and channel line. New items can be
 * pushed onto the top one at a time, or the whole list can be swapped. Row clicks reach the
 * listener as the row's adapter position.
 */
package io.lannedex.android.ui.category.adapter;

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
import io.lannedex.android.ui.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsItemAdapter extends RecyclerView.Adapter {
    private OnItemClickListener listener;
    private List<NewsItem> articles;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns NewsItemViewHolder
        // instances.
        this.bindViewHolder((NewsItemViewHolder) holder, position);
    }

    public NewsItemAdapter(OnItemClickListener listener) {
        this.listener = listener;
        this.articles = new ArrayList<>();
    }

    /**
     * Inserting at index 0 puts the new item first, and notifying a one-item insert at 0 lets the
     * list shift the other rows down by one instead of rebinding them all.
     */
    public void addArticle(NewsItem article) {
        this.articles.add(0, article);
        notifyItemRangeInserted(0, 1);
    }

    /**
     * The given list is stored as the same reference, and a full refresh is signalled because any
     * row may have changed.
     */
    public void setArticles(List<NewsItem> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    public NewsItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        // The holder keeps the parent's context so that Glide can load thumbnails in bind.
        return new NewsItemViewHolder(view, parent.getContext(), listener);
    }

    public void bindViewHolder(NewsItemViewHolder holder, int position) {
        holder.bind(this.articles.get(position));
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    static class NewsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivThumbnail)
        AppCompatImageView ivThumbnail;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvPublishedDate)
        AppCompatTextView tvPublishedDate;
        @BindView(R.id.tvDuration)
        AppCompatTextView tvDuration;
        @BindView(R.id.tvChannelTitle)
        AppCompatTextView tvChannelTitle;
        private Context context;
        private OnItemClickListener listener;

        public NewsItemViewHolder(View itemView, Context context, OnItemClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = context;
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(NewsItem item) {
            Glide.with(this.context)
                    .load(item.getThumbnailUrl())
                    .into(ivThumbnail);

            tvTitle.setText(item.getTitle());

            // If parseUtc cannot read the text it returns null and timeAgo then throws on it; in
            // that case, and for any other exception, the row shows the raw published string.
            try {
                Date published = DateUtils.parseUtc(item.getPublishedDate());
                String timeAgo = DateUtils.timeAgo(DateUtils.now(), published);
                tvPublishedDate.setText(timeAgo);
            } catch (Exception e) {
                tvPublishedDate.setText(item.getPublishedDate());
            }

            tvDuration.setVisibility(View.GONE);
            tvChannelTitle.setText("By " + item.getChannelTitle());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while the row is removed or the adapter is
            // mid-update, so such clicks are dropped rather than reporting a stale index.
            if (RecyclerView.NO_POSITION != this.getAdapterPosition()) {
                listener.onItemClick(this.getAdapterPosition());
            }
        }
    }
}

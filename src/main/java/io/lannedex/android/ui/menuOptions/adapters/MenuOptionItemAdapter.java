/*
 * Feeds a RecyclerView with a mixed list of section headers and selectable menu rows. Each item's
 * getType value decides the row kind: type 1 inflates an option row and any other value a header
 * row. bindItem casts the holder by the same rule, so creation and binding stay consistent. Option
 * rows show a check mark taken from the item or from preference state, and pass clicked adapter
 * positions to the listener given at construction.
 */
package io.lannedex.android.ui.menuOptions.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.lannedex.android.R;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.common.OnItemClickListener;
import io.lannedex.android.ui.model.ActionItem;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.HeaderItem;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.ListItem;

import java.util.List;

public class MenuOptionItemAdapter extends RecyclerView.Adapter<MenuOptionItemAdapter.MenuOptionBaseViewHolder> {

    /**
     * This is the same list object the caller passed to setItems, held by reference, so positions
     * reported to the listener index into it.
     */
    private List<ListItem> items;
    private OnItemClickListener listener;

    @Override
    public MenuOptionBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuOptionBaseViewHolder holder, int position){
        bindItem(holder, position);
    }

    public MenuOptionItemAdapter(OnItemClickListener listener) { this.listener = listener; }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notification.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
       notifyDataSetChanged();
    }


    /**
     * Both branches inflate with attachToRoot false because RecyclerView attaches the row itself.
     * The option row also receives the listener and a context used to read preferences.
     */
    public MenuOptionBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1)
            return new MenuOptionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_option, parent, false), listener, parent.getContext());
        else
            return new MenuSectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_header, parent, false));
    }

    public void bindItem(MenuOptionBaseViewHolder holder, int position) {
        // The cast holds only if getType returns 1 exactly for Category, Language or ActionItem
        // items and another value only for HeaderItem; a mismatch throws ClassCastException.
        if(getItemViewType(position) == 1)
            ((MenuOptionItemViewHolder)holder).bind(items.get(position));
        else
            ((MenuSectionHeaderViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its own view type, so the order of the list alone decides where
        // headers appear.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static
    abstract class MenuOptionBaseViewHolder extends RecyclerView.ViewHolder {

        MenuOptionBaseViewHolder(View view) {
            super(view);
        }
    }

    static class MenuSectionHeaderViewHolder extends MenuOptionBaseViewHolder {

        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;

        MenuSectionHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ListItem item) {
            // Header rows assume a HeaderItem; any other class fails this cast.
            final HeaderItem headerItem = (HeaderItem) item;
            tvTitle.setText(headerItem.getName());
        }
    }

    static class MenuOptionItemViewHolder extends MenuOptionBaseViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.ivCheck)
        AppCompatImageView ivCheck;

        private OnItemClickListener listener;
        private AppPreferences preferences;


        MenuOptionItemViewHolder(View view, OnItemClickListener listener, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            this.listener = listener;
            // Preferences are kept and consulted in bind, so the auto play check mark reflects the
            // stored value each time a row is bound.
            preferences = AppPreferences.getInstance(context);
        }

        void bind(ListItem item) {
            // Items of any other class leave the title and check mark as they were last set on
            // this recycled holder.
            if (item instanceof Category) {
                final Category category = (Category)item;
                tvTitle.setText(category.getName());
                ivCheck.setVisibility(category.isSelectedInMyFeed() ? View.VISIBLE : View.GONE);
            } else if (item instanceof Language) {
                final Language language = (Language) item;
                tvTitle.setText(language.getDisplayName());
                ivCheck.setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);
            } else if (item instanceof ActionItem) {
                final ActionItem action = (ActionItem) item;
                tvTitle.setText(action.getName());
                // Only the action whose name matches this text, ignoring case, shows a check mark,
                // mirroring the auto play preference; every other action hides it.
                if(action.getName().equalsIgnoreCase("Auto play next news")) {
                    ivCheck.setVisibility(preferences.isAutoPlayNextVideoOn() ? View.VISIBLE : View.GONE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are forwarded only while getAdapterPosition() is not RecyclerView.NO_POSITION.
            if(RecyclerView.NO_POSITION != getAdapterPosition()) {
                // The position passed is the row's index in the items list.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}

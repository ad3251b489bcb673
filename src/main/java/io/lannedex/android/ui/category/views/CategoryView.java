/*
 * Operations a view bound to CategoryPresenter offers: receiver registration, list contents, the
 * empty-state label and opening a video at a list position.
 */
package io.lannedex.android.ui.category.views;

import io.lannedex.android.ui.base.MvpView;
import io.lannedex.android.ui.category.presenter.CategoryPresenter;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;

import java.util.List;

public interface CategoryView extends MvpView<CategoryPresenter> {

    void registerReceiver();
    void unregisterReceiver();

    void showNewsItems(List<NewsItem> newsItemList);
    void addNewsItem(NewsItem newsItem);

    void showEmptyState();
    void hideEmptyState();

    void openVideo(Category category, int position);
}

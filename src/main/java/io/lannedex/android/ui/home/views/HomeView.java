/*
 * Screen operations HomePresenter calls: show or hide loading, show category tabs, announce one
 * new news item, and open the menu.
 */
package io.lannedex.android.ui.home.views;

import io.lannedex.android.ui.base.MvpView;
import io.lannedex.android.ui.home.presenter.HomePresenter;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;

import java.util.List;

public interface HomeView extends MvpView<HomePresenter> {

    void showNewItem(NewsItem newsItem);

    void showCategories(List<Category> categoryList);

    void openMenu();

    void showLoading();

    void hideLoading();
}

/*
 * Presenter for one category page. It loads stored news items filtered by the selected languages
 * and by category, then applies the same filter to each incoming article before adding it to the
 * view. A category named like the app's feed stands for every saved category whose My Feed flag is
 * set. Every view call goes through getView, so start and the callbacks need an attached view.
 */
package io.lannedex.android.ui.category.presenter;

import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.Presenter;
import io.lannedex.android.ui.category.views.CategoryView;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryPresenter extends Presenter<CategoryView> {

    private AppDatabase database;
    private AppPreferences repository;
    private Category category;
    private List<NewsItem> articles;

    public CategoryPresenter(AppPreferences repository, AppDatabase database, Category category) {
        this.database = database;
        this.repository = repository;
        this.category = category;
    }

    public void start() {
        getView().registerReceiver();
        loadArticles();
    }

    public void stop() {
        getView().unregisterReceiver();
    }

    public void reset() {
        if (articles == null) {
            articles = new ArrayList<>();
        }
        else {
            articles.clear();
        }
    }

    /**
     * Languages are read from preferences on each load; if none is selected, the DAO gets an empty
     * language array.
     */
    private void loadArticles() {
        List<String> languages = new ArrayList<>();
        for (Language lang : repository.getLanguages()) {
            if (lang.isSelected()) {
                languages.add(lang.getName());
            }
        }
        if (category.getName().equalsIgnoreCase(MyApplication.getFeedName())) {
            List<String> featuredCategories = new ArrayList<>();
            for (Category savedCategory : repository.getCategories()) {
                if (savedCategory.isSelectedInMyFeed()) {
                    featuredCategories.add(savedCategory.getName());
                }
            }
            articles = database.getNewsItemDao()
                    .findByCategory(featuredCategories.toArray(new String[0]),
                                    languages.toArray(new String[0]));
        }
        else {
            articles = database.getNewsItemDao()
                    .findByCategory(new String[]{category.getName()}, languages.toArray(new String[0]));
        }
        Collections.reverse(articles);
        // showNewsItems still runs when nothing matched, so the view gets the empty list together
        // with the empty state.
        if (articles.size() == 0) {
            getView().showEmptyState();
            articles.clear();
        }
        else {
            getView().hideEmptyState();
        }
        getView().showNewsItems(articles);
    }

    /**
     * Articles that arrive after the load appear only if they pass the same language and category
     * rules as the stored query.
     */
    public void onArticle(NewsItem article) {
        if (matchesFilter(article)) {
            getView().hideEmptyState();
            getView().addNewsItem(article);
        }
    }

    private boolean matchesFilter(NewsItem article) {
        return matchesLanguage(article.getLanguage()) &&
               matchesCategory(article.getCategoryName());
    }

    /**
     * The first language whose name matches, ignoring case, decides the result; a language missing
     * from preferences is rejected. For example, with English selected, an article marked ENGLISH
     * passes.
     */
    private boolean matchesLanguage(String language) {
        for (Language lang : repository.getLanguages()) {
            if (lang.getName().equalsIgnoreCase(language)) {
                return lang.isSelected();
            }
        }
        return false;
    }

    /**
     * On the feed page the article's category must be a saved category with its feed flag set; on
     * any other page it must equal this page's category name, ignoring case.
     */
    private boolean matchesCategory(String categoryName) {
        if (category.getName().equalsIgnoreCase(MyApplication.getFeedName())) {
            for (Category savedCategory : repository.getCategories()) {
                if (savedCategory.getName().equalsIgnoreCase(categoryName)) {
                    return savedCategory.isSelectedInMyFeed();
                }
            }
            return false;
        }
        return category.getName().equalsIgnoreCase(categoryName);
    }

    /**
     * Hands the page's category and the clicked position to the view so it can open that item.
     */
    public void onItemSelected(int pos) {
        getView().openVideo(category, pos);
    }
}

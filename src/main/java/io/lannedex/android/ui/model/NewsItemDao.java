package io.lannedex.android.ui.model;

import java.util.List;

public interface NewsItemDao {
    void insertAll(List<NewsItem> NewsItems);

    void insert(NewsItem NewsItems);

    void delete(NewsItem NewsItems);

    void update(NewsItem mNewsItem);

    void deleteAll();

    List<NewsItem> getAll();

    /**
     * A row must match one of the categories and also one of the languages.
     */
    List<NewsItem> findByCategory(String[] categories, String[] languages);

    int countUsers();
}

/*
 * Storage operations for NewsItem rows: bulk and single writes, full and filtered reads, and a row
 * count through countUsers.
 */
package io.lannedex.android.ui.model;

import java.util.List;

public interface NewsItemDao {
    void insertAll(List<NewsItem> newsItems);

    void insert(NewsItem newsItem);

    void delete(NewsItem newsItem);

    void update(NewsItem newsItem);

    void deleteAll();

    List<NewsItem> getAll();

    List<NewsItem> findByCategory(String[] categories, String[] languages);

    int countUsers();
}

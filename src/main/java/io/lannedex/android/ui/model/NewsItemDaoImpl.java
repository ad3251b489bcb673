/*
 * Runs NewsItem persistence against a Room database. Writes go through prebuilt adapters or a
 * shared statement; reads build a RoomSQLiteQuery, walk the cursor and copy every column into a
 * new NewsItem. The four write holders are created once in the constructor and reused on every
 * call. Rows are matched by videoId: delete and update both select the row through it, and update
 * rewrites all ten columns. findByCategory returns rows ordered by publishedDate, while getAll
 * applies no ordering.
 */
package io.lannedex.android.ui.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the NewsItem table. Each write runs between db.beginTransaction() and
 * db.endTransaction() in finally, and db.setTransactionSuccessful() is
 * reached only when the write did not throw.
 */
@SuppressWarnings("unchecked")
public class NewsItemDaoImpl implements NewsItemDao {
  /**
   * Every statement runs against this database, and its transactions wrap every write.
   */
  private final RoomDatabase db;

  /**
   * Binds all ten NewsItem columns into the INSERT OR IGNORE statement; used by insert and
   * insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNewsItem;

  /**
   * Binds only videoId; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewsItem;

  /**
   * Binds the ten columns and then videoId again for the WHERE clause; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsItem;

  /**
   * DELETE without WHERE, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each holder keeps its SQL text and its binding logic, so the methods below only supply the
   * NewsItem.
   */
  public NewsItemDaoImpl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based bind indices used in bind: videoId is 1 and
        // language is 10. OR IGNORE skips a row that would break a table constraint without
        // throwing, and the statement goes on with the next row.
        return "INSERT OR IGNORE INTO `NewsItem`(`videoId`,`title`,`description`,`duration`,`publishedDate`,`thumbnailUrl`,`channelTitle`,`youtubeUrl`,`categoryName`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // Each null getter result is bound as SQL NULL, so no null is ever passed to bindString;
        // the same pattern repeats for every column.
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        if (value.getPublishedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedDate());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannelTitle());
        }
        if (value.getYoutubeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getYoutubeUrl());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
      }
    };
    this.__deletionAdapterOfNewsItem = new EntityDeletionOrUpdateAdapter<NewsItem>(db) {
      @Override
      public String createQuery() {
        // Only videoId is bound, so the other fields of the passed item are ignored; a null
        // videoId binds NULL, and "= NULL" matches no row.
        return "DELETE FROM `NewsItem` WHERE `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
      }
    };
    this.__updateAdapterOfNewsItem = new EntityDeletionOrUpdateAdapter<NewsItem>(db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: 1 to 10 set the columns and 11 is the WHERE key. OR REPLACE means
        // that if the new values clash with a uniqueness constraint held by another row, SQLite
        // deletes that row so this update still succeeds.
        return "UPDATE OR REPLACE `NewsItem` SET `videoId` = ?,`title` = ?,`description` = ?,`duration` = ?,`publishedDate` = ?,`thumbnailUrl` = ?,`channelTitle` = ?,`youtubeUrl` = ?,`categoryName` = ?,`language` = ? WHERE `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        if (value.getPublishedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedDate());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannelTitle());
        }
        if (value.getYoutubeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getYoutubeUrl());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        // Index 11 binds the same videoId that index 1 writes, so an update finds the row by its
        // key and leaves the key unchanged.
        if (value.getVideoId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of NewsItem is removed.
        String _query = "DELETE FROM NewsItem";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<NewsItem> newsItems) {
    // beginTransaction sits outside try, so if it fails, endTransaction is not called for a
    // transaction that never opened.
    db.beginTransaction();
    try {
      // The whole list shares one transaction: if any row throws, endTransaction rolls back the
      // batch and no rows from it remain. Rows skipped by OR IGNORE do not throw, so one
      // conflicting item does not stop the rest. An empty list commits an empty transaction.
      __insertionAdapterOfNewsItem.insert(newsItems);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(NewsItem newsItem) {
    db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(newsItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(NewsItem newsItem) {
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here, so deleting an item
      // that is not stored is not an error.
      __deletionAdapterOfNewsItem.handle(newsItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(NewsItem newsItem) {
    db.beginTransaction();
    try {
      // If no row has this videoId, nothing changes and no error is raised.
      __updateAdapterOfNewsItem.handle(newsItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired once and released in finally after
    // db.endTransaction(), so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // runs the shared DELETE statement
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NewsItem> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM NewsItem";
    // Zero bind arguments; release in finally returns the query object to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Indices are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing column, so a schema mismatch fails before any row
      // is read.
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnailUrl");
      final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
      final int _cursorIndexOfYoutubeUrl = _cursor.getColumnIndexOrThrow("youtubeUrl");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // getCount presizes the list to the number of rows.
      final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
      // Each row becomes a fresh NewsItem; getString returns null for a NULL column, so fields
      // stored as NULL by insert come back as null.
      while(_cursor.moveToNext()) {
        final NewsItem _item;
        _item = new NewsItem();
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPublishedDate;
        _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
        _item.setPublishedDate(_tmpPublishedDate);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        _item.setChannelTitle(_tmpChannelTitle);
        final String _tmpYoutubeUrl;
        _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        _item.setYoutubeUrl(_tmpYoutubeUrl);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        _result.add(_item);
      }
      // An empty table gives an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewsItem> findByCategory(String[] categories, String[] languages) {
    // The SQL is built per call because each IN list needs one placeholder per array element.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NewsItem where categoryName IN(");
    // A null array throws NullPointerException here, before any SQL runs.
    final int _inputSize = categories.length;
    // Example: categories {"a","b"} and languages {"x"} give "categoryName IN(?,?) AND language
    // IN(?)", with three arguments bound. An empty array gives "IN()", which SQLite treats as
    // false, so the query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND language IN(");
    final int _inputSize_1 = languages.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Ascending by publishedDate; SQLite places NULL values first.
    _stringBuilder.append(") ORDER BY publishedDate");
    final String _sql = _stringBuilder.toString();
    // The total number of arguments equals categories.length plus languages.length.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Categories fill indices 1 to n in array order.
    int _argIndex = 1;
    for (String _item : categories) {
      // A null element binds NULL, and a NULL inside IN never matches, so that element simply adds
      // no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Languages start right after the categories: with two categories, the first language binds at
    // index 3.
    int _argIndex_1 = 1 + _inputSize;
    for (String _item_1 : languages) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1 ++;
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // The row mapping below copies the same columns as getAll, in the same way.
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnailUrl");
      final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
      final int _cursorIndexOfYoutubeUrl = _cursor.getColumnIndexOrThrow("youtubeUrl");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsItem _item_2;
        _item_2 = new NewsItem();
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _item_2.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_2.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_2.setDescription(_tmpDescription);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item_2.setDuration(_tmpDuration);
        final String _tmpPublishedDate;
        _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
        _item_2.setPublishedDate(_tmpPublishedDate);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item_2.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        _item_2.setChannelTitle(_tmpChannelTitle);
        final String _tmpYoutubeUrl;
        _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        _item_2.setYoutubeUrl(_tmpYoutubeUrl);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item_2.setCategoryName(_tmpCategoryName);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item_2.setLanguage(_tmpLanguage);
        _result.add(_item_2);
      }
      // If nothing matches, the result is an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUsers() {
    // Counts all rows in NewsItem.
    final String _sql = "SELECT COUNT(*) from NewsItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table; the else branch guards against an empty
      // cursor by returning 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the count itself.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Concrete Room database for AppDatabase. It builds the open helper that creates, drops and
 * validates the single NewsItem table, registers that table with the invalidation tracker, and
 * lazily creates one NewsItemDaoImpl. createOpenHelper wraps a RoomOpenHelper, whose delegate runs
 * on first creation and on every open, and passes it to the configured SQLite helper factory. The
 * identity hash given to RoomOpenHelper and the one written into room_master_table let Room detect
 * a schema mismatch when the file is opened.
 */
package io.lannedex.android.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import io.lannedex.android.ui.model.NewsItemDao;
import io.lannedex.android.ui.model.NewsItemDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that the unlocked null check in getNewsItemDao sees a fully built DAO published by
   * another thread.
   */
  private volatile NewsItemDao _newsItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The hash string given to this helper must stay equal to the one inserted into
    // room_master_table in createAllTables below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match the expected set in validateMigration below; any mismatch makes
        // it throw IllegalStateException on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsItem` (`videoId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `duration` TEXT, `publishedDate` TEXT, `thumbnailUrl` TEXT, `channelTitle` TEXT, `youtubeUrl` TEXT, `categoryName` TEXT, `language` TEXT, PRIMARY KEY(`videoId`))");
        // The master table holds a single row with id 42 that carries the identity hash, and
        // INSERT OR REPLACE keeps it a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fabe9a97a6e97804258cafd92e25b1f1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only NewsItem is dropped, so room_master_table and its hash row stay in place.
        _db.execSQL("DROP TABLE IF EXISTS `NewsItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null; each entry's onCreate is called in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the mCallbacks run, so they already
        // see it.
        AppDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up for this connection before the callbacks run, so writes made from
        // an onOpen callback can already be observed.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: videoId is the only NOT NULL column and the sole primary key at
        // position 1. Every other column is nullable TEXT with primary-key position 0.
        final HashMap<String, TableInfo.Column> _columnsNewsItem = new HashMap<String, TableInfo.Column>(10);
        _columnsNewsItem.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1));
        _columnsNewsItem.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNewsItem.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNewsItem.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsNewsItem.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", false, 0));
        _columnsNewsItem.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0));
        _columnsNewsItem.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", false, 0));
        _columnsNewsItem.put("youtubeUrl", new TableInfo.Column("youtubeUrl", "TEXT", false, 0));
        _columnsNewsItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsNewsItem.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsItem = new TableInfo("NewsItem", _columnsNewsItem, _foreignKeysNewsItem, _indicesNewsItem);
        // TableInfo.read takes the actual columns, foreign keys and indices from the open
        // database, so the equality check needs all three to match, with no foreign keys or
        // indices expected.
        final TableInfo _existingNewsItem = TableInfo.read(_db, "NewsItem");
        if (! _infoNewsItem.equals(_existingNewsItem)) {
          throw new IllegalStateException("Migration didn't properly handle NewsItem(io.lannedex.android.ui.model.NewsItem).\n"
                  + " Expected:\n" + _infoNewsItem + "\n"
                  + " Found:\n" + _existingNewsItem);
        }
      }
    }, "fabe9a97a6e97804258cafd92e25b1f1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory from the configuration picks the concrete SQLite helper, and the RoomOpenHelper
    // is its callback, so creation and validation happen when the database is first opened.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only NewsItem is observed, so observers are notified only of writes to that table.
    return new InvalidationTracker(this, "NewsItem");
  }

  @Override
  public void clearAllTables() {
    // Getting the writable database opens it if needed. The DELETE commits only if
    // setTransactionSuccessful is reached; otherwise endTransaction rolls it back.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewsItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NewsItemDao getNewsItemDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_newsItemDao != null) {
      return _newsItemDao;
    } else {
      synchronized(this) {
        if(_newsItemDao == null) {
          _newsItemDao = new NewsItemDaoImpl(this);
        }
        return _newsItemDao;
      }
    }
  }
}

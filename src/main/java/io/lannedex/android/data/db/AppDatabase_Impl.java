package io.lannedex.android.data.db;

import android.arch.b.b.d;
import android.arch.b.b.h;

import io.lannedex.android.ui.model.NewsItemDao;
import io.lannedex.android.ui.model.NewsItemDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile NewsItemDao _newsItemDao;

  @Override
  protected android.arch.b.a.c b(final android.arch.b.b.a_2 configuration) {
    // The hash string given to this helper must stay equal to the one inserted into
    // room_master_table in b below.
    final h _openHelper = new h(configuration, new h.a_2(1) {
      @Override
      public void b(android.arch.b.a.b _db) {
        // These columns must match the expected set in e below; any mismatch makes e throw
        // IllegalStateException on open.
        _db.c("CREATE TABLE IF NOT EXISTS `NewsItem` (`videoId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `duration` TEXT, `publishedDate` TEXT, `thumbnailUrl` TEXT, `channelTitle` TEXT, `youtubeUrl` TEXT, `categoryName` TEXT, `language` TEXT, PRIMARY KEY(`videoId`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with OR REPLACE keeps a single identity row.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fabe9a97a6e97804258cafd92e25b1f1\")");
      }

      @Override
      public void a(android.arch.b.a.b _db) {
        // Drops only NewsItem; room_master_table stays.
        _db.c("DROP TABLE IF EXISTS `NewsItem`");
      }

      @Override
      protected void d(android.arch.b.a.b _db) {
        // b_3 may be null; each entry's a is called in list order.
        if (AppDatabase_Impl.this.b_3 != null) {
          int _size = AppDatabase_Impl.this.b_3.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.b_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(android.arch.b.a.b _db) {
        // The field a is set before a(_db) and the b_3 callbacks run, so they already see it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.b_3 != null) {
          int _size = AppDatabase_Impl.this.b_3.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.b_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b _db) {
        // Capacity 10 matches the ten columns. videoId is the only entry passed true and 1,
        // matching NOT NULL and PRIMARY KEY in the CREATE TABLE above; the others get false and 0.
        final HashMap<String, android.arch.b.b.b.b.a_2> _columnsNewsItem = new HashMap<String, android.arch.b.b.b.b.a_2>(10);
        _columnsNewsItem.put("videoId", new android.arch.b.b.b.b.a_2("videoId", "TEXT", true, 1));
        _columnsNewsItem.put("title", new android.arch.b.b.b.b.a_2("title", "TEXT", false, 0));
        _columnsNewsItem.put("description", new android.arch.b.b.b.b.a_2("description", "TEXT", false, 0));
        _columnsNewsItem.put("duration", new android.arch.b.b.b.b.a_2("duration", "TEXT", false, 0));
        _columnsNewsItem.put("publishedDate", new android.arch.b.b.b.b.a_2("publishedDate", "TEXT", false, 0));
        _columnsNewsItem.put("thumbnailUrl", new android.arch.b.b.b.b.a_2("thumbnailUrl", "TEXT", false, 0));
        _columnsNewsItem.put("channelTitle", new android.arch.b.b.b.b.a_2("channelTitle", "TEXT", false, 0));
        _columnsNewsItem.put("youtubeUrl", new android.arch.b.b.b.b.a_2("youtubeUrl", "TEXT", false, 0));
        _columnsNewsItem.put("categoryName", new android.arch.b.b.b.b.a_2("categoryName", "TEXT", false, 0));
        _columnsNewsItem.put("language", new android.arch.b.b.b.b.a_2("language", "TEXT", false, 0));
        // Both sets are empty because the table declares no foreign keys and no indices.
        final HashSet<android.arch.b.b.b.b.b_2> _foreignKeysNewsItem = new HashSet<android.arch.b.b.b.b.b_2>(0);
        final HashSet<android.arch.b.b.b.b.d> _indicesNewsItem = new HashSet<android.arch.b.b.b.b.d>(0);
        final android.arch.b.b.b.b _infoNewsItem = new android.arch.b.b.b.b("NewsItem", _columnsNewsItem, _foreignKeysNewsItem, _indicesNewsItem);
        final android.arch.b.b.b.b _existingNewsItem = android.arch.b.b.b.b.a(_db, "NewsItem");
        // Any difference between the expected and the found table aborts with
        // IllegalStateException showing both.
        if (! _infoNewsItem.equals(_existingNewsItem)) {
          throw new IllegalStateException("Migration didn't properly handle NewsItem(io.lannedex.android.ui.models.NewsItem).\n"
                  + " Expected:\n" + _infoNewsItem + "\n"
                  + " Found:\n" + _existingNewsItem);
        }
      }
    }, "fabe9a97a6e97804258cafd92e25b1f1");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b).a(configuration.c).a(_openHelper).a();
    final android.arch.b.a.c _db = configuration.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected d c() {
    return new d(this, "NewsItem");
  }

  @Override
  public NewsItemDao getNewsItemDao() {
    // Double-checked locking: _newsItemDao is volatile, so a thread on the fast path sees a fully
    // built dao, and only one NewsItemDaoImpl is created.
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

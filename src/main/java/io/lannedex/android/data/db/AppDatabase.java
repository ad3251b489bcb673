/*
 * Keeps one lazily built Room database named news-item-database and exposes its NewsItem DAO.
 */
package io.lannedex.android.data.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import io.lannedex.android.ui.model.NewsItemDao;

public abstract class AppDatabase extends RoomDatabase
{
    private static AppDatabase instance;

    public abstract NewsItemDao getNewsItemDao();

    public static AppDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            // The application context keeps the cached database from holding the caller's
            // Activity, and allowMainThreadQueries lets queries run on the UI thread without Room
            // throwing.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "news-item-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}

package io.lannedex.android.data.db;

import android.arch.b.b.e;
import android.arch.b.b.f;
import android.content.Context;

import io.lannedex.android.ui.model.NewsItemDao;

public abstract class AppDatabase extends f
{
    private static AppDatabase instance;

    public abstract NewsItemDao getNewsItemDao();

    public static AppDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            // Passes the application context so the static instance does not keep the caller's
            // context.
            instance = e.a(context.getApplicationContext(), AppDatabase.class, "news-item-database")
                    .a()
                    .b();
        }
        return instance;
    }
}

package io.lannedex.android.app;

import android.app.Application;
import android.support.v7.app.e;

import com.google.firebase.b.f;
import com.google.firebase.firestore.h;
import com.google.firebase.firestore.j;

import io.lannedex.android.R;

/**
 * Application implementation
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static String getFeedName() {
        return instance.getResources().getString(R.string.my_feed);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initLibraries, so code run from there can already use getFeedName.
        instance = this;
        initLibraries();
    }

    private void initLibraries() {
        e.a(true);
        f.a().a(true);

        // apply Firestore settings
        h.a().a(
                new j.a_2()
                        .a(true)
                        .a()
        );
    }
}

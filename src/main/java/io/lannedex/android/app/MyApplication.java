/*
 * Stores the running Application in a static field at startup, then turns on vector-resource
 * support and offline persistence for both Firebase Realtime Database and Firestore before the
 * rest of the app uses them.
 */
package io.lannedex.android.app;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import io.lannedex.android.R;

/**
 * Application implementation
 */
public class MyApplication extends Application {

    /**
     * Set only in onCreate, so getFeedName throws NullPointerException if it is called before the
     * Application has been created.
     */
    private static MyApplication instance;

    public static String getFeedName() {
        return instance.getResources().getString(R.string.my_feed);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initLibraries();
    }

    private void initLibraries() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Firebase requires setPersistenceEnabled to be called before any other use of the
        // database instance, which is why it runs here at startup.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        // apply Firestore settings
        FirebaseFirestore.getInstance().setFirestoreSettings(
                new FirebaseFirestoreSettings.Builder()
                        .setPersistenceEnabled(true)
                        .build()
        );
    }
}

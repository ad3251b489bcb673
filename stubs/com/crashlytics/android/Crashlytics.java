/*
 * Stand-in for Crashlytics (a crash reporting service, not served here): logs what it is given.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        // Only logs; the real Crashlytics queues a non-fatal report for upload.
        Log.e("Crashlytics", "Logged exception", throwable);
    }
}

package io.lannedex.android.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private static SharedPrefsHelper instance;
    private SharedPreferences preferences;

    private SharedPrefsHelper(Context ctx) {
        // Fixed file name with MODE_PRIVATE; changing the name starts from an empty file and
        // leaves saved values behind.
        preferences = ctx.getSharedPreferences("io.lannedex.android", Context.MODE_PRIVATE);
    }

    /*
     * To get current instance
     */
    public static SharedPrefsHelper getInstance() {
        // Not synchronized; it only reads the field that init has already set.
        if(instance == null) {
            throw new IllegalStateException("SharedPrefsHelper is not initialized, call initialize(applicationContext) " +
                    "static method first");
        }

        return instance;
    }

    /*
     * Initialize instance of SharedPrefsHelper
     */
    public static synchronized void init(Context ctx) {
        // The first context wins; later calls keep the existing instance.
        if (instance == null) {
            instance = new SharedPrefsHelper(ctx);
        }
    }


    private SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * To get string from references
     * @param key : the string key
     * @param defaultValue : default value
     * @return string
     */
    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * To get string from references
     * @param key : the string key
     * @return string
     */
    public String getString(String key) {
        // A missing key yields null.
        return getString(key, null);
    }

    /**
     * To save string to references
     *
     * @param key   the string key
     * @param value value of string
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value, but a crash before the write may lose it.
        editor.apply();
    }

    /**
     * To get boolean from references
     * @param key : the string key
     * @param defaultValue : default value
     * @return boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * To save boolean to references
     *
     * @param key   the string key
     * @param value value of boolean
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


}

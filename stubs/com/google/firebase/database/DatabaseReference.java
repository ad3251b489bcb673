/*
 * Stand-in for the Firebase Realtime Database reference (not served here): a path into the
 * in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.io.IOException;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Takes any name; the library throws DatabaseException for paths containing '.', '#', '$',
        // '[' or ']'.
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * The whole tree is already in memory.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers the node's value once on the main thread, after this call returns; an unreadable
     * data file goes to onCancelled.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement value;
                try {
                    value = database.valueAt(path);
                } catch (IOException e) {
                    listener.onCancelled(new DatabaseError(e));
                    return;
                }
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}

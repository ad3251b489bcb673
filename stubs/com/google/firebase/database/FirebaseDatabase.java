/*
 * Stand-in for the Firebase Realtime Database (not served here): an in-memory JSON tree read once
 * from the "database" object of the file that the system property firebase.stub.data names.
 */
package com.google.firebase.database;

import com.google.firebase.StubData;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private JsonObject root;
    private IOException loadError;

    private FirebaseDatabase() {
        try {
            root = StubData.read("database");
        } catch (IOException e) {
            loadError = e;
        }
    }

    /**
     * Needs no FirebaseApp; the library throws IllegalStateException when the default app is not
     * initialised.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The tree lives in memory only, so there is nothing to persist.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * The node at a slash-separated path, JsonNull when it is missing.
     */
    JsonElement valueAt(String path) throws IOException {
        if (loadError != null) {
            throw loadError;
        }
        JsonElement node = root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        return node == null ? JsonNull.INSTANCE : node;
    }
}

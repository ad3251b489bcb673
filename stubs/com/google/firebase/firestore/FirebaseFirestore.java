/*
 * Stand-in for Cloud Firestore (not served here): in-memory collections read once from the
 * "firestore" object of the file that the system property firebase.stub.data names; each
 * collection there is an object of documents keyed by their ids.
 */
package com.google.firebase.firestore;

import com.google.firebase.StubData;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, CollectionReference> collections = new HashMap<>();
    private JsonObject data;
    private IOException loadError;

    private FirebaseFirestore() {
        try {
            data = StubData.read("firestore");
        } catch (IOException e) {
            loadError = e;
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * The collections live in memory only, so the settings change nothing.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        CollectionReference collection = collections.get(collectionPath);
        // No path check here, unlike Firestore, which throws IllegalArgumentException for a path
        // naming a document rather than a collection.
        if (collection == null) {
            collection = new CollectionReference(
                    data == null ? null : data.getAsJsonObject(collectionPath), loadError);
            collections.put(collectionPath, collection);
        }
        return collection;
    }
}

/*
 * Stand-in for a Cloud Firestore collection (not served here): its documents in memory, and the
 * snapshot listeners told of each document added.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    final Map<String, JsonObject> documents = new LinkedHashMap<>();
    final List<EventListener<QuerySnapshot>> listeners = new ArrayList<>();
    final IOException loadError;

    CollectionReference(JsonObject initialDocuments, IOException loadError) {
        super(null, null, Long.MAX_VALUE);
        collection = this;
        this.loadError = loadError;
        if (initialDocuments != null) {
            for (Map.Entry<String, JsonElement> entry : initialDocuments.entrySet()) {
                documents.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    /**
     * Stores the object's fields as a new document and reports it as ADDED to every snapshot
     * listener on the main thread.
     */
    public void add(Object data) {
        // Returns nothing here, unlike Firestore, whose add returns a Task of the new document's
        // reference.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        JsonObject fields = new Gson().toJsonTree(data).getAsJsonObject();
        documents.put(id, fields);
        QueryDocumentSnapshot document = new QueryDocumentSnapshot(id, fields);
        QuerySnapshot snapshot = new QuerySnapshot(Collections.singletonList(document),
                Collections.singletonList(new DocumentChange(DocumentChange.Type.ADDED, document)));
        // Every query's listeners get it, ignoring their order field and limit, unlike Firestore.
        for (EventListener<QuerySnapshot> listener : listeners) {
            post(listener, snapshot, null);
        }
    }
}

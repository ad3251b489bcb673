/*
 * Stand-in for a Cloud Firestore query (not served here): orders and limits the documents of an
 * in-memory collection.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    CollectionReference collection;
    private final String orderField;
    private final long limit;

    Query(CollectionReference collection, String orderField, long limit) {
        this.collection = collection;
        this.orderField = orderField;
        this.limit = limit;
    }

    public Query orderBy(String field) {
        return new Query(collection, field, limit);
    }

    public Query limit(long limit) {
        return new Query(collection, orderField, limit);
    }

    /**
     * The documents having the order field, sorted by it, at most limit of them; an unreadable
     * data file fails the task.
     */
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        if (collection.loadError != null) {
            source.setException(new FirebaseFirestoreException("Failed to load the collection.",
                    collection.loadError));
            return source.getTask();
        }
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : collection.documents.entrySet()) {
            if (orderField == null || entry.getValue().has(orderField)) {
                documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        if (orderField != null) {
            Collections.sort(documents, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    return compareValues(a.data.get(orderField), b.data.get(orderField));
                }
            });
        }
        if (documents.size() > limit) {
            documents = documents.subList(0, (int) limit);
        }
        source.setResult(new QuerySnapshot(documents, Collections.<DocumentChange>emptyList()));
        return source.getTask();
    }

    /**
     * Reports each document added to the collection after this call.
     */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        collection.listeners.add(listener);
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }
}
